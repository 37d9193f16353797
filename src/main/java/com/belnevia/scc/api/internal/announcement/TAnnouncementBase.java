/*
 * Carries an announcement's summary fields (id, title, summary and a view count) and moves them to
 * and from Thrift's field-tagged encoding. read applies fields in whatever order they arrive and
 * stops at the stop marker. write emits every non-null field in id order and then the stop marker.
 * The Java serialization hooks reuse both over a binary protocol.
 */
package com.belnevia.scc.api.internal.announcement;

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

public final class TAnnouncementBase
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Field ids 1 to 4, with type code 10 (64-bit integer) for id and viewCount and 11 (string) for
   * title and summary; write reads this array by position.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)10, (short)4) };
  private Long id;
  private String summary;
  private String title;
  private Long viewCount;

  /**
   * Unlike id, viewCount gets no default, so a new instance writes no view count until one is set.
   */
  public TAnnouncementBase()
  {
    this.id = Long.valueOf(0L);
  }

  /**
   * Deserialization hook: decoding errors surface as IOException with the TException message.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public final Long getId() {
    return this.id;
  }

  public final String getSummary() {
    return this.summary;
  }

  public final String getTitle() {
    return this.title;
  }

  public final Long getViewCount() {
    return this.viewCount;
  }

  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
      // Type 0 ends the struct; fields not seen before it keep their current values.
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.id = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 11) {
          this.title = protocol.readString();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11) {
          this.summary = protocol.readString();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 10) {
          this.viewCount = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }break;
      // Unknown field ids are skipped by type so the rest of the struct can still be read.
      default:
        TProtocolUtil.skip(protocol, field.type);
      }

      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setSummary(String summary) {
    this.summary = summary;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setViewCount(Long viewCount) {
    this.viewCount = viewCount;
  }

  public final void validate() throws TException {
  }

  public final void write(TProtocol protocol) throws TException {
    validate();

    // id is written whenever it is non-null, which after construction means 0 unless changed.
    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }

    if (this.title != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.title);
      protocol.writeFieldEnd();
    }

    if (this.summary != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.summary);
      protocol.writeFieldEnd();
    }

    // A null viewCount is left out, so a reader keeps its own value for that field instead of
    // receiving 0.
    if (this.viewCount != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI64(this.viewCount.longValue());
      protocol.writeFieldEnd();
    }

    protocol.writeFieldStop();
  }
}
