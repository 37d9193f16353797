/*
 * Holds one station's id, name, arrival time and coordinates, and converts them to and from the
 * Thrift wire format. read() fills the fields from a protocol stream by field id. write() emits
 * only the fields that are not null, each tagged with the id and type code in _META, so a field
 * left null by the sender stays null at the receiver. Java serialization goes through the same two
 * methods over a binary protocol, so a serialized TStation carries the Thrift encoding instead of
 * the default field layout.
 */
package com.belnevia.scc.api.open.bus;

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
public class TStation implements TBase {

    private static final long serialVersionUID = 1L;

    // One entry per field, in write order. The first argument is the Thrift type code (10 is
    // TType.I64, 11 STRING, 4 DOUBLE) and the second is the field id that read() switches on. An
    // id or type changed here must also change in read(), or a peer will skip the field.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)4, 4), new TField((byte)4, 5) };

    private Long id;
    private String stationName;
    private String arrivalTime;
    private Double longtitude;
    private Double latitude;

    public TStation() {
    }

    // Java deserialization hook that decodes the stream with TBinaryProtocol through read(), so it
    // can only decode what writeObject wrote; a TException is turned into an IOException that
    // carries only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Mirror of readObject: the object stream receives the binary Thrift encoding produced by
    // write().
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

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    // The body is empty, so read() and write() accept a station with any or all fields null.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            // The STOP marker ends the struct; without this check the loop would go on reading
            // whatever follows on the stream.
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                // When a known id arrives with a different wire type, the value is skipped and the
                // field keeps its previous value, instead of being read with the wrong width.
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    stationName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    arrivalTime = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.DOUBLE) {
                    longtitude = inzProtocol_.readDouble();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.DOUBLE) {
                    latitude = inzProtocol_.readDouble();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // Unknown ids, for example a field 6 sent by a newer peer, are skipped so that the
            // rest of the struct still decodes.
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

        // Null fields are left out entirely. A station with only id 7 and a name set writes two
        // fields and then the stop marker, and read() on the other side leaves the other three
        // fields null.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (stationName != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(stationName);
            outzProtocol_.writeFieldEnd();
        }
        if (arrivalTime != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(arrivalTime);
            outzProtocol_.writeFieldEnd();
        }
        if (longtitude != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeDouble(longtitude);
            outzProtocol_.writeFieldEnd();
        }
        if (latitude != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeDouble(latitude);
            outzProtocol_.writeFieldEnd();
        }

        // read() waits for this stop marker to end its loop, so it must come after the last field.
        outzProtocol_.writeFieldStop();
    }
}
