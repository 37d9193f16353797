/*
 * Holds one named list of app ids and converts it to and from Thrift's tagged-field form. Ids 1 to
 * 5 (id, name, description, status, index) use the same wire types as in TAppCategory. Id 6 is a
 * list of i64 app ids and id 7 is a string key. read fills fields by id until the stop marker, and
 * write emits the non-null ones with headers from the shared _META table. Java serialization
 * delegates to both through the binary protocol.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.type.TStatus;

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
import org.apache.thrift.transport.TIOStreamTransport;

public final class TAppList
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Seven headers, entry i for field id i+1; entry 5 is (15, 6), the list that carries idApps.
   */
  public static TField[] _META;
  /**
   * id and index start at 0 and so are written unless set to null; the other fields start null and
   * are omitted until set.
   */
  private Long id = Long.valueOf(0L);
  private String name;
  private String description;
  private TStatus status;
  private Short index = Short.valueOf((short) 0);
  private List<Long> idApps;
  private String listKey;

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // The object stream carries the Thrift binary encoding; a TException becomes an IOException
      // that keeps only its message.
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

  public final String getDescription()
  {
    return this.description;
  }

  public final Long getId() {
    return this.id;
  }

  /**
   * Returns the stored list itself, so caller changes to it affect what write sends later.
   */
  public final List<Long> getIdApps() {
    return this.idApps;
  }

  public final Short getIndex() {
    return this.index;
  }

  public final String getListKey() {
    return this.listKey;
  }

  public final String getName() {
    return this.name;
  }

  public final TStatus getStatus() {
    return this.status;
  }

  /**
   * Each known id is accepted only with its expected wire type; otherwise the value is skipped and
   * the field keeps its prior value. The same applies to ids outside 1 to 7, so unexpected fields
   * are passed over.
   */
  public final void read(TProtocol protocol) throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is Thrift's stop marker and the only way out of the loop.
      if (field.type == 0)
        break;
      TList list;
      int i;
      switch (field.id)
      {
      case 1:
        if (field.type == 10)
        {
          this.id = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 11)
        {
          this.name = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.description = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 8)
        {
          // status depends on TStatus.findByValue, the inverse of the getValue() used in write.
          this.status = TStatus.findByValue(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 6)
        {
          this.index = Short.valueOf(protocol.readI16());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 15)
        {
          list = protocol.readListBegin();
          // Sized from the list header's count, and exactly that many i64 values follow: a count
          // of 2 reads two ids, and 0 gives an empty list rather than null.
          this.idApps = new ArrayList(list.size);
          for (i = 0; i < list.size; i++)
          {
            Long idApp = Long.valueOf(protocol.readI64());
            this.idApps.add(idApp);
          }
          protocol.readListEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 7:
        if (field.type == 11)
        {
          this.listKey = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  /**
   * The list is kept by reference, not copied.
   */
  public final void setIdApps(List<Long> idApps) {
    this.idApps = idApps;
  }

  public final void setIndex(Short index) {
    this.index = index;
  }

  public final void setListKey(String listKey) {
    this.listKey = listKey;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setStatus(TStatus status) {
    this.status = status;
  }

  public final void validate() throws TException
  {
  }

  /**
   * Fields are written in id order, and the final writeFieldStop is what ends a reader's loop.
   */
  public final void write(TProtocol protocol) throws TException
  {
    validate();
    if (this.id != null)
    {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }
    if (this.name != null)
    {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    if (this.description != null)
    {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    if (this.status != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI32(this.status.getValue());
      protocol.writeFieldEnd();
    }
    if (this.index != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeI16(this.index.shortValue());
      protocol.writeFieldEnd();
    }
    if (this.idApps != null) {
      protocol.writeFieldBegin(_META[5]);
      // The list header states element type 10 (i64) and the size up front; each element is then
      // unboxed, so a null entry throws NullPointerException partway through the list.
      protocol.writeListBegin(new TList((byte)10, this.idApps.size()));
      for (Long idApp : this.idApps) {
        protocol.writeI64(idApp.longValue());
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // listKey is written last, under id 7, and only when it has been set.
    if (this.listKey != null) {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeString(this.listKey);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
  }

  static
  {
    _META = new TField[] { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)8, (short)4), new TField((byte)6, (short)5), new TField((byte)15, (short)6), new TField((byte)11, (short)7) };
  }
}
