/*
 * Holds a year, a month and an amount for one period, encoded as a Thrift struct of two 16-bit
 * integers and a string. read() fills the fields by id from the stream, skipping unknown ids and
 * mismatched types. write() emits only the non-null fields and then the stop marker. Java
 * serialization goes through the same pair of methods over a binary protocol.
 */
package com.belnevia.scc.api.open.ecard;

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
public class TSimpleEcardMonth implements TBase {

    private static final long serialVersionUID = 1L;

    // Type code 6 (TType.I16) is used for ids 1 and 2 and code 11 (TType.STRING) for id 3,
    // matching the checks in read().
    public static TField[] _META = new TField[] { new TField((byte)6, 1), new TField((byte)6, 2), new TField((byte)11, 3) };

    // Both year and month are 16-bit values on the wire, so values outside -32768..32767 cannot be
    // carried.
    private Short year;
    private Short month;
    // The amount is kept as text, so this struct does no arithmetic or rounding on it.
    private String amount;

    public TSimpleEcardMonth() {
    }

    // Decodes through read() over a binary protocol; a TException becomes an IOException that
    // carries only its message.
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

    public Short getYear() {
        return year;
    }

    public void setYear(Short year) {
        this.year = year;
    }

    public Short getMonth() {
        return month;
    }

    public void setMonth(Short month) {
        this.month = month;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    // The body is empty, so any combination of null fields is accepted on both read and write.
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
                // A year that arrives as another type, for example I32, is skipped and year keeps
                // its previous value.
                if (field__.type == TType.I16) {
                    year = inzProtocol_.readI16();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I16) {
                    month = inzProtocol_.readI16();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    amount = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            // Called after every field, including skipped ones, so the protocol stays aligned for
            // the next field header.
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // Null fields are omitted. A struct with year and amount set and month null writes fields
        // 1 and 3 and then the stop marker, and the reader leaves month null.
        if (year != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI16(year);
            outzProtocol_.writeFieldEnd();
        }
        if (month != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI16(month);
            outzProtocol_.writeFieldEnd();
        }
        if (amount != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(amount);
            outzProtocol_.writeFieldEnd();
        }

        // Without this stop marker, read() on the other side would not know where the struct ends.
        outzProtocol_.writeFieldStop();
    }
}
