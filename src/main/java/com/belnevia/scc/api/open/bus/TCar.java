/*
 * Holds six nullable fields (Long id and iconId, String no, brand and model, Integer seats) and
 * encodes them as a Thrift struct with ids 1 to 6. write sends only the non-null fields, in
 * ascending id order, followed by a stop marker. read fills whichever ids arrive with the expected
 * type until that marker and skips everything else, so a field that is not sent stays null on a
 * fresh instance. Java serialization reuses the same binary encoding through the private
 * readObject/writeObject hooks.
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
public class TCar implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers indexed by id minus one: type 10 (TType.I64) for ids 1 and 6, type 11 (TType.STRING)
    // for ids 2 to 4, and type 8 (TType.I32) for id 5. For example _META[4] carries seats as type
    // 8 with id 5, matching read's case 5.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)8, 5), new TField((byte)10, 6) };

    // All fields are wrapper types so that null can mean "not sent"; write omits nulls and read
    // only assigns ids that arrive.
    private Long id;
    private String no;
    private String brand;
    private String model;
    private Integer seats;
    private Long iconId;

    public TCar() {
    }

    // Java serialization hook that decodes the Thrift binary encoding from the object stream,
    // rethrowing TException as an IOException with just the message.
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public Long getIconId() {
        return iconId;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Reads field headers until the stop marker; a field is set only when both its id and its
        // wire type match, otherwise the value is skipped so a peer with extra or retyped fields
        // can still be read.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    no = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    brand = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.STRING) {
                    model = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.I32) {
                    // readI32 returns an int, boxed here into the Integer field; there is no range
                    // check, so zero or negative seat counts are stored as received.
                    seats = inzProtocol_.readI32();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.I64) {
                    iconId = inzProtocol_.readI64();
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
        // validate is empty, so no field is required after reading.
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // The null check comes first because writeI64 takes a primitive long, and unboxing a null
        // Long would throw a NullPointerException.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (no != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(no);
            outzProtocol_.writeFieldEnd();
        }
        if (brand != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(brand);
            outzProtocol_.writeFieldEnd();
        }
        if (model != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeString(model);
            outzProtocol_.writeFieldEnd();
        }
        if (seats != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeI32(seats);
            outzProtocol_.writeFieldEnd();
        }
        if (iconId != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeI64(iconId);
            outzProtocol_.writeFieldEnd();
        }

        // Terminates the struct so the reading side's loop exits.
        outzProtocol_.writeFieldStop();
    }
}
