/*
 * Holds one category record and converts it to and from Thrift's tagged-field form. read takes
 * fields from a TProtocol by numeric id until the stop marker. write emits each non-null field
 * under a header from the shared static _META table, then a stop marker. The Java serialization
 * hooks run both through the binary protocol, and ids 1 to 5 map to id, name, description, status
 * and index on both sides.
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

public final class TAppCategory implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Header table used by write: entry i carries field id i+1 and the Thrift wire type that read
   * expects for that id, e.g. entry 3 is (8, 4), status sent as an i32 under id 4. The static
   * block fills it before any instance exists.
   */
  public static TField[] _META;
  /**
   * id and index start non-null, so a fresh object writes them as 0; name, description and status
   * start null and are left out of the output until set.
   */
  private Long id = Long.valueOf(0L);
  private String name;
  private String description;
  private TStatus status;
  private Short index = Short.valueOf((short) 0);

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Java deserialization decodes the Thrift binary form that writeObject produced, not default
      // field serialization; a TException becomes an IOException that keeps only the message.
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

  public final String getDescription()
  {
    return this.description;
  }

  public final Long getId() {
    return this.id;
  }

  public final Short getIndex() {
    return this.index;
  }

  public final String getName() {
    return this.name;
  }

  public final TStatus getStatus() {
    return this.status;
  }

  /**
   * Fields missing from the input keep their current values, defaults included. If a known id
   * arrives with another wire type, say id 1 as a string (11) rather than an i64 (10), it is
   * skipped and the field is unchanged; unknown ids are skipped too.
   */
  public final void read(TProtocol protocol) throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Thrift type code 0 is the stop marker that ends the struct.
      if (field.type == 0)
        break;
      switch (field.id)
      {
      case 1:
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
        if (field.type == 11)
        {
          this.name = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.description = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 8)
        {
          // The i32 is mapped through TStatus.findByValue; write sends status.getValue(), so the
          // two mappings must agree for a value to round-trip.
          this.status = TStatus.findByValue(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 6)
        {
          this.index = Short.valueOf(protocol.readI16());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setIndex(Short index) {
    this.index = index;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setStatus(TStatus status) {
    this.status = status;
  }

  public final void validate() throws TException
  {
  }

  public final void write(TProtocol protocol) throws TException
  {
    validate();
    // A field set to null is left out entirely, so a reader keeps whatever value it already had
    // for that id.
    if (this.id != null)
    {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }
    if (this.name != null)
    {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    if (this.description != null)
    {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    if (this.status != null)
    {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI32(this.status.getValue());
      protocol.writeFieldEnd();
    }
    if (this.index != null)
    {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeI16(this.index.shortValue());
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
  }

  static
  {
    _META = new TField[] { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)8, (short)4), new TField((byte)6, (short)5) };
  }
}
