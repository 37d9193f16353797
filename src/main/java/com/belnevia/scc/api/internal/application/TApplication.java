/*
 * Represents one application record (identity, URLs, enum-coded types and states, nested detail,
 * time and statistics structs, string attributes and a set of roles) and converts it to and from
 * Thrift. read walks the stream field by field, delegating nested structs and set elements to
 * their own read methods, and write emits each non-null field in ascending id order, then a stop
 * marker. Only four numeric fields get constructor defaults; the rest stay null and are left out
 * of the output until set. readObject and writeObject reuse read and write over a binary protocol
 * for Java serialization.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.internal.identity.TRole;
import com.belnevia.scc.api.internal.standard.TOSType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TApplication
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long id;
  private String name;
  private TOSType osType;
  private String installUrl;
  private String openUrl;
  private Long icon;
  private TAppRunType runType;
  private TAppListType listType;
  private TAppDetail detailInfo;
  private TAppTime timeInfo;
  private TAppStat statInfo;
  private Map<String, String> attributes;
  private TApplicationStatus status;
  private Set<TRole> roles;
  private String code;
  private Long appInfoId;
  private Long testPkg;
  private TApplicationOpenStatus openStatus;
  private TApplicationSrc appSrc;
  /**
   * Wire type and id for each field in write order. After index 5 the index no longer equals id
   * minus one because id 7 is unused; for example _META[6] is type 8 with id 8 for runType. Types:
   * 10 i64, 11 string, 8 i32 enum code, 12 struct, 13 map, 14 set.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)8, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)10, 6), new TField((byte)8, 8), new TField((byte)8, 9), new TField((byte)12, 10), new TField((byte)12, 11), new TField((byte)12, 12), new TField((byte)13, 13), new TField((byte)8, 14), new TField((byte)14, 15), new TField((byte)11, 16), new TField((byte)10, 17), new TField((byte)10, 18), new TField((byte)8, 19), new TField((byte)8, 20) };

  /**
   * Only id, icon, appInfoId and testPkg start at 0. Strings, enums, nested structs, the map and
   * the set start null, so a new instance writes just these four fields plus the stop marker.
   */
  public TApplication()
  {
    this.id = Long.valueOf(0L);
    this.icon = Long.valueOf(0L);
    this.appInfoId = Long.valueOf(0L);

    this.testPkg = Long.valueOf(0L);
  }

  /**
   * Java serialization hook that decodes with the Thrift binary protocol straight from the object
   * stream; a TException is turned into an IOException holding only its message.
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

  public final Long getAppInfoId()
  {
    return this.appInfoId;
  }

  public final TApplicationSrc getAppSrc() {
    return this.appSrc;
  }

  /**
   * Returns the stored map itself, so changes made through it are what a later write sends.
   */
  public final Map<String, String> getAttributes()
  {
    return this.attributes;
  }

  public final String getCode() {
    return this.code;
  }

  public final TAppDetail getDetailInfo() {
    return this.detailInfo;
  }

  public final Long getIcon() {
    return this.icon;
  }

  public final Long getId() {
    return this.id;
  }

  public final String getInstallUrl() {
    return this.installUrl;
  }

  public final TAppListType getListType() {
    return this.listType;
  }

  public final String getName() {
    return this.name;
  }

  public final TApplicationOpenStatus getOpenStatus() {
    return this.openStatus;
  }

  public final String getOpenUrl() {
    return this.openUrl;
  }

  public final TOSType getOsType() {
    return this.osType;
  }

  public final Set<TRole> getRoles() {
    return this.roles;
  }

  public final TAppRunType getRunType() {
    return this.runType;
  }

  public final TAppStat getStatInfo() {
    return this.statInfo;
  }

  public final TApplicationStatus getStatus() {
    return this.status;
  }

  public final Long getTestPkg() {
    return this.testPkg;
  }

  public final TAppTime getTimeInfo() {
    return this.timeInfo;
  }

  /**
   * Loops over field headers until type 0. Each id is accepted only with its expected wire type
   * and otherwise skipped, leaving the field as it was. Fields absent from the stream keep their
   * current values, including constructor zeros.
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
          this.id = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == 11) {
          this.name = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == 8) {
          // The i32 is turned into a TOSType through findByValue; the same enum-code pattern is
          // used for runType, listType, status, openStatus and appSrc, and write sends getValue
          // back.
          this.osType = TOSType.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == 11) {
          this.installUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == 11) {
          this.openUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == 10) {
          this.icon = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 8:
        if (field.type == 8) {
          this.runType = TAppRunType.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 9:
        if (field.type == 8) {
          this.listType = TAppListType.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == 12) {
          // A fresh TAppDetail replaces any existing one and consumes the nested struct up to its
          // own stop marker, so the outer loop resumes at the next outer field.
          this.detailInfo = new TAppDetail();
          this.detailInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11:
        if (field.type == 12) {
          this.timeInfo = new TAppTime();
          this.timeInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == 12) {
          this.statInfo = new TAppStat();
          this.statInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 13:
        if (field.type == 13) {
          // The map header gives the entry count; each entry is read as key string, then value
          // string. LinkedHashMap keeps wire order for a later write, a repeated key keeps the
          // last value, and a negative count makes the capacity negative, so the constructor
          // throws IllegalArgumentException.
          TMap map = iprot.readMapBegin();
          this.attributes = new LinkedHashMap<String, String>(map.size * 2);
          for (int i = 0; i < map.size; i++) {
            String key = iprot.readString();
            String value = iprot.readString();
            this.attributes.put(key, value);
          }
          iprot.readMapEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 14:
        if (field.type == 8) {
          this.status = TApplicationStatus.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 15:
        if (field.type == 14) {
          // Each of the set.size elements is decoded as a new TRole struct. The HashSet capacity
          // is twice the count, so a negative count throws IllegalArgumentException before any
          // element is read.
          TSet set = iprot.readSetBegin();
          this.roles = new HashSet<TRole>(set.size * 2);
          for (int i = 0; i < set.size; i++) {
            TRole role = new TRole();
            role.read(iprot);
            this.roles.add(role);
          }
          iprot.readSetEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 16:
        if (field.type == 11) {
          this.code = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 17:
        if (field.type == 10) {
          this.appInfoId = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 18:
        if (field.type == 10) {
          this.testPkg = Long.valueOf(iprot.readI64());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 19:
        if (field.type == 8) {
          this.openStatus = TApplicationOpenStatus.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 20:
        if (field.type == 8) {
          this.appSrc = TApplicationSrc.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Covers id 7 as well as any id above 20, so those values are skipped without error.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setAppInfoId(Long appInfoId) {
    this.appInfoId = appInfoId;
  }

  public final void setAppSrc(TApplicationSrc appSrc) {
    this.appSrc = appSrc;
  }

  /**
   * Stores the given reference without copying; a null map makes write omit field 13.
   */
  public final void setAttributes(Map<String, String> attributes) {
    this.attributes = attributes;
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final void setDetailInfo(TAppDetail detailInfo) {
    this.detailInfo = detailInfo;
  }

  public final void setIcon(Long icon) {
    this.icon = icon;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void setInstallUrl(String installUrl) {
    this.installUrl = installUrl;
  }

  public final void setListType(TAppListType listType) {
    this.listType = listType;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setOpenStatus(TApplicationOpenStatus openStatus) {
    this.openStatus = openStatus;
  }

  public final void setOpenUrl(String openUrl) {
    this.openUrl = openUrl;
  }

  public final void setOsType(TOSType osType) {
    this.osType = osType;
  }

  public final void setRoles(Set<TRole> roles) {
    this.roles = roles;
  }

  public final void setRunType(TAppRunType runType) {
    this.runType = runType;
  }

  public final void setStatInfo(TAppStat statInfo) {
    this.statInfo = statInfo;
  }

  public final void setStatus(TApplicationStatus status) {
    this.status = status;
  }

  public final void setTestPkg(Long testPkg) {
    this.testPkg = testPkg;
  }

  public final void setTimeInfo(TAppTime timeInfo) {
    this.timeInfo = timeInfo;
  }

  /**
   * Empty body: no field is checked, so any field may be null when read or write finishes.
   */
  public final void validate() throws TException
  {
  }

  /**
   * Nulls are omitted and the rest go out in id order. Each nested struct writes its own stop
   * marker inside the enclosing field, and the trailing writeFieldStop ends this struct for read.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }
    if (this.name != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.osType != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(this.osType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.installUrl != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.installUrl);
      oprot.writeFieldEnd();
    }
    if (this.openUrl != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeString(this.openUrl);
      oprot.writeFieldEnd();
    }
    if (this.icon != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI64(this.icon.longValue());
      oprot.writeFieldEnd();
    }
    if (this.runType != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeI32(this.runType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.listType != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI32(this.listType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.detailInfo != null) {
      oprot.writeFieldBegin(_META[8]);
      this.detailInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.timeInfo != null) {
      oprot.writeFieldBegin(_META[9]);
      this.timeInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.statInfo != null) {
      oprot.writeFieldBegin(_META[10]);
      this.statInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.attributes != null) {
      oprot.writeFieldBegin(_META[11]);
      // The header declares string keys and string values with size() entries; the loop must then
      // write exactly that many key and value pairs, key first, to match read.
      oprot.writeMapBegin(new TMap((byte)11, (byte)11, this.attributes.size()));
      for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if (this.status != null) {
      oprot.writeFieldBegin(_META[12]);
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }
    if (this.roles != null) {
      oprot.writeFieldBegin(_META[13]);
      // Element type 12 marks struct elements; each TRole writes itself in the set's iteration
      // order, which read does not depend on.
      oprot.writeSetBegin(new TSet((byte)12, this.roles.size()));
      for (TRole role : this.roles) {
        role.write(oprot);
      }
      oprot.writeSetEnd();
      oprot.writeFieldEnd();
    }
    if (this.code != null) {
      oprot.writeFieldBegin(_META[14]);
      oprot.writeString(this.code);
      oprot.writeFieldEnd();
    }
    if (this.appInfoId != null) {
      oprot.writeFieldBegin(_META[15]);
      oprot.writeI64(this.appInfoId.longValue());
      oprot.writeFieldEnd();
    }
    if (this.testPkg != null) {
      oprot.writeFieldBegin(_META[16]);
      oprot.writeI64(this.testPkg.longValue());
      oprot.writeFieldEnd();
    }
    if (this.openStatus != null) {
      oprot.writeFieldBegin(_META[17]);
      oprot.writeI32(this.openStatus.getValue());
      oprot.writeFieldEnd();
    }
    if (this.appSrc != null) {
      oprot.writeFieldBegin(_META[18]);
      oprot.writeI32(this.appSrc.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
