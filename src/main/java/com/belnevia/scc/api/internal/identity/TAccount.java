/*
 * Carries one account record to and from the Thrift wire format. read loops over incoming fields
 * until the stop marker, and write emits each non-null field in id order 1 to 8 before the stop
 * marker, taking headers from _META, where slot n-1 describes id n. Nested structs and collection
 * elements are read and written by TUser, TCredential, TAccountTime and TRole themselves. The
 * private serialization hooks reuse read and write over a binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TAccount implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Type codes here match what read checks: 15 for the credential list, 14 for the role set, 12
   * for nested structs.
   */
  public static TField _META[] = {
    new TField((byte)10, 1), new TField((byte)12, 2), new TField((byte)15, 3), new TField((byte)8, 4), new TField((byte)12, 5), new TField((byte)14, 6), new TField((byte)2, 7), new TField((byte)10, 8)
  };
  private Long id = Long.valueOf(0L);
  private TUser user;
  private List<TCredential> credentials;
  private TAccountStatus status;
  private TAccountTime timeInfo;
  private Set<TRole> roles;
  private Boolean hasPwd;
  private Long coin;

  /**
   * Together with id's initializer, status and coin get non-null defaults, so write emits them
   * unless set to null; user, credentials, timeInfo, roles and hasPwd start null and are omitted.
   * A read keeps these values for any field the input leaves out.
   */
  public TAccount()
  {
    this.status = TAccountStatus.INITIAL;

    this.coin = Long.valueOf(0L);
  }

  public final void validate()
    throws TException
  {
  }

  public final void read(TProtocol iprot)
    throws TException
  {
    // Fields absent from the input keep their current values, and ids or types that don't match
    // are skipped.
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == 10)
          this.id = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        if (field.type == 12)
        {
          // A fresh TUser reads its nested struct up to its own stop marker, returning the stream
          // to the next account field.
          this.user = new TUser();
          this.user.read(iprot);
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 3:
        if (field.type == 15)
        {
          TList credentialList = iprot.readListBegin();
          // Presized to the declared count; the list keeps wire order and duplicates, and each
          // TCredential consumes its full struct before the next element starts.
          this.credentials = new ArrayList(credentialList.size);
          for (int i = 0; i < credentialList.size; i++)
          {
            TCredential credential = new TCredential();
            credential.read(iprot);
            this.credentials.add(credential);
          }
          iprot.readListEnd();
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 4:
        // The integer code is mapped back through TAccountStatus.findByValue, the inverse of
        // getValue in write.
        if (field.type == 8)
          this.status = TAccountStatus.findByValue(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 5:
        if (field.type == 12)
        {
          this.timeInfo = new TAccountTime();
          this.timeInfo.read(iprot);
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 6:
        if (field.type == 14)
        {
          TSet roleSet = iprot.readSetBegin();
          // Doubling the declared count avoids rehashing at the default load factor, e.g. 4 roles
          // give capacity 8. As a hash set it drops wire order and merges roles TRole treats as
          // equal, so write may emit fewer elements in another order.
          this.roles = new HashSet(2 * roleSet.size);
          for (int i = 0; i < roleSet.size; i++)
          {
            TRole role = new TRole();
            role.read(iprot);
            this.roles.add(role);
          }
          iprot.readSetEnd();
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 7:
        if (field.type == 2)
          this.hasPwd = Boolean.valueOf(iprot.readBool());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 8:
        if (field.type == 10)
          this.coin = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  /**
   * Each collection header declares element type 12 and the current size, and the loop that
   * follows writes exactly that many nested structs.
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

    if (this.user != null) {
      oprot.writeFieldBegin(_META[1]);
      this.user.write(oprot);
      oprot.writeFieldEnd();
    }

    if (this.credentials != null)
    {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeListBegin(new TList((byte)12, this.credentials.size()));
      Iterator iterator = this.credentials.iterator();
      while (iterator.hasNext())
      {
        TCredential credential = (TCredential)iterator.next();
        credential.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    if (this.status != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }

    if (this.timeInfo != null) {
      oprot.writeFieldBegin(_META[4]);
      this.timeInfo.write(oprot);
      oprot.writeFieldEnd();
    }

    if (this.roles != null)
    {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeSetBegin(new TSet((byte)12, this.roles.size()));
      Iterator iterator = this.roles.iterator();
      while (iterator.hasNext())
      {
        TRole role = (TRole)iterator.next();
        role.write(oprot);
      }
      oprot.writeSetEnd();
      oprot.writeFieldEnd();
    }

    if (this.hasPwd != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeBool(this.hasPwd.booleanValue());
      oprot.writeFieldEnd();
    }

    if (this.coin != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI64(this.coin.longValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }

  /**
   * Serialization hook writing the Thrift binary form; a TException becomes an IOException with
   * only its message.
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
   * Under Java deserialization no constructor runs, so status and coin stay null unless the stream
   * supplies them.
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

  public final TUser getUser() {
    return this.user;
  }

  public final void setUser(TUser user) {
    this.user = user;
  }

  public final List<TCredential> getCredentials() {
    return this.credentials;
  }

  public final void setCredentials(List<TCredential> credentials) {
    this.credentials = credentials;
  }

  public final TAccountStatus getStatus() {
    return this.status;
  }

  public final void setStatus(TAccountStatus status) {
    this.status = status;
  }

  public final TAccountTime getTimeInfo() {
    return this.timeInfo;
  }

  public final void setTimeInfo(TAccountTime timeInfo) {
    this.timeInfo = timeInfo;
  }

  public final Set<TRole> getRoles() {
    return this.roles;
  }

  public final void setRoles(Set<TRole> roles) {
    this.roles = roles;
  }

  public final void setHasPwd(Boolean hasPwd) {
    this.hasPwd = hasPwd;
  }

  public final Long getCoin() {
    return this.coin;
  }

  public final void setCoin(Long coin) {
    this.coin = coin;
  }
}
