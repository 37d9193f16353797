/*
 * Assembles an announcement from parts: an id, base info, detail info, admin timing, a list of
 * TFile attachments and a status enum, all carried as Thrift tagged fields. read dispatches on
 * field id, passes struct fields to each part's own read, decodes the attachment list element by
 * element, and maps the status integer through TAnnouncementStatus.findByValue. write mirrors this
 * in id order and ends with a stop marker. The Java serialization hooks run the same read and
 * write over a binary protocol.
 */
package com.belnevia.scc.api.internal.announcement;

import com.belnevia.scc.api.internal.fs.TFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TAnnouncement
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * One header per field in id order: 10 is a 64-bit integer, 12 a struct, 15 a list and 8 a
   * 32-bit integer. write indexes this array by position.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)12, (short)2), new TField((byte)12, (short)3), new TField((byte)12, (short)4), new TField((byte)15, (short)5), new TField((byte)8, (short)6) };
  private TAdminTime adminTime;
  private List<TFile> attachment;
  private TAnnouncementBase baseInfo;
  private TAnnouncementDetail detailInfo;
  private Long id;
  private TAnnouncementStatus status;

  /**
   * Only id gets a default; every other part starts null and is absent from write output until
   * set.
   */
  public TAnnouncement()
  {
    this.id = Long.valueOf(0L);
  }

  /**
   * Deserialization path: a decoding TException is rethrown as an IOException with its message.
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

  public final TAdminTime getAdminTime() {
    return this.adminTime;
  }

  public final List<TFile> getAttachment() {
    return this.attachment;
  }

  public final TAnnouncementBase getBaseInfo() {
    return this.baseInfo;
  }

  public final TAnnouncementDetail getDetailInfo() {
    return this.detailInfo;
  }

  public final Long getId() {
    return this.id;
  }

  public final TAnnouncementStatus getStatus() {
    return this.status;
  }

  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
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
        if (field.type == 12) {
          this.baseInfo = new TAnnouncementBase();
          this.baseInfo.read(protocol);
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 12) {
          this.detailInfo = new TAnnouncementDetail();
          this.detailInfo.read(protocol);
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 12) {
          this.adminTime = new TAdminTime();
          this.adminTime.read(protocol);
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        // The list header supplies the element count, which presizes the ArrayList and bounds the
        // loop; each element is then decoded as a TFile struct.
        if (field.type == 15) {
          TList list = protocol.readListBegin();
          // An empty list on the wire yields an empty ArrayList, which differs from an absent
          // field that leaves attachment null.
          this.attachment = new ArrayList<TFile>(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TFile file = new TFile();
            file.read(protocol);
            this.attachment.add(file);
          }

          // readListEnd must follow the last element so the protocol is positioned at the next
          // field header.
          protocol.readListEnd();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 8) {
          // The status arrives as its 32-bit integer value and is turned back into the enum
          // constant by findByValue.
          this.status = TAnnouncementStatus.findByValue(protocol.readI32());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }

      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setAdminTime(TAdminTime adminTime) {
    this.adminTime = adminTime;
  }

  public final void setAttachment(List<TFile> attachment) {
    this.attachment = attachment;
  }

  public final void setBaseInfo(TAnnouncementBase baseInfo) {
    this.baseInfo = baseInfo;
  }

  public final void setDetailInfo(TAnnouncementDetail detailInfo) {
    this.detailInfo = detailInfo;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setStatus(TAnnouncementStatus status) {
    this.status = status;
  }

  public final void validate() throws TException {
  }

  public final void write(TProtocol protocol) throws TException {
    validate();

    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }

    if (this.baseInfo != null) {
      protocol.writeFieldBegin(_META[1]);
      this.baseInfo.write(protocol);
      protocol.writeFieldEnd();
    }

    if (this.detailInfo != null) {
      protocol.writeFieldBegin(_META[2]);
      this.detailInfo.write(protocol);
      protocol.writeFieldEnd();
    }

    if (this.adminTime != null) {
      protocol.writeFieldBegin(_META[3]);
      this.adminTime.write(protocol);
      protocol.writeFieldEnd();
    }

    // A null list is omitted, but an empty one is still written as a list header with size 0. For
    // example, two attachments produce the header (12, 2) followed by two TFile structs.
    if (this.attachment != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeListBegin(new TList((byte)12, this.attachment.size()));

      Iterator<TFile> iterator = this.attachment.iterator();
      while (iterator.hasNext()) {
        TFile file = iterator.next();
        file.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }

    // Status is written as its integer value, the form that case 6 in read decodes.
    if (this.status != null) {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeI32(this.status.getValue());
      protocol.writeFieldEnd();
    }

    protocol.writeFieldStop();
  }
}
