/*
 * Wraps a list of TNews structs and a long value as a two-field Thrift struct. write sends the
 * list as a length-prefixed sequence whose elements each write themselves, and read rebuilds it
 * element by element with fresh TNews objects, then reads the long; both end at a stop marker.
 * Java serialization goes through the same methods over a binary protocol.
 */
package com.belnevia.scc.api.internal.news;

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
 * one page of news, newest first; timestamp is the server time of the reply
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TNewsPage implements TBase {

    private static final long serialVersionUID = 1L;

    // Field 1 has type code 15, Thrift's LIST, and field 2 has type code 10, I64; write uses index
    // 0 and index 1 for them.
    public static TField[] _META = new TField[] { new TField((byte)15, 1), new TField((byte)10, 2) };

    private List<TNews> items;
    // Starts at 0 rather than null, so a fresh page always writes field 2, while items is left out
    // until it is set.
    private Long timestamp = 0L;

    public TNewsPage() {
    }

    // Both serialization hooks wrap the object stream in a binary protocol and turn a TException
    // into an IOException.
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

    public List<TNews> getItems() {
        return items;
    }

    public void setItems(List<TNews> items) {
        this.items = items;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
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
                    // The list is sized from the count in the list header, and exactly that many
                    // elements are then read; each TNews read consumes up to its own stop marker.
                    items = new ArrayList<TNews>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TNews _e0;
                        _e0 = new TNews();
                        _e0.read(inzProtocol_);
                        items.add(_e0);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I64) {
                    timestamp = inzProtocol_.readI64();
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

        if (items != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            // The header declares STRUCT elements and the current size. An empty list still writes
            // a header with count 0 and reads back as an empty list, not null. Every element must
            // be non-null, because write is called on each one.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, items.size()));
            for (TNews _e0 : items) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (timestamp != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(timestamp);
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
