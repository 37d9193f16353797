/*
 * Carries a department record and converts it to and from the Thrift wire format. The record holds
 * an id, a pid, a nested school, and code, name, home URL and description strings. read consumes
 * fields until a stop marker and keeps only those whose id and type match. write emits each
 * non-null field in id order, followed by a stop. The nested school is read and written by
 * TSchool's own methods, which in turn handle a nested region, so a single call walks the whole
 * chain.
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

public final class TDepartment
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Entry k holds the header for field id k+1; types are i64 for ids 1 and 2, struct for 3, and
   * string for 4 to 7. The order must match the write steps and the case labels in read.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)10, (short)2), new TField((byte)12, (short)3), new TField((byte)11, (short)4), new TField((byte)11, (short)5), new TField((byte)11, (short)6), new TField((byte)11, (short)7) };
  /**
   * id and pid default to 0, so both are written even on a fresh object unless set to null.
   */
  private Long id = Long.valueOf(0L);
  private Long pid = Long.valueOf(0L);
  private TSchool school;
  private String code;
  private String name;
  private String homeUrl;
  private String description;

  /**
   * The Java serialization form is the Thrift binary encoding from read and write; a TException
   * surfaces as an IOException carrying only its message.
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

  public final String getDescription()
  {
    return this.description;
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

  public final Long getPid()
  {
    return this.pid;
  }

  public final TSchool getSchool()
  {
    return this.school;
  }

  /**
   * Updates this object in place; fields missing from the input keep their earlier values.
   */
  public final void read(TProtocol protocol) throws TException
  {
    TField field;
    for (;;)
    {
      field = protocol.readFieldBegin();
      // Stop marker written last by write; it ends the loop.
      if (field.type == 0)
      {
        break;
      }
      switch (field.id)
      {
      default:
        // Unknown ids are skipped by type so that extra fields do not break parsing.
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
      // A pid arriving with any type other than i64 is skipped, not converted.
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
        if (field.type == 12)
        {
          // A new TSchool is built for each occurrence; its read consumes the nested fields up to
          // the nested stop marker and also fills its region.
          this.school = new TSchool();
          this.school.read(protocol);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 11)
        {
          this.code = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 11)
        {
          this.name = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 11)
        {
          this.homeUrl = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 7:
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
      // Runs after every field, skipped ones included.
      protocol.readFieldEnd();
    }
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

  public final void setHomeUrl(String homeUrl)
  {
    this.homeUrl = homeUrl;
  }

  public final void setId(Long id)
  {
    this.id = id;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setPid(Long pid)
  {
    this.pid = pid;
  }

  public final void setSchool(TSchool school)
  {
    this.school = school;
  }

  /**
   * Holds no checks, so any combination of null and set fields is accepted.
   */
  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();

    // Null fields are omitted; the reader then keeps its own value for them.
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
    if (this.school != null) {
      protocol.writeFieldBegin(_META[2]);
      // TSchool.write ends with its own stop marker, which is where the nested read on the other
      // side halts.
      this.school.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.code != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeString(this.code);
      protocol.writeFieldEnd();
    }
    if (this.name != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    if (this.homeUrl != null) {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeString(this.homeUrl);
      protocol.writeFieldEnd();
    }
    if (this.description != null) {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    // Closes the struct; both read here and a parent's nested read depend on this marker.
    protocol.writeFieldStop();
  }
}
