/*
 * Carries five optional flags encoded as Thrift bool fields with ids 1 to 5. Each flag has three
 * states: null means the field is not sent at all, while true and false are written explicitly.
 * write emits the non-null flags in id order followed by a stop marker, and read assigns whatever
 * flags arrive and skips anything else. Java serialization reuses the same encoding over a binary
 * protocol.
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

/**
 * which parts of a TNews the reply fills
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TNewsDataOptions implements TBase {

    private static final long serialVersionUID = 1L;

    // Every entry uses type code 2, Thrift's BOOL, with ids 1 to 5; write relies on the array
    // index being the id minus one.
    public static TField[] _META = new TField[] { new TField((byte)2, 1), new TField((byte)2, 2), new TField((byte)2, 3), new TField((byte)2, 4), new TField((byte)2, 5) };

    // All flags start null, so a new instance writes only the stop marker; calling
    // setContent(true) alone yields one field, id 2, before that marker.
    private Boolean basicInfo;
    private Boolean content;
    private Boolean attachments;
    private Boolean adminInfo;
    private Boolean stat;

    public TNewsDataOptions() {
    }

    // Decodes with the binary protocol directly from the object stream and rethrows a TException
    // as an IOException that carries only its message.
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

    public Boolean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(Boolean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public Boolean getContent() {
        return content;
    }

    public void setContent(Boolean content) {
        this.content = content;
    }

    public Boolean getAttachments() {
        return attachments;
    }

    public void setAttachments(Boolean attachments) {
        this.attachments = attachments;
    }

    public Boolean getAdminInfo() {
        return adminInfo;
    }

    public void setAdminInfo(Boolean adminInfo) {
        this.adminInfo = adminInfo;
    }

    public Boolean getStat() {
        return stat;
    }

    public void setStat(Boolean stat) {
        this.stat = stat;
    }

    // Has no checks, so any combination of null, true and false passes.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Loops until the STOP header. Flags missing from the input are not reset, so reading into
        // a reused instance keeps its earlier values.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.BOOL) {
                    basicInfo = inzProtocol_.readBool();
                } else {
                    // A bool id that carries another type is skipped, so the stream stays aligned
                    // with the next header.
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.BOOL) {
                    content = inzProtocol_.readBool();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.BOOL) {
                    attachments = inzProtocol_.readBool();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.BOOL) {
                    adminInfo = inzProtocol_.readBool();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.BOOL) {
                    stat = inzProtocol_.readBool();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // Ids beyond 5 are skipped rather than failing the read.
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

        // Null is omitted rather than written as false. A freshly constructed reader therefore
        // sees an omitted flag stay null, while an explicit false arrives as false.
        if (basicInfo != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeBool(basicInfo);
            outzProtocol_.writeFieldEnd();
        }
        if (content != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeBool(content);
            outzProtocol_.writeFieldEnd();
        }
        if (attachments != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeBool(attachments);
            outzProtocol_.writeFieldEnd();
        }
        if (adminInfo != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeBool(adminInfo);
            outzProtocol_.writeFieldEnd();
        }
        if (stat != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeBool(stat);
            outzProtocol_.writeFieldEnd();
        }

        // Ends the struct; read on the other side stops at this marker.
        outzProtocol_.writeFieldStop();
    }
}
