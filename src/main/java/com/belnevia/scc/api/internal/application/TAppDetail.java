/*
 * Holds the details of one app and converts them to and from Thrift's tagged-field form. It has
 * thirteen fields, ids 1 to 13, including two nested structs (a TAppCategory and a TFile) and two
 * lists (string tags, i64 screenshot ids). read dispatches on field id and hands nested structs to
 * their own read. write emits each non-null field under a header from the shared _META table and
 * calls each nested struct's write in turn. The Java serialization hooks reuse both methods with
 * the binary protocol.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.scc.api.internal.standard.TDeviceType;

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

public final class TAppDetail
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Thirteen headers, entry i for field id i+1; struct fields use type 12 and list fields type 15,
   * matching the checks in read.
   */
  public static TField[] _META;
  /**
   * The numeric fields appId, size, versionCode and developer start at 0 and so are always written
   * unless set to null; strings, nested structs, lists and deviceType start null and are omitted
   * until set.
   */
  private Long appId = Long.valueOf(0L);
  private String summary;
  private String description;
  private Long size = Long.valueOf(0L);
  private TAppCategory category;
  private String version;
  private Integer versionCode = Integer.valueOf(0);
  private Long developer = Long.valueOf(0L);
  private String provider;
  private List<String> tags;
  private TDeviceType deviceType;
  private TFile packFile;
  private List<Long> screenShots;

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Decodes the Thrift binary bytes that writeObject wrote; a TException is rethrown as an
      // IOException keeping only its message.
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

  public final Long getAppId() {
    return this.appId;
  }

  public final TAppCategory getCategory() {
    return this.category;
  }

  public final String getDescription() {
    return this.description;
  }

  public final Long getDeveloper() {
    return this.developer;
  }

  public final TDeviceType getDeviceType() {
    return this.deviceType;
  }

  public final TFile getPackFile() {
    return this.packFile;
  }

  public final String getProvider() {
    return this.provider;
  }

  /**
   * Returns the stored list itself, not a copy, so changes the caller makes to it show up in the
   * next write; the same holds for getTags.
   */
  public final List<Long> getScreenShots() {
    return this.screenShots;
  }

  public final Long getSize() {
    return this.size;
  }

  public final String getSummary() {
    return this.summary;
  }

  public final List<String> getTags() {
    return this.tags;
  }

  public final String getVersion() {
    return this.version;
  }

  public final Integer getVersionCode() {
    return this.versionCode;
  }

  /**
   * Fields absent from the input keep their prior values. A known id with the wrong wire type, or
   * an unknown id, is skipped, so the stream stays aligned on the next field header.
   */
  public final void read(TProtocol protocol) throws TException {
    while (true) {
      TField field = protocol.readFieldBegin();
      if (field.type == 0)
        break;
      // Declared outside the switch because both list cases, ids 10 and 13, reuse them.
      TList list;
      int i;
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.appId = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 11) {
          this.summary = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11) {
          this.description = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 10) {
          this.size = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 12) {
          // A new TAppCategory replaces any existing one, and its read consumes the nested fields
          // through the nested stop marker, so this loop resumes at the next outer field header.
          this.category = new TAppCategory();
          this.category.read(protocol);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 11) {
          this.version = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 7:
        if (field.type == 8) {
          this.versionCode = Integer.valueOf(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 8:
        if (field.type == 10) {
          this.developer = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 9:
        if (field.type == 11) {
          this.provider = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 10:
        if (field.type == 15) {
          list = protocol.readListBegin();
          // The list is presized to the count in the list header and exactly that many strings are
          // read; a header with size 3 yields three tags, and size 0 yields an empty list, not
          // null.
          this.tags = new ArrayList(list.size);
          for (i = 0; i < list.size; i++) {
            String tag = protocol.readString();
            this.tags.add(tag);
          }
          protocol.readListEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 11:
        if (field.type == 8) {
          // The i32 goes through TDeviceType.findByValue; write sends deviceType.getValue(), so
          // the two must map the same numbers.
          this.deviceType = TDeviceType.findByValue(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 12:
        if (field.type == 12) {
          // As with category, a fresh TFile is built and left to consume its own nested fields.
          this.packFile = new TFile();
          this.packFile.read(protocol);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 13:
        if (field.type == 15) {
          list = protocol.readListBegin();
          this.screenShots = new ArrayList(list.size);
          for (i = 0; i < list.size; i++) {
            // Each element is read as an i64 and boxed; the list replaces any earlier screenShots
            // value, so a repeated id 13 keeps only the last list.
            Long screenShot = Long.valueOf(protocol.readI64());
            this.screenShots.add(screenShot);
          }
          protocol.readListEnd();
        }
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setAppId(Long appId) {
    this.appId = appId;
  }

  public final void setCategory(TAppCategory category) {
    this.category = category;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setDeveloper(Long developer) {
    this.developer = developer;
  }

  public final void setDeviceType(TDeviceType deviceType) {
    this.deviceType = deviceType;
  }

  public final void setPackFile(TFile packFile) {
    this.packFile = packFile;
  }

  public final void setProvider(String provider) {
    this.provider = provider;
  }

  /**
   * The list is stored by reference, so later changes the caller makes to it appear in output; the
   * same goes for setTags.
   */
  public final void setScreenShots(List<Long> screenShots) {
    this.screenShots = screenShots;
  }

  public final void setSize(Long size) {
    this.size = size;
  }

  public final void setSummary(String summary) {
    this.summary = summary;
  }

  public final void setTags(List<String> tags) {
    this.tags = tags;
  }

  public final void setVersion(String version) {
    this.version = version;
  }

  public final void setVersionCode(Integer versionCode) {
    this.versionCode = versionCode;
  }

  public final void validate() throws TException
  {
  }

  /**
   * Fields go out in id order 1 to 13, each header taken from _META at index id-1.
   */
  public final void write(TProtocol protocol) throws TException
  {
    validate();
    Iterator iterator;
    if (this.appId != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.appId.longValue());
      protocol.writeFieldEnd();
    }
    if (this.summary != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.summary);
      protocol.writeFieldEnd();
    }
    if (this.description != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    if (this.size != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI64(this.size.longValue());
      protocol.writeFieldEnd();
    }
    if (this.category != null) {
      protocol.writeFieldBegin(_META[4]);
      // The nested write adds its own stop marker inside this field, which is what lets the
      // reader's nested read return.
      this.category.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.version != null) {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeString(this.version);
      protocol.writeFieldEnd();
    }
    if (this.versionCode != null) {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeI32(this.versionCode.intValue());
      protocol.writeFieldEnd();
    }
    if (this.developer != null) {
      protocol.writeFieldBegin(_META[7]);
      protocol.writeI64(this.developer.longValue());
      protocol.writeFieldEnd();
    }
    if (this.provider != null) {
      protocol.writeFieldBegin(_META[8]);
      protocol.writeString(this.provider);
      protocol.writeFieldEnd();
    }
    if (this.tags != null) {
      protocol.writeFieldBegin(_META[9]);
      // The list header declares element type 11 (string) and the count before the elements, so
      // the count must equal the number of strings written after it.
      protocol.writeListBegin(new TList((byte)11, this.tags.size()));
      iterator = this.tags.iterator();
      while (iterator.hasNext()) {
        String tag = (String)iterator.next();
        protocol.writeString(tag);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if (this.deviceType != null) {
      protocol.writeFieldBegin(_META[10]);
      protocol.writeI32(this.deviceType.getValue());
      protocol.writeFieldEnd();
    }
    if (this.packFile != null) {
      protocol.writeFieldBegin(_META[11]);
      this.packFile.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.screenShots != null) {
      protocol.writeFieldBegin(_META[12]);
      // Element type 10 (i64). Every element must be non-null, because longValue() is called on
      // each one.
      protocol.writeListBegin(new TList((byte)10, this.screenShots.size()));
      iterator = this.screenShots.iterator();
      while (iterator.hasNext()) {
        Long screenShot = (Long)iterator.next();
        protocol.writeI64(screenShot.longValue());
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
  }

  static
  {
    _META = new TField[] { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)10, (short)4), new TField((byte)12, (short)5), new TField((byte)11, (short)6), new TField((byte)8, (short)7), new TField((byte)10, (short)8), new TField((byte)11, (short)9), new TField((byte)15, (short)10), new TField((byte)8, (short)11), new TField((byte)12, (short)12), new TField((byte)15, (short)13) };
  }
}
