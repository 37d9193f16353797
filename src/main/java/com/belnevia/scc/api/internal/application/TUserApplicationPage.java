/*
 * One page of user application results: a list of TUserApplication entries plus a separate total
 * count. It is encoded as Thrift fields 1 and 2. Decoding rebuilds the list by delegating each
 * element to TUserApplication.read. Encoding writes a list header and then each element's own
 * struct. Java serialization goes through the same read and write.
 */
package com.belnevia.scc.api.internal.application;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TUserApplicationPage
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Field 1 uses Thrift's list type code and field 2 its i64 code. The list's element type is
   * declared separately in write.
   */
  public static TField[] _META = { new TField((byte)15, (short)1), new TField((byte)10, (short)2) };
  private List<TUserApplication> items;
  /**
   * Defaults to zero. read and write never derive it from items.size(), so it can differ from the
   * number of items on this page.
   */
  private Long total = Long.valueOf(0L);

  /**
   * Serialization hook that decodes through read with the binary protocol and converts TException
   * to IOException.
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

  public final List<TUserApplication> getItems()
  {
    return this.items;
  }

  public final Long getTotal()
  {
    return this.total;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Stops at the stop marker. Unknown ids and mismatched types are skipped without touching
      // items or total.
      if (field.type == 0)
        break;
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        if (field.type == 15)
        {
          TList list = protocol.readListBegin();
          // Capacity is preallocated to the declared element count. The loop then reads exactly
          // that many structs, each consuming bytes up to its own stop marker before the next one
          // starts.
          this.items = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TUserApplication application = new TUserApplication();
            application.read(protocol);
            this.items.add(application);
          }
          protocol.readListEnd();
        }
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 10)
          this.total = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      }
      protocol.readFieldEnd();
    }
    // Empty check hook, also called before writing, so a rule placed here covers both directions.
    validate();
  }

  public final void setItems(List<TUserApplication> items)
  {
    this.items = items;
  }

  public final void setTotal(Long total)
  {
    this.total = total;
  }

  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    validate();
    // A null list omits field 1 entirely, so the reader keeps items null. An empty list writes a
    // header with count 0, and the reader gets an empty ArrayList.
    if (this.items != null)
    {
      protocol.writeFieldBegin(_META[0]);
      // The header declares the struct element type and a count. The reader loops exactly that
      // many times, so the count must equal the number of elements written below.
      protocol.writeListBegin(new TList((byte)12, this.items.size()));
      Iterator iterator = this.items.iterator();
      while (iterator.hasNext())
        ((TUserApplication)iterator.next()).write(protocol);
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if (this.total != null)
    {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeI64(this.total.longValue());
      protocol.writeFieldEnd();
    }
    // Terminates the page struct after the optional total field.
    protocol.writeFieldStop();
  }
}
