/*
 * Holds a message record paired with a receiver: the message and a parent as nested TMessage
 * structs, the receiver as a nested TUser, a TMessageStatus value, and four I64 fields. write()
 * emits each non-null field under its _META header and a stop marker. read() assigns a field only
 * when id and type code match and skips the rest. readObject/writeObject send Java serialization
 * through the same two methods with a binary protocol, so both share one byte layout.
 */
package com.belnevia.scc.api.internal.message;

import com.belnevia.scc.api.internal.identity.TUser;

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

/**
 * 私信
 * 
 */
public final class TPrivateMessage implements TBase {
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] is the header for id i+1. Code 12 marks the three nested structs (ids 2, 4 and 8),
     * code 10 the four I64 fields, and code 8 the status, which travels as an I32. write() takes
     * headers by index, so the order must match the ids.
     */
    public static TField[] _META;
    static {
        _META = new TField[] { new TField((byte) 10, (short) 1),
                new TField((byte) 12, (short) 2), new TField((byte) 10,
                        (short) 3), new TField((byte) 12, (short) 4),
                new TField((byte) 8, (short) 5), new TField((byte) 10,
                        (short) 6), new TField((byte) 10, (short) 7),
                new TField((byte) 12, (short) 8) };
    }

    private Long id;

    /**
     * 消息内容
     * 
     */
    private TMessage message;

    private Long receiverId;

    /**
     * 回复消息
     * 
     */
    private TMessage parent;

    /**
     * 私信状态
     * 
     */
    private TMessageStatus status;

    /**
     * 发送时间
     * 
     */
    private Long sendAt;

    /**
     * 阅读时间
     * 
     */
    private Long readAt;

    /**
     * 接收者
     * 
     */
    private TUser receiver;

    public Long getId() {
        return this.id;
    }

    public TMessage getMessage() {
        return this.message;
    }

    public Long getReceiverId() {
        return this.receiverId;
    }

    public TMessage getParent() {
        return this.parent;
    }

    public TMessageStatus getStatus() {
        return this.status;
    }

    public Long getSendAt() {
        return this.sendAt;
    }

    public Long getReadAt() {
        return this.readAt;
    }

    public TUser getReceiver() {
        return this.receiver;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(TMessage message) {
        this.message = message;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public void setParent(TMessage parent) {
        this.parent = parent;
    }

    public void setStatus(TMessageStatus status) {
        this.status = status;
    }

    public void setSendAt(Long sendAt) {
        this.sendAt = sendAt;
    }

    public void setReadAt(Long readAt) {
        this.readAt = readAt;
    }

    public void setReceiver(TUser receiver) {
        this.receiver = receiver;
    }

    /**
     * id, receiverId, sendAt and readAt start at 0L and status at INBOX, so a fresh object writes
     * those five fields. message, parent and receiver start null and are left out until set.
     */
    public TPrivateMessage() {
        this.id = 0L;
        this.receiverId = 0L;
        this.status = TMessageStatus.INBOX;
        this.sendAt = 0L;
        this.readAt = 0L;

    }

    /**
     * Java serialization decodes the Thrift binary layout written by writeObject. A TException is
     * rethrown as an IOException carrying only its message.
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
     * Loops until the stop header (type 0), assigning a field only when both id and type code
     * match. Other fields are skipped, and fields missing from the stream keep their current
     * values, such as the constructor defaults.
     */
    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                break;
            }

            switch (field.id) {
            case 1:
                if (field.type == (byte) 10) {
                    this.id = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 2:
                if (field.type == (byte) 12) {
                    // Each nested TMessage is newly created and reads its own fields, including
                    // its nested sender and attachments, from the same protocol before this loop
                    // resumes. The parent in case 4 is decoded the same way.
                    this.message = new TMessage();
                    this.message.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 3:
                if (field.type == (byte) 10) {
                    this.receiverId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 4:
                if (field.type == (byte) 12) {
                    this.parent = new TMessage();
                    this.parent.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 5:
                if (field.type == (byte) 8) {
                    // write() sends status.getValue() as an I32, and findByValue maps that number
                    // back to a TMessageStatus here.
                    this.status = com.belnevia.scc.api.internal.message.TMessageStatus
                            .findByValue(iprot.readI32());
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 6:
                if (field.type == (byte) 10) {
                    this.sendAt = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 7:
                if (field.type == (byte) 10) {
                    this.readAt = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 8:
                if (field.type == (byte) 12) {
                    this.receiver = new TUser();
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
     * Emits fields in id order 1 to 8, each only when non-null, then the stop header that read()
     * requires. Nested structs are written in place by their own write().
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }

        // The nested TMessage writes its own fields and stop header inside this field, so its
        // output sits between this header and its trailer.
        if (this.message != null) {
            oprot.writeFieldBegin(_META[1]);
            this.message.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.receiverId != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(this.receiverId);
            oprot.writeFieldEnd();
        }

        if (this.parent != null) {
            oprot.writeFieldBegin(_META[3]);
            this.parent.write(oprot);
            oprot.writeFieldEnd();
        }

        // The enum goes out as its getValue() number under the I32 header, matching the code-8
        // case in read().
        if (this.status != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(this.status.getValue());
            oprot.writeFieldEnd();
        }

        if (this.sendAt != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI64(this.sendAt);
            oprot.writeFieldEnd();
        }

        if (this.readAt != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeI64(this.readAt);
            oprot.writeFieldEnd();
        }

        if (this.receiver != null) {
            oprot.writeFieldBegin(_META[7]);
            this.receiver.write(oprot);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
    }
}
