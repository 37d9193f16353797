/*
 * Carries one record's ids, publish and cancel times and two counts, encoded as six Thrift fields.
 * write emits every non-null field in id order using the headers in _META and ends with a stop
 * marker. read consumes headers until that marker, assigning by id and skipping unknown ids or
 * mismatched types. TPosterRecordInfo nests these records in a list and relies on each record's
 * own stop marker to tell where one ends and the next begins.
 */
package com.belnevia.scc.api.internal.poster;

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

public final class TPosterRecord
        implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * write uses index i for field id i+1: ids 1 to 4 are i64 (type byte 10) and ids 5 and 6 are
     * i32 (type byte 8), matching the checks in read.
     */
    public static  TField[] _META = {new TField((byte) 10, 1), new TField((byte) 10, 2), new TField((byte) 10, 3), new TField((byte) 10, 4), new TField((byte) 8, 5), new TField((byte) 8, 6)};
    /**
     * Every field starts at zero, so a new record writes all six fields; setting one to null is
     * the only way to leave it out.
     */
    private Long id = 0L;
    private Long idPoster = 0L;
    private Long timePublish = 0L;
    private Long timeCancel = 0L;
    private Integer numPerson = 0;
    private Integer numView = 0;

    public final void write(org.apache.thrift.protocol.TProtocol oprot)
            throws TException
    {
        validate();

        // Values are unboxed when written, which is why each one is checked for null first.
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (idPoster != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(idPoster);
            oprot.writeFieldEnd();
        }
        if (timePublish != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(timePublish);
            oprot.writeFieldEnd();
        }
        if (timeCancel != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(timeCancel);
            oprot.writeFieldEnd();
        }
        if (numPerson != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(numPerson);
            oprot.writeFieldEnd();
        }
        if (numView != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(numView);
            oprot.writeFieldEnd();
        }
        // This marker ends the record; inside a list it is what lets read return before the next
        // element begins.
        oprot.writeFieldStop();
    }

    /**
     * Assigns onto the existing fields without resetting them, so a field missing from the input
     * keeps its current value, and a repeated id keeps its last occurrence.
     */
    public final void read(org.apache.thrift.protocol.TProtocol iprot)
            throws TException
    {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0)
                break;
            switch (field.id) {
                // A type other than the expected one is skipped, so that field keeps its previous
                // value instead of parsing failing.
                case 1:  if (field.type == 10) {
                    id = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 2:  if (field.type == 10) {
                    idPoster = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 3:  if (field.type == 10) {
                    timePublish = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 4:  if (field.type == 10) {
                    timeCancel = iprot.readI64();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 5:  if (field.type == 8) {
                    numPerson = iprot.readI32();
                } else  {
                    TProtocolUtil.skip(iprot, field.type);
                }
                    break;
                case 6:  if (field.type == 8) {
                    numView = iprot.readI32();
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

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final Long getIdPoster() {
        return idPoster;
    }

    public final void setIdPoster(Long idPoster) {
        this.idPoster = idPoster;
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

    public final Integer getNumPerson() {
        return numPerson;
    }

    public final void setNumPerson(Integer numPerson) {
        this.numPerson = numPerson;
    }

    public final Integer getNumView() {
        return numView;
    }

    public final void setNumView(Integer numView) {
        this.numView = numView;
    }

    /**
     * Serializes through write using a binary protocol over the object stream; a TException
     * becomes an IOException with the same message.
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
