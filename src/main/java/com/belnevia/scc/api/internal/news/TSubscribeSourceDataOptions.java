/*
 * Carries four boolean switches (all, crawlTemplate, adminInfo and attributes) and converts them
 * to and from the Thrift wire format. read takes each BOOL field by id and skips anything else
 * until the STOP marker. write emits each non-null switch in id order and then STOP. Java
 * serialization reuses the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.news;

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

public final class TSubscribeSourceDataOptions implements TBase {

    /**
     * Passing null to any setter makes write leave that field out entirely rather than sending
     * false.
     */
    public void setAdminInfo(Boolean adminInfo) {
        this.adminInfo = adminInfo;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setAttributes(Boolean attributes) {
        this.attributes = attributes;
    }

    public void setCrawlTemplate(Boolean crawlTemplate) {
        this.crawlTemplate = crawlTemplate;
    }

    /**
     * Ids follow the write order rather than the member declaration order: 1 is all, 2 is
     * crawlTemplate, 3 is adminInfo and 4 is attributes. _META[i] holds id i+1.
     */
    public static TField[] _META = new TField[] { new TField(TType.BOOL, (short) 1),
            new TField(TType.BOOL, (short) 2), new TField(TType.BOOL, (short) 3),
            new TField(TType.BOOL, (short) 4), };

    private static final long serialVersionUID = 1L;

    @Override
    public void read(TProtocol iprot) throws TException {
        TField __field;
        while (true) {
            __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) {
                break;
            }
            // A known id with a non-BOOL type is skipped and leaves the switch at its prior value.
            // Unknown ids fall to default and are skipped too.
            switch (__field.id) {
            case 1:
                if (__field.type == TType.BOOL) {
                    this.all = Boolean.valueOf(iprot.readBool());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 2:
                if (__field.type == TType.BOOL) {
                    this.crawlTemplate = Boolean.valueOf(iprot.readBool());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 3:
                if (__field.type == TType.BOOL) {
                    this.adminInfo = Boolean.valueOf(iprot.readBool());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            case 4:
                if (__field.type == TType.BOOL) {
                    this.attributes = Boolean.valueOf(iprot.readBool());
                } else {
                    TProtocolUtil.skip(iprot, __field.type);
                }
                break;

            default:
                TProtocolUtil.skip(iprot, __field.type);
                break;
            }
            iprot.readFieldEnd();
        }

        validate();
    }

    /**
     * Has no checks, so any combination of switches, including nulls, is accepted.
     */
    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();

        // All four switches start as false, so a fresh instance writes all four fields, each with
        // the value false.
        if (this.all != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeBool(this.all);
            oprot.writeFieldEnd();
        }
        if (this.crawlTemplate != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeBool(this.crawlTemplate);
            oprot.writeFieldEnd();
        }
        if (this.adminInfo != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeBool(this.adminInfo);
            oprot.writeFieldEnd();
        }
        if (this.attributes != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeBool(this.attributes);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }

    // Java serialization goes through the Thrift binary protocol
    private void readObject(ObjectInputStream iprot)
            throws IOException, ClassNotFoundException {
        try {
            // Under Java deserialization the false initializers below do not run, so a switch
            // missing from the stream stays null and is then omitted by write.
            read(new TBinaryProtocol(new TIOStreamTransport(iprot)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream oprot) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oprot)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private Boolean adminInfo = false;

    private Boolean all = false;

    private Boolean attributes = false;

    private Boolean crawlTemplate = false;

}
