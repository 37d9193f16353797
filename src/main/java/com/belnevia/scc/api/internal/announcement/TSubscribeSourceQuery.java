/*
 * Describes a paged query for subscribe sources and converts it to and from the Thrift wire
 * format. write emits each non-null field under its numbered tag; read parses those tags back and
 * skips unknown or mistyped ones. Sort orders travel as a list of enum i32 values and roles as a
 * list of nested structs. The numeric paging and id fields start at 0, while orders, status and
 * roles start null and are left out until set. Java serialization reuses the same Thrift binary
 * encoding.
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

public final class TSubscribeSourceQuery implements TBase {
    private static final long serialVersionUID = 1L;
    private List<TSubscribeSourceOrder> orders;
    private Long offset;
    private Long limit;
    private TSubscribeSourceStatus status;
    private Long uid;
    private List<TRole> roles;
    private Long appId;

    /**
     * Index k describes field id k+1. The codes are 15 for the two lists, 10 for the i64 fields
     * and 8 for the status enum, and read checks each incoming field against the same codes.
     */
    public static TField[] _META = { new TField((byte) 15, 1), new TField((byte) 10, 2), new TField((byte) 10, 3), new TField((byte) 8, 4), new TField((byte) 10, 5),
            new TField((byte) 15, 6), new TField((byte) 10, 7) };

    /**
     * offset, limit, uid and appId default to 0, so a fresh query writes those four fields with
     * value 0. orders, status and roles stay null and are omitted.
     */
    public TSubscribeSourceQuery() {
        this.offset = Long.valueOf(0L);
        this.limit = Long.valueOf(0L);
        this.uid = Long.valueOf(0L);
        this.appId = Long.valueOf(0L);
    }

    /**
     * Java deserialization fills the query from Thrift binary data. A TException is rethrown as an
     * IOException carrying its message, and writeObject is the matching write side.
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

    public final Long getAppId() {
        return this.appId;
    }

    public final Long getLimit() {
        return this.limit;
    }

    public final Long getOffset() {
        return this.offset;
    }

    /**
     * Returns the stored list, not a copy, so edits through it change what write emits.
     */
    public final List<TSubscribeSourceOrder> getOrders() {
        return this.orders;
    }

    public final List<TRole> getRoles() {
        return this.roles;
    }

    public final TSubscribeSourceStatus getStatus() {
        return this.status;
    }

    public final Long getUid() {
        return this.uid;
    }

    /**
     * Reads field headers until the stop code 0. A field is assigned only when its id and type
     * code both match; otherwise it is skipped with TProtocolUtil. Fields absent from the input
     * keep their current values, including the 0 defaults.
     */
    public final void read(TProtocol protocol) throws TException {
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0)
                break;
            TList list;
            switch (field.id) {
                case 1:
                    // The header's element count sizes the new list and bounds the loop, and the
                    // new list replaces any previous orders.
                    if (field.type == 15) {
                        list = protocol.readListBegin();
                        this.orders = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            // Each element is one i32 mapped to an enum through findByValue, the
                            // inverse of the getValue call write uses for the same list.
                            TSubscribeSourceOrder order = TSubscribeSourceOrder.findByValue(protocol.readI32());
                            this.orders.add(order);
                        }
                        protocol.readListEnd();
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if (field.type == 10) {
                        this.offset = Long.valueOf(protocol.readI64());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if (field.type == 10) {
                        this.limit = Long.valueOf(protocol.readI64());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 4:
                    if (field.type == 8) {
                        this.status = TSubscribeSourceStatus.findByValue(protocol.readI32());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 5:
                    if (field.type == 10) {
                        this.uid = Long.valueOf(protocol.readI64());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 6:
                    // Each role element is parsed by TRole's own read, which consumes exactly one
                    // nested struct before the next element.
                    if (field.type == 15) {
                        list = protocol.readListBegin();
                        this.roles = new ArrayList(list.size);
                        for (int j = 0; j < list.size; j++) {
                            TRole role = new TRole();
                            role.read(protocol);
                            this.roles.add(role);
                        }
                        protocol.readListEnd();
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                case 7:
                    if (field.type == 10) {
                        this.appId = Long.valueOf(protocol.readI64());
                    } else
                        TProtocolUtil.skip(protocol, field.type);
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        // validate has an empty body, so no combination of fields is rejected after reading.
        validate();
    }

    public final void setAppId(Long appId) {
        this.appId = appId;
    }

    public final void setLimit(Long limit) {
        this.limit = limit;
    }

    public final void setOffset(Long offset) {
        this.offset = offset;
    }

    public final void setOrders(List<TSubscribeSourceOrder> orders) {
        this.orders = orders;
    }

    public final void setRoles(List<TRole> roles) {
        this.roles = roles;
    }

    public final void setStatus(TSubscribeSourceStatus status) {
        this.status = status;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }

    public final void validate() throws TException {
    }

    /**
     * Writes non-null fields in id order. For example, a fresh query with limit set to 20 writes
     * offset 0, limit 20, uid 0 and appId 0, then stop.
     */
    public final void write(TProtocol protocol) throws TException {
        validate();
        if (this.orders != null) {
            protocol.writeFieldBegin(_META[0]);
            // The list header declares i32 elements (8), which matches writing each order as its
            // getValue integer.
            protocol.writeListBegin(new TList((byte) 8, this.orders.size()));
            Iterator orderIterator = this.orders.iterator();
            while (orderIterator.hasNext()) {
                TSubscribeSourceOrder order = (TSubscribeSourceOrder) orderIterator.next();
                protocol.writeI32(order.getValue());
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.offset != null) {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeI64(this.offset.longValue());
            protocol.writeFieldEnd();
        }
        if (this.limit != null) {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeI64(this.limit.longValue());
            protocol.writeFieldEnd();
        }
        if (this.status != null) {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeI32(this.status.getValue());
            protocol.writeFieldEnd();
        }
        if (this.uid != null) {
            protocol.writeFieldBegin(_META[4]);
            protocol.writeI64(this.uid.longValue());
            protocol.writeFieldEnd();
        }
        if (this.roles != null) {
            protocol.writeFieldBegin(_META[5]);
            // Roles use struct elements (12), and each TRole writes its own fields and stop marker
            // inside the list.
            protocol.writeListBegin(new TList((byte) 12, this.roles.size()));
            Iterator roleIterator = this.roles.iterator();
            while (roleIterator.hasNext()) {
                TRole role = (TRole) roleIterator.next();
                role.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.appId != null) {
            protocol.writeFieldBegin(_META[6]);
            protocol.writeI64(this.appId.longValue());
            protocol.writeFieldEnd();
        }
        // Ends the struct so the reader's loop terminates after the last written field.
        protocol.writeFieldStop();
    }
}
