/*
 * Bundles a map from Long direction ids to String names and a list of TReservation records into
 * one Thrift struct with field ids 1 and 2. write sends each non-null field under its _META
 * header, then a stop marker. read walks the incoming headers until that marker, rebuilds the
 * matching collection and skips anything it does not recognise. Each list element is handled by
 * TReservation's own read/write, which end at their own stop marker, so nested records stay
 * delimited. Java serialization goes through the same binary encoding.
 */
package com.belnevia.scc.api.open.bus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * the bus home: directions (id -> name) and the user's reservations
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TBusIndex implements TBase {

    private static final long serialVersionUID = 1L;

    // Write-side headers pairing a wire type with a field id: type 13 is TType.MAP for id 1 and
    // type 15 is TType.LIST for id 2. They must agree with the type checks in read, or the reader
    // skips the field.
    public static TField[] _META = new TField[] { new TField((byte)13, 1), new TField((byte)15, 2) };

    private Map<Long, String> directions;
    private List<TReservation> reservations;

    public TBusIndex() {
    }

    // Java serialization hook: the serialized form is the Thrift binary encoding carried on the
    // object stream, and a TException is rethrown as an IOException keeping only its message.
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

    public Map<Long, String> getDirections() {
        return directions;
    }

    public void setDirections(Map<Long, String> directions) {
        this.directions = directions;
    }

    public List<TReservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<TReservation> reservations) {
        this.reservations = reservations;
    }

    // Has no checks, so read and write accept any mix of null fields.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            // Unknown ids fall to default and are skipped; a known id arriving with another wire
            // type is skipped too, leaving its field untouched.
            switch (field__.id) {
            case 1:
                if (field__.type == TType.MAP) {
                    TMap _h0 = inzProtocol_.readMapBegin();
                    // Replaces any previous map, pre-sized with the announced entry count; a key
                    // repeated on the wire overwrites the earlier one, so the last value wins.
                    directions = new HashMap<Long, String>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        Long _k0;
                        _k0 = inzProtocol_.readI64();
                        String _v0;
                        _v0 = inzProtocol_.readString();
                        directions.put(_k0, _v0);
                    }
                    inzProtocol_.readMapEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.LIST) {
                    TList _h0 = inzProtocol_.readListBegin();
                    reservations = new ArrayList<TReservation>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TReservation _e0;
                        _e0 = new TReservation();
                        _e0.read(inzProtocol_);
                        reservations.add(_e0);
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
        // Fields absent from the input keep whatever value they had before read was called; on a
        // new instance that is null.
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // A null collection is omitted entirely, while an empty one is still sent with size 0, so
        // the reader ends up with an empty collection rather than null.
        if (directions != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeMapBegin(new TMap(TType.I64, TType.STRING, directions.size()));
            for (Map.Entry<Long, String> _m0 : directions.entrySet()) {
                // Each key is unboxed for writeI64, so the map must not hold a null key.
                outzProtocol_.writeI64(_m0.getKey());
                outzProtocol_.writeString(_m0.getValue());
            }
            outzProtocol_.writeMapEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (reservations != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, reservations.size()));
            for (TReservation _e0 : reservations) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }

        // The stop marker ends the struct; read's loop depends on it to terminate.
        outzProtocol_.writeFieldStop();
    }
}
