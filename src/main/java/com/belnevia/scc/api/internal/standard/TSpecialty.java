/*
 * Holds one specialty record (a numeric id, several strings and a nested TDepartment) and moves it
 * to and from an Apache Thrift protocol stream. read walks field headers until the stop marker and
 * dispatches on field id. write emits each non-null field through the matching _META header. The
 * Java serialization hooks reuse both methods over a binary protocol, so all paths share one wire
 * layout.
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

public final class TSpecialty
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long id;
  private String std;
  private String code;
  private String name;
  private TDepartment department;
  private String description;
  /**
   * Headers used by write, given as Thrift type code and field id: 10 is i64, 11 string and 12
   * nested struct. Index n carries field id n+1. The codes must match the checks in read, or a
   * round trip skips the field instead of loading it.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)12, 5), new TField((byte)11, 6) };

  /**
   * id starts at 0 rather than null, so a new instance writes field 1 unless setId(null) is
   * called. The other fields start null and are left out of the stream.
   */
  public TSpecialty()
  {
    this.id = Long.valueOf(0L);
  }

  /**
   * Empty body, so the validate calls in read and write accept any field combination, including
   * all-null.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Reads this object's state as a Thrift binary struct from the object stream. A TException is
   * rethrown as an IOException that carries only its message.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final String getCode()
  {
    return this.code;
  }

  public final TDepartment getDepartment() {
    return this.department;
  }

  public final String getDescription() {
    return this.description;
  }

  public final Long getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public final String getStd() {
    return this.std;
  }

  /**
   * Fields are applied in the order they arrive. A field with an unknown id, or with a type code
   * other than the expected one, is skipped whole. A field missing from the stream keeps its
   * current value, and a repeated id overwrites the earlier one.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true) {
      TField __field = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the struct, so no readFieldEnd follows it.
      if (__field.type == 0) {
        break;
      }
      switch (__field.id)
      {
      case 1:
        if (__field.type == 10)
          this.id = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 2:
        if (__field.type == 11)
          this.std = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 3:
        if (__field.type == 11)
          this.code = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 4:
        if (__field.type == 11)
          this.name = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 5:
        if (__field.type == 12) {
          // A fresh TDepartment is built each time, so one set earlier is replaced rather than
          // merged.
          this.department = new TDepartment();
          this.department.read(iprot);
        } else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 6:
        if (__field.type == 11)
          this.description = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final void setDepartment(TDepartment department) {
    this.department = department;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setStd(String std) {
    this.std = std;
  }

  /**
   * Null fields are omitted rather than written empty, so the reader keeps its own defaults for
   * them. The final stop field is what ends read's loop.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();

    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }
    if (this.std != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.std);
      oprot.writeFieldEnd();
    }
    if (this.code != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.code);
      oprot.writeFieldEnd();
    }
    if (this.name != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.department != null) {
      oprot.writeFieldBegin(_META[4]);
      this.department.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.description != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
