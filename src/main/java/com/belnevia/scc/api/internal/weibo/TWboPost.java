/*
 * Wraps a post id together with two nested structs, a base part and a detail part, and moves the
 * three to and from an Apache Thrift protocol stream. read dispatches on field id until the stop
 * marker and hands each nested struct its own read. write emits each non-null part and delegates
 * nested values to their own write. The Java serialization hooks run the same pair over a binary
 * protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TWboPost
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long idPost;
  private TWboPostBase tWboPostBase;
  private TWboPostDetail tWboPostDetail;
  /**
   * Field 1 is an i64 (type 10); fields 2 and 3 are nested structs (type 12). Index n carries
   * field id n+1.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)12, 2), new TField((byte)12, 3) };

  /**
   * idPost defaults to 0, so field 1 is written unless it is set to null. Both parts start null
   * and are omitted until set.
   */
  public TWboPost()
  {
    this.idPost = Long.valueOf(0L);
  }

  /**
   * Empty body, so posts with either part missing are read and written as they are.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Deserializes through read over a binary protocol. A TException is rethrown as an IOException
   * carrying only its message.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final Long getIdPost()
  {
    return this.idPost;
  }

  public final TWboPostBase getTWboPostBase() {
    return this.tWboPostBase;
  }

  public final TWboPostDetail getTWboPostDetail() {
    return this.tWboPostDetail;
  }

  /**
   * Fields are applied in stream order. An unknown id or mismatched type is skipped, and a part
   * missing from the stream keeps its current value.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true) {
      TField __field = iprot.readFieldBegin();
      if (__field.type == 0) {
        break;
      }
      switch (__field.id)
      {
      case 1:
        if (__field.type == 10)
          this.idPost = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 2:
        if (__field.type == 12) {
          // A fresh TWboPostBase is created each time, so a part set earlier is replaced rather
          // than merged.
          this.tWboPostBase = new TWboPostBase();
          this.tWboPostBase.read(iprot);
        } else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 3:
        if (__field.type == 12) {
          this.tWboPostDetail = new TWboPostDetail();
          this.tWboPostDetail.read(iprot);
        } else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setIdPost(Long idPost) {
    this.idPost = idPost;
  }

  public final void setTWboPostBase(TWboPostBase tWboPostBase) {
    this.tWboPostBase = tWboPostBase;
  }

  public final void setTWboPostDetail(TWboPostDetail tWboPostDetail) {
    this.tWboPostDetail = tWboPostDetail;
  }

  /**
   * Null parts are left out entirely, and the final stop field ends the reader's loop.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();

    if (this.idPost != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.idPost.longValue());
      oprot.writeFieldEnd();
    }
    if (this.tWboPostBase != null) {
      oprot.writeFieldBegin(_META[1]);
      // The nested write runs between this field's begin and end, so its bytes form the value of
      // field 2.
      this.tWboPostBase.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.tWboPostDetail != null) {
      oprot.writeFieldBegin(_META[2]);
      this.tWboPostDetail.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
