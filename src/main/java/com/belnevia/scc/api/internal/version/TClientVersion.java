/*
 * Holds one client version record and moves it to and from an Apache Thrift protocol stream. The
 * record has a numeric id, strings, two enums, a time and a flag. read consumes field headers
 * until the stop marker and dispatches on field id. write emits each non-null field in ascending
 * id order through the matching _META header. The Java serialization hooks run the same pair over
 * a binary protocol, so stream, disk and wire copies share one layout.
 */
package com.belnevia.scc.api.internal.version;

import com.belnevia.scc.api.internal.standard.TOSType;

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

public final class TClientVersion
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long id;
  private TOSType osType;
  private String number;
  private String description;
  private String fileSize;
  private TUpgradeType upgradeType;
  private String url;
  private Long publishTime;
  private Integer publishFlag;
  private String versionName;
  /**
   * Index n carries field id n+1. Type 8 is Thrift i32 and is used for both enums and for
   * publishFlag; 10 is i64 and 11 is string. Enum fields travel as their integer value, not as a
   * name.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)8, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)8, 6), new TField((byte)11, 7), new TField((byte)10, 8), new TField((byte)8, 9), new TField((byte)11, 10) };

  /**
   * id, publishTime and publishFlag default to 0, so a new instance writes these three fields even
   * when they were never set. The enums and strings start null and are omitted until assigned.
   */
  public TClientVersion()
  {
    this.id = Long.valueOf(0L);

    this.publishTime = Long.valueOf(0L);

    this.publishFlag = Integer.valueOf(0);
  }

  /**
   * Empty body: read and write reject no combination of values, including all-null fields.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Deserializes through read over a binary protocol, wrapping a TException as an IOException that
   * keeps only the message.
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

  public final String getDescription()
  {
    return this.description;
  }

  public final String getFileSize() {
    return this.fileSize;
  }

  public final Long getId() {
    return this.id;
  }

  public final String getNumber() {
    return this.number;
  }

  public final TOSType getOsType() {
    return this.osType;
  }

  public final Integer getPublishFlag() {
    return this.publishFlag;
  }

  public final Long getPublishTime() {
    return this.publishTime;
  }

  public final TUpgradeType getUpgradeType() {
    return this.upgradeType;
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getVersionName() {
    return this.versionName;
  }

  /**
   * Fields are taken in stream order. An unknown id or an unexpected type code is skipped whole. A
   * field absent from the stream keeps its current value, for example the constructor's 0 for
   * publishTime. A repeated id overwrites the earlier value.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true) {
      TField __field = iprot.readFieldBegin();
      // Type 0 marks the end of the struct.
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
        // The OS type arrives as an i32 and is mapped back through TOSType.findByValue. write
        // sends getValue(), so a round trip relies on these two being inverse for every constant.
        if (__field.type == 8)
          this.osType = TOSType.findByValue(iprot.readI32()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 3:
        if (__field.type == 11)
          this.number = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 4:
        if (__field.type == 11)
          this.description = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 5:
        if (__field.type == 11)
          this.fileSize = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 6:
        // Same integer-to-enum mapping as field 2, this time through TUpgradeType.
        if (__field.type == 8)
          this.upgradeType = TUpgradeType.findByValue(iprot.readI32()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 7:
        if (__field.type == 11)
          this.url = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 8:
        if (__field.type == 10)
          this.publishTime = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 9:
        // The flag is stored as a raw Integer; no range check is applied here.
        if (__field.type == 8)
          this.publishFlag = Integer.valueOf(iprot.readI32()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 10:
        if (__field.type == 11)
          this.versionName = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      // Unknown field ids are skipped, so streams carrying extra fields still load.
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setNumber(String number) {
    this.number = number;
  }

  public final void setOsType(TOSType osType) {
    this.osType = osType;
  }

  public final void setPublishFlag(Integer publishFlag) {
    this.publishFlag = publishFlag;
  }

  public final void setPublishTime(Long publishTime) {
    this.publishTime = publishTime;
  }

  public final void setUpgradeType(TUpgradeType upgradeType) {
    this.upgradeType = upgradeType;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  /**
   * Each non-null field is written as header, value and field end. The trailing stop field is what
   * ends read's loop on the other side.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();

    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }
    if (this.osType != null) {
      oprot.writeFieldBegin(_META[1]);
      // Only the enum's integer value goes on the wire, matching the findByValue lookup in read.
      oprot.writeI32(this.osType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.number != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.number);
      oprot.writeFieldEnd();
    }
    if (this.description != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }
    if (this.fileSize != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeString(this.fileSize);
      oprot.writeFieldEnd();
    }
    if (this.upgradeType != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI32(this.upgradeType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.url != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(this.url);
      oprot.writeFieldEnd();
    }
    if (this.publishTime != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI64(this.publishTime.longValue());
      oprot.writeFieldEnd();
    }
    if (this.publishFlag != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeI32(this.publishFlag.intValue());
      oprot.writeFieldEnd();
    }
    if (this.versionName != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeString(this.versionName);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
