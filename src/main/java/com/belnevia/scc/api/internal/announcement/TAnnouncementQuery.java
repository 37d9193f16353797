/*
 * Describes a filtered, paged request for announcements (ordering, offset, limit, status, category
 * ids, title and online-time conditions) and converts it to and from the Thrift field format. Enum
 * fields travel as their integer values: write() sends getValue() and read() maps the value back
 * through findByValue. On read, collections are rebuilt from the size in each list or set header,
 * and TQueryNum conditions decode themselves from the shared protocol. Every field starts null and
 * is left out of the output until it is set. readObject and writeObject route Java serialization
 * through read and write.
 */
package com.belnevia.scc.api.internal.announcement;

import com.belnevia.scc.api.type.TQueryNum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * onlineTimes: GREATER 0 asks for the newest, LESS t for those older than t
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TAnnouncementQuery implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers in field-id order. The type bytes are Thrift TType codes: 15 (LIST) for orders and
    // onlineTimes, 8 (I32) for offset, limit and status, 14 (SET) for catIds, and 11 (STRING) for
    // title.
    public static TField[] _META = new TField[] { new TField((byte)15, 1), new TField((byte)8, 2), new TField((byte)8, 3), new TField((byte)8, 4), new TField((byte)14, 5), new TField((byte)11, 6), new TField((byte)15, 7) };

    // No field has a default here, so a query built with only setLimit(10) writes just field 3.
    private List<TAnnouncementOrder> orders;
    private Integer offset;
    private Integer limit;
    private TAnnouncementStatus status;
    private Set<Long> catIds;
    private String title;
    private List<TQueryNum> onlineTimes;

    public TAnnouncementQuery() {
    }

    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            // The Thrift error is rethrown with its message only.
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

    public List<TAnnouncementOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<TAnnouncementOrder> orders) {
        this.orders = orders;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public TAnnouncementStatus getStatus() {
        return status;
    }

    public void setStatus(TAnnouncementStatus status) {
        this.status = status;
    }

    public Set<Long> getCatIds() {
        return catIds;
    }

    public void setCatIds(Set<Long> catIds) {
        this.catIds = catIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TQueryNum> getOnlineTimes() {
        return onlineTimes;
    }

    public void setOnlineTimes(List<TQueryNum> onlineTimes) {
        this.onlineTimes = onlineTimes;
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
                if (field__.type == TType.LIST) {
                    TList _h0 = inzProtocol_.readListBegin();
                    orders = new ArrayList<TAnnouncementOrder>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TAnnouncementOrder _e0;
                        // Each element arrives as an I32 code. findByValue maps 0 to DEFAULT and
                        // any other value to null, so an unrecognised code becomes a null entry in
                        // the list rather than failing the read.
                        _e0 = TAnnouncementOrder.findByValue(inzProtocol_.readI32());
                        orders.add(_e0);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I32) {
                    offset = inzProtocol_.readI32();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.I32) {
                    limit = inzProtocol_.readI32();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.I32) {
                    // Status uses the same kind of mapping: 0 gives ONLINE, 1 gives OFFLINE, and
                    // any other code leaves status null.
                    status = TAnnouncementStatus.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.SET) {
                    TSet _h0 = inzProtocol_.readSetBegin();
                    // Ids are stored in a HashSet, so duplicate ids in the stream collapse; a set
                    // header of size 3 holding 5, 5 and 7 produces a two-element set.
                    catIds = new HashSet<Long>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        Long _e0;
                        _e0 = inzProtocol_.readI64();
                        catIds.add(_e0);
                    }
                    inzProtocol_.readSetEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.STRING) {
                    title = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                if (field__.type == TType.LIST) {
                    TList _h0 = inzProtocol_.readListBegin();
                    onlineTimes = new ArrayList<TQueryNum>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TQueryNum _e0;
                        _e0 = new TQueryNum();
                        // Each TQueryNum decodes itself from the same protocol, in list order.
                        _e0.read(inzProtocol_);
                        onlineTimes.add(_e0);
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

        if (orders != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            // Orders are written as an I32 list of getValue() codes. write() calls getValue() on
            // each element, so a list containing null cannot be written. For [DEFAULT] the stream
            // holds a list header of (I32, 1) and then 0.
            outzProtocol_.writeListBegin(new TList(TType.I32, orders.size()));
            for (TAnnouncementOrder _e0 : orders) {
                outzProtocol_.writeI32(_e0.getValue());
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (offset != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI32(offset);
            outzProtocol_.writeFieldEnd();
        }
        if (limit != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeI32(limit);
            outzProtocol_.writeFieldEnd();
        }
        if (status != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            // Status goes out as its code: 0 for ONLINE or 1 for OFFLINE.
            outzProtocol_.writeI32(status.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (catIds != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            // The set header carries the current size, and the elements follow in whatever order
            // the Set iterates. Each Long is unboxed by writeI64, so null members cannot be
            // written.
            outzProtocol_.writeSetBegin(new TSet(TType.I64, catIds.size()));
            for (Long _e0 : catIds) {
                outzProtocol_.writeI64(_e0);
            }
            outzProtocol_.writeSetEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (title != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeString(title);
            outzProtocol_.writeFieldEnd();
        }
        if (onlineTimes != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            // onlineTimes is written as a STRUCT list with each condition writing itself, and the
            // element order chosen by the caller is kept, unlike catIds.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, onlineTimes.size()));
            for (TQueryNum _e0 : onlineTimes) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }

        // Closes the struct so that the reader's loop terminates.
        outzProtocol_.writeFieldStop();
    }
}
