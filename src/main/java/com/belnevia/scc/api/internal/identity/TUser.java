/*
 * Holds one user record as a Thrift struct and moves it to and from any TProtocol. read walks the
 * incoming fields until the stop marker, matches each by field id and expected wire type, and
 * fills the matching member, handing nested records to the read methods of TUserSchool,
 * TUserCerts, TUserContact, TUserExtra and TUserTime. write does the reverse in fixed id order
 * from 1 to 21, taking each field header from _META. A member left null is omitted from the
 * output, so the Long and Short members that start at zero are written unless set to null. Java
 * serialization goes through the same pair via readObject and writeObject, using the binary
 * protocol.
 */
package com.belnevia.scc.api.internal.identity;

import com.belnevia.scc.api.internal.standard.TGender;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 用户信息
 */
public final class TUser implements TBase {

  /**
   * 用户ID
   */
  private Long id = 0L;

  /**
   * 用户昵称
   */
  private String nickname;

  /**
   * 签名
   */
  private String signature;

  /**
   * 用户等级
   */
  private Short rank = 0;

  /**
   * 用户头像
   */
  private Long avatar = 0L;

  /**
   * 性别
   */
  private TGender gender;

  /**
   * 学校信息，如果没有则为null
   */
  private TUserSchool schoolInfo;

  /**
   * 证件信息
   */
  private TUserCerts certInfo;

  /**
   * 联系方式
   */
  private TUserContact contactInfo;

  /**
   * 扩展信息
   */
  private TUserExtra extraInfo;

  /**
   * 时间信息
   */
  private TUserTime timeInfo;

  /**
   * 自定义字段
   */
  private Map<String,String> attributes;

  /**
   * 用户类型
   */
  private TUserType type;

  /**
   * IDS编号
   */
  private String idsNo;

  /**
   * 用户所属Domain
   */
  private String domain;

  /**
   * 积分，默认为0
   */
  private Long points = 0L;

  /**
   * 用户主账号ID
   */
  private Long accountId = 0L;

  /**
   * 用户状态
   */
  private TUserStatus status;

  /**
   * 经验值
   */
  private Long exp = 0L;

  /**
   * 金币
   */
  private Long coin = 0L;

  /**
   * IDS名称
   */
  private String idsNames;

  /**
   * These are the field headers for write, one per field. Each entry pairs a wire type code with a
   * field id, and entry i belongs to field id i+1, so _META[0] is id 1 and _META[20] is id 21. The
   * type code in each entry must be the same TType that read checks for that id; otherwise the
   * receiving read skips the field as a type mismatch. Adding a field means appending an entry
   * here and adding both a read case and a write block.
   */
  public static TField[] _META = {new TField((byte) 10, 1), new TField((byte) 11, 2), new TField((byte) 11, 3), new TField((byte) 6, 4), new TField((byte) 10, 5), new TField((byte) 8, 6), new TField((byte) 12, 7), new TField((byte) 12, 8), new TField((byte) 12, 9), new TField((byte) 12, 10), new TField((byte) 12, 11), new TField((byte) 13, 12), new TField((byte) 8, 13), new TField((byte) 11, 14), new TField((byte) 11, 15), new TField((byte) 10, 16), new TField((byte) 10, 17), new TField((byte) 8, 18), new TField((byte) 10, 19), new TField((byte) 10, 20), new TField((byte) 11, 21)};

  private static final long serialVersionUID = 1L;

  /**
   * Read struct from ObjectInputStream.
   */
  private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
    // Java deserialization hook: the object state is decoded from the stream with the Thrift
    // binary protocol instead of default field serialization, so the stream must have been
    // produced by writeObject.
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
    } catch (TException e) {
      // Only the TException message is carried over into the IOException that the serialization
      // caller sees.
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Write struct to ObjectOutputStream.
   */
  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    // Encodes through write with the binary protocol, so null members are omitted exactly as they
    // are for any other Thrift output.
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public Long getAccountId() {
    return accountId;
  }

  /**
   * Getters return the stored references themselves, so changing the returned attributes map
   * changes what the next write emits.
   */
  public Map<String,String> getAttributes() {
    return attributes;
  }

  public Long getAvatar() {
    return avatar;
  }

  public TUserCerts getCertInfo() {
    return certInfo;
  }

  public Long getCoin() {
    return coin;
  }

  public TUserContact getContactInfo() {
    return contactInfo;
  }

  public String getDomain() {
    return domain;
  }

  public Long getExp() {
    return exp;
  }

  public TUserExtra getExtraInfo() {
    return extraInfo;
  }

  public TGender getGender() {
    return gender;
  }

  public Long getId() {
    return id;
  }

  public String getIdsNames() {
    return idsNames;
  }

  public String getIdsNo() {
    return idsNo;
  }

  public String getNickname() {
    return nickname;
  }

  public Long getPoints() {
    return points;
  }

  public Short getRank() {
    return rank;
  }

  public TUserSchool getSchoolInfo() {
    return schoolInfo;
  }

  public String getSignature() {
    return signature;
  }

  public TUserStatus getStatus() {
    return status;
  }

  public TUserTime getTimeInfo() {
    return timeInfo;
  }

  public TUserType getType() {
    return type;
  }

  /**
   * Decodes fields into this instance in whatever order they arrive. A member whose id never
   * appears keeps its current value, so reading into a reused instance can mix old and new data.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    while (true) {
      // Each iteration reads one field header. The STOP type marks the end of this struct, which
      // is also the point where a nested read returns to its caller.
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Dispatch is by numeric id, not by name. Each case accepts only one wire type and skips the
      // value otherwise, so a sender that uses a different type for an id leaves that member
      // untouched instead of failing.
      switch (field.id) {
        case 1:
          if (field.type == TType.I64) {
            this.id = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.nickname = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.STRING) {
            this.signature = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.I16) {
            this.rank = iprot.readI16();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.I64) {
            this.avatar = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.I32) {
            // The i32 becomes a TGender through findByValue, and write sends it back with
            // getValue. What an unlisted number yields is decided inside findByValue.
            this.gender = TGender.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == TType.STRUCT) {
            // A fresh TUserSchool replaces any earlier one and consumes the nested fields up to
            // its own stop marker, which leaves the stream at the next field of this struct.
            this.schoolInfo = new TUserSchool();
            this.schoolInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8:
          if (field.type == TType.STRUCT) {
            this.certInfo = new TUserCerts();
            this.certInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 9:
          if (field.type == TType.STRUCT) {
            this.contactInfo = new TUserContact();
            this.contactInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 10:
          if (field.type == TType.STRUCT) {
            this.extraInfo = new TUserExtra();
            this.extraInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 11:
          if (field.type == TType.STRUCT) {
            this.timeInfo = new TUserTime();
            this.timeInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 12:
          if (field.type == TType.MAP) {
            {
              TMap map = iprot.readMapBegin();
              // Capacity is twice the declared entry count; for example, 3 entries gives a
              // capacity of 6. LinkedHashMap keeps entries in wire order, so write sends them back
              // in the same order.
              this.attributes = new LinkedHashMap<String,String>(2*map.size);
              for (int i = 0; i < map.size; ++i) {
                String key;
                String value;
                key = iprot.readString();
                value = iprot.readString();
                // A repeated key overwrites the earlier value, so the map can end up with fewer
                // entries than map.size announced.
                this.attributes.put(key, value);
              }
              iprot.readMapEnd();
            }
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 13:
          if (field.type == TType.I32) {
            this.type = TUserType.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 14:
          if (field.type == TType.STRING) {
            this.idsNo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 15:
          if (field.type == TType.STRING) {
            this.domain = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 16:
          if (field.type == TType.I64) {
            this.points = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 17:
          if (field.type == TType.I64) {
            this.accountId = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 18:
          if (field.type == TType.I32) {
            this.status = TUserStatus.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 19:
          if (field.type == TType.I64) {
            this.exp = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 20:
          if (field.type == TType.I64) {
            this.coin = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 21:
          if (field.type == TType.STRING) {
            this.idsNames = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Ids outside 1 to 21 are skipped along with their whole value, so fields added by a newer
        // sender do not break this reader.
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // Closes the field for every branch, including skipped ones, so the protocol stays in step
      // before the next readFieldBegin.
      iprot.readFieldEnd();
    }
    // validate runs once all fields are in. Its body is empty, so no field is required.
    validate();
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  /**
   * Setters keep the given reference without copying it, and passing null removes that field from
   * the next write.
   */
  public void setAttributes(Map<String,String> attributes) {
    this.attributes = attributes;
  }

  public void setAvatar(Long avatar) {
    this.avatar = avatar;
  }

  public void setCertInfo(TUserCerts certInfo) {
    this.certInfo = certInfo;
  }

  public void setCoin(Long coin) {
    this.coin = coin;
  }

  public void setContactInfo(TUserContact contactInfo) {
    this.contactInfo = contactInfo;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setExp(Long exp) {
    this.exp = exp;
  }

  public void setExtraInfo(TUserExtra extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setGender(TGender gender) {
    this.gender = gender;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIdsNames(String idsNames) {
    this.idsNames = idsNames;
  }

  public void setIdsNo(String idsNo) {
    this.idsNo = idsNo;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPoints(Long points) {
    this.points = points;
  }

  public void setRank(Short rank) {
    this.rank = rank;
  }

  public void setSchoolInfo(TUserSchool schoolInfo) {
    this.schoolInfo = schoolInfo;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setStatus(TUserStatus status) {
    this.status = status;
  }

  public void setTimeInfo(TUserTime timeInfo) {
    this.timeInfo = timeInfo;
  }

  public void setType(TUserType type) {
    this.type = type;
  }

  /**
   * Called at the end of read and at the start of write. With an empty body it never throws, so a
   * record with every member null still reads and writes.
   */
  public void validate() throws TException {
  }

  /**
   * Writes the present members as fields in id order from 1 to 21 and ends with a stop marker. If
   * every member is null, the output is only the stop marker.
   */
  public void write(TProtocol oprot) throws TException {
    validate();
    // The null check decides presence. id starts at 0L, so a new instance sends id 0 unless the id
    // is set to null.
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if (this.nickname != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.nickname);
      oprot.writeFieldEnd();
    }
    if (this.signature != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.signature);
      oprot.writeFieldEnd();
    }
    if (this.rank != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI16(this.rank);
      oprot.writeFieldEnd();
    }
    if (this.avatar != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(this.avatar);
      oprot.writeFieldEnd();
    }
    if (this.gender != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI32(this.gender.getValue());
      oprot.writeFieldEnd();
    }
    if (this.schoolInfo != null) {
      oprot.writeFieldBegin(_META[6]);
      // The nested struct writes its own fields and its own stop marker between this field's begin
      // and end.
      this.schoolInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.certInfo != null) {
      oprot.writeFieldBegin(_META[7]);
      this.certInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.contactInfo != null) {
      oprot.writeFieldBegin(_META[8]);
      this.contactInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.extraInfo != null) {
      oprot.writeFieldBegin(_META[9]);
      this.extraInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.timeInfo != null) {
      oprot.writeFieldBegin(_META[10]);
      this.timeInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.attributes != null) {
      oprot.writeFieldBegin(_META[11]);
      // The map header carries the key and value types and the entry count from size(), and that
      // count must equal the number of pairs the loop writes next.
      oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, this.attributes.size()));
      for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if (this.type != null) {
      oprot.writeFieldBegin(_META[12]);
      oprot.writeI32(this.type.getValue());
      oprot.writeFieldEnd();
    }
    if (this.idsNo != null) {
      oprot.writeFieldBegin(_META[13]);
      oprot.writeString(this.idsNo);
      oprot.writeFieldEnd();
    }
    if (this.domain != null) {
      oprot.writeFieldBegin(_META[14]);
      oprot.writeString(this.domain);
      oprot.writeFieldEnd();
    }
    if (this.points != null) {
      oprot.writeFieldBegin(_META[15]);
      oprot.writeI64(this.points);
      oprot.writeFieldEnd();
    }
    if (this.accountId != null) {
      oprot.writeFieldBegin(_META[16]);
      oprot.writeI64(this.accountId);
      oprot.writeFieldEnd();
    }
    if (this.status != null) {
      oprot.writeFieldBegin(_META[17]);
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }
    if (this.exp != null) {
      oprot.writeFieldBegin(_META[18]);
      oprot.writeI64(this.exp);
      oprot.writeFieldEnd();
    }
    if (this.coin != null) {
      oprot.writeFieldBegin(_META[19]);
      oprot.writeI64(this.coin);
      oprot.writeFieldEnd();
    }
    if (this.idsNames != null) {
      oprot.writeFieldBegin(_META[20]);
      oprot.writeString(this.idsNames);
      oprot.writeFieldEnd();
    }
    // This stop marker is what ends the loop in read; without it, a reader would treat the
    // following bytes as another field header.
    oprot.writeFieldStop();
  }

}
