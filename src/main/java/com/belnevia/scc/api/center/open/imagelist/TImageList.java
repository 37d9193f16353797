/*
 * Holds one image record of eleven optional values and converts it to and from the Thrift
 * field-by-field encoding. write() emits each non-null field under its header from _META and then
 * a stop marker. read() consumes fields until that marker, matching each by id and expected type
 * and skipping anything else. The Java serialization hooks send ObjectOutputStream and
 * ObjectInputStream through the same write() and read() over a binary protocol, so both paths
 * share one byte layout. Setting a field to null is the only way to leave it out of the output.
 */
package com.belnevia.scc.api.center.open.imagelist;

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
 * 表示一个 ImageList
 */
public class TImageList implements TBase{
  /**
   * Kept fixed because Java serialization compares it before the custom readObject below runs.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Headers used by write(), one per field, each pairing a type code with a field id. Entry i
   * carries id i+1, so _META[0] is id 1 (id) and _META[10] is id 11 (order). Each code must agree
   * with the TType that read() checks for the same id, or the receiver skips the field.
   */
  public static TField[] _META = new TField[]{
    new TField((byte) 10, (short) 1), 
    new TField((byte) 11, (short) 2), 
    new TField((byte) 11, (short) 3), 
    new TField((byte) 8, (short) 4), 
    new TField((byte) 8, (short) 5), 
    new TField((byte) 11, (short) 6), 
    new TField((byte) 11, (short) 7), 
    new TField((byte) 8, (short) 8), 
    new TField((byte) 8, (short) 9), 
    new TField((byte) 8, (short) 10), 
    new TField((byte) 11, (short) 11)};


  /**
   * 图片 id
   */
  private Long id;
  /**
   * 应用标识
   */
  private String domainKey;
  /**
   * 业务主键
   */
  private String bizKey;
  /**
   * 类型
   */
  private Integer type;
  /**
   * 索引
   */
  private Integer index;
  /**
   * 名称
   */
  private String name;
  /**
   * 描述
   */
  private String description;
  /**
   * 文件大小
   */
  private Integer size;
  /**
   * 图片宽度
   */
  private Integer width;
  /**
   * 图片高度
   */
  private Integer height;
  /**
   * 排序标识
   */
  private String order;

  /**
   * Numeric fields start at 0 and strings at null, so a fresh instance writes ids 1, 4, 5, 8, 9
   * and 10 with value 0 and omits ids 2, 3, 6, 7 and 11 until they are set.
   */
  public TImageList(){
    this.id = 0L;
    this.type = 0;
    this.index = 0;
    this.size = 0;
    this.width = 0;
    this.height = 0;
  }

  
  
  /**
   * 图片 id
   */
  public Long getId(){
    return this.id;
  }

  /**
   * 应用标识
   */
  public String getDomainKey(){
    return this.domainKey;
  }

  /**
   * 业务主键
   */
  public String getBizKey(){
    return this.bizKey;
  }

  /**
   * 类型
   */
  public Integer getType(){
    return this.type;
  }

  /**
   * 索引
   */
  public Integer getIndex(){
    return this.index;
  }

  /**
   * 名称
   */
  public String getName(){
    return this.name;
  }

  /**
   * 描述
   */
  public String getDescription(){
    return this.description;
  }

  /**
   * 文件大小
   */
  public Integer getSize(){
    return this.size;
  }

  /**
   * 图片宽度
   */
  public Integer getWidth(){
    return this.width;
  }

  /**
   * 图片高度
   */
  public Integer getHeight(){
    return this.height;
  }

  /**
   * 排序标识
   */
  public String getOrder(){
    return this.order;
  }

  /**
   * Passing null here or to any other setter drops that field from the next write() output instead
   * of sending a default.
   */
  public void setId(Long id){
    this.id = id;
  }

  public void setDomainKey(String domainKey){
    this.domainKey = domainKey;
  }

  public void setBizKey(String bizKey){
    this.bizKey = bizKey;
  }

  public void setType(Integer type){
    this.type = type;
  }

  public void setIndex(Integer index){
    this.index = index;
  }

  public void setName(String name){
    this.name = name;
  }

  public void setDescription(String description){
    this.description = description;
  }

  public void setSize(Integer size){
    this.size = size;
  }

  public void setWidth(Integer width){
    this.width = width;
  }

  public void setHeight(Integer height){
    this.height = height;
  }

  public void setOrder(String order){
    this.order = order;
  }

  /**
   * read() never clears a field, so any id absent from the input keeps its prior value, such as
   * the constructor's 0. An id that appears twice ends with the later value.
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

      // Dispatch is by numeric id only. An id outside 1 to 11 falls to default and is skipped, so
      // input carrying extra ids still reads without error.
      switch(__field.id)
      {
        case 1: //id
          // The type is checked before the value is read. A field sent with another type is
          // skipped whole and the current value stays; for example, id 1 sent as a string leaves
          // id at 0.
          if(__field.type == TType.I64){
            this.id = iprot.readI64();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 2: //domainKey
          if(__field.type == TType.STRING){
            this.domainKey = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 3: //bizKey
          if(__field.type == TType.STRING){
            this.bizKey = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 4: //type
          if(__field.type == TType.I32){
            this.type = iprot.readI32();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 5: //index
          if(__field.type == TType.I32){
            this.index = iprot.readI32();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 6: //name
          if(__field.type == TType.STRING){
            this.name = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 7: //description
          if(__field.type == TType.STRING){
            this.description = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 8: //size
          if(__field.type == TType.I32){
            this.size = iprot.readI32();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 9: //width
          if(__field.type == TType.I32){
            this.width = iprot.readI32();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 10: //height
          if(__field.type == TType.I32){
            this.height = iprot.readI32();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 11: //order
          if(__field.type == TType.STRING){
            this.order = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot, __field.type);
          break;
      }
      // Each field is closed here, skipped ones included, before the next header is read.
      iprot.readFieldEnd();
    }

    validate();
  }

  /**
   * Runs at the end of read() and at the start of write(). Its body is empty, so any mix of set
   * and null fields passes.
   */
  public void validate() throws TException{
  }

  /**
   * Fields go out in id order 1 to 11, each only when non-null, using _META[id - 1] as its header.
   * Unboxing for writeI64 and writeI32 happens only after the null check.
   */
  @Override
  public void write(TProtocol oprot) throws TException{
    validate();

    if(this.id != null){
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if(this.domainKey != null){
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.domainKey);
      oprot.writeFieldEnd();
    }
    if(this.bizKey != null){
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.bizKey);
      oprot.writeFieldEnd();
    }
    if(this.type != null){
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI32(this.type);
      oprot.writeFieldEnd();
    }
    if(this.index != null){
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.index);
      oprot.writeFieldEnd();
    }
    if(this.name != null){
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if(this.description != null){
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }
    if(this.size != null){
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI32(this.size);
      oprot.writeFieldEnd();
    }
    if(this.width != null){
      oprot.writeFieldBegin(_META[8]);
      oprot.writeI32(this.width);
      oprot.writeFieldEnd();
    }
    if(this.height != null){
      oprot.writeFieldBegin(_META[9]);
      oprot.writeI32(this.height);
      oprot.writeFieldEnd();
    }
    if(this.order != null){
      oprot.writeFieldBegin(_META[10]);
      oprot.writeString(this.order);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct; the reading side loops until it sees it.
    oprot.writeFieldStop();
  }

  /**
   * Java deserialization hook: decodes the stream with the binary protocol through read(). Any
   * TException becomes an IOException that keeps only its message.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Serialization counterpart: produces the same binary form via write(), matching what readObject
   * decodes.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

}
