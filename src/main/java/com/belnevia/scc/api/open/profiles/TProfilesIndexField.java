/*
 * Carries one entry's type, status, two strings and a file id, and moves them through the Thrift
 * protocol field by field. The two enums travel as integers: write sends getValue() and read maps
 * the number back with findByValue. Each member is written only when non-null. read leaves
 * untouched any member whose field it does not receive, so an absent field keeps the existing
 * value. Java serialization reuses the same read and write.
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
 * one home tile: its page type, whether it opens, its texts and icon file
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TProfilesIndexField implements TBase {

    private static final long serialVersionUID = 1L;

    // Write headers in member order, ids 1 to 5. Each type code must match the check in read: I32
    // for the two enums, STRING for the two texts, I64 for the file id.
    public static TField[] _META = new TField[] { new TField((byte)8, 1), new TField((byte)8, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)10, 5) };

    private TProfilesType type;
    private TProfilesIndexStatus status;
    private String name;
    private String title;
    // Defaults to 0, so field 5 is written even when it was never set.
    private Long fileId = 0L;

    public TProfilesIndexField() {
    }

    // Java deserialization hook decoding Thrift binary from the object stream; a TException
    // surfaces as an IOException with just its message.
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

    public TProfilesIndexStatus getStatus() {
        return status;
    }

    public void setStatus(TProfilesIndexStatus status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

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
                    // findByValue returns null for a number it does not know. A type of 9, for
                    // example, leaves type null, and a later write then omits field 1 altogether.
                    type = TProfilesType.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I32) {
                    // Same mapping for status: only 0 and 1 give a constant. Any other number sets
                    // status to null, which write later omits.
                    status = TProfilesIndexStatus.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    name = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.STRING) {
                    title = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.I64) {
                    fileId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                // Unknown ids are skipped whole by TProtocolUtil, so the next readFieldBegin
                // starts at a field boundary and the later fields still decode.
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

        if (type != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            // The enum is sent as its getValue() number, not its name. Renaming a constant leaves
            // the encoding unchanged, but changing its number must stay in step with findByValue.
            outzProtocol_.writeI32(type.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (status != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI32(status.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (name != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(name);
            outzProtocol_.writeFieldEnd();
        }
        if (title != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeString(title);
            outzProtocol_.writeFieldEnd();
        }
        if (fileId != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeI64(fileId);
            outzProtocol_.writeFieldEnd();
        }

        // The stop marker ends the struct and is what makes the loop in read exit, so it must come
        // after the last field.
        outzProtocol_.writeFieldStop();
    }
}
