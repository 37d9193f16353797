/*
 * Holds a campus's string id and name and moves them to and from a Thrift protocol as string
 * fields 1 and 2. write sends only non-null fields followed by a stop marker. read fills matching
 * fields until that marker and skips the rest. Java serialization reuses the same binary format,
 * and the classroom service decodes its campus-list reply into these objects.
 */
package com.belnevia.scc.api.open.classroom;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TCampus implements TBase {
    /**
     * Both fields start null and stay null unless set or read, and write omits a null field.
     */
    private String id;

    private String name;

    /**
     * 获取 校区ID
     * @return this.id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置 校区ID
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取 校区名字
     * @return this.name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 校区名字
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both headers use type 11, the Thrift string type.
     */
    public static TField[] _META = new TField[2];

    private static final long serialVersionUID = 1L;
    static {
        _META[0] = new TField((byte) 11, 1);
        _META[1] = new TField((byte) 11, 2);
    };

    /**
     * A field whose wire type is not a string is skipped and keeps its previous value; a repeated
     * id takes the later value.
     */
    @Override
    public void read(TProtocol _iprot_) throws TException {
        while (true) {
            TField _field_ = _iprot_.readFieldBegin();
            if (_field_.type == 0) {
                break;
            }
            switch (_field_.id) {
                case 1:// id
                    if (_field_.type == 11) {
                        this.id = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 2:// name
                    if (_field_.type == 11) {
                        this.name = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(_iprot_, _field_.type);
                    break;
            }
            _iprot_.readFieldEnd();
        }
        validate();
    }

    /**
     * With both fields null only the stop marker is written, which read turns back into an object
     * with both fields null.
     */
    @Override
    public void write(TProtocol _oprot_) throws TException {
        validate();
        if (id != null) {
            _oprot_.writeFieldBegin(_META[0]);
            _oprot_.writeString(id);
            _oprot_.writeFieldEnd();
        }
        if (name != null) {
            _oprot_.writeFieldBegin(_META[1]);
            _oprot_.writeString(name);
            _oprot_.writeFieldEnd();
        }
        _oprot_.writeFieldStop();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization hook; a TException becomes an IOException carrying only its message.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Reads back what writeObject wrote, through the same binary protocol.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

}
