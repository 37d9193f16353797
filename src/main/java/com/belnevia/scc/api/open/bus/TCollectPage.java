/*
 * Holds one page of TLine records and a total count, and moves them to and from the Thrift wire
 * format. read() consumes fields by id until the stop marker, and write() emits the non-null
 * members in id order, then a stop marker. Each TLine encodes itself, and Java serialization
 * reuses the same binary encoding.
 */
package com.belnevia.scc.api.open.bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TCollectPage implements TBase {
  private static final long serialVersionUID = 1L;
  public static TField[] _META = new TField[] {new TField((byte) (15), 1), new TField((byte) (10), 2)};
  private List<TLine> items;
  private Long total = 0L;

  private void readObject(java.io.ObjectInputStream oos) throws IOException, ClassNotFoundException {
    try {
      // The object stream is wrapped in a binary protocol, so the Thrift encoding forms the whole
      // serialized state. A TException is rethrown as an IOException that carries only its
      // message.
      read(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public List<TLine> getItems() {
    return items;
  }

  public Long getTotal() {
    return total;
  }

  public void read(TProtocol iprot) throws TException {
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.LIST) {
            TList list = iprot.readListBegin();
            // Sized from the count in the stream, this list replaces any earlier one. Each element
            // is a new TLine that reads its own fields up to its own stop marker.
            items = new ArrayList<TLine>(list.size);
            for (int i = 0; i < list.size; i ++) {
              TLine _elem;
              _elem = new TLine();
              _elem.read(iprot);
              items.add(_elem);
            }
            iprot.readListEnd();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.I64) {
            total = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    validate();
  }

  public void setItems(List<TLine> items) {
    this.items = items;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  /**
   * Both read() and write() call this. With an empty body, no field is required and any mix of
   * present and absent fields is accepted.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    validate();
    if (items != null) {
      oprot.writeFieldBegin(_META[0]);
      // The header records the element count before the elements follow. Each element's write is
      // called directly, so the list must not hold null entries.
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (TLine _item0 : items) {
        _item0.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (total != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(total);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
