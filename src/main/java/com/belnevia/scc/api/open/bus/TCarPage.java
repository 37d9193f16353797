/*
 * Holds one page of TCar results with a total and a tel string, and converts it to and from the
 * Thrift wire format. read() walks incoming fields by id until the stop marker, while write()
 * emits each non-null member in id order followed by a stop marker. Nested TCar elements encode
 * and decode themselves.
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

public class TCarPage implements TBase {
  private static final long serialVersionUID = 1L;
  /**
   * One header per written field, indexed by field id minus one. Each type byte must agree with
   * the type read() accepts for that id, or a reader of this class skips the field.
   */
  public static TField[] _META = new TField[] {new TField((byte) (15), 1), new TField((byte) (10), 2), new TField((byte) (11), 3)};
  private List<TCar> items;
  /**
   * Starts at 0L, so a fresh page still writes field 2. After setTotal(null) the field is omitted,
   * and a reader then keeps its own 0L default, so null does not survive a round trip.
   */
  private Long total = 0L;
  private String tel;

  private void readObject(java.io.ObjectInputStream oos) throws IOException, ClassNotFoundException {
    try {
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

  public List<TCar> getItems() {
    return items;
  }

  public String getTel() {
    return tel;
  }

  public Long getTotal() {
    return total;
  }

  /**
   * Nothing is reset before the loop, so fields missing from the stream keep this object's current
   * values. An unknown id, or a known id with an unexpected type, is skipped. For example, field 2
   * sent as a string leaves total at 0L.
   */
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
            items = new ArrayList<TCar>(list.size);
            for (int i = 0; i < list.size; i ++) {
              TCar _elem;
              _elem = new TCar();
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
        case 3:
          if (field.type == TType.STRING) {
            tel = iprot.readString();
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

  public void setItems(List<TCar> items) {
    this.items = items;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    validate();
    if (items != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (TCar _item0 : items) {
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
    if (tel != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(tel);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
