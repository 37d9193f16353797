/*
 * Carries one application entry for a user: a numeric uid, a nested TApplication, two short values
 * and a TStatus. It moves these to and from Thrift's field-tagged encoding. read takes fields in
 * any order until the stop marker and skips anything unexpected. write emits each non-null field
 * in id order, then the stop marker. Java serialization is routed through the same read and write.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.type.TStatus;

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

public final class TUserApplication
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Headers indexed by field id minus one: id 1 is i64, id 2 is struct, ids 3 and 4 are i16, and
   * id 5 is i32. write uses _META[i] for field i+1.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)12, (short)2), new TField((byte)6, (short)3), new TField((byte)6, (short)4), new TField((byte)8, (short)5) };
  private TApplication app;
  private Short desktop;
  private Short index;
  private TStatus status;
  private Long uid;

  /**
   * uid, desktop and index start at zero, while app and status start null. So write always emits
   * fields 1, 3 and 4 unless they are set to null, and a decoded message that lacks them keeps the
   * zeros.
   */
  public TUserApplication()
  {
    this.uid = Long.valueOf(0L);
    this.desktop = Short.valueOf((short)0);
    this.index = Short.valueOf((short)0);
  }

  /**
   * Serialization hook that decodes through read with the binary protocol and converts TException
   * to IOException.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Mirror of readObject: encodes through write, so serialized bytes are exactly this struct's
   * Thrift binary form.
   */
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

  public final TApplication getApp()
  {
    return this.app;
  }

  public final Short getDesktop()
  {
    return this.desktop;
  }

  public final Short getIndex()
  {
    return this.index;
  }

  public final TStatus getStatus()
  {
    return this.status;
  }

  public final Long getUid()
  {
    return this.uid;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is the stop marker. Ids outside 1–5, and fields whose type code does not match, are
      // skipped so their bytes are consumed without changing state.
      if (field.type == 0)
        break;
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        if (field.type == 10)
        {
          this.uid = Long.valueOf(protocol.readI64());
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 12)
        {
          this.app = new TApplication();
          // The nested TApplication reads its own fields up to its own stop marker, and then this
          // loop resumes with the next outer field.
          this.app.read(protocol);
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 3:
        if (field.type == 6)
        {
          this.desktop = Short.valueOf(protocol.readI16());
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 4:
        if (field.type == 6)
        {
          this.index = Short.valueOf(protocol.readI16());
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 5:
        if (field.type == 8)
        {
          // The wire value is an i32 turned back into the enum by TStatus.findByValue. write sends
          // getValue(), so those two conversions must stay paired.
          this.status = TStatus.findByValue(protocol.readI32());
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setApp(TApplication app)
  {
    this.app = app;
  }

  public final void setDesktop(Short desktop)
  {
    this.desktop = desktop;
  }

  public final void setIndex(Short index)
  {
    this.index = index;
  }

  public final void setStatus(TStatus status)
  {
    this.status = status;
  }

  public final void setUid(Long uid)
  {
    this.uid = uid;
  }

  /**
   * No checks yet. It is called at the end of read and the start of write, so rules added here
   * apply both ways.
   */
  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();
    // Each field is written only when non-null. A null field is simply absent, and the receiver
    // then keeps its own default.
    if (this.uid != null)
    {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.uid.longValue());
      protocol.writeFieldEnd();
    }
    if (this.app != null)
    {
      protocol.writeFieldBegin(_META[1]);
      this.app.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.desktop != null)
    {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeI16(this.desktop.shortValue());
      protocol.writeFieldEnd();
    }
    if (this.index != null)
    {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI16(this.index.shortValue());
      protocol.writeFieldEnd();
    }
    if (this.status != null)
    {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeI32(this.status.getValue());
      protocol.writeFieldEnd();
    }
    // Ends the struct. Without it the reader's field loop would run into whatever bytes follow.
    protocol.writeFieldStop();
  }
}
