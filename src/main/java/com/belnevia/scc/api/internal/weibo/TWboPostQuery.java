/*
 * Carries the nine fields of a post query and moves them to and from a Thrift protocol. read()
 * walks incoming fields until the STOP marker, fills each recognised id whose type matches, and
 * skips everything else. write() emits each non-null field in ascending id order using the _META
 * descriptors and ends with a STOP marker. Enum fields travel as their integer values, the
 * creation-time filter as a nested TQueryNum struct, and the order setting as a list of integers.
 * Java serialization goes through the same read and write over a binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TCredentialType;
import com.belnevia.scc.api.type.TQueryNum;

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

@SuppressWarnings("all") public final class TWboPostQuery implements TBase {
/**
 * Stays at 1, since the stream content comes from the Thrift encoding in writeObject rather than
 * from default field serialization.
 */
private static final long serialVersionUID = 1L;


  /**
   * @see TWboPostStatus
   */
  private TWboPostStatus status;
  private TQueryNum timeCreate;
  /**
   * Numeric fields start at 0 rather than null, so a fresh query still writes offset, limit,
   * idLoginUser and idDomain; only setting one to null keeps it off the wire.
   */
  private Integer offset = 0;
  private Integer limit = 0;
  private Long idLoginUser = 0L;
  /**
   * @see TWboPostOrder
   */
  private List<TWboPostOrder> wboPostOrder;
  private Long idDomain = 0L;
  private String nameUser;
  /**
   * @see TCredentialType
   */
  private TCredentialType boundSource;


  /**
   * Holds one descriptor per field, indexed by field id minus one; for example, _META[5] is field
   * 6, the order list. Each pairs the id with the wire type that write() declares, and that type
   * must agree with the one read() checks, or a reader skips the field.
   */
  public static TField[] _META = new TField[] { new TField((byte) (8), (short) (1)),
      new TField((byte) (12), (short) (2)), new TField((byte) (8), (short) (3)),
      new TField((byte) (8), (short) (4)), new TField((byte) (10), (short) (5)),
      new TField((byte) (15), (short) (6)), new TField((byte) (10), (short) (7)),
      new TField((byte) (11), (short) (8)), new TField((byte) (8), (short) (9))};

  public TWboPostQuery() {
  }


  /**
   * @see TWboPostStatus
   */
  public final TWboPostStatus getStatus() {
    return this.status;
  }

  public final TQueryNum getTimeCreate() {
    return this.timeCreate;
  }

  public final Integer getOffset() {
    return this.offset;
  }

  public final Integer getLimit() {
    return this.limit;
  }

  public final Long getIdLoginUser() {
    return this.idLoginUser;
  }

  /**
   * @see TWboPostOrder
   */
  public final List<TWboPostOrder> getWboPostOrder() {
    return this.wboPostOrder;
  }

  public final Long getIdDomain() {
    return this.idDomain;
  }

  public final String getNameUser() {
    return this.nameUser;
  }

  /**
   * @see TCredentialType
   */
  public final TCredentialType getBoundSource() {
    return this.boundSource;
  }

  /**
   * @see TWboPostStatus
   */
  public final void setStatus(TWboPostStatus status) {
    this.status = status;
  }

  public final void setTimeCreate(TQueryNum timeCreate) {
    this.timeCreate = timeCreate;
  }

  public final void setOffset(Integer offset) {
    this.offset = offset;
  }

  public final void setLimit(Integer limit) {
    this.limit = limit;
  }

  public final void setIdLoginUser(Long idLoginUser) {
    this.idLoginUser = idLoginUser;
  }

  /**
   * @see TWboPostOrder
   */
  public final void setWboPostOrder(List<TWboPostOrder> wboPostOrder) {
    this.wboPostOrder = wboPostOrder;
  }

  public final void setIdDomain(Long idDomain) {
    this.idDomain = idDomain;
  }

  public final void setNameUser(String nameUser) {
    this.nameUser = nameUser;
  }

  /**
   * @see TCredentialType
   */
  public final void setBoundSource(TCredentialType boundSource) {
    this.boundSource = boundSource;
  }

  public final void read(TProtocol _iprot) throws TException {
    TField _field;
    // The loop ends only on the STOP marker. Every field, known or not, is consumed in full so the
    // stream stays aligned on the next field header.
    while (true) {
      _field = _iprot.readFieldBegin();
      if (_field.type == TType.STOP) {
        break;
      }
      // A known id that arrives with another type is skipped rather than failing. Fields absent
      // from the stream keep their current values, so reading into a reused instance can leave
      // earlier data in place.
      switch (_field.id) {
        case 1:
          if (_field.type == TType.I32) {
            this.status = TWboPostStatus.findByValue(_iprot.readI32());
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 2:
          if (_field.type == TType.STRUCT) {
            // A fresh TQueryNum reads its own fields up to its own STOP marker, after which this
            // loop resumes with the next outer field.
            this.timeCreate = new TQueryNum();
            this.timeCreate.read(_iprot);
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 3:
          if (_field.type == TType.I32) {
            this.offset = _iprot.readI32();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 4:
          if (_field.type == TType.I32) {
            this.limit = _iprot.readI32();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 5:
          if (_field.type == TType.I64) {
            this.idLoginUser = _iprot.readI64();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 6:
          if (_field.type == TType.LIST) {
            {
              TList list = _iprot.readListBegin();
              // The list is presized to the count from the header, and each element is an integer
              // mapped through TWboPostOrder. Any earlier list is replaced, not appended to.
              this.wboPostOrder = new ArrayList<TWboPostOrder>(list.size);
              TWboPostOrder order;
              for (int i = 0; i < list.size; ++i) {
                order = TWboPostOrder.findByValue(_iprot.readI32());
                this.wboPostOrder.add(order);
              }
              _iprot.readListEnd();
            }
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 7:
          if (_field.type == TType.I64) {
            this.idDomain = _iprot.readI64();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 8:
          if (_field.type == TType.STRING) {
            this.nameUser = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 9:
          if (_field.type == TType.I32) {
            this.boundSource = TCredentialType.findByValue(_iprot.readI32());
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        default:
          TProtocolUtil.skip(_iprot, _field.type);
          break;
      }
      _iprot.readFieldEnd();
    }

    // Runs after all fields are read. Because validate has no checks, any mix of present and
    // absent fields is accepted.
    validate();
  }

  public final void write(TProtocol _oprot) throws TException {
    validate();

    // Each block writes only a non-null field, so a null value reaches the peer as an absent
    // field.
    if (this.status != null) {
      _oprot.writeFieldBegin(_META[0]);
      _oprot.writeI32(this.status.getValue());
      _oprot.writeFieldEnd();
    }
    if (this.timeCreate != null) {
      _oprot.writeFieldBegin(_META[1]);
      this.timeCreate.write(_oprot);
      _oprot.writeFieldEnd();
    }
    if (this.offset != null) {
      _oprot.writeFieldBegin(_META[2]);
      _oprot.writeI32(this.offset);
      _oprot.writeFieldEnd();
    }
    if (this.limit != null) {
      _oprot.writeFieldBegin(_META[3]);
      _oprot.writeI32(this.limit);
      _oprot.writeFieldEnd();
    }
    if (this.idLoginUser != null) {
      _oprot.writeFieldBegin(_META[4]);
      _oprot.writeI64(this.idLoginUser);
      _oprot.writeFieldEnd();
    }
    if (this.wboPostOrder != null) {
      _oprot.writeFieldBegin(_META[5]);
      {
        // The header declares the element type and the list's size at this moment. The setter
        // stores the caller's list by reference, so later changes the caller makes to it are what
        // get written.
        _oprot.writeListBegin(new TList((byte) (8), this.wboPostOrder.size()));
        for (TWboPostOrder order : this.wboPostOrder) {
          _oprot.writeI32(order.getValue());
        }
        _oprot.writeListEnd();
      }
      _oprot.writeFieldEnd();
    }
    if (this.idDomain != null) {
      _oprot.writeFieldBegin(_META[6]);
      _oprot.writeI64(this.idDomain);
      _oprot.writeFieldEnd();
    }
    if (this.nameUser != null) {
      _oprot.writeFieldBegin(_META[7]);
      _oprot.writeString(this.nameUser);
      _oprot.writeFieldEnd();
    }
    if (this.boundSource != null) {
      _oprot.writeFieldBegin(_META[8]);
      _oprot.writeI32(this.boundSource.getValue());
      _oprot.writeFieldEnd();
    }
    // Ends the struct; a reader's loop stops only on this marker.
    _oprot.writeFieldStop();
  }

  public final void validate() throws TException {
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java serialization is diverted into the Thrift binary encoding over the object stream, so
      // the serialized bytes match what read and write produce.
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      // Only the message of the TException is kept; its cause is not attached to the IOException.
      throw new java.io.IOException(e.getMessage());
    }
  }


  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new java.io.IOException(e.getMessage());
    }
  }

}
