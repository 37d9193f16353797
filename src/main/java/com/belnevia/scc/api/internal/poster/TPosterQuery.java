/*
 * Holds the filter, paging and ordering settings of a poster query and converts them to and from
 * Thrift's field-tagged encoding by hand. write emits each non-null field under the header at the
 * matching index of _META, in id order 1 to 8, then a stop marker. read loops over headers until
 * that marker and assigns by field id, skipping any id or type it does not expect. Java
 * serialization is routed through the same pair by wrapping the object streams in a binary
 * protocol.
 */
package com.belnevia.scc.api.internal.poster;

import com.belnevia.scc.api.internal.standard.TOSType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TPosterQuery
        implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * write picks headers by position, so the header for field id i+1 must stay at index i; type
     * byte 8 goes with the i32 writes and 14 with the set for id 7.
     */
    public static  TField[] _META = {new TField((byte) 8, 1), new TField((byte) 8, 2), new TField((byte) 8, 3), new TField((byte) 8, 4), new TField((byte) 8, 5), new TField((byte) 8, 6), new TField((byte) 14, 7), new TField((byte) 8, 8)};
    private TPosterStatus status;
    private TPosterLocation location;
    /**
     * Offset and limit start at 0 rather than null, so a fresh query still writes fields 3 and 4
     * with value 0; only an explicit null leaves them out.
     */
    private Integer offset = 0;
    private Integer limit = 0;
    /**
     * Ordering defaults to POSITION ascending and, like offset and limit, is written unless set to
     * null.
     */
    private TPosterOrderAttr tPosterOrderAttr=TPosterOrderAttr.POSITION;
    private TPosterOrderType tPosterOrderType=TPosterOrderType.ASC;
    /**
     * Null leaves field 7 out, while an empty set writes field 7 with a zero-length set, which
     * read turns back into an empty set rather than null.
     */
    private Set<Long> idRoles;
    private TOSType platform;

    public final void write(org.apache.thrift.protocol.TProtocol oprot)
            throws TException {
        validate();

        // Enum-valued fields go out as their numeric getValue() in an i32, and read maps the
        // number back with findByValue.
        if (status != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI32(status.getValue());
            oprot.writeFieldEnd();
        }
        if (location != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI32(location.getValue());
            oprot.writeFieldEnd();
        }
        if (offset != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(offset);
            oprot.writeFieldEnd();
        }
        if (limit != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(limit);
            oprot.writeFieldEnd();
        }
        if (tPosterOrderAttr != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(tPosterOrderAttr.getValue());
            oprot.writeFieldEnd();
        }
        if (tPosterOrderType != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(tPosterOrderType.getValue());
            oprot.writeFieldEnd();
        }
        if (idRoles != null) {
            oprot.writeFieldBegin(_META[6]);
            // The set header records element type byte 10, matching the i64 writes below, and the
            // count that tells read how many ids follow; each Long is unboxed, so the set must not
            // hold null.
            oprot.writeSetBegin(new TSet((byte) 10, idRoles.size()));
            for (Long roleId : idRoles) {
                oprot.writeI64(roleId);
            }
            oprot.writeSetEnd();
            oprot.writeFieldEnd();
        }
        if (platform != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI32(platform.getValue());
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the loop in read.
        oprot.writeFieldStop();
    }

    /**
     * Fields are assigned onto the current object without clearing it first, so an id absent from
     * the input keeps its prior or default value, and an id seen twice keeps the last one.
     */
    public final void read(org.apache.thrift.protocol.TProtocol iprot)
            throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the stop marker that write ends with.
            if (field.type == 0)
                break;
            switch (field.id) {
                // A known id carrying an unexpected type is skipped instead of failing, so that
                // field keeps its previous value.
                case 1:  if (field.type == 8) {
                    status = TPosterStatus.findByValue(iprot.readI32());
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 2:  if (field.type == 8) {
                    location = TPosterLocation.findByValue(iprot.readI32());
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 3:  if (field.type == 8) {
                    offset = iprot.readI32();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 4:  if (field.type == 8) {
                    limit = iprot.readI32();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 5:  if (field.type == 8) {
                    tPosterOrderAttr = TPosterOrderAttr.findByValue(iprot.readI32());
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 6:  if (field.type == 8) {
                    tPosterOrderType = TPosterOrderType.findByValue(iprot.readI32());
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 7:
                    if (field.type == 14) {
                        TSet set = iprot.readSetBegin();
                        // Capacity is twice the announced count to stay under the resize
                        // threshold: for 10 ids the set starts at capacity 20, above the roughly
                        // 14 that 10 entries need at the default 0.75 load factor. Repeated ids
                        // collapse into one entry.
                        idRoles = new HashSet<Long>(2 * set.size);
                        for (int i = 0; i < set.size; ++i)
                        {
                            Long roleId;
                            roleId = iprot.readI64();
                            idRoles.add(roleId);
                        }
                        iprot.readSetEnd();
                    } else  {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:  if (field.type == 8) {
                    platform = TOSType.findByValue(iprot.readI32());
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                // Unknown ids are skipped by their declared type, so input with extra fields still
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

    public final com.belnevia.scc.api.internal.poster.TPosterStatus getStatus() {
        return status;
    }

    public final void setStatus(com.belnevia.scc.api.internal.poster.TPosterStatus status) {
        this.status = status;
    }

    public final com.belnevia.scc.api.internal.poster.TPosterLocation getLocation() {
        return location;
    }

    public final void setLocation(com.belnevia.scc.api.internal.poster.TPosterLocation location) {
        this.location = location;
    }

    public final Integer getOffset() {
        return offset;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final TPosterOrderAttr getTPosterOrderAttr() {
        return tPosterOrderAttr;
    }

    public final void setTPosterOrderAttr(TPosterOrderAttr tPosterOrderAttr) {
        this.tPosterOrderAttr = tPosterOrderAttr;
    }

    public final TPosterOrderType getTPosterOrderType() {
        return tPosterOrderType;
    }

    public final void setTPosterOrderType(TPosterOrderType tPosterOrderType) {
        this.tPosterOrderType = tPosterOrderType;
    }

    public final Set<Long> getIdRoles() {
        return idRoles;
    }

    /**
     * Stores the caller's set itself, so later changes to it show up in the next write.
     */
    public final void setIdRoles(Set<Long> idRoles)
    {
        this.idRoles = idRoles;
    }

    public final com.belnevia.scc.api.internal.standard.TOSType getPlatform() {
        return platform;
    }

    public final void setPlatform(com.belnevia.scc.api.internal.standard.TOSType platform) {
        this.platform = platform;
    }

    /**
     * Writes the Thrift binary form straight into the object stream and turns a TException into an
     * IOException carrying its message.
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
     * Reads the same binary form back through read, with the same TException to IOException
     * conversion.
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
