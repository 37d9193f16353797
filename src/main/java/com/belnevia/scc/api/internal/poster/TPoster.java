/*
 * Holds one poster record (its id, base data, creator, modifier, record info and a string
 * parameter map) and converts it to and from the Thrift wire format. read loops over incoming
 * fields, creates a new nested object for each struct field and delegates to its read, fills a
 * LinkedHashMap for the map, and skips unknown or mistyped fields. write emits each non-null
 * member in ascending id order and ends with STOP. Creator and modifier share the TUser type and
 * differ only by field id, 3 and 4. Java serialization reuses read and write through the binary
 * protocol.
 */
package com.belnevia.scc.api.internal.poster;

import com.belnevia.scc.api.internal.identity.TUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TPoster implements TBase {

    public TPosterBase getBase() {
        return base;
    }

    public TUser getCreator() {
        return creator;
    }

    public Long getId() {
        return id;
    }

    public TUser getModifier() {
        return modifier;
    }

    /**
     * Returns the stored map itself, so changes made through it appear in the next write.
     */
    public Map<String, String> getParam() {
        return param;
    }

    public TPosterRecordInfo getRecord() {
        return record;
    }

    public void setBase(TPosterBase base) {
        this.base = base;
    }

    public void setCreator(TUser creator) {
        this.creator = creator;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifier(TUser modifier) {
        this.modifier = modifier;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setRecord(TPosterRecordInfo record) {
        this.record = record;
    }

    /**
     * _META[i] holds field id i+1. For example, _META[2] and _META[3] are STRUCT fields 3 and 4,
     * which carry creator and modifier.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, (short) 1),
            new TField(TType.STRUCT, (short) 2), new TField(TType.STRUCT, (short) 3),
            new TField(TType.STRUCT, (short) 4), new TField(TType.STRUCT, (short) 5),
            new TField(TType.MAP, (short) 6), };

    private static final long serialVersionUID = 1L;

    @Override
    public void read(TProtocol iprot) throws TException {
        TField __field;
        while (true) {
            __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) {
                break;
            }
            // A known id whose type does not match is skipped, keeping the member's current value
            // rather than failing the read.
            switch (__field.id) {
            case 1:
                if (__field.type == TType.I64) {
                    this.id = Long.valueOf(iprot.readI64());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 2:
                if (__field.type == TType.STRUCT) {
                    this.base = new TPosterBase();
                    base.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 3:
                if (__field.type == TType.STRUCT) {
                    // Each struct field gets a fresh object that replaces whatever was held
                    // before, and the nested read consumes that struct's own fields.
                    this.creator = new TUser();
                    creator.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 4:
                if (__field.type == TType.STRUCT) {
                    this.modifier = new TUser();
                    modifier.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 5:
                if (__field.type == TType.STRUCT) {
                    this.record = new TPosterRecordInfo();
                    record.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 6:
                if (__field.type == TType.MAP) {
                    {
                        TMap map = iprot.readMapBegin();
                        // The initial capacity is twice the declared count, so 4 entries give 8.
                        // Insertion order follows the stream, and write later replays that order.
                        this.param = new LinkedHashMap<String, String>(map.size * 2);
                        for (int i = 0; i < map.size; ++i) {
                            String key;
                            String value;
                            key = iprot.readString();
                            value = iprot.readString();
                            // A duplicated key keeps the later value, leaving fewer entries than
                            // map.size.
                            this.param.put(key, value);
                        }
                        iprot.readMapEnd();
                    }
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;

            // Unknown ids are skipped, so a sender with extra fields can still be read.
            default:
                TProtocolUtil.skip(iprot, __field.type);
                break;
            }
            iprot.readFieldEnd();
        }

        validate();
    }

    /**
     * Has no checks, so read and write accept any combination of set and null members.
     */
    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();

        // Only non-null members are written. id starts at 0, so it is sent even from a fresh
        // instance.
        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.base != null) {
            oprot.writeFieldBegin(_META[1]);
            this.base.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.creator != null) {
            oprot.writeFieldBegin(_META[2]);
            this.creator.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.modifier != null) {
            oprot.writeFieldBegin(_META[3]);
            this.modifier.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.record != null) {
            oprot.writeFieldBegin(_META[4]);
            this.record.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.param != null) {
            oprot.writeFieldBegin(_META[5]);
            {
                // The entry count is written before the entries, so the map must not be modified
                // while this loop runs.
                oprot.writeMapBegin(
                        new TMap(TType.STRING, TType.STRING, this.param.size()));
                for (Map.Entry<String, String> entry : this.param.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
            }
            oprot.writeFieldEnd();
        }
        // STOP closes the struct and is the marker that ends the loop in read.
        oprot.writeFieldStop();
    }

    // Java serialization goes through the Thrift binary protocol
    private void readObject(ObjectInputStream iprot)
            throws IOException, ClassNotFoundException {
        // Under Java deserialization the id initializer does not run, so a stream without field 1
        // leaves id null rather than 0.
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(iprot)));
        } catch (TException te) {
            // Only the message text is carried over into the IOException.
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream oprot) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oprot)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private TPosterBase base;

    private TUser creator;

    private Long id = 0l;

    private TUser modifier;

    private Map<String, String> param;

    private TPosterRecordInfo record;

}
