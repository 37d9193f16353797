/*
 * Holds six numeric and boolean statistics for one application and converts them to and from the
 * Thrift wire format. read fills the fields from a protocol stream until the stop marker, and
 * write emits each non-null field, using the descriptors in _META, followed by a stop marker. The
 * constructor zeroes every field, so a new instance writes all six. readObject and writeObject
 * route Java serialization through the same read and write over a binary protocol.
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

public final class TAppStat
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long appId;
  private Long userCount;
  private Long viewCount;
  private Integer ratingAvg;
  private Integer ratingCount;
  private Boolean rated;
  /**
   * Descriptors used by write in index order. Each pairs a Thrift wire type (10 is a 64-bit
   * integer, 8 a 32-bit integer, 2 a boolean) with the field id that read switches on, so a change
   * here must be matched in both methods.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)10, 2), new TField((byte)10, 3), new TField((byte)8, 4), new TField((byte)8, 5), new TField((byte)2, 6) };

  /**
   * Zero defaults mean a field missing from an incoming stream keeps 0 or false after read, and
   * write sends every field unless a setter has stored null.
   */
  public TAppStat()
  {
    this.appId = Long.valueOf(0L);
    this.userCount = Long.valueOf(0L);
    this.viewCount = Long.valueOf(0L);
    this.ratingAvg = Integer.valueOf(0);
    this.ratingCount = Integer.valueOf(0);

    this.rated = Boolean.valueOf(false);
  }

  /**
   * Java serialization hook: state is encoded with the Thrift binary protocol directly on the
   * object stream, and a TException is rethrown as an IOException carrying only its message.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final Long getAppId()
  {
    return this.appId;
  }

  public final Integer getRatingAvg() {
    return this.ratingAvg;
  }

  public final Integer getRatingCount() {
    return this.ratingCount;
  }

  public final Long getUserCount() {
    return this.userCount;
  }

  public final Long getViewCount() {
    return this.viewCount;
  }

  public final Boolean isRated() {
    return this.rated;
  }

  /**
   * Reads field headers until one has type 0, the stop marker. A known id is stored only when its
   * wire type matches; otherwise the value is skipped and the field keeps its previous value. For
   * example, id 1 arriving with type 8 is skipped, so appId stays 0 from the constructor.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.appId = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == 10) {
          this.userCount = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == 10) {
          this.viewCount = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == 8) {
          this.ratingAvg = Integer.valueOf(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == 8) {
          this.ratingCount = Integer.valueOf(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == 2) {
          this.rated = Boolean.valueOf(iprot.readBool());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Ids outside 1 to 6 are skipped, so a stream carrying extra fields still parses.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setAppId(Long appId) {
    this.appId = appId;
  }

  public final void setRated(Boolean rated) {
    this.rated = rated;
  }

  public final void setRatingAvg(Integer ratingAvg) {
    this.ratingAvg = ratingAvg;
  }

  public final void setRatingCount(Integer ratingCount) {
    this.ratingCount = ratingCount;
  }

  public final void setUserCount(Long userCount) {
    this.userCount = userCount;
  }

  public final void setViewCount(Long viewCount) {
    this.viewCount = viewCount;
  }

  /**
   * Empty body, so read and write accept any mix of null and non-null fields.
   */
  public final void validate() throws TException
  {
  }

  /**
   * Fields go out in ascending id order with nulls omitted, and the closing stop marker is what
   * lets read end its loop.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();
    if (this.appId != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.appId.longValue());
      oprot.writeFieldEnd();
    }
    if (this.userCount != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(this.userCount.longValue());
      oprot.writeFieldEnd();
    }
    if (this.viewCount != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI64(this.viewCount.longValue());
      oprot.writeFieldEnd();
    }
    if (this.ratingAvg != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI32(this.ratingAvg.intValue());
      oprot.writeFieldEnd();
    }
    if (this.ratingCount != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.ratingCount.intValue());
      oprot.writeFieldEnd();
    }
    if (this.rated != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeBool(this.rated.booleanValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
