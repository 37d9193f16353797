/*
 * A Thrift struct for a board file with three fields: a 64-bit id (field 1) and the name and url
 * strings (fields 2 and 3). read takes fields until STOP and keeps those whose id and wire type
 * match. It skips every other field whole. write emits each non-null field in id order with its
 * header from _META, then STOP. readObject and writeObject send Java serialization through the
 * same binary Thrift encoding, so both paths give the same bytes.
 */
package com.belnevia.scc.api.center.open.qa;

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

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TBoardFile implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers in write order; type codes 10 and 11 are Thrift's I64 and STRING, with ids 1 to 3.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3) };

    // id starts at 0 rather than null, so a fresh instance still writes field 1 (value 0), while
    // name and url are left out until set.
    private Long id = 0L;
    private String name;
    private String url;

    public TBoardFile() {
    }

    // Decodes the stream as Thrift binary in place of default field serialization; a TException
    // becomes an IOException with only its message.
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            // Each pass takes one field header; STOP, written last by write, ends the struct.
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    name = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    url = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                // Ids this struct does not define are skipped with their whole value, so the
                // stream stays aligned for the next field.
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            inzProtocol_.readFieldEnd();
        }
        // validate has no checks, so a struct missing any field still reads and writes.
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // If setId(null) was called, field 1 is left out and a reader keeps its default of 0.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (name != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(name);
            outzProtocol_.writeFieldEnd();
        }
        if (url != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(url);
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
