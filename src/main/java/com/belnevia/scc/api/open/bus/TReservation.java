/*
 * Holds one reservation record of thirteen nullable fields (Long id, lineId, stationId and iconId,
 * an Integer star, and Strings for the rest) and encodes it as a Thrift struct with ids 1 to 13.
 * write sends each non-null field in ascending id order, followed by a stop marker. read consumes
 * field headers until that marker and assigns only ids whose wire type matches. Because each
 * record ends at its own stop marker, TBusIndex can read many of them back to back from one list.
 * Java serialization uses the same encoding.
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
public class TReservation implements TBase {

    private static final long serialVersionUID = 1L;

    // Header table indexed by id minus one: type 10 (TType.I64) for ids 1, 2, 4 and 13, type 8
    // (TType.I32) for id 12, and type 11 (TType.STRING) for ids 3 and 5 to 11. For example write
    // sends stationId with _META[3], i.e. type 10 and id 4, which read's case 4 accepts.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)10, 2), new TField((byte)11, 3), new TField((byte)10, 4), new TField((byte)11, 5), new TField((byte)11, 6), new TField((byte)11, 7), new TField((byte)11, 8), new TField((byte)11, 9), new TField((byte)11, 10), new TField((byte)11, 11), new TField((byte)8, 12), new TField((byte)10, 13) };

    private Long id;
    private Long lineId;
    private String lineName;
    private Long stationId;
    private String stationName;
    // distance travels as a string, not a number, so its unit and formatting are whatever the
    // sender put in it.
    private String distance;
    private String no;
    private String driverName;
    private String driverTel;
    // reservateTime and getonTime are also plain strings; no date parsing or checking happens
    // here.
    private String reservateTime;
    private String getonTime;
    private Integer star;
    private Long iconId;

    public TReservation() {
    }

    // Java serialization hook: decodes the Thrift binary form from the object stream, so
    // deserializing sets the fields exactly as read() would, with a TException surfacing as an
    // IOException that holds only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Counterpart of readObject: the serialized bytes are exactly what write() produces.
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

    public Long getLineId() {
        return lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getReservateTime() {
        return reservateTime;
    }

    public void setReservateTime(String reservateTime) {
        this.reservateTime = reservateTime;
    }

    public String getGetonTime() {
        return getonTime;
    }

    public void setGetonTime(String getonTime) {
        this.getonTime = getonTime;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Long getIconId() {
        return iconId;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    // No required fields: a record with every field null is written as just a stop marker and read
    // back as all nulls.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // The loop ends only at a stop field and no field count is sent up front, so ids may
        // arrive in any order and each is handled on its own.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            // A repeated id simply overwrites the earlier value, since each case assigns rather
            // than accumulates.
            switch (field__.id) {
            case 1:
                // The type check guards against a peer that sends the same id with another type;
                // such a value is skipped instead of being misread.
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I64) {
                    lineId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    lineName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.I64) {
                    stationId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.STRING) {
                    stationName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.STRING) {
                    distance = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                if (field__.type == TType.STRING) {
                    no = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 8:
                if (field__.type == TType.STRING) {
                    driverName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 9:
                if (field__.type == TType.STRING) {
                    driverTel = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 10:
                if (field__.type == TType.STRING) {
                    reservateTime = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 11:
                if (field__.type == TType.STRING) {
                    getonTime = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 12:
                if (field__.type == TType.I32) {
                    star = inzProtocol_.readI32();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 13:
                if (field__.type == TType.I64) {
                    iconId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // Ids beyond 13 are skipped whole by TProtocolUtil.skip, which also steps over nested
            // containers and structs.
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            inzProtocol_.readFieldEnd();
        }
        // Runs after the stop field; fields that never arrived keep their previous values, which
        // are null on a new instance.
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // Each block tests for null before unboxing, because writeI64 and writeI32 take primitives
        // and a null wrapper would throw.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (lineId != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(lineId);
            outzProtocol_.writeFieldEnd();
        }
        if (lineName != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(lineName);
            outzProtocol_.writeFieldEnd();
        }
        if (stationId != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeI64(stationId);
            outzProtocol_.writeFieldEnd();
        }
        if (stationName != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeString(stationName);
            outzProtocol_.writeFieldEnd();
        }
        // Strings go out in the same id order as _META, so the output always lists ids in
        // ascending order.
        if (distance != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeString(distance);
            outzProtocol_.writeFieldEnd();
        }
        if (no != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            outzProtocol_.writeString(no);
            outzProtocol_.writeFieldEnd();
        }
        if (driverName != null) {
            outzProtocol_.writeFieldBegin(_META[7]);
            outzProtocol_.writeString(driverName);
            outzProtocol_.writeFieldEnd();
        }
        if (driverTel != null) {
            outzProtocol_.writeFieldBegin(_META[8]);
            outzProtocol_.writeString(driverTel);
            outzProtocol_.writeFieldEnd();
        }
        if (reservateTime != null) {
            outzProtocol_.writeFieldBegin(_META[9]);
            outzProtocol_.writeString(reservateTime);
            outzProtocol_.writeFieldEnd();
        }
        if (getonTime != null) {
            outzProtocol_.writeFieldBegin(_META[10]);
            outzProtocol_.writeString(getonTime);
            outzProtocol_.writeFieldEnd();
        }
        if (star != null) {
            outzProtocol_.writeFieldBegin(_META[11]);
            // star is sent as a 32-bit integer with id 12; read's case 12 accepts only TType.I32
            // for it.
            outzProtocol_.writeI32(star);
            outzProtocol_.writeFieldEnd();
        }
        if (iconId != null) {
            outzProtocol_.writeFieldBegin(_META[12]);
            outzProtocol_.writeI64(iconId);
            outzProtocol_.writeFieldEnd();
        }

        // Stop marker closing the record; inside TBusIndex's list it marks where the current
        // element ends before the next one is read.
        outzProtocol_.writeFieldStop();
    }
}
