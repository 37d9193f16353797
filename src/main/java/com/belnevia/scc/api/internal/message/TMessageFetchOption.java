/*
 * Holds four Boolean flags and two nested TUserDataOptions values and converts them to and from
 * the Thrift wire format. write() emits each non-null field under its _META header and ends with a
 * stop marker. read() fills a field only when its id and type code match and skips anything else.
 * readObject/writeObject route Java serialization through the same two methods.
 */
package com.belnevia.scc.api.internal.message;

import com.belnevia.scc.api.internal.identity.TUserDataOptions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TMessageFetchOption implements TBase {
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] is the header for id i+1. Ids 1 to 4 use code 2, which read() pairs with readBool,
     * and ids 5 and 6 use code 12, which read() decodes as a nested TUserDataOptions. write()
     * indexes this array, so entries must stay in id order.
     */
    public static TField[] _META;
    static {
        _META = new TField[] { new TField((byte) 2, (short) 1),
                new TField((byte) 2, (short) 2), new TField((byte) 2,
                        (short) 3), new TField((byte) 2, (short) 4),
                new TField((byte) 12, (short) 5), new TField((byte) 12,
                        (short) 6) };
    }

    /**
     * 是否查询所有字段
     * 
     */
    private Boolean all;

    private Boolean attr;

    private Boolean parent;

    private Boolean attachment;

    private TUserDataOptions sender;

    private TUserDataOptions receiver;

    /**
     * Returns the stored object itself, so changes made through it are sent by the next write().
     */
    public TUserDataOptions getSender() {
        return this.sender;
    }

    public TUserDataOptions getReceiver() {
        return this.receiver;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setAttr(Boolean attr) {
        this.attr = attr;
    }

    public void setParent(Boolean parent) {
        this.parent = parent;
    }

    public void setAttachment(Boolean attachment) {
        this.attachment = attachment;
    }

    public void setSender(TUserDataOptions sender) {
        this.sender = sender;
    }

    public void setReceiver(TUserDataOptions receiver) {
        this.receiver = receiver;
    }

    /**
     * The four flags start false, so a fresh object always writes them, while sender and receiver
     * start null and are omitted. A fresh instance thus writes four false bool fields and the stop
     * marker; setting a flag to null drops it from the output.
     */
    public TMessageFetchOption() {
        this.all = false;
        this.attr = false;
        this.parent = false;
        this.attachment = false;

    }

    /**
     * Java serialization reads the Thrift binary layout that writeObject wrote. A TException
     * surfaces as an IOException with only its message.
     */
    private void readObject(ObjectInputStream pInputStream)
            throws IOException, ClassNotFoundException {
        try {
            TProtocol binaryIn = new TBinaryProtocol(new TIOStreamTransport(
                    pInputStream));
            read(binaryIn);
            return;
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream pOutputStream)
            throws IOException {
        try {
            TProtocol binaryOut = new TBinaryProtocol(new TIOStreamTransport(
                    pOutputStream));
            write(binaryOut);
            return;
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Loops until the stop header (type 0). Flags absent from the stream keep their current
     * values, such as the constructor's false, and an id or type mismatch is skipped rather than
     * rejected.
     */
    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                break;
            }

            switch (field.id) {
            case 1:
                if (field.type == (byte) 2) {
                    this.all = iprot.readBool();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 2:
                if (field.type == (byte) 2) {
                    this.attr = iprot.readBool();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 3:
                if (field.type == (byte) 2) {
                    this.parent = iprot.readBool();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 4:
                if (field.type == (byte) 2) {
                    this.attachment = iprot.readBool();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 5:
                if (field.type == (byte) 12) {
                    // A new TUserDataOptions replaces any previous sender and decodes its nested
                    // struct from the same protocol before the loop resumes; case 6 does the same
                    // for receiver.
                    this.sender = new TUserDataOptions();
                    this.sender.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 6:
                if (field.type == (byte) 12) {
                    this.receiver = new TUserDataOptions();
                    this.receiver.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            default:
                TProtocolUtil.skip(iprot, field.type);
            }

            iprot.readFieldEnd();
        }

        validate();
    }

    public void validate() throws TException {
    }

    /**
     * Fields go out in id order, each only when non-null, followed by the stop header that read()
     * needs to end its loop.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (this.all != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeBool(this.all);
            oprot.writeFieldEnd();
        }

        if (this.attr != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeBool(this.attr);
            oprot.writeFieldEnd();
        }

        if (this.parent != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeBool(this.parent);
            oprot.writeFieldEnd();
        }

        if (this.attachment != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeBool(this.attachment);
            oprot.writeFieldEnd();
        }

        if (this.sender != null) {
            oprot.writeFieldBegin(_META[4]);
            this.sender.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.receiver != null) {
            oprot.writeFieldBegin(_META[5]);
            this.receiver.write(oprot);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
    }
}
