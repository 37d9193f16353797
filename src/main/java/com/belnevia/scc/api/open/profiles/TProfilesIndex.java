/*
 * Holds one file id and a list of TProfilesIndexField entries, and converts them to and from
 * Thrift fields. read walks the incoming fields until STOP, keeps ids 1 and 2 and skips the rest.
 * write emits only the non-null members, followed by a stop marker. Each list entry reads and
 * writes itself in turn, nested inside field 2. Java serialization goes through the same read and
 * write, so an object stream carries the Thrift binary encoding rather than the Java fields.
 */
package com.belnevia.scc.api.open.profiles;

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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * the profile home: the school logo file and the tiles
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TProfilesIndex implements TBase {

    private static final long serialVersionUID = 1L;

    // Field headers used by write, in member order. The type code and id of each must agree with
    // what read checks (id 1 as I64, id 2 as LIST), or the reading side skips the value.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)15, 2) };

    // Starts at 0 rather than null, so a fresh object still writes field 1 with value 0; only
    // setFileId(null) leaves it out.
    private Long fileId = 0L;
    private List<TProfilesIndexField> fields;

    public TProfilesIndex() {
    }

    // Java deserialization hook that decodes Thrift binary from the object stream. A TException
    // from decoding is rethrown as an IOException carrying only its message.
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

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public List<TProfilesIndexField> getFields() {
        return fields;
    }

    public void setFields(List<TProfilesIndexField> fields) {
        this.fields = fields;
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
                // A field 1 that arrives with another type is skipped, and fileId keeps its
                // current value.
                if (field__.type == TType.I64) {
                    fileId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.LIST) {
                    TList _h0 = inzProtocol_.readListBegin();
                    // A second field 2 in the same input replaces the list built earlier instead
                    // of appending to it. The declared size only presizes the list.
                    fields = new ArrayList<TProfilesIndexField>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TProfilesIndexField _e0;
                        _e0 = new TProfilesIndexField();
                        _e0.read(inzProtocol_);
                        fields.add(_e0);
                    }
                    inzProtocol_.readListEnd();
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

        if (fileId != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(fileId);
            outzProtocol_.writeFieldEnd();
        }
        if (fields != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            // The list header records the struct element type and the count, so the reader knows
            // how many entries follow. An empty list still writes field 2 with a count of 0.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, fields.size()));
            for (TProfilesIndexField _e0 : fields) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
