/*
 * Holds four boolean flags plus optional nested user-data options and converts them to and from
 * the Thrift wire format. read and write share the _META header table, where slot n-1 describes
 * field id n, and both call validate. The private serialization hooks run the same two methods
 * over a binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TAccountDataOptions implements TBase
{
  private static final long serialVersionUID = 1L;
  public static TField _META[] = {
    new TField((byte)2, 1), 
    new TField((byte)12, 2), 
    new TField((byte)2, 3), 
    new TField((byte)2, 4), 
    new TField((byte)2, 5)
  };
  /**
   * The flags start as false rather than null, so write emits them unless a setter stores null;
   * userDataOptions starts null and is omitted until set.
   */
  private Boolean all = Boolean.valueOf(false);
  private TUserDataOptions userDataOptions;
  private Boolean credential = Boolean.valueOf(false);
  private Boolean time = Boolean.valueOf(false);
  private Boolean role = Boolean.valueOf(false);

  /**
   * Performs no checks, so every combination of flags is accepted.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Fills fields as they arrive and stops at the type 0 marker; absent fields keep their current
   * values, and mismatched types or unknown ids are skipped.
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
      switch (field.id)
      {
      case 1:
        if (field.type == 2)
          this.all = Boolean.valueOf(iprot.readBool());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        if (field.type == 12)
        {
          // A new TUserDataOptions consumes its nested struct up to its own stop marker before the
          // loop continues.
          this.userDataOptions = new TUserDataOptions();
          this.userDataOptions.read(iprot);
        }
        else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 3:
        if (field.type == 2)
          this.credential = Boolean.valueOf(iprot.readBool());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 4:
        if (field.type == 2)
          this.time = Boolean.valueOf(iprot.readBool());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 5:
        if (field.type == 2)
          this.role = Boolean.valueOf(iprot.readBool());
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
   * Writes non-null fields in id order 1 to 5, then the stop marker that ends read's loop.
   */
  public final void write(TProtocol oprot)
    throws TException
  {
    validate();
    if (this.all != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeBool(this.all.booleanValue());
      oprot.writeFieldEnd();
    }

    if (this.userDataOptions != null) {
      oprot.writeFieldBegin(_META[1]);
      this.userDataOptions.write(oprot);
      oprot.writeFieldEnd();
    }

    if (this.credential != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeBool(this.credential.booleanValue());
      oprot.writeFieldEnd();
    }

    if (this.time != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeBool(this.time.booleanValue());
      oprot.writeFieldEnd();
    }

    if (this.role != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeBool(this.role.booleanValue());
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
   * Under Java deserialization field initializers do not run, so a flag missing from the stream
   * stays null rather than false.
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

  public final void setAll(Boolean all) {
    this.all = all;
  }

  public final TUserDataOptions getUserDataOptions() {
    return this.userDataOptions;
  }

  public final void setUserDataOptions(TUserDataOptions userDataOptions) {
    this.userDataOptions = userDataOptions;
  }

  public final void setCredential(Boolean credential) {
    this.credential = credential;
  }

  public final void setTime(Boolean time) {
    this.time = time;
  }

  public final void setRole(Boolean role) {
    this.role = role;
  }
}
