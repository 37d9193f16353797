/*
 * Carries six boolean flags, ids 1 to 6 for all, detail, time, stat, attribute and role, and
 * converts them to and from Thrift's tagged-field form. read sets a flag only when its id arrives
 * with the bool wire type. write emits each non-null flag with a header from the shared _META
 * table, then a stop marker. Java serialization goes through the same read and write using the
 * binary protocol.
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

public final class TAppDataOptions
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Six headers, all of Thrift bool type (2), with entry i holding field id i+1; write relies on
   * this index-to-id match, so adding a flag means appending both an entry here and a case in
   * read.
   */
  public static TField[] _META;
  /**
   * Every flag starts false rather than null, so a fresh object writes all six fields; only a
   * setter given null drops a flag from the output.
   */
  private Boolean all = Boolean.valueOf(false);
  private Boolean detail = Boolean.valueOf(false);
  private Boolean time = Boolean.valueOf(false);
  private Boolean stat = Boolean.valueOf(false);
  private Boolean attribute = Boolean.valueOf(false);
  private Boolean role = Boolean.valueOf(false);

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // The stream holds the Thrift binary encoding from writeObject; a decoding TException is
      // rethrown as an IOException with only its message.
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
      // Type code 0 is the stop marker; leaving here is the only exit from the loop.
      if (field.type == 0)
        break;
      switch (field.id) {
      case 1:
        if (field.type == 2) {
          this.all = Boolean.valueOf(protocol.readBool());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 2) {
          this.detail = Boolean.valueOf(protocol.readBool());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 2) {
          this.time = Boolean.valueOf(protocol.readBool());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 2) {
          this.stat = Boolean.valueOf(protocol.readBool());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 2) {
          this.attribute = Boolean.valueOf(protocol.readBool());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 2) {
          this.role = Boolean.valueOf(protocol.readBool());
        }
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  /**
   * A null argument is stored as is and makes write omit this flag, instead of sending false.
   */
  public final void setAll(Boolean all) {
    this.all = all;
  }

  public final void setAttribute(Boolean attribute) {
    this.attribute = attribute;
  }

  public final void setDetail(Boolean detail) {
    this.detail = detail;
  }

  public final void setRole(Boolean role) {
    this.role = role;
  }

  public final void setStat(Boolean stat) {
    this.stat = stat;
  }

  public final void setTime(Boolean time) {
    this.time = time;
  }

  public final void validate() throws TException
  {
  }

  /**
   * Flags are written in id order 1 to 6, and the closing writeFieldStop is what lets a reader's
   * loop end at type 0.
   */
  public final void write(TProtocol protocol) throws TException {
    validate();
    if (this.all != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeBool(this.all.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.detail != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeBool(this.detail.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.time != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeBool(this.time.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.stat != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeBool(this.stat.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.attribute != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeBool(this.attribute.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.role != null) {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeBool(this.role.booleanValue());
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
  }

  static
  {
    _META = new TField[] { new TField((byte)2, (short)1), new TField((byte)2, (short)2), new TField((byte)2, (short)3), new TField((byte)2, (short)4), new TField((byte)2, (short)5), new TField((byte)2, (short)6) };
  }
}
