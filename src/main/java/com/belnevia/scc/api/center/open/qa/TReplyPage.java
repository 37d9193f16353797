/*
 * Carries one page of replies plus a total count, as a Thrift struct with a list of TReply (id 1)
 * and an i64 (id 2). write emits whichever of the two is non-null, writing each reply as a nested
 * struct through TReply.write, and ends with a stop marker. read reverses this: it builds a new
 * list from the list header's count and skips fields with unknown ids or unexpected types. Java
 * serialization uses the same methods over a binary protocol.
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
import org.apache.thrift.transport.TIOStreamTransport;

public class TReplyPage implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * _META[0] tags the reply list (type 15, id 1) and _META[1] the total (type 10, id 2).
     */
    public static TField[] _META = new TField[] { new TField((byte)15, 1), new TField((byte)10, 2) };
    private List<TReply> replyItems;
    private Long total;

    /**
     * total starts at 0 and replyItems at null, so a new page writes only field 2.
     */
    public TReplyPage()
    {
        this.total = Long.valueOf(0L);
    }

    /**
     * Java deserialization decodes through read with a binary protocol, turning a TException into
     * an IOException that keeps only its message.
     */
    private void readObject(ObjectInputStream inputStream)
            throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
        }
        catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
        }
        catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public List<TReply> getReplyItems() {
        return this.replyItems;
    }

    public Long getTotal() {
        return this.total;
    }

    public void read(TProtocol iprot) throws TException
    {
        while (true)
        {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                break;
            }
            switch (__field.id)
            {
            case 1:
              if (__field.type == 15)
              {
                // A new ArrayList sized from the header replaces any previous list, and exactly
                // the declared number of TReply structs is read, so a count of 0 gives an empty
                // list rather than null.
                TList list = iprot.readListBegin();
                this.replyItems = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++)
                {
                  TReply reply = null;
                  reply = new TReply();
                  reply.read(iprot);
                  this.replyItems.add(reply);
                }
                iprot.readListEnd();
              }
              else
              {
                TProtocolUtil.skip(iprot, __field.type);
              }
              break;
            case 2:
              if (__field.type == 10)
                this.total = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            // Unknown ids are skipped so that the stream stays aligned on the next header.
            default:
                TProtocolUtil.skip(iprot, __field.type);
            }

            iprot.readFieldEnd();
        }
        validate();
    }

    public void setReplyItems(List<TReply> replyItems) {
        this.replyItems = replyItems;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void validate()
        throws TException
    {
    }

    public void write(TProtocol oprot)
        throws TException
    {
        validate();

        if (this.replyItems != null)
        {
            oprot.writeFieldBegin(_META[0]);
            // Element type 12 marks struct entries; the size comes from the list at the moment of
            // writing.
            oprot.writeListBegin(new TList((byte)12, this.replyItems.size()));
            for (TReply reply : this.replyItems)
            {
                reply.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if (this.total != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.total.longValue());
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
    }
}
