/*
 * Holds a boolean flag and an optional nested TAppDataOptions struct, and converts them to and
 * from Thrift's field-tagged encoding. read consumes fields until the stop marker and keeps only
 * those whose id and type code match. write emits each non-null field with the headers in _META,
 * then a stop marker. Java serialization passes through the same read and write over a binary
 * protocol, so both paths produce one wire format.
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

public final class TUserAppDataOptions
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Field headers for write, in order: id 1 with Thrift's bool type code and id 2 with its struct
   * type code. read checks the same id and type pairs.
   */
  public static TField[] _META = { new TField((byte)2, (short)1), new TField((byte)12, (short)2) };
  /**
   * Starts as false rather than null, so write emits field 1 even when setAll was never called.
   */
  private Boolean all = Boolean.valueOf(false);
  private TAppDataOptions appDataOptions;

  /**
   * Java serialization hook that decodes with Thrift's binary protocol instead of default field
   * serialization; TException is rethrown as an IOException carrying its message, because the hook
   * may only declare IOException and ClassNotFoundException.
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

  public final TAppDataOptions getAppDataOptions()
  {
    return this.appDataOptions;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is Thrift's stop marker that ends the struct. Unknown ids, and known ids with an
      // unexpected type, are skipped and leave the current value unchanged.
      if (field.type == 0)
        break;
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        if (field.type == 2)
        {
          this.all = Boolean.valueOf(protocol.readBool());
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 12)
        {
          // A fresh nested object is built each time, so a repeated field 2 replaces the earlier
          // one rather than merging with it.
          this.appDataOptions = new TAppDataOptions();
          this.appDataOptions.read(protocol);
          break;
        }
        TProtocolUtil.skip(protocol, field.type);
        break;
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setAll(Boolean all)
  {
    this.all = all;
  }

  public final void setAppDataOptions(TAppDataOptions appDataOptions)
  {
    this.appDataOptions = appDataOptions;
  }

  /**
   * Performs no checks. read calls it after decoding and write calls it before encoding, so a rule
   * added here guards both directions.
   */
  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();
    if (this.all != null)
    {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeBool(this.all.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.appDataOptions != null)
    {
      protocol.writeFieldBegin(_META[1]);
      this.appDataOptions.write(protocol);
      protocol.writeFieldEnd();
    }
    // The receiver's read loop runs until it sees this marker, so it must follow the last field.
    protocol.writeFieldStop();
  }
}
