/*
 * Carries one user profile of eleven optional values (ids, names, avatar, gender and organisation
 * details) across Thrift. write() sends each non-null value under its _META header, turning gender
 * into its integer value. read() loops over incoming headers, assigns values whose id and type
 * match, and skips the rest until the stop marker. Java serialization reuses the same pair through
 * a binary protocol, so an object stream holds exactly the Thrift bytes.
 */
package com.belnevia.scc.api.center.open.qa;

import com.belnevia.scc.api.internal.standard.TGender;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 帖子用户
 */
public class TBoardUser implements TBase{
  private static final long serialVersionUID = 1L;

  /**
   * Index i is the header for field id i+1. Entries 0 and 3 share one type code because id and
   * avatar both go out through writeI64. Entry 4 is gender, written as an int32 rather than as a
   * string.
   */
  public static TField[] _META = new TField[]{
    new TField((byte) 10, (short) 1), 
    new TField((byte) 11, (short) 2), 
    new TField((byte) 11, (short) 3), 
    new TField((byte) 10, (short) 4), 
    new TField((byte) 8, (short) 5), 
    new TField((byte) 11, (short) 6), 
    new TField((byte) 11, (short) 7), 
    new TField((byte) 11, (short) 8), 
    new TField((byte) 11, (short) 9), 
    new TField((byte) 11, (short) 10), 
    new TField((byte) 11, (short) 11)};


  /**
   * 帖子用户 id
   */
  private Long id;
  /**
   * 该身份 id
   */
  private String idsNo;
  /**
   * 昵称
   */
  private String nickname;
  /**
   * 头像 fileId
   */
  private Long avatar;
  /**
   * 性别
   */
  private TGender gender;
  /**
   * 院系名字
   */
  private String departmentName;
  /**
   * Field id 7 on the wire, between departmentName (6) and schoolName (8).
   */
  private String specialtyName;
  /**
   * 学校名字
   */
  private String schoolName;
  /**
   * 外部id
   */
  private String extId;
  /**
   * 头像url
   */
  private String avatarUrl;
  /**
   * 组织名字
   */
  private String orgName;

  /**
   * Only id and avatar get a default of 0. Gender and every string start null, so a fresh instance
   * writes just ids 1 and 4 before the stop marker.
   */
  public TBoardUser(){
    this.id = 0L;
    this.avatar = 0L;
  }

  
  
  /**
   * 帖子用户 id
   */
  public Long getId(){
    return this.id;
  }

  /**
   * 该身份 id
   */
  public String getIdsNo(){
    return this.idsNo;
  }

  /**
   * 昵称
   */
  public String getNickname(){
    return this.nickname;
  }

  /**
   * 头像 fileId
   */
  public Long getAvatar(){
    return this.avatar;
  }

  /**
   * 性别
   */
  public TGender getGender(){
    return this.gender;
  }

  /**
   * 院系名字
   */
  public String getDepartmentName(){
    return this.departmentName;
  }

  public String getSpecialtyName(){
    return this.specialtyName;
  }

  /**
   * 学校名字
   */
  public String getSchoolName(){
    return this.schoolName;
  }

  /**
   * 外部id
   */
  public String getExtId(){
    return this.extId;
  }

  /**
   * 头像url
   */
  public String getAvatarUrl(){
    return this.avatarUrl;
  }

  /**
   * 组织名字
   */
  public String getOrgName(){
    return this.orgName;
  }

  public void setId(Long id){
    this.id = id;
  }

  public void setIdsNo(String idsNo){
    this.idsNo = idsNo;
  }

  public void setNickname(String nickname){
    this.nickname = nickname;
  }

  public void setAvatar(Long avatar){
    this.avatar = avatar;
  }

  /**
   * A null gender is left out of write(); a non-null one is sent as its getValue() integer.
   */
  public void setGender(TGender gender){
    this.gender = gender;
  }

  public void setDepartmentName(String departmentName){
    this.departmentName = departmentName;
  }

  public void setSpecialtyName(String specialtyName){
    this.specialtyName = specialtyName;
  }

  public void setSchoolName(String schoolName){
    this.schoolName = schoolName;
  }

  public void setExtId(String extId){
    this.extId = extId;
  }

  public void setAvatarUrl(String avatarUrl){
    this.avatarUrl = avatarUrl;
  }

  public void setOrgName(String orgName){
    this.orgName = orgName;
  }

  @Override
  public void read(TProtocol iprot) throws TException{
    TField __field; 

    while(true)
    {
      __field = iprot.readFieldBegin();
      if(__field.type == TType.STOP){
        break;
      }

      switch(__field.id)
      {
        case 1: //id
          if(__field.type == TType.I64){
            this.id = iprot.readI64();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 2: //idsNo
          if(__field.type == TType.STRING){
            this.idsNo = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 3: //nickname
          if(__field.type == TType.STRING){
            this.nickname = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 4: //avatar
          if(__field.type == TType.I64){
            this.avatar = iprot.readI64();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 5: //gender
          if(__field.type == TType.I32){
            // The int32 from the wire is turned into a TGender by findByValue, and whatever that
            // returns is stored.
            this.gender = TGender.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 6: //departmentName
          if(__field.type == TType.STRING){
            this.departmentName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 7: //specialtyName
          if(__field.type == TType.STRING){
            this.specialtyName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 8: //schoolName
          if(__field.type == TType.STRING){
            this.schoolName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 9: //extId
          if(__field.type == TType.STRING){
            this.extId = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 10: //avatarUrl
          if(__field.type == TType.STRING){
            this.avatarUrl = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 11: //orgName
          if(__field.type == TType.STRING){
            this.orgName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        // Unknown ids are skipped according to their type code, which also consumes any nested
        // content, so the loop resumes at the next header.
        default: 
          TProtocolUtil.skip(iprot, __field.type);
          break;
      }
      // Closes the current field whether it was assigned or skipped; readFieldBegin must not run
      // again before this.
      iprot.readFieldEnd();
    }

    validate();
  }

  /**
   * Shared by read() and write(). The body is empty, so no id is required and null values pass
   * unchecked.
   */
  public void validate() throws TException{
  }

  /**
   * Emits ids 1 to 11 in order and omits each null field. Gender is the only value converted
   * before writing, through getValue().
   */
  @Override
  public void write(TProtocol oprot) throws TException{
    validate();

    if(this.id != null){
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if(this.idsNo != null){
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.idsNo);
      oprot.writeFieldEnd();
    }
    if(this.nickname != null){
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.nickname);
      oprot.writeFieldEnd();
    }
    if(this.avatar != null){
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI64(this.avatar);
      oprot.writeFieldEnd();
    }
    if(this.gender != null){
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.gender.getValue());
      oprot.writeFieldEnd();
    }
    if(this.departmentName != null){
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.departmentName);
      oprot.writeFieldEnd();
    }
    if(this.specialtyName != null){
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(this.specialtyName);
      oprot.writeFieldEnd();
    }
    if(this.schoolName != null){
      oprot.writeFieldBegin(_META[7]);
      oprot.writeString(this.schoolName);
      oprot.writeFieldEnd();
    }
    if(this.extId != null){
      oprot.writeFieldBegin(_META[8]);
      oprot.writeString(this.extId);
      oprot.writeFieldEnd();
    }
    if(this.avatarUrl != null){
      oprot.writeFieldBegin(_META[9]);
      oprot.writeString(this.avatarUrl);
      oprot.writeFieldEnd();
    }
    if(this.orgName != null){
      oprot.writeFieldBegin(_META[10]);
      oprot.writeString(this.orgName);
      oprot.writeFieldEnd();
    }
    // Terminates the struct. Without it, a reader's loop would run on into whatever bytes follow.
    oprot.writeFieldStop();
  }

  /**
   * Restores a TBoardUser from an ObjectInputStream by decoding the Thrift binary form. A protocol
   * error surfaces as an IOException carrying only the original message.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Writes the same binary form to an ObjectOutputStream, so readObject can decode it field by
   * field.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

}
