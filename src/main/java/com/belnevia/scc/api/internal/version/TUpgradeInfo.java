/*
 * Holds the answer to an update check, an optional nested client version and a new-version flag,
 * and converts it to and from Thrift field streams. read walks tagged fields until the stop
 * marker, fills the member whose id and type match, and skips anything else. write sends only
 * non-null members and then the stop marker. Java serialization goes through the same read and
 * write over the binary protocol, so both paths share one encoding.
 */
package com.belnevia.scc.api.internal.version;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * the answer to an update check; clientVersion is null when there is nothing to offer
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TUpgradeInfo implements TBase {

    private static final long serialVersionUID = 1L;

    // Type code and field id for each member, in write order: index 0 is clientVersion as struct
    // field 1, index 1 is the flag as i32 field 2. read switches on the same ids, so an id changed
    // here must also change there.
    public static TField[] _META = new TField[] { new TField((byte)12, 1), new TField((byte)8, 2) };

    private TClientVersion clientVersion;
    // If field 2 is absent, read leaves this value as it was, which is NONE on a fresh object, not
    // null.
    private TNewVersionFlag newVersionFlag = TNewVersionFlag.NONE;

    public TUpgradeInfo() {
    }

    // Java deserialization hook: it reads the stream as Thrift binary fields, and a TException
    // becomes an IOException that carries only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Java serialization hook that mirrors readObject, so an object written this way reads back
    // through read.
    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oout)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public TClientVersion getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(TClientVersion clientVersion) {
        this.clientVersion = clientVersion;
    }

    public TNewVersionFlag getNewVersionFlag() {
        return newVersionFlag;
    }

    public void setNewVersionFlag(TNewVersionFlag newVersionFlag) {
        this.newVersionFlag = newVersionFlag;
    }

    // Empty, but read calls it last and write calls it first, so a check added here applies in
    // both directions.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.STRUCT) {
                    clientVersion = new TClientVersion();
                    clientVersion.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I32) {
                    // An integer other than 0 or 1 makes findByValue return null, and write then
                    // leaves field 2 out.
                    newVersionFlag = TNewVersionFlag.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // A null clientVersion writes no field 1, and a reader then keeps its own clientVersion
        // unchanged.
        if (clientVersion != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            clientVersion.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (newVersionFlag != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI32(newVersionFlag.getValue());
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
