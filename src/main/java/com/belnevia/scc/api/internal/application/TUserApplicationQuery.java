/*
 * Describes a filtered, paged search over user applications: an optional keyword, sets of desktop
 * ids, user statuses, OS types, app statuses and device types, a boolean flag, and offset and
 * limit. It encodes these as Thrift fields 1–7, 20 and 21. read rebuilds each set element by
 * element, turning i32 codes back into enums with findByValue. write emits each non-null field in
 * _META order with a set header naming the element type. Java serialization reuses the same read
 * and write, so both paths share one format.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.internal.standard.TDeviceType;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.type.TStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TUserApplicationQuery
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Nine headers in write order: id 1 string, ids 2–5 set, id 6 bool, id 7 set, and ids 20 and 21
   * i64. Array index and field id diverge after index 5; for example, _META[6] is field 7 and
   * _META[8] is field 21.
   */
  public static TField[] _META = { new TField((byte)11, (short)1), new TField((byte)14, (short)2), new TField((byte)14, (short)3), new TField((byte)14, (short)4), new TField((byte)14, (short)5), new TField((byte)2, (short)6), new TField((byte)14, (short)7), new TField((byte)10, (short)20), new TField((byte)10, (short)21) };
  /**
   * Each set filter stays null until it is set or decoded. Null means the field is not sent at
   * all, which differs from an empty set, which is sent with count 0.
   */
  private Set<TStatus> appStatus;
  private Set<Short> desktopIds;
  private Set<TDeviceType> deviceTypes;
  private String keyword;
  private Long limit;
  private Long offset;
  private Set<TOSType> osTypes;
  private Boolean userRole;
  private Set<TStatus> userStatus;

  /**
   * userRole, offset and limit default to false, 0 and 0, so write emits them even for an
   * otherwise empty query. keyword and every set start null and are omitted.
   */
  public TUserApplicationQuery()
  {
    this.userRole = Boolean.valueOf(false);
    this.offset = Long.valueOf(0L);
    this.limit = Long.valueOf(0L);
  }

  /**
   * Serialization hook that decodes through read with the binary protocol and rethrows TException
   * as IOException.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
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

  public final Set<TStatus> getAppStatus()
  {
    return this.appStatus;
  }

  public final Set<Short> getDesktopIds()
  {
    return this.desktopIds;
  }

  public final Set<TDeviceType> getDeviceTypes()
  {
    return this.deviceTypes;
  }

  public final String getKeyword()
  {
    return this.keyword;
  }

  public final Long getLimit()
  {
    return this.limit;
  }

  public final Long getOffset()
  {
    return this.offset;
  }

  public final Set<TOSType> getOsTypes()
  {
    return this.osTypes;
  }

  public final Set<TStatus> getUserStatus()
  {
    return this.userStatus;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is the stop marker. Ids other than 1–7, 20 and 21, and fields whose type code does
      // not match, are skipped.
      if (field.type == 0)
        break;
      // One set header variable is shared by all cases. Each case assigns it from readSetBegin
      // before use.
      TSet set;
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        if (field.type == 11)
          this.keyword = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 14)
        {
          set = protocol.readSetBegin();
          // Initial capacity is twice the declared size, which keeps it above size divided by
          // HashSet's 0.75 load factor. For example, 10 entries give capacity 20, more than the
          // roughly 13.3 needed, so filling the set does not rehash.
          this.desktopIds = new HashSet(set.size * 2);
          for (int i = 0; i < set.size; i++)
          {
            Short s = Short.valueOf(protocol.readI16());
            // Equal values collapse in the HashSet, so the result can hold fewer elements than
            // set.size if the sender repeated values.
            this.desktopIds.add(s);
          }
          protocol.readSetEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 14)
        {
          set = protocol.readSetBegin();
          this.userStatus = new HashSet(set.size * 2);
          for (int i = 0; i < set.size; i++)
          {
            // Each status arrives as an i32 and is mapped by TStatus.findByValue. write sends
            // getValue(), so the two mappings must stay paired.
            TStatus status = TStatus.findByValue(protocol.readI32());
            this.userStatus.add(status);
          }
          protocol.readSetEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 14)
        {
          set = protocol.readSetBegin();
          this.osTypes = new HashSet(set.size * 2);
          for (int i = 0; i < set.size; i++)
          {
            // OS types use the same i32-to-enum scheme through TOSType.findByValue, paired with
            // getValue in write.
            TOSType type = TOSType.findByValue(protocol.readI32());
            this.osTypes.add(type);
          }
          protocol.readSetEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 14)
        {
          set = protocol.readSetBegin();
          this.appStatus = new HashSet(set.size * 2);
          for (int i = 0; i < set.size; i++)
          {
            // appStatus is decoded exactly like userStatus; only the field id, 5 instead of 3,
            // tells the two filters apart.
            TStatus status = TStatus.findByValue(protocol.readI32());
            this.appStatus.add(status);
          }
          protocol.readSetEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 2)
          this.userRole = Boolean.valueOf(protocol.readBool());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      // offset and limit sit at ids 20 and 21, apart from the filter ids. The position of a case
      // in the switch has no effect, because matching is by id.
      case 20:
        if (field.type == 10)
          this.offset = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 21:
        if (field.type == 10)
          this.limit = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      // Field id 7 carries device types. It appears after 21 only in the source, and on the wire
      // it is written before offset.
      case 7:
        if (field.type == 14)
        {
          set = protocol.readSetBegin();
          this.deviceTypes = new HashSet(set.size * 2);
          for (int i = 0; i < set.size; i++)
          {
            TDeviceType type = TDeviceType.findByValue(protocol.readI32());
            this.deviceTypes.add(type);
          }
          protocol.readSetEnd();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      protocol.readFieldEnd();
    }
    // Empty validation hook, also run at the start of write, so checks added here apply to both
    // directions.
    validate();
  }

  public final void setAppStatus(Set<TStatus> appStatus)
  {
    this.appStatus = appStatus;
  }

  public final void setDesktopIds(Set<Short> desktopIds)
  {
    this.desktopIds = desktopIds;
  }

  public final void setDeviceTypes(Set<TDeviceType> deviceTypes)
  {
    this.deviceTypes = deviceTypes;
  }

  public final void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }

  public final void setLimit(Long limit)
  {
    this.limit = limit;
  }

  public final void setOffset(Long offset)
  {
    this.offset = offset;
  }

  public final void setOsTypes(Set<TOSType> osTypes)
  {
    this.osTypes = osTypes;
  }

  public final void setUserRole(Boolean userRole)
  {
    this.userRole = userRole;
  }

  public final void setUserStatus(Set<TStatus> userStatus)
  {
    this.userStatus = userStatus;
  }

  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();
    // Fields are written in _META order, but read accepts them in any order.
    if (this.keyword != null)
    {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeString(this.keyword);
      protocol.writeFieldEnd();
    }
    if (this.desktopIds != null)
    {
      protocol.writeFieldBegin(_META[1]);
      // The set header declares Thrift's i16 element code to match readI16 on decode. The enum
      // sets below declare the i32 code because their values are written with writeI32.
      protocol.writeSetBegin(new TSet((byte)6, this.desktopIds.size()));
      // Elements go out in the set's iteration order, which carries no meaning on the wire,
      // because the reader rebuilds a HashSet.
      Iterator iterator = this.desktopIds.iterator();
      while (iterator.hasNext())
      {
        Short s = (Short)iterator.next();
        protocol.writeI16(s.shortValue());
      }
      protocol.writeSetEnd();
      protocol.writeFieldEnd();
    }
    if (this.userStatus != null)
    {
      protocol.writeFieldBegin(_META[2]);
      // The declared count comes from userStatus.size(), and the loop writes exactly that many i32
      // values, which the reader relies on.
      protocol.writeSetBegin(new TSet((byte)8, this.userStatus.size()));
      Iterator iterator = this.userStatus.iterator();
      while (iterator.hasNext())
      {
        TStatus status = (TStatus)iterator.next();
        protocol.writeI32(status.getValue());
      }
      protocol.writeSetEnd();
      protocol.writeFieldEnd();
    }
    if (this.osTypes != null)
    {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeSetBegin(new TSet((byte)8, this.osTypes.size()));
      Iterator iterator = this.osTypes.iterator();
      while (iterator.hasNext())
      {
        TOSType type = (TOSType)iterator.next();
        protocol.writeI32(type.getValue());
      }
      protocol.writeSetEnd();
      protocol.writeFieldEnd();
    }
    if (this.appStatus != null)
    {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeSetBegin(new TSet((byte)8, this.appStatus.size()));
      Iterator iterator = this.appStatus.iterator();
      while (iterator.hasNext())
      {
        TStatus status = (TStatus)iterator.next();
        protocol.writeI32(status.getValue());
      }
      protocol.writeSetEnd();
      protocol.writeFieldEnd();
    }
    // Written whenever non-null, which includes the false default, so the receiver always sees an
    // explicit value unless it was set to null.
    if (this.userRole != null)
    {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeBool(this.userRole.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.deviceTypes != null)
    {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeSetBegin(new TSet((byte)8, this.deviceTypes.size()));
      Iterator iterator = this.deviceTypes.iterator();
      while (iterator.hasNext())
      {
        TDeviceType type = (TDeviceType)iterator.next();
        protocol.writeI32(type.getValue());
      }
      protocol.writeSetEnd();
      protocol.writeFieldEnd();
    }
    // offset and limit are sent as i64 even when left at their zero defaults. A receiver therefore
    // cannot tell an explicit 0 from an unset value.
    if (this.offset != null)
    {
      protocol.writeFieldBegin(_META[7]);
      protocol.writeI64(this.offset.longValue());
      protocol.writeFieldEnd();
    }
    if (this.limit != null)
    {
      protocol.writeFieldBegin(_META[8]);
      protocol.writeI64(this.limit.longValue());
      protocol.writeFieldEnd();
    }
    // Closes the query struct after the last optional field.
    protocol.writeFieldStop();
  }
}
