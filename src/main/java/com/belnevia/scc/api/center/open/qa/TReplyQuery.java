/*
 * Describes a reply search: paging offset and limit, a post id, a list of create-time TRange
 * values and a set of TReplyOrder values, carried as a Thrift struct with ids 1 to 5. write emits
 * each non-null field in id order, then a stop marker; read loops until that marker, matching
 * fields by id and wire type and skipping anything else. Ranges are nested structs handled by
 * TRange, while orders travel as i32 codes converted with getValue on write and findByValue on
 * read. Java serialization uses the same methods over a binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

import com.belnevia.scc.api.type.TRange;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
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

public class TReplyQuery implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] is field id i+1: offset, limit and postId as i64 (type 10), the ranges as a list
     * (type 15) and the orders as a set (type 14).
     */
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)10, 2), new TField((byte)10, 3), new TField((byte)15, 4), new TField((byte)14, 5) };
    private Long offset;
    private Long limit;
    private Long postId;
    private List<TRange> createTimeRanges;
    private Set<TReplyOrder> replyOrders;

    /**
     * offset and limit default to 0; postId, the ranges and the orders start null and are left out
     * of write until set.
     */
    public TReplyQuery()
    {
        this.offset = Long.valueOf(0L);

        this.limit = Long.valueOf(0L);
    }

    /**
     * Java deserialization decodes through read with a binary protocol; a TException becomes an
     * IOException carrying only its message.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException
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

    public List<TRange> getCreateTimeRanges() {
        return this.createTimeRanges;
    }

    public Long getLimit() {
        return this.limit;
    }

    public Long getOffset() {
        return this.offset;
    }

    public Long getPostId() {
        return this.postId;
    }

    public Set<TReplyOrder> getReplyOrders() {
        return this.replyOrders;
    }

    /**
     * Reads headers until type 0, storing a value only when both id and wire type match and
     * skipping it otherwise. Fields absent from the stream keep their current values, such as
     * offset and limit staying 0 on a new instance.
     */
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
                if (__field.type == 10)
                  this.offset = Long.valueOf(iprot.readI64());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 2:
                if (__field.type == 10)
                  this.limit = Long.valueOf(iprot.readI64());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 3:
                if (__field.type == 10)
                  this.postId = Long.valueOf(iprot.readI64());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 4:
                if (__field.type == 15)
                {
                  TList list = iprot.readListBegin();
                  // A new list sized from the header replaces any previous one, and each of the
                  // declared elements is read as a nested TRange.
                  this.createTimeRanges = new ArrayList(list.size);
                  for (int i = 0; i < list.size; i++)
                  {
                    TRange range = null;
                    range = new TRange();
                    range.read(iprot);
                    this.createTimeRanges.add(range);
                  }
                  iprot.readListEnd();
                }
                else
                {
                  TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 5:
                if (__field.type == 14)
                {
                  TSet set = iprot.readSetBegin();
                  // The HashSet gets twice the declared count as initial capacity; for example, a
                  // header of 3 gives capacity 6. Repeated codes collapse into one entry, so the
                  // set can hold fewer elements than the header declares.
                  this.replyOrders = new HashSet(2 * set.size);
                  for (int i = 0; i < set.size; i++)
                  {
                    TReplyOrder order = null;
                    // Each element arrives as an i32 code and is mapped back to a TReplyOrder with
                    // findByValue.
                    order = TReplyOrder.findByValue(iprot.readI32());
                    this.replyOrders.add(order);
                  }
                  iprot.readSetEnd();
                }
                else
                {
                  TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            default:
                TProtocolUtil.skip(iprot, __field.type);
            }

            iprot.readFieldEnd();
        }
        validate();
    }

    public void setCreateTimeRanges(List<TRange> createTimeRanges) {
        this.createTimeRanges = createTimeRanges;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setReplyOrders(Set<TReplyOrder> replyOrders) {
        this.replyOrders = replyOrders;
    }

    /**
     * Empty body, so paging values, ranges and orders are not checked here.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Writes offset, limit, postId, ranges and orders in that id order, skipping null ones, then
     * the stop marker. For example, a default instance with postId 7 set produces id 1 (i64 0), id
     * 2 (i64 0), id 3 (i64 7), then stop.
     */
    public void write(TProtocol oprot)
        throws TException
    {
        validate();

        if (this.offset != null)
        {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.offset.longValue());
            oprot.writeFieldEnd();
        }

        if (this.limit != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.limit.longValue());
            oprot.writeFieldEnd();
        }

        if (this.postId != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(this.postId.longValue());
            oprot.writeFieldEnd();
        }

        if (this.createTimeRanges != null)
        {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeListBegin(new TList((byte)12, this.createTimeRanges.size()));
            for (TRange range : this.createTimeRanges)
            {
                range.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if (this.replyOrders != null)
        {
            oprot.writeFieldBegin(_META[4]);
            // The set header declares element type 8 (i32) because each order is written as its
            // integer code from getValue, not as a struct.
            oprot.writeSetBegin(new TSet((byte)8, this.replyOrders.size()));
            for (TReplyOrder order : this.replyOrders)
            {
                oprot.writeI32(order.getValue());
            }
            oprot.writeSetEnd();
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
    }
}
