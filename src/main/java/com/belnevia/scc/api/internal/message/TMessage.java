/*
 * Holds one message record (numeric ids, text fields, a string-to-string map, a list of attachment
 * ids, a nested sender and nested attachment structs) and converts it to and from the Thrift wire
 * format by hand. write() emits each non-null field under the header stored in _META and ends with
 * a stop marker. read() loops over incoming field headers, fills the matching field when id and
 * type code agree, and skips everything else. The private readObject/writeObject pair routes Java
 * serialization through the same read/write with a binary protocol over the object stream, so both
 * paths share one byte layout.
 */
package com.belnevia.scc.api.internal.message;

import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.scc.api.internal.identity.TUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 消息内容
 * 
 */
public final class TMessage implements TBase {
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] is the field header for field id i+1, paired with the type code that read() expects
     * for that id. write() takes headers from here by index, so reordering entries or changing a
     * type code makes the output unreadable by read(). For example, _META[8] carries id 9 with
     * code 13, which read() matches in case 9 before decoding the string map.
     */
    public static TField[] _META;
    static {
        _META = new TField[] { new TField((byte) 10, (short) 1),
                new TField((byte) 11, (short) 2), new TField((byte) 11,
                        (short) 3), new TField((byte) 10, (short) 4),
                new TField((byte) 10, (short) 5), new TField((byte) 11,
                        (short) 6), new TField((byte) 11, (short) 7),
                new TField((byte) 11, (short) 8), new TField((byte) 13,
                        (short) 9), new TField((byte) 15, (short) 10),
                new TField((byte) 10, (short) 11), new TField((byte) 12,
                        (short) 12), new TField((byte) 15, (short) 13) };
    }

    /**
     * 消息Id
     * 
     */
    private Long id;

    /**
     * 业务Key
     * 
     */
    private String bizKey;

    /**
     * 目录ID
     * 
     */
    private String catalog;

    /**
     * 父消息ID
     * 
     */
    private Long parentId;

    /**
     * 发送者ID
     * 
     */
    private Long senderId;

    /**
     * 主题
     * 
     */
    private String subject;

    /**
     * 内容
     * 
     */
    private String body;

    /**
     * 消息的URL
     * 
     */
    private String url;

    /**
     * 扩展属性
     * 
     */
    private Map<String, String> attr;

    /**
     * 附件ID列表
     * 
     */
    private List<Long> attachmentIds;

    /**
     * 发送时间
     * 
     */
    private Long createAt;

    /**
     * 发送者
     * 
     */
    private TUser sender;

    /**
     * 附件
     * 
     */
    private List<TFile> attachments;

    public Long getId() {
        return this.id;
    }

    public String getBizKey() {
        return this.bizKey;
    }

    public String getCatalog() {
        return this.catalog;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public Long getSenderId() {
        return this.senderId;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getBody() {
        return this.body;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the stored map itself, as the two list getters below also do, so changes a caller
     * makes to it alter what the next write() sends.
     */
    public Map<String, String> getAttr() {
        return this.attr;
    }

    public List<Long> getAttachmentIds() {
        return this.attachmentIds;
    }

    public Long getCreateAt() {
        return this.createAt;
    }

    public TUser getSender() {
        return this.sender;
    }

    public List<TFile> getAttachments() {
        return this.attachments;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAttr(Map<String, String> attr) {
        this.attr = attr;
    }

    public void setAttachmentIds(List<Long> attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public void setAttachments(List<TFile> attachments) {
        this.attachments = attachments;
    }

    /**
     * id, parentId, senderId and createAt start at 0L, so a fresh object writes those four I64
     * fields. The other nine stay null and are left out of write() until set, so a fresh TMessage
     * writes exactly four fields and the stop marker.
     */
    public TMessage() {
        this.id = 0L;
        this.parentId = 0L;
        this.senderId = 0L;
        this.createAt = 0L;

    }

    /**
     * Java serialization hook: the state is decoded from the object stream with a binary protocol
     * instead of default field serialization. A TException is turned into an IOException carrying
     * only its message text.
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

    /**
     * Counterpart of readObject; it writes the same binary layout that readObject expects, so the
     * two must stay in step.
     */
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
     * Decodes fields until the stop header (type 0). A field is assigned only when both its id and
     * its type code match, so an unknown id or an unexpected type is skipped with
     * TProtocolUtil.skip and reading goes on. Fields absent from the stream keep their current
     * values, and a field that appears twice ends with the later value.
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
                if (field.type == (byte) 11) {
                    this.bizKey = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 3:
                if (field.type == (byte) 11) {
                    this.catalog = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 4:
                if (field.type == (byte) 10) {
                    this.parentId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 5:
                if (field.type == (byte) 10) {
                    this.senderId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 6:
                if (field.type == (byte) 11) {
                    this.subject = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 7:
                if (field.type == (byte) 11) {
                    this.body = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 8:
                if (field.type == (byte) 11) {
                    this.url = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 9:
                if (field.type == (byte) 13) {
                    TMap ilist0 = iprot.readMapBegin();
                    // The LinkedHashMap keeps entries in wire order. Capacity 2*size keeps it from
                    // resizing under the default load factor: 3 entries give capacity 6, which
                    // HashMap rounds to 8 with threshold 6. A repeated key overwrites the earlier
                    // value, and a count of 0 yields an empty map rather than null.
                    this.attr = (new LinkedHashMap<String,String>(2*ilist0.size));
                    int li0 = ilist0.size;

                    for (int i0 = 0; i0 < li0; i0++) {
                        String felem3 = null;
                        felem3 = iprot.readString();
                        String felem4 = null;
                        felem4 = iprot.readString();
                        this.attr.put(felem3, felem4);
                    }

                    iprot.readMapEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 10:
                if (field.type == (byte) 15) {
                    TList ilist1 = iprot.readListBegin();
                    // The list is presized from the header count. A zero count leaves an empty
                    // list, which differs from the field being absent altogether.
                    this.attachmentIds = (new ArrayList<Long>(ilist1.size));
                    int li1 = ilist1.size;

                    for (int i1 = 0; i1 < li1; i1++) {
                        Long felem5 = null;
                        felem5 = iprot.readI64();
                        this.attachmentIds.add(felem5);
                    }

                    iprot.readListEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 11:
                if (field.type == (byte) 10) {
                    this.createAt = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 12:
                if (field.type == (byte) 12) {
                    // A new TUser replaces any existing sender and decodes its nested struct from
                    // the same protocol, so the outer loop continues right after it.
                    this.sender = new TUser();
                    this.sender.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            case 13:
                if (field.type == (byte) 15) {
                    TList ilist2 = iprot.readListBegin();
                    this.attachments = (new ArrayList<TFile>(ilist2.size));
                    int li2 = ilist2.size;

                    for (int i2 = 0; i2 < li2; i2++) {
                        TFile felem7 = null;
                        // Each element is a new TFile decoded in place, and elements are added in
                        // wire order.
                        felem7 = new TFile();
                        felem7.read(iprot);
                        this.attachments.add(felem7);
                    }

                    iprot.readListEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }

                break;
            default:
                TProtocolUtil.skip(iprot, field.type);
            }

            // readFieldEnd runs after every field, skipped ones included, so each readFieldBegin
            // stays paired with its end call.
            iprot.readFieldEnd();
        }

        validate();
    }

    public void validate() throws TException {
    }

    /**
     * Emits fields in id order 1 to 13, each only when its value is non-null, then the stop header
     * that read() loops until. Setting a field to null is how it is left out of the output.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }

        if (this.bizKey != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(this.bizKey);
            oprot.writeFieldEnd();
        }

        if (this.catalog != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(this.catalog);
            oprot.writeFieldEnd();
        }

        if (this.parentId != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(this.parentId);
            oprot.writeFieldEnd();
        }

        if (this.senderId != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(this.senderId);
            oprot.writeFieldEnd();
        }

        if (this.subject != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(this.subject);
            oprot.writeFieldEnd();
        }

        if (this.body != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeString(this.body);
            oprot.writeFieldEnd();
        }

        if (this.url != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeString(this.url);
            oprot.writeFieldEnd();
        }

        if (this.attr != null) {
            oprot.writeFieldBegin(_META[8]);
            // Both key and value type codes are 11, the code read() requires for strings. The
            // count is taken before iteration, so the map must not change while it is written, or
            // the count and the entries would disagree.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.attr.size()));
            Iterator<Map.Entry<String, String>> iter5 = this.attr.entrySet()
                    .iterator();

            while (iter5.hasNext()) {
                Map.Entry<String, String> entry6 = iter5.next();
                oprot.writeString(entry6.getKey());
                oprot.writeString(entry6.getValue());
            }

            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }

        if (this.attachmentIds != null) {
            oprot.writeFieldBegin(_META[9]);
            // Element code 10 matches the readI64 loop in read(). writeI64 unboxes each element,
            // so a null element throws NullPointerException.
            oprot.writeListBegin(new TList((byte) 10, this.attachmentIds.size()));
            Iterator<Long> iter7 = this.attachmentIds.iterator();

            while (iter7.hasNext()) {
                Long iter8 = iter7.next();
                oprot.writeI64(iter8);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if (this.createAt != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeI64(this.createAt);
            oprot.writeFieldEnd();
        }

        if (this.sender != null) {
            oprot.writeFieldBegin(_META[11]);
            this.sender.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.attachments != null) {
            oprot.writeFieldBegin(_META[12]);
            // Element code 12 marks struct elements, and each TFile writes itself. A null element
            // throws NullPointerException at iter10.write.
            oprot.writeListBegin(new TList((byte) 12, this.attachments.size()));
            Iterator<TFile> iter9 = this.attachments.iterator();

            while (iter9.hasNext()) {
                TFile iter10 = iter9.next();
                iter10.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        // The stop header is required, because read() only leaves its loop when it sees type 0.
        oprot.writeFieldStop();
    }
}
