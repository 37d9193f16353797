/*
 * Holds one entry of the certs list in TUserCerts as a Thrift struct. read fills members from
 * fields 1 to 6 in any order and skips unknown ids or mismatched types. write emits the non-null
 * members in id order using the headers in _META and ends with a stop marker. Java serialization
 * uses the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 用户证件信息
 */
public final class TUserCert implements TBase {

  /**
   * 证件信息ID
   */
  private Long id = 0L;

  /**
   * 用户ID
   */
  private Long uid = 0L;

  /**
   * 类型
   */
  private TCertType type;

  /**
   * 证件号码
   */
  private String no;

  /**
   * 证件照片
   */
  private Long img = 0L;

  /**
   * 第三方信息唯一标识
   */
  private String bizKey;

  /**
   * Entry i is the header for field id i+1 and must carry the type that read expects for that id.
   * write indexes the array directly; for example, bizKey, field 6, uses _META[5].
   */
  public static TField[] _META = {new TField((byte) 10, 1), new TField((byte) 10, 2), new TField((byte) 8, 3), new TField((byte) 11, 4), new TField((byte) 10, 5), new TField((byte) 11, 6)};

  private static final long serialVersionUID = 1L;

  /**
   * Read struct from ObjectInputStream.
   */
  private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
    } catch (TException e) {
      // Only the TException message is kept in the IOException.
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

  public String getBizKey() {
    return bizKey;
  }

  public Long getId() {
    return id;
  }

  public Long getImg() {
    return img;
  }

  public String getNo() {
    return no;
  }

  public TCertType getType() {
    return type;
  }

  public Long getUid() {
    return uid;
  }

  /**
   * Members that are absent from the input keep their current values, such as the 0L defaults of
   * id, uid and img.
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
            this.id = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.I64) {
            this.uid = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.I32) {
            // The number becomes a TCertType through findByValue, and write sends it back with
            // getValue.
            this.type = TCertType.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.STRING) {
            this.no = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.I64) {
            this.img = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.STRING) {
            this.bizKey = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped along with their whole value, so the fields after them still
        // decode.
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // Runs after every field, skipped or not, to keep the protocol in step.
      iprot.readFieldEnd();
    }
    validate();
  }

  public void setBizKey(String bizKey) {
    this.bizKey = bizKey;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImg(Long img) {
    this.img = img;
  }

  public void setNo(String no) {
    this.no = no;
  }

  public void setType(TCertType type) {
    this.type = type;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void validate() throws TException {
  }

  /**
   * Writes fields in id order, and only those that are non-null. Because id, uid and img start at
   * 0L, a fresh instance still sends those three fields as zeros.
   */
  public void write(TProtocol oprot) throws TException {
    validate();
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if (this.uid != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(this.uid);
      oprot.writeFieldEnd();
    }
    if (this.type != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(this.type.getValue());
      oprot.writeFieldEnd();
    }
    if (this.no != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.no);
      oprot.writeFieldEnd();
    }
    if (this.img != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(this.img);
      oprot.writeFieldEnd();
    }
    if (this.bizKey != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.bizKey);
      oprot.writeFieldEnd();
    }
    // Ends the struct. Inside a TUserCerts list, this marker is what lets that list loop move on
    // to the next element.
    oprot.writeFieldStop();
  }

}
