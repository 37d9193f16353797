/*
 * Carries five 64-bit values for an application (its id, creator, createTime, updator and
 * updateTime) and moves them between objects and Thrift streams. read decodes fields until the
 * stop marker, and write encodes every non-null field from the _META descriptors, then a stop
 * marker. Java serialization is delegated to the same two methods through a binary protocol, so
 * both encodings stay identical.
 */
package com.belnevia.scc.api.internal.application;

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

public final class TAppTime
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long appId;
  private Long creator;
  private Long createTime;
  private Long updator;
  private Long updateTime;
  /**
   * Every entry has wire type 10, a 64-bit integer, with ids 1 to 5. Index i here describes id
   * i+1, which write relies on.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)10, 2), new TField((byte)10, 3), new TField((byte)10, 4), new TField((byte)10, 5) };

  /**
   * All five fields start at 0. A stream that omits a field therefore leaves 0, not null, after
   * read.
   */
  public TAppTime()
  {
    this.appId = Long.valueOf(0L);
    this.creator = Long.valueOf(0L);
    this.createTime = Long.valueOf(0L);
    this.updator = Long.valueOf(0L);

    this.updateTime = Long.valueOf(0L);
  }

  /**
   * Decodes the serialized form with Thrift's binary protocol; a TException becomes an IOException
   * keeping only the message text.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final Long getAppId()
  {
    return this.appId;
  }

  public final Long getCreateTime() {
    return this.createTime;
  }

  public final Long getCreator() {
    return this.creator;
  }

  public final Long getUpdateTime() {
    return this.updateTime;
  }

  public final Long getUpdator() {
    return this.updator;
  }

  /**
   * Each header is matched by id and then by type 10. A mismatch, such as id 3 sent as a string,
   * is skipped and createTime keeps its prior value; type 0 ends the loop.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.appId = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == 10) {
          this.creator = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == 10) {
          this.createTime = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == 10) {
          this.updator = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == 10) {
          this.updateTime = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Unknown ids are skipped whole, so a stream with extra fields still reads.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      // Must follow every field, read or skipped, before the next header.
      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setAppId(Long appId) {
    this.appId = appId;
  }

  public final void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public final void setCreator(Long creator) {
    this.creator = creator;
  }

  public final void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public final void setUpdator(Long updator) {
    this.updator = updator;
  }

  /**
   * Empty body: no field is required, so a null field is simply left out by write.
   */
  public final void validate() throws TException
  {
  }

  /**
   * A field set to null through its setter is omitted rather than written as 0, so a reader of the
   * output keeps its own default for it.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();
    if (this.appId != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.appId.longValue());
      oprot.writeFieldEnd();
    }
    if (this.creator != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(this.creator.longValue());
      oprot.writeFieldEnd();
    }
    if (this.createTime != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI64(this.createTime.longValue());
      oprot.writeFieldEnd();
    }
    if (this.updator != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI64(this.updator.longValue());
      oprot.writeFieldEnd();
    }
    if (this.updateTime != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(this.updateTime.longValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
