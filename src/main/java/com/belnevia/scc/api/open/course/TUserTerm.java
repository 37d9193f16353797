package com.belnevia.scc.api.open.course;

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
 * Term entry exchanged over Thrift; all three fields are optional.
 */
public class TUserTerm implements TBase {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** meta */
    public static TField[] _META = {
        new TField(TType.STRING, 1),
        new TField(TType.STRING, 2),
        new TField(TType.STRING, 3)};

    /**
     * Java serialization is routed through the Thrift binary encoding, so only the three fields in
     * _META survive.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
        read(new TBinaryProtocol(new TIOStreamTransport(in)));} catch (TException te) {throw new IOException(te.getMessage());}
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
    try {write(new TBinaryProtocol(new TIOStreamTransport(out)));} catch (TException te) {throw new IOException(te.getMessage());}}

    private String year;
    private String term;
    private String date;

    /**
     * 获取 学年 
     * @return String
     */
    public String getYear() {
        return year;
    }
    
    /**
     * 获取 学期 
     * @return String
     */
    public String getTerm() {
        return term;
    }
    
    /**
     * 获取 日期 
     * @return String
     */
    public String getDate() {
        return date;
    }
    
    /**
     * Construct a new instance with no arguments.
     */
    
    public TUserTerm() {
        super();
    }

    /**
     * Checks the instance before writing; no field is required here.
     *
     * @throws TException
     *             if the instance is not valid.
     */
    public void validate() throws TException {
    }

    /**
     * Reads the fields of this instance from the given protocol; fields with an
     * unknown id or an unexpected type are skipped.
     *
     * @param iprot the input protocol to read from
     * @exception TException if the instance could not be read from the stream
     */
    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField tfield = iprot.readFieldBegin();
            if (tfield.type == TType.STOP) {
                break;
            }
            // Unknown ids and mistyped known ids are both skipped, so the rest of the struct still
            // reads.
            switch (tfield.id) {
                case 1: // YEAR
                if (tfield.type == TType.STRING) {
                    this.year = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 2: // TERM
                if (tfield.type == TType.STRING) {
                    this.term = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 3: // DATE
                if (tfield.type == TType.STRING) {
                    this.date = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                default:
                TProtocolUtil.skip(iprot, tfield.type);
                break;
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    /**
     * Write the current object out to the specified output protocol.
     *
     * <p>
     * This method will call validate() before writing.
     * </p>
     *
     * @param oprot the output protocol to write to
     * @exception TException is thrown if the object does not validate or there
     *                was an error writing to the output protocol
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        // A null field is not written, and on read it stays null on a fresh instance.
        if (this.year != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(this.year);
            oprot.writeFieldEnd();
        }
        if (this.term != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(this.term);
            oprot.writeFieldEnd();
        }
        if (this.date != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(this.date);
            oprot.writeFieldEnd();
        }
        // read() stops only at this marker, so it is needed even when nothing else was written.
        oprot.writeFieldStop();
    }
    public void setYear(String field) {
        this.year = field;
    }

    public void setTerm(String field) {
        this.term = field;
    }

    public void setDate(String field) {
        this.date = field;
    }

  }
