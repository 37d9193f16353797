/*
 * Records who created and last updated something and when, as an id, two TUser structs and two
 * 64-bit times, encoded as Thrift tagged fields. read walks the fields until the stop marker and
 * hands each nested user struct to TUser's own read. write emits each non-null field in id order,
 * delegating users to TUser's write, and then a stop marker. Java serialization uses the same
 * binary encoding through the private hooks.
 */
package com.belnevia.scc.api.internal.announcement;

import com.belnevia.scc.api.internal.identity.TUser;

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

public final class TAdminTime
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Wire layout by index: id 1 and times 3 and 5 are type 10 (64-bit integer), and users 2 and 4
   * are type 12 (struct). write picks entries by position, so reordering the array would mislabel
   * fields.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)12, (short)2), new TField((byte)10, (short)3), new TField((byte)12, (short)4), new TField((byte)10, (short)5) };
  private Long createTime;
  private TUser creator;
  private Long id;
  private Long updateTime;
  private TUser updator;

  /**
   * id and both times start at 0, while creator and updator start null and so are omitted from
   * write until set.
   */
  public TAdminTime()
  {
    this.id = Long.valueOf(0L);

    this.createTime = Long.valueOf(0L);

    this.updateTime = Long.valueOf(0L);
  }

  /**
   * Deserialization reuses read over a binary protocol; a Thrift decoding error becomes an
   * IOException carrying its message.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public final Long getCreateTime() {
    return this.createTime;
  }

  public final TUser getCreator() {
    return this.creator;
  }

  public final Long getId() {
    return this.id;
  }

  public final Long getUpdateTime() {
    return this.updateTime;
  }

  public final TUser getUpdator() {
    return this.updator;
  }

  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.id = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        // A fresh TUser is built for each occurrence and reads up to its own stop marker, leaving
        // the stream at the next field of this struct for the outer loop.
        if (field.type == 12) {
          this.creator = new TUser();
          this.creator.read(protocol);
        }
        else {
          // Wrong-typed or unknown fields are skipped whole, including any nested structure, so a
          // stream with extra or differently typed fields still decodes.
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 10) {
          this.createTime = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 12) {
          this.updator = new TUser();
          this.updator.read(protocol);
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 10) {
          this.updateTime = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }

      protocol.readFieldEnd();
    }
    // validate runs only after the stop marker, once every field present has been applied.
    validate();
  }

  public final void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public final void setCreator(TUser creator) {
    this.creator = creator;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public final void setUpdator(TUser updator) {
    this.updator = updator;
  }

  public final void validate() throws TException {
  }

  public final void write(TProtocol protocol) throws TException {
    validate();

    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }

    // Nested users are written inside their field header and end with their own stop marker, which
    // is what read expects when it delegates to TUser.read.
    if (this.creator != null) {
      protocol.writeFieldBegin(_META[1]);
      this.creator.write(protocol);
      protocol.writeFieldEnd();
    }

    if (this.createTime != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeI64(this.createTime.longValue());
      protocol.writeFieldEnd();
    }

    if (this.updator != null) {
      protocol.writeFieldBegin(_META[3]);
      this.updator.write(protocol);
      protocol.writeFieldEnd();
    }

    if (this.updateTime != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeI64(this.updateTime.longValue());
      protocol.writeFieldEnd();
    }

    protocol.writeFieldStop();
  }
}
