/*
 * Carries a school record and converts it to and from the Thrift wire format. The record holds an
 * id, code, name, a nested region and a home URL. read takes fields until a stop marker, keeps
 * those whose id and type match, and delegates the region to TRegion.read. write emits non-null
 * fields in id order, then a stop. TDepartment nests a school through these same methods.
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

public final class TSchool
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Entry k holds field id k+1: i64 for id 1, string for 2, 3 and 5, and struct for 4; the order
   * must match the write steps.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)12, (short)4), new TField((byte)11, (short)5) };
  /**
   * Defaults to 0, so id is written even when never set.
   */
  private Long id = Long.valueOf(0L);
  private String code;
  private String name;
  private TRegion region;
  private String homeUrl;

  /**
   * Java deserialization decodes the Thrift binary form through read; a TException becomes an
   * IOException with only its message.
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

  public final String getHomeUrl()
  {
    return this.homeUrl;
  }

  public final Long getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final TRegion getRegion()
  {
    return this.region;
  }

  public final void read(TProtocol protocol) throws TException
  {
    TField field;
    for (;;)
    {
      field = protocol.readFieldBegin();
      // Stop marker; a school nested in a department ends here.
      if (field.type == 0)
      {
        break;
      }
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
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
          this.code = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.name = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 12)
        {
          // A new TRegion is created for each occurrence, and its read consumes the fields up to
          // the region's own stop marker.
          this.region = new TRegion();
          this.region.read(protocol);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 11)
        {
          this.homeUrl = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      protocol.readFieldEnd();
    }
    // Called once all fields are consumed.
    validate();
  }

  public final void setCode(String code)
  {
    this.code = code;
  }

  public final void setHomeUrl(String homeUrl)
  {
    this.homeUrl = homeUrl;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setRegion(TRegion region) {
    this.region = region;
  }

  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();

    // Null fields are skipped on output.
    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }
    if (this.code != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.code);
      protocol.writeFieldEnd();
    }
    if (this.name != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    if (this.region != null) {
      protocol.writeFieldBegin(_META[3]);
      // TRegion.write closes the nested struct with its own stop marker.
      this.region.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.homeUrl != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeString(this.homeUrl);
      protocol.writeFieldEnd();
    }
    // Ends this struct; TDepartment's nested read stops on it.
    protocol.writeFieldStop();
  }
}
