/*
 * Carries four boolean flags and converts them to and from the Thrift wire format. write emits
 * every non-null flag under ids 1 to 4 as a Thrift bool, and read sets each flag from a matching
 * bool field. Java serialization goes through the same read and write via a Thrift binary protocol
 * over the object stream.
 */
package com.belnevia.scc.api.internal.announcement;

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

public final class TSubscribeSourceDataOptions implements TBase {
    private static final long serialVersionUID = 1L;
    private Boolean all;
    private Boolean base;
    private Boolean time;
    private Boolean userSubscribeStatus;

    /**
     * All four descriptors use type code 2 (bool) with ids 1 to 4, and they are indexed in the
     * same order write uses.
     */
    public static TField[] _META = { new TField((byte) 2, 1), new TField((byte) 2, 2), new TField((byte) 2, 3), new TField((byte) 2, 4) };

    /**
     * Every flag starts as false rather than null, so a fresh instance writes all four fields,
     * each false. A flag is left out of the output only if it is set to null.
     */
    public TSubscribeSourceDataOptions() {
        this.all = Boolean.valueOf(false);
        this.base = Boolean.valueOf(false);
        this.time = Boolean.valueOf(false);
        this.userSubscribeStatus = Boolean.valueOf(false);
    }

    /**
     * Java deserialization parses Thrift binary data from the stream, and a TException becomes an
     * IOException with the same message. writeObject below is the matching write side.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Loops over field headers until the stop code 0, setting a flag only when the id is 1 to 4
     * and the type is bool. Anything else is skipped, and a flag missing from the input keeps its
     * existing value, so read into a fresh instance leaves it false.
     */
    public final void read(TProtocol protocol) throws TException {
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0)
                break;
            switch (field.id) {
                case 1:
                    // A non-bool field under a known id is skipped rather than read, which keeps
                    // the stream aligned.
                    if (field.type == 2) {
                        this.all = Boolean.valueOf(protocol.readBool());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if (field.type == 2) {
                        this.base = Boolean.valueOf(protocol.readBool());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if (field.type == 2) {
                        this.time = Boolean.valueOf(protocol.readBool());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 4:
                    if (field.type == 2) {
                        this.userSubscribeStatus = Boolean.valueOf(protocol.readBool());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        validate();
    }

    public final void setAll(Boolean all) {
        this.all = all;
    }

    public final void setBase(Boolean base) {
        this.base = base;
    }

    public final void setTime(Boolean time) {
        this.time = time;
    }

    public final void setUserSubscribeStatus(Boolean userSubscribeStatus) {
        this.userSubscribeStatus = userSubscribeStatus;
    }

    public final void validate() throws TException {
    }

    /**
     * Calls the empty validate, then writes each non-null flag in id order followed by the stop
     * marker that ends read's loop on the receiving side.
     */
    public final void write(TProtocol protocol) throws TException {
        validate();
        if (this.all != null) {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeBool(this.all.booleanValue());
            protocol.writeFieldEnd();
        }
        if (this.base != null) {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeBool(this.base.booleanValue());
            protocol.writeFieldEnd();
        }
        if (this.time != null) {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeBool(this.time.booleanValue());
            protocol.writeFieldEnd();
        }
        if (this.userSubscribeStatus != null) {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeBool(this.userSubscribeStatus.booleanValue());
            protocol.writeFieldEnd();
        }
        // Required even when all flags are null, so the reader still finds the end of the struct.
        protocol.writeFieldStop();
    }
}
