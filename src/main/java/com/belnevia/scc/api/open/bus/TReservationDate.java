/*
 * Describes one bookable entry as four nullable fields (a String date, a Long timestamp, a
 * TReservationStatus and an Integer seats) and encodes them as a Thrift struct with ids 1 to 4.
 * The enum travels as its integer value: write sends status.getValue(), and read maps the received
 * int back through TReservationStatus.findByValue. Otherwise it follows the same pattern as the
 * other records: non-null fields go out in id order ending with a stop marker, and a read loop
 * skips unknown or mistyped fields.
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

/**
 * one bookable week; date is "<date> <weekday>", timestamp is sent back to book
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TReservationDate implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers by id minus one: type 11 (TType.STRING) for date, type 10 (TType.I64) for timestamp,
    // and type 8 (TType.I32) for both status and seats.
    public static TField[] _META = new TField[] { new TField((byte)11, 1), new TField((byte)10, 2), new TField((byte)8, 3), new TField((byte)8, 4) };

    private String date;
    private Long timestamp;
    // Held as the enum constant; its integer form exists only on the wire.
    private TReservationStatus status;
    private Integer seats;

    public TReservationDate() {
    }

    // Java serialization hook reading the Thrift binary form from the object stream; a TException
    // becomes an IOException with its message only.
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public TReservationStatus getStatus() {
        return status;
    }

    public void setStatus(TReservationStatus status) {
        this.status = status;
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Reads headers until the stop marker; a missing field stays as it was, which is null on a
        // new instance.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.STRING) {
                    date = inzProtocol_.readString();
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
            case 3:
                if (field__.type == TType.I32) {
                    // Reads the enum's integer and converts it with findByValue; whatever that
                    // call returns becomes the status.
                    status = TReservationStatus.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.I32) {
                    // No range check: any 32-bit value, zero or negative, is stored as seats.
                    seats = inzProtocol_.readI32();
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

        if (date != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeString(date);
            outzProtocol_.writeFieldEnd();
        }
        if (timestamp != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(timestamp);
            outzProtocol_.writeFieldEnd();
        }
        // Only a non-null status is sent, as its getValue() integer, since calling getValue on
        // null would throw.
        if (status != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeI32(status.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (seats != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeI32(seats);
            outzProtocol_.writeFieldEnd();
        }

        // Closes the struct so the read loop on the other side stops.
        outzProtocol_.writeFieldStop();
    }
}
