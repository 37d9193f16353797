/*
 * Carries five boolean flags (all, base, detail, time and attachment) as Thrift fields 1 to 5.
 * read sets a flag for each boolean field it finds until the stop marker. write emits every
 * non-null flag in id order before the stop marker. The Java serialization hooks wrap both in a
 * binary protocol over the object stream.
 */
package com.belnevia.scc.api.internal.announcement;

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

public final class TAnnouncementDataOptions
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * All five headers use type code 2, Thrift's boolean, with ids 1 to 5 in the order all, base,
   * detail, time, attachment.
   */
  public static TField[] _META = { new TField((byte)2, (short)1), new TField((byte)2, (short)2), new TField((byte)2, (short)3), new TField((byte)2, (short)4), new TField((byte)2, (short)5) };
  private Boolean all;
  private Boolean attachment;
  private Boolean base;
  private Boolean detail;
  private Boolean time;

  /**
   * Every flag starts false rather than null, so a freshly built instance writes all five fields,
   * each as false.
   */
  public TAnnouncementDataOptions()
  {
    this.all = Boolean.valueOf(false);

    this.base = Boolean.valueOf(false);

    this.detail = Boolean.valueOf(false);

    this.time = Boolean.valueOf(false);

    this.attachment = Boolean.valueOf(false);
  }

  /**
   * Deserialization hook; a TException from read is rethrown as an IOException with the same
   * message.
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

  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      // Each case accepts only a boolean-typed field; the same id with another type is skipped and
      // the flag keeps its earlier value.
      switch (field.id) {
      case 1:
        if (field.type == 2) {
          this.all = Boolean.valueOf(protocol.readBool());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 2) {
          this.base = Boolean.valueOf(protocol.readBool());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 2) {
          this.detail = Boolean.valueOf(protocol.readBool());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 2) {
          this.time = Boolean.valueOf(protocol.readBool());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 2) {
          this.attachment = Boolean.valueOf(protocol.readBool());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }break;
      default:
        // Ids beyond 5 are skipped whole so the flags that follow can still be read.
        TProtocolUtil.skip(protocol, field.type);
      }

      // readFieldEnd closes each field, whether it was read or skipped, before the next header is
      // read.
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setAll(Boolean all) {
    this.all = all;
  }

  public final void setAttachment(Boolean attachment) {
    this.attachment = attachment;
  }

  public final void setBase(Boolean base) {
    this.base = base;
  }

  public final void setDetail(Boolean detail) {
    this.detail = detail;
  }

  public final void setTime(Boolean time) {
    this.time = time;
  }

  public final void validate() throws TException {
  }

  public final void write(TProtocol protocol) throws TException {
    validate();

    // Setting a flag to null drops its field from the output. For example, with only all set to
    // true and the rest null, write emits field 1 as true and then the stop marker.
    if (this.all != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeBool(this.all.booleanValue());
      protocol.writeFieldEnd();
    }

    if (this.base != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeBool(this.base.booleanValue());
      protocol.writeFieldEnd();
    }

    if (this.detail != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeBool(this.detail.booleanValue());
      protocol.writeFieldEnd();
    }

    if (this.time != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeBool(this.time.booleanValue());
      protocol.writeFieldEnd();
    }

    if (this.attachment != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeBool(this.attachment.booleanValue());
      protocol.writeFieldEnd();
    }

    protocol.writeFieldStop();
  }
}
