/*
 * Represents one post with its author as a nested TBoardUser, a list of tag strings, a list of
 * TBoardFile attachments, and scalar counts, text and flags, and moves it over Thrift. write()
 * emits each non-null field with its _META header and hands the nested user and each attachment to
 * their own write(). Lists are written as a size-prefixed run of elements. read() reverses this,
 * building a fresh nested user and fresh ArrayLists. Java serialization runs the same pair through
 * a binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 帖子详情
 */
public class TPost implements TBase{
  private static final long serialVersionUID = 1L;

  /**
   * Header table for write(): entry i is field id i+1. So _META[1] is the user struct, _META[2]
   * and _META[6] are the two lists, and _META[7] and _META[8] are the two flags.
   */
  public static TField[] _META = new TField[]{
    new TField((byte) 10, (short) 1), 
    new TField((byte) 12, (short) 2), 
    new TField((byte) 15, (short) 3), 
    new TField((byte) 10, (short) 4), 
    new TField((byte) 10, (short) 5), 
    new TField((byte) 11, (short) 6), 
    new TField((byte) 15, (short) 7), 
    new TField((byte) 2, (short) 8), 
    new TField((byte) 2, (short) 9)};


  /**
   * 帖子id
   */
  private Long id;
  /**
   * 用户信息
   */
  private TBoardUser user;
  /**
   * 标签
   */
  private List<String> tags;
  /**
   * 创建时间
   */
  private Long createTime;
  /**
   * 回复数量
   */
  private Long replyCount;
  /**
   * 正文
   */
  private String body;
  /**
   * 附件
   */
  private List<TBoardFile> files;
  /**
   * 是否解决
   */
  private Boolean solved;
  /**
   * 是否是我的帖子
   */
  private Boolean myPost;

  /**
   * id starts at 0 and both flags at false, so a fresh post writes ids 1, 8 and 9. user, tags,
   * createTime, replyCount, body and files stay null and are omitted.
   */
  public TPost(){
    this.id = 0L;
    this.solved = false;
    this.myPost = false;
  }

  
  
  /**
   * 帖子id
   */
  public Long getId(){
    return this.id;
  }

  /**
   * 用户信息
   */
  public TBoardUser getUser(){
    return this.user;
  }

  /**
   * 标签
   */
  public List<String> getTags(){
    return this.tags;
  }

  /**
   * 创建时间
   */
  public Long getCreateTime(){
    return this.createTime;
  }

  /**
   * 回复数量
   */
  public Long getReplyCount(){
    return this.replyCount;
  }

  /**
   * 正文
   */
  public String getBody(){
    return this.body;
  }

  /**
   * 附件
   */
  public List<TBoardFile> getFiles(){
    return this.files;
  }

  /**
   * 是否解决
   */
  public Boolean isSolved(){
    return this.solved;
  }

  /**
   * 是否是我的帖子
   */
  public Boolean isMyPost(){
    return this.myPost;
  }

  public void setId(Long id){
    this.id = id;
  }

  public void setUser(TBoardUser user){
    this.user = user;
  }

  /**
   * The list is kept by reference, so later changes to it show up in the next write(). Null leaves
   * id 3 out entirely, while an empty list is sent with size 0.
   */
  public void setTags(List<String> tags){
    this.tags = tags;
  }

  public void setCreateTime(Long createTime){
    this.createTime = createTime;
  }

  public void setReplyCount(Long replyCount){
    this.replyCount = replyCount;
  }

  public void setBody(String body){
    this.body = body;
  }

  public void setFiles(List<TBoardFile> files){
    this.files = files;
  }

  public void setSolved(Boolean solved){
    this.solved = solved;
  }

  public void setMyPost(Boolean myPost){
    this.myPost = myPost;
  }

  /**
   * Loops over headers until the stop marker and fills fields whose id and type match. Fields that
   * are not sent keep their prior values, for example solved stays false on a fresh post.
   */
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
        case 2: //user
          if(__field.type == TType.STRUCT){
            // A new TBoardUser is created each time id 2 arrives, so any earlier user object is
            // replaced rather than merged into. The nested read() consumes that struct up to its
            // own stop marker.
            this.user = new TBoardUser();
            this.user.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 3: //tags
          if(__field.type == TType.LIST){
            {
              // The list header gives the element count. The ArrayList is presized to it and
              // exactly that many strings are read, so a size of 3 reads three strings, and a size
              // of 0 gives an empty list, not null.
              TList tagList = iprot.readListBegin();
              this.tags = new ArrayList<String>(tagList.size);
              for(int i = 0; i < tagList.size; ++i)
              {
                String tag;
                tag = iprot.readString();
                this.tags.add(tag);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 4: //createTime
          if(__field.type == TType.I64){
            this.createTime = iprot.readI64();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 5: //replyCount
          if(__field.type == TType.I64){
            this.replyCount = iprot.readI64();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 6: //body
          if(__field.type == TType.STRING){
            this.body = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 7: //files
          if(__field.type == TType.LIST){
            {
              TList fileList = iprot.readListBegin();
              this.files = new ArrayList<TBoardFile>(fileList.size);
              for(int i = 0; i < fileList.size; ++i)
              {
                TBoardFile file;
                file = new TBoardFile();
                // Each attachment is decoded by its own read(), which has to consume one whole
                // struct so the next element starts at the right byte.
                file.read(iprot);
                this.files.add(file);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 8: //solved
          if(__field.type == TType.BOOL){
            // readBool is called only when the header says BOOL; otherwise solved keeps its
            // default of false.
            this.solved = iprot.readBool();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 9: //myPost
          if(__field.type == TType.BOOL){
            this.myPost = iprot.readBool();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot, __field.type);
          break;
      }
      // Ends the field after either branch, keeping the stream aligned for the next header.
      iprot.readFieldEnd();
    }

    validate();
  }

  /**
   * Called after read() and before write(). The body is empty, so no id is required.
   */
  public void validate() throws TException{
  }

  /**
   * Writes ids 1 to 9 in order and omits null fields. Nested and list values delegate to their
   * element writers, and the final stop marker closes this struct only.
   */
  @Override
  public void write(TProtocol oprot) throws TException{
    validate();

    if(this.id != null){
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if(this.user != null){
      oprot.writeFieldBegin(_META[1]);
      this.user.write(oprot);
      oprot.writeFieldEnd();
    }
    if(this.tags != null){
      oprot.writeFieldBegin(_META[2]);
      {
        // The size comes from the list before the loop, and the loop writes every element, so the
        // count in the header matches the strings that follow.
        oprot.writeListBegin(new TList(TType.STRING, this.tags.size()));
        for(String tag : this.tags)        {
          oprot.writeString(tag);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if(this.createTime != null){
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI64(this.createTime);
      oprot.writeFieldEnd();
    }
    if(this.replyCount != null){
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(this.replyCount);
      oprot.writeFieldEnd();
    }
    if(this.body != null){
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.body);
      oprot.writeFieldEnd();
    }
    if(this.files != null){
      oprot.writeFieldBegin(_META[6]);
      {
        // The header declares struct elements. Each TBoardFile then writes itself, including its
        // own stop marker, inside the list.
        oprot.writeListBegin(new TList(TType.STRUCT, this.files.size()));
        for(TBoardFile file : this.files)        {
          file.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if(this.solved != null){
      oprot.writeFieldBegin(_META[7]);
      oprot.writeBool(this.solved);
      oprot.writeFieldEnd();
    }
    if(this.myPost != null){
      oprot.writeFieldBegin(_META[8]);
      oprot.writeBool(this.myPost);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }

  /**
   * Java deserialization hook: decodes the nested user and lists through read() over a binary
   * protocol. A TException is rethrown as an IOException with only its message.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Writes the whole post, nested values included, in the Thrift binary form that readObject
   * expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

}
