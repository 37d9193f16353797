/*
 * Combines a user id with two nested structs, a base part and a detail part, and converts the
 * three to and from a Thrift protocol. read() loops until STOP, building a fresh nested object for
 * each struct field and letting it read its own fields. write() wraps each non-null part in its
 * field header. Java serialization reuses both methods over a binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings("all") public final class TWboUser implements TBase {
private static final long serialVersionUID = 1L;


  /**
   * Defaults to 0, so the id is written even on a fresh instance; the nested parts stay null and
   * are omitted until set.
   */
  private Long idUser = 0L;
  private TWboUserBase tWboUserBase;
  private TWboUserDetail tWboUserDetail;


  /**
   * Holds one descriptor per field, indexed by field id minus one: the id first, then the two
   * struct fields.
   */
  public static TField[] _META = new TField[] { new TField((byte) (10), (short) (1)),
      new TField((byte) (12), (short) (2)), new TField((byte) (12), (short) (3))};

  public TWboUser() {
  }


  public final Long getIdUser() {
    return this.idUser;
  }

  public final TWboUserBase getTWboUserBase() {
    return this.tWboUserBase;
  }

  public final TWboUserDetail getTWboUserDetail() {
    return this.tWboUserDetail;
  }

  public final void setIdUser(Long idUser) {
    this.idUser = idUser;
  }

  public final void setTWboUserBase(TWboUserBase tWboUserBase) {
    this.tWboUserBase = tWboUserBase;
  }

  public final void setTWboUserDetail(TWboUserDetail tWboUserDetail) {
    this.tWboUserDetail = tWboUserDetail;
  }

  public final void read(TProtocol _iprot) throws TException {
    TField _field;
    while (true) {
      _field = _iprot.readFieldBegin();
      if (_field.type == TType.STOP) {
        break;
      }
      // An unknown id or a type mismatch is skipped, and parts not present on the wire keep their
      // earlier values.
      switch (_field.id) {
        case 1:
          if (_field.type == TType.I64) {
            this.idUser = _iprot.readI64();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 2:
          if (_field.type == TType.STRUCT) {
            // A new instance is created for each read, so a previously held object is replaced
            // rather than updated. Its own read stops at its own STOP marker, which keeps the
            // outer loop aligned.
            this.tWboUserBase = new TWboUserBase();
            this.tWboUserBase.read(_iprot);
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 3:
          if (_field.type == TType.STRUCT) {
            this.tWboUserDetail = new TWboUserDetail();
            this.tWboUserDetail.read(_iprot);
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

    validate();
  }

  public final void write(TProtocol _oprot) throws TException {
    validate();

    // Each part is written only when non-null, in id order, followed by the closing STOP marker.
    if (this.idUser != null) {
      _oprot.writeFieldBegin(_META[0]);
      _oprot.writeI64(this.idUser);
      _oprot.writeFieldEnd();
    }
    if (this.tWboUserBase != null) {
      _oprot.writeFieldBegin(_META[1]);
      this.tWboUserBase.write(_oprot);
      _oprot.writeFieldEnd();
    }
    if (this.tWboUserDetail != null) {
      _oprot.writeFieldBegin(_META[2]);
      this.tWboUserDetail.write(_oprot);
      _oprot.writeFieldEnd();
    }
    _oprot.writeFieldStop();
  }

  public final void validate() throws TException {
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization decodes the Thrift binary form from the object stream, and failures
      // surface as an IOException with only the message kept.
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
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
