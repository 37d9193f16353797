/*
 * Groups a user's certificate entries with the uid, realname, nature and status into one Thrift
 * struct. read decodes fields 1 to 5 and builds certs by calling TUserCert.read once per list
 * element. write encodes the non-null members in id order and writes each list element through
 * TUserCert.write. TUser embeds this struct as its field 8, and Java serialization reuses the same
 * read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

/**
 * 用户证件列表
 */
public final class TUserCerts implements TBase {

  /**
   * 用户ID
   */
  private Long uid = 0L;

  /**
   * 真实姓名
   */
  private String realname;

  /**
   * 性质
   */
  private TUserNature nature;

  /**
   * 证件列表
   */
  private List<TUserCert> certs;

  /**
   * 状态
   */
  private TCertStatus status = TCertStatus.DEFAULT;

  /**
   * Header table for write, with entry i for field id i+1. The fourth entry is for the certs list
   * and the fifth is for status.
   */
  public static TField[] _META = {new TField((byte) 10, 1), new TField((byte) 11, 2), new TField((byte) 8, 3), new TField((byte) 15, 4), new TField((byte) 8, 5)};

  private static final long serialVersionUID = 1L;

  /**
   * Read struct from ObjectInputStream.
   */
  private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
    } catch (TException e) {
      // A decode failure surfaces as an IOException that carries only the TException message.
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Write struct to ObjectOutputStream.
   */
  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Returns the stored list itself, so adding to it or removing from it changes the next write.
   */
  public List<TUserCert> getCerts() {
    return certs;
  }

  public TUserNature getNature() {
    return nature;
  }

  public String getRealname() {
    return realname;
  }

  public TCertStatus getStatus() {
    return status;
  }

  public Long getUid() {
    return uid;
  }

  /**
   * Decodes into this instance. status starts as TCertStatus.DEFAULT and keeps that value if field
   * 5 never arrives.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.I64) {
            this.uid = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.realname = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.I32) {
            this.nature = TUserNature.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.LIST) {
            {
              // The list header gives the element count. Each element is a full TUserCert struct,
              // read up to its own stop marker.
              TList list = iprot.readListBegin();
              // A new list replaces any earlier one and is presized from the count; for example, 2
              // entries gives a capacity of 2.
              this.certs = new ArrayList<TUserCert>(list.size);
              for (int i = 0; i < list.size; ++i) {
                TUserCert cert;
                cert = new TUserCert();
                cert.read(iprot);
                this.certs.add(cert);
              }
              iprot.readListEnd();
            }
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.I32) {
            // A received status replaces the DEFAULT value with whatever findByValue returns for
            // the number.
            this.status = TCertStatus.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    // validate has an empty body, so an empty or missing certs list is accepted.
    validate();
  }

  public void setCerts(List<TUserCert> certs) {
    this.certs = certs;
  }

  public void setNature(TUserNature nature) {
    this.nature = nature;
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  /**
   * Setting status to null leaves field 5 out of the output instead of sending DEFAULT.
   */
  public void setStatus(TCertStatus status) {
    this.status = status;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    validate();
    if (this.uid != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.uid);
      oprot.writeFieldEnd();
    }
    if (this.realname != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.realname);
      oprot.writeFieldEnd();
    }
    if (this.nature != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(this.nature.getValue());
      oprot.writeFieldEnd();
    }
    if (this.certs != null) {
      oprot.writeFieldBegin(_META[3]);
      // The list header declares STRUCT elements and takes the count from size(). Every element
      // must be non-null, because write is called on each one.
      oprot.writeListBegin(new TList(TType.STRUCT, this.certs.size()));
      for (TUserCert cert : this.certs) {
        cert.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (this.status != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }
    // Ends this struct, so a TUser read resumes after its field 8.
    oprot.writeFieldStop();
  }

}
