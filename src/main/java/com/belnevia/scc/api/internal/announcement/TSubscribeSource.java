/*
 * Holds one subscribe-source record and converts it to and from the Thrift wire format: write
 * emits each non-null field in order under its numbered tag, and read rebuilds the fields from
 * those tags. The nested template, admin-time and role values encode themselves through their own
 * read and write calls inside this record's stream. Java serialization goes through the same path,
 * because readObject and writeObject wrap the stream in a Thrift binary protocol. Only id and
 * defaultFlag start non-null, so a freshly built record writes just those two fields.
 */
package com.belnevia.scc.api.internal.announcement;

import com.belnevia.scc.api.internal.identity.TRole;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TSubscribeSource implements TBase {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;
    private TCrawlTemplate pTemplate;
    private TSubscribeSourceStatus subscribeSourceStatus;
    private TAdminTime adminTime;
    private TSubscribeStatus subscribeStatus;
    private List<TRole> roles;
    private Integer defaultFlag;

    /**
     * Wire descriptors in write order, each pairing a Thrift type code with a field id; index k
     * describes field id k+1. The codes are 10 i64, 11 string, 12 struct, 8 i32 and 15 list, and
     * they must match the type checks in read, or a peer's read will skip the field.
     */
    public static TField[] _META = { new TField((byte) 10, 1), new TField((byte) 11, 2), new TField((byte) 12, 3), new TField((byte) 8, 4), new TField((byte) 12, 5),
            new TField((byte) 8, 6), new TField((byte) 15, 7), new TField((byte) 8, 8) };

    /**
     * Only id and defaultFlag get defaults here. Every other field stays null until set or read,
     * and write leaves it out of the output.
     */
    public TSubscribeSource() {
        this.id = Long.valueOf(0L);
        this.defaultFlag = Integer.valueOf(0);
    }

    /**
     * Java deserialization fills this object by parsing Thrift binary data from the object stream.
     * A TException is rethrown as an IOException carrying only its message.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Mirrors readObject: Java serialization writes the Thrift binary form of this record, so both
     * sides must use this class's field layout.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public final TAdminTime getAdminTime() {
        return this.adminTime;
    }

    public final Integer getDefaultFlag() {
        return this.defaultFlag;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final TCrawlTemplate getPTemplate() {
        return this.pTemplate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter what write later emits.
     */
    public final List<TRole> getRoles() {
        return this.roles;
    }

    public final TSubscribeSourceStatus getSubscribeSourceStatus() {
        return this.subscribeSourceStatus;
    }

    public final TSubscribeStatus getSubscribeStatus() {
        return this.subscribeStatus;
    }

    /**
     * Reads field headers until the stop marker, assigning each known id whose type code matches.
     * A known id with a different type, or an unknown id, is skipped so that newer or older peers
     * can still be read. Fields absent from the input keep their current values, because nothing
     * is reset before the loop.
     */
    public final void read(TProtocol protocol) throws TException {
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the Thrift stop marker that write emits last, so the loop ends there.
            if (field.type == 0)
                break;
            TList list;
            switch (field.id) {
                case 1:
                    // The type check keeps a mismatched field from being parsed as an i64. For
                    // example, a string sent under id 1 goes to skip and leaves id unchanged.
                    if (field.type == 10) {
                        this.id = Long.valueOf(protocol.readI64());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if (field.type == 11) {
                        this.name = protocol.readString();
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if (field.type == 12) {
                        this.pTemplate = new TCrawlTemplate();
                        this.pTemplate.read(protocol);
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 4:
                    if (field.type == 8) {
                        // The i32 on the wire is mapped to the enum through findByValue, the
                        // inverse of getValue used in write.
                        this.subscribeSourceStatus = TSubscribeSourceStatus.findByValue(protocol.readI32());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 5:
                    if (field.type == 12) {
                        this.adminTime = new TAdminTime();
                        this.adminTime.read(protocol);
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 6:
                    if (field.type == 8) {
                        this.subscribeStatus = TSubscribeStatus.findByValue(protocol.readI32());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 7:
                    if (field.type == 15) {
                        // The list header supplies the element count, which sizes the new list and
                        // bounds the loop. Each element is parsed as a TRole struct, and the list
                        // replaces any roles held before.
                        list = protocol.readListBegin();
                        this.roles = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TRole role = new TRole();
                            role.read(protocol);
                            this.roles.add(role);
                        }
                        protocol.readListEnd();
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 8:
                    if (field.type == 8) {
                        this.defaultFlag = Integer.valueOf(protocol.readI32());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            // Closes each field, including skipped ones, so the protocol stays aligned for the
            // next header.
            protocol.readFieldEnd();
        }
        // Runs after the whole struct is consumed, so a check added to validate sees every field
        // that was read.
        validate();
    }

    public final void setAdminTime(TAdminTime adminTime) {
        this.adminTime = adminTime;
    }

    public final void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPTemplate(TCrawlTemplate pTemplate) {
        this.pTemplate = pTemplate;
    }

    public final void setRoles(List<TRole> roles) {
        this.roles = roles;
    }

    public final void setSubscribeSourceStatus(TSubscribeSourceStatus subscribeSourceStatus) {
        this.subscribeSourceStatus = subscribeSourceStatus;
    }

    public final void setSubscribeStatus(TSubscribeStatus subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * Has no checks, so read and write accept any combination of null fields.
     */
    public final void validate() throws TException {
    }

    /**
     * Writes fields in id order and omits any that are null. For a freshly built record the output
     * is field 1 (i64 0), field 8 (i32 0), then stop.
     */
    public final void write(TProtocol protocol) throws TException {
        validate();
        // The null guard is what makes a field optional on the wire, and read then leaves that
        // field at its default.
        if (this.id != null) {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI64(this.id.longValue());
            protocol.writeFieldEnd();
        }
        if (this.name != null) {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        if (this.pTemplate != null) {
            protocol.writeFieldBegin(_META[2]);
            this.pTemplate.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.subscribeSourceStatus != null) {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeI32(this.subscribeSourceStatus.getValue());
            protocol.writeFieldEnd();
        }
        if (this.adminTime != null) {
            protocol.writeFieldBegin(_META[4]);
            this.adminTime.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.subscribeStatus != null) {
            protocol.writeFieldBegin(_META[5]);
            protocol.writeI32(this.subscribeStatus.getValue());
            protocol.writeFieldEnd();
        }
        if (this.roles != null) {
            protocol.writeFieldBegin(_META[6]);
            // The list header declares struct elements (12) and the current size, and each TRole
            // then writes its own body.
            protocol.writeListBegin(new TList((byte) 12, this.roles.size()));
            Iterator iterator = this.roles.iterator();
            while (iterator.hasNext()) {
                TRole role = (TRole) iterator.next();
                role.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.defaultFlag != null) {
            protocol.writeFieldBegin(_META[7]);
            protocol.writeI32(this.defaultFlag.intValue());
            protocol.writeFieldEnd();
        }
        // The stop marker ends the struct. Without it, read on the other side would go on
        // consuming the next data as fields.
        protocol.writeFieldStop();
    }
}
