/*
 * Holds one record of file-related fields and converts it to and from the Thrift wire format. read
 * walks the incoming fields until the stop marker and stores each one it recognises, while write
 * emits every non-null field in id order 1 to 14 and then the stop marker. Both share the _META
 * table, whose slot n-1 describes field id n, and both call validate. The private writeObject and
 * readObject hooks run the same two methods over a binary protocol, so Java serialization carries
 * the same Thrift bytes. The nested user struct is delegated to TUser's own read and write.
 */
package com.belnevia.scc.api.internal.fs;

import com.belnevia.scc.api.internal.identity.TUser;
import com.belnevia.scc.api.type.TAccessScope;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TFile implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Field headers used by write, indexed by field id minus one; each byte is the Thrift type code
   * that read also checks for that id, e.g. slot 10 pairs id 11 with type 13, the map type tested
   * in case 11.
   */
  public static TField _META[] = {
    new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)8, 5), new TField((byte)10, 6), new TField((byte)11, 7), new TField((byte)11, 8), new TField((byte)8, 9), new TField((byte)10, 10), new TField((byte)13, 11), new TField((byte)13, 12), new TField((byte)8, 13), new TField((byte)12, 14)
  };
  /**
   * Starts at zero, not null, so write emits field 1 even for a fresh object.
   */
  private Long id = Long.valueOf(0L);
  private String bizKey;
  private String catalog;
  private String owner;
  private Integer index;
  private Long userId;
  private String name;
  private String desc;
  private Integer size;
  private Long updateAt;
  private Map<String,String> meta;
  private Map<String,String> attr;
  private TAccessScope scope;
  private TUser user;

  /**
   * Gives index, userId, size and updateAt zero defaults, so like id they are written unless later
   * set to null; the string, map, scope and user fields stay null and write omits them. read only
   * overwrites fields present in the input, so these defaults survive for any field the sender
   * left out.
   */
  public TFile()
  {
    this.index = Integer.valueOf(0);

    this.userId = Long.valueOf(0L);

    this.size = Integer.valueOf(0);

    this.updateAt = Long.valueOf(0L);
  }

  /**
   * Performs no checks, so read and write accept any mix of set and unset fields.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Consumes one struct, assigning fields in whatever order they arrive; the object is not cleared
   * first, so on a reused instance a field absent from the input keeps its previous value.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true)
    {
      TField field = iprot.readFieldBegin();
      // Type 0 is the stop marker emitted by writeFieldStop and ends the struct.
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1:
        // A known id with an unexpected type is skipped and the field keeps its current value;
        // every case below follows the same pattern.
        if (field.type == 10)
          this.id = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        if (field.type == 11)
          this.bizKey = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 3:
        if (field.type == 11)
          this.catalog = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 4:
        if (field.type == 11)
          this.owner = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 5:
        if (field.type == 8)
          this.index = Integer.valueOf(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 6:
        if (field.type == 10)
          this.userId = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 7:
        if (field.type == 11)
          this.name = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 8:
        if (field.type == 11)
          this.desc = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 9:
        if (field.type == 8)
          this.size = Integer.valueOf(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 10:
        if (field.type == 10)
          this.updateAt = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 11:
        if (field.type == 13)
        {
          TMap metaMap = iprot.readMapBegin();
          // Capacity is twice the declared entry count so the default 0.75 load factor never
          // forces a resize, e.g. 3 entries get capacity 6; the linked map also keeps wire order,
          // which write reproduces.
          this.meta = new LinkedHashMap(2 * metaMap.size);
          for (int i = 0; i < metaMap.size; i++)
          {
            String key = iprot.readString();
            String value = iprot.readString();
            // A repeated key overwrites the earlier value, so the map can hold fewer entries than
            // declared, and write then declares the smaller size.
            this.meta.put(key, value);
          }
          iprot.readMapEnd();
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == 13)
        {
          TMap attrMap = iprot.readMapBegin();
          this.attr = new LinkedHashMap(2 * attrMap.size);
          for (int i = 0; i < attrMap.size; i++)
          {
            String key = iprot.readString();
            String value = iprot.readString();
            this.attr.put(key, value);
          }
          iprot.readMapEnd();
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 13:
        if (field.type == 8)
          this.scope = TAccessScope.findByValue(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 14:
        if (field.type == 12)
        {
          // A fresh TUser fills itself up to its own stop marker, so the outer loop resumes at the
          // next TFile field.
          this.user = new TUser();
          this.user.read(iprot);
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        // Unknown field ids are skipped whole, so input carrying extra fields still reads.
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  /**
   * Each non-null field is framed by writeFieldBegin and writeFieldEnd; null fields are simply
   * absent, which read treats like a field the sender left out.
   */
  public final void write(TProtocol oprot)
    throws TException
  {
    validate();
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }

    if (this.bizKey != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.bizKey);
      oprot.writeFieldEnd();
    }

    if (this.catalog != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.catalog);
      oprot.writeFieldEnd();
    }

    if (this.owner != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.owner);
      oprot.writeFieldEnd();
    }

    if (this.index != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.index.intValue());
      oprot.writeFieldEnd();
    }

    if (this.userId != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI64(this.userId.longValue());
      oprot.writeFieldEnd();
    }

    if (this.name != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }

    if (this.desc != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeString(this.desc);
      oprot.writeFieldEnd();
    }

    if (this.size != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeI32(this.size.intValue());
      oprot.writeFieldEnd();
    }

    if (this.updateAt != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeI64(this.updateAt.longValue());
      oprot.writeFieldEnd();
    }

    if (this.meta != null)
    {
      oprot.writeFieldBegin(_META[10]);
      // The header declares string keys and values and the current entry count, and the loop must
      // write exactly that many key-value pairs.
      oprot.writeMapBegin(new TMap((byte)11, (byte)11, this.meta.size()));
      Iterator iterator = this.meta.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        oprot.writeString((String)entry.getKey());
        oprot.writeString((String)entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }

    if (this.attr != null)
    {
      oprot.writeFieldBegin(_META[11]);
      oprot.writeMapBegin(new TMap((byte)11, (byte)11, this.attr.size()));
      Iterator iterator = this.attr.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        oprot.writeString((String)entry.getKey());
        oprot.writeString((String)entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }

    if (this.scope != null) {
      oprot.writeFieldBegin(_META[12]);
      // The enum travels as its integer value, which read maps back through
      // TAccessScope.findByValue.
      oprot.writeI32(this.scope.getValue());
      oprot.writeFieldEnd();
    }

    if (this.user != null) {
      oprot.writeFieldBegin(_META[13]);
      this.user.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }

  /**
   * Serialization hook that writes this object as Thrift binary onto the object stream; a
   * TException becomes an IOException carrying only its message.
   */
  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Rebuilds the fields from the binary encoding written by writeObject. During Java
   * deserialization the constructor and field initializers do not run, so a field missing from the
   * stream stays null instead of zero.
   */
  private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final Long getId()
  {
    return this.id;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final String getBizKey() {
    return this.bizKey;
  }

  public final void setBizKey(String bizKey) {
    this.bizKey = bizKey;
  }

  public final String getCatalog() {
    return this.catalog;
  }

  public final void setCatalog(String catalog) {
    this.catalog = catalog;
  }

  public final String getOwner() {
    return this.owner;
  }

  public final void setOwner(String owner) {
    this.owner = owner;
  }

  public final Integer getIndex() {
    return this.index;
  }

  public final void setIndex(Integer index) {
    this.index = index;
  }

  public final Long getUserId() {
    return this.userId;
  }

  public final void setUserId(Long userId) {
    this.userId = userId;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getDesc() {
    return this.desc;
  }

  public final void setDesc(String desc) {
    this.desc = desc;
  }

  public final Integer getSize() {
    return this.size;
  }

  public final void setSize(Integer size) {
    this.size = size;
  }

  public final Long getUpdateAt() {
    return this.updateAt;
  }

  public final void setUpdateAt(Long updateAt) {
    this.updateAt = updateAt;
  }

  /**
   * Returns the live map, so changes made through it appear in the next write.
   */
  public final Map<String, String> getMeta() {
    return this.meta;
  }

  public final void setMeta(Map<String, String> meta) {
    this.meta = meta;
  }

  public final Map<String, String> getAttr() {
    return this.attr;
  }

  public final void setAttr(Map<String, String> attr) {
    this.attr = attr;
  }

  public final TAccessScope getScope() {
    return this.scope;
  }

  public final void setScope(TAccessScope scope) {
    this.scope = scope;
  }

  public final TUser getUser() {
    return this.user;
  }

  public final void setUser(TUser user) {
    this.user = user;
  }
}
