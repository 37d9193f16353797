/*
 * Data struct holding one profile type and its content string, readable from and writable to any
 * Thrift TProtocol field by field. read accepts fields in any order and skips unknown or mistyped
 * ones, leaving unset fields null. write emits only the non-null fields and then a field stop.
 * Java serialization goes through the same read and write over a binary protocol on the object
 * stream.
 */
package com.belnevia.scc.api.open.profiles;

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
 * one profile page as HTML
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TProfiles implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers used by write: index 0 for type and index 1 for content; their ids must match the
    // cases in read.
    public static TField[] _META = new TField[] { new TField((byte)8, 1), new TField((byte)11, 2) };

    private TProfilesType type;
    private String content;

    public TProfiles() {
    }

    // Java deserialization decodes via read; a TException becomes an IOException that keeps only
    // the message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oout)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public TProfilesType getType() {
        return type;
    }

    public void setType(TProfilesType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // Performs no checks; read calls it after decoding and write before encoding.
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
                if (field__.type == TType.I32) {
                    // The integer on the wire is mapped back to a TProfilesType through
                    // findByValue.
                    type = TProfilesType.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    content = inzProtocol_.readString();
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

        // Null fields are omitted, so an empty struct writes only the field stop.
        if (type != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI32(type.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (content != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(content);
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
