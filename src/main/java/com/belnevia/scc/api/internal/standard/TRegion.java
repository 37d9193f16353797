/*
 * Carries a region record (id, pid, and code, name and description strings) and converts it to and
 * from the Thrift wire format. read assigns fields whose id and type match until a stop marker and
 * skips the rest. write emits the non-null fields in id order and then a stop. Java serialization
 * is routed through the same pair over a binary protocol, and TSchool reads and writes a nested
 * region through these methods.
 */
package com.belnevia.scc.api.internal.standard;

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

public final class TRegion
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Entry k holds field id k+1: i64 for ids 1 and 2, and string for 3 to 5, in the order write
   * uses them.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)10, (short)2), new TField((byte)11, (short)3), new TField((byte)11, (short)4), new TField((byte)11, (short)5) };
  /**
   * Defaults of 0 mean a fresh region still writes fields 1 and 2 unless they are set to null.
   */
  private Long id = Long.valueOf(0L);
  private Long pid = Long.valueOf(0L);
  private String code;
  private String name;
  private String description;

  /**
   * Reads the Thrift binary form straight off the object stream.
   */
  private void readObject(ObjectInputStream inputStream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
    }
    catch (TException te)
    {
      // Only the message survives; the original TException is not kept as the cause.
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream outputStream) throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
    }
    catch (TException te)
    {
      throw new IOException(te.getMessage());
    }
  }

  public final String getCode()
  {
    return this.code;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final Long getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final Long getPid()
  {
    return this.pid;
  }

  /**
   * Assigns in place, so fields absent from the input keep their earlier values.
   */
  public final void read(TProtocol protocol) throws TException
  {
    TField field;
    for (;;)
    {
      field = protocol.readFieldBegin();
      // Type 0 is the stop marker; it ends this struct even when the region is nested inside a
      // school.
      if (field.type == 0)
      {
        break;
      }
      switch (field.id)
      {
      default:
        // Ids other than 1 to 5 are skipped by their type.
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        // A matching id with the wrong type is skipped as well, leaving the field unchanged.
        if (field.type == 10)
        {
          this.id = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 10)
        {
          this.pid = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.code = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 11)
        {
          this.name = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 11)
        {
          this.description = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      protocol.readFieldEnd();
    }
    // Reached only after the stop marker.
    validate();
  }

  public final void setCode(String code)
  {
    this.code = code;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPid(Long pid) {
    this.pid = pid;
  }

  /**
   * Performs no checks, so read and write never reject a field combination.
   */
  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();

    // Each null field is left out of the output.
    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }
    if (this.pid != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeI64(this.pid.longValue());
      protocol.writeFieldEnd();
    }
    if (this.code != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.code);
      protocol.writeFieldEnd();
    }
    if (this.name != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    if (this.description != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    // TSchool.read's nested call returns when it reaches this marker.
    protocol.writeFieldStop();
  }
}
