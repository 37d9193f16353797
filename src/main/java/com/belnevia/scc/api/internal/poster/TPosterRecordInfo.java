/*
 * Bundles a total view count, publish and cancel times and a list of TPosterRecord entries into
 * one Thrift struct. write emits the scalar fields, then the list, handing each element to the
 * record's own write. read parses headers until a stop marker and rebuilds the list by creating
 * one record per announced element and letting it read itself. Java serialization runs through the
 * same pair via a binary protocol on the object stream.
 */
package com.belnevia.scc.api.internal.poster;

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

public final class TPosterRecordInfo
        implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * write picks headers by index, so index i must stay field id i+1; id 4 is a list (type byte
     * 15) whose elements are structs (type byte 12).
     */
    public static  TField[] _META = {new TField((byte) 8, 1), new TField((byte) 10, 2), new TField((byte) 10, 3), new TField((byte) 15, 4)};
    /**
     * The scalars start at zero and so are always written unless set to null; postRecords starts
     * null and is then left out.
     */
    private Integer numViewTotal=0;
    private Long timePublish=0L;
    private Long timeCancel=0L;
    private List<TPosterRecord> postRecords;

    public final void write(org.apache.thrift.protocol.TProtocol oprot)
            throws TException
    {
        validate();

        if (numViewTotal != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI32(numViewTotal);
            oprot.writeFieldEnd();
        }
        if (timePublish != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(timePublish);
            oprot.writeFieldEnd();
        }
        if (timeCancel != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(timeCancel);
            oprot.writeFieldEnd();
        }
        if (postRecords != null) {
            oprot.writeFieldBegin(_META[3]);
            // The list header carries the element count that read uses to know how many records
            // follow; every element must be non-null because its write is called.
            oprot.writeListBegin(new TList((byte) 12, postRecords.size()));
            for (com.belnevia.scc.api.internal.poster.TPosterRecord record : postRecords) {
                // Each record writes its fields and its own stop marker, which leaves the stream
                // positioned for the next element and for writeListEnd.
                record.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }

    public final void read(org.apache.thrift.protocol.TProtocol iprot)
            throws TException
    {
        // Fields absent from the input keep their current values, and a repeated list field
        // replaces the earlier list entirely.
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0)
                break;
            switch (field.id) {
                case 1:  if (field.type == 8) {
                    numViewTotal = iprot.readI32();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 2:  if (field.type == 10) {
                    timePublish = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 3:  if (field.type == 10) {
                    timeCancel = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 4:  if (field.type == 15) {
                    TList list = iprot.readListBegin();
                    // Presized to the announced count; a count of 0 gives an empty list, not null.
                    postRecords = new ArrayList<TPosterRecord>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        TPosterRecord record = new TPosterRecord();
                        // The record reads up to its own stop marker, leaving the protocol at the
                        // start of the next element.
                        record.read(iprot);
                        postRecords.add(record);
                    }
                    iprot.readListEnd();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                // Unknown ids are skipped by their declared type, so input with added fields still
                // parses.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    public final void validate()
            throws TException
    {}

    public final Integer getNumViewTotal() {
        return numViewTotal;
    }

    public final void setNumViewTotal(Integer numViewTotal) {
        this.numViewTotal = numViewTotal;
    }

    public final Long getTimePublish() {
        return timePublish;
    }

    public final void setTimePublish(Long timePublish) {
        this.timePublish = timePublish;
    }

    public final Long getTimeCancel() {
        return timeCancel;
    }

    public final void setTimeCancel(Long timeCancel) {
        this.timeCancel = timeCancel;
    }

    public final List<TPosterRecord> getPostRecords() {
        return postRecords;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in the next write.
     */
    public final void setPostRecords(List<TPosterRecord> postRecords) {
        this.postRecords = postRecords;
    }

    /**
     * Serializes through write using a binary protocol over the object stream and turns a
     * TException into an IOException with its message.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException
    {
        try {
            write(new org.apache.thrift.protocol.TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Fills the fields back through read, converting failures the same way.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }
}
