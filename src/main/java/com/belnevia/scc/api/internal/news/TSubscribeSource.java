/*
 * Holds one subscribe source record and converts it to and from the Thrift wire format. read walks
 * the incoming field stream and matches each field id and type to one member. Along the way it
 * builds nested TCrawlTemplate and TAdminInfo objects and a string map, and it skips anything
 * unexpected. write emits each non-null member in ascending id order and ends with a stop marker.
 * Both rely on the _META table for ids and types, and Java serialization is routed through the
 * same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.news;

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

public final class TSubscribeSource implements TBase {

    public TAdminInfo getAdminInfo() {
        return adminInfo;
    }

    /**
     * Returns the stored map itself, not a copy, so edits made through it show up in the next
     * write.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public TCrawlTemplate getCrawlTemplate() {
        return crawlTemplate;
    }

    public Short getDefFlag() {
        return defFlag;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TSubscribeSrcStatus getStatus() {
        return status;
    }

    public TSubscribeStatus getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setAdminInfo(TAdminInfo adminInfo) {
        this.adminInfo = adminInfo;
    }

    /**
     * The given map is kept as is, and its iteration order decides the order in which entries are
     * written.
     */
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setCrawlTemplate(TCrawlTemplate crawlTemplate) {
        this.crawlTemplate = crawlTemplate;
    }

    public void setDefFlag(Short defFlag) {
        this.defFlag = defFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(TSubscribeSrcStatus status) {
        this.status = status;
    }

    public void setSubscribeStatus(TSubscribeStatus subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * Entry i describes field id i+1, so _META[3] is the I32 field 4 used for status. write picks
     * entries by index, so reordering this array changes the ids put on the wire.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, (short) 1),
            new TField(TType.STRING, (short) 2), new TField(TType.STRUCT, (short) 3),
            new TField(TType.I32, (short) 4), new TField(TType.STRUCT, (short) 5),
            new TField(TType.I32, (short) 6), new TField(TType.MAP, (short) 7),
            new TField(TType.I16, (short) 8), };

    private static final long serialVersionUID = 1L;

    @Override
    public void read(TProtocol iprot) throws TException {
        TField __field;
        // Fields are read in whatever order they arrive until the STOP marker, and a field absent
        // from the stream leaves its member at its current value.
        while (true) {
            __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) {
                break;
            }
            // Each known id is accepted only with its expected type. A mismatched type is skipped,
            // so the member keeps its previous value and the read does not fail.
            switch (__field.id) {
            case 1:
                if (__field.type == TType.I64) {
                    this.id = Long.valueOf(iprot.readI64());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 2:
                if (__field.type == TType.STRING) {
                    this.name = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 3:
                if (__field.type == TType.STRUCT) {
                    // A fresh instance replaces any previous template, and its own read consumes
                    // the nested struct.
                    this.crawlTemplate = new TCrawlTemplate();
                    crawlTemplate.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 4:
                if (__field.type == TType.I32) {
                    // The status arrives as an integer code and is mapped back to the enum by
                    // findByValue, the counterpart of getValue in write.
                    this.status = TSubscribeSrcStatus.findByValue(iprot.readI32());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 5:
                if (__field.type == TType.STRUCT) {
                    this.adminInfo = new TAdminInfo();
                    adminInfo.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 6:
                if (__field.type == TType.I32) {
                    this.subscribeStatus = TSubscribeStatus.findByValue(iprot.readI32());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 7:
                if (__field.type == TType.MAP) {
                    {
                        TMap map = iprot.readMapBegin();
                        // The capacity is twice the declared entry count, so 3 entries give an
                        // initial capacity of 6. LinkedHashMap keeps entries in stream order.
                        this.attributes = new LinkedHashMap<String, String>(map.size * 2);
                        for (int i = 0; i < map.size; ++i) {
                            String key;
                            String value;
                            key = iprot.readString();
                            value = iprot.readString();
                            // A repeated key overwrites the earlier value, so the map can end up
                            // with fewer entries than map.size.
                            this.attributes.put(key, value);
                        }
                        iprot.readMapEnd();
                    }
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 8:
                if (__field.type == TType.I16) {
                    this.defFlag = iprot.readI16();
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;

            // Unknown field ids are skipped, so data from a sender with extra fields can still be
            // read.
            default:
                TProtocolUtil.skip(iprot, __field.type);
                break;
            }
            iprot.readFieldEnd();
        }

        validate();
    }

    /**
     * Has no checks, so read and write accept any combination of null and set members.
     */
    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();

        // Null members are left out of the output. id and defFlag start at 0, so a fresh instance
        // still writes fields 1 and 8.
        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.crawlTemplate != null) {
            oprot.writeFieldBegin(_META[2]);
            this.crawlTemplate.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.status != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(this.status.getValue());
            oprot.writeFieldEnd();
        }
        if (this.adminInfo != null) {
            oprot.writeFieldBegin(_META[4]);
            this.adminInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.subscribeStatus != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(this.subscribeStatus.getValue());
            oprot.writeFieldEnd();
        }
        if (this.attributes != null) {
            oprot.writeFieldBegin(_META[6]);
            {
                // The header announces the size before the entries follow, so the map must not
                // change while the loop writes it.
                oprot.writeMapBegin(
                        new TMap(TType.STRING, TType.STRING, this.attributes.size()));
                for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
            }
            oprot.writeFieldEnd();
        }
        if (this.defFlag != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI16(this.defFlag);
            oprot.writeFieldEnd();
        }
        // The STOP marker closes the struct and is what the read loop breaks on.
        oprot.writeFieldStop();
    }

    // Java serialization goes through the Thrift binary protocol
    private void readObject(ObjectInputStream iprot)
            throws IOException, ClassNotFoundException {
        // Under Java deserialization the field initializers below do not run, so a member absent
        // from the stream stays null rather than taking its declared default.
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(iprot)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream oprot) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oprot)));
        } catch (TException te) {
            // Only the message text is carried into the IOException, and the TException is not
            // attached as its cause.
            throw new IOException(te.getMessage());
        }
    }

    private TAdminInfo adminInfo;

    private Map<String, String> attributes;

    private TCrawlTemplate crawlTemplate;

    /**
     * Defaults to 0, so field 8 is written even when the flag was never set.
     */
    private Short defFlag = Short.valueOf((short) 0);

    private Long id = 0l;

    private String name;

    private TSubscribeSrcStatus status;

    private TSubscribeStatus subscribeStatus;

}
