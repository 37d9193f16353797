/*
 * Holds one announcement's full record (id, nested subscribe source, author, source, view count,
 * online time and content) and converts it to and from the Thrift field format. read() fills the
 * fields from a protocol by field id, and write() emits them in id order 1 to 7, skipping any that
 * are null. readObject and writeObject route Java serialization through the same two methods over
 * a binary protocol. Both paths call the empty validate(), so no field is required. The nested
 * TSubscribeSource is read and written by its own read and write, between the headers of field 2.
 */
package com.belnevia.scc.api.internal.announcement;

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
 * Plain mutable bean: setters store the reference as given and getters return it, with no copying
 * or checks.
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TAnnouncementDetail implements TBase {

    private static final long serialVersionUID = 1L;

    // Wire header for each field, indexed by field id minus one. The byte is the Thrift TType code
    // that matches the type read() accepts (10 is I64, 12 is STRUCT, 11 is STRING), and the second
    // value is the field id. write() must use the entry whose type matches what it then writes.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)12, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)10, 5), new TField((byte)10, 6), new TField((byte)11, 7) };

    // Starts at 0 rather than null, so a fresh object still writes field 1 with value 0, while
    // every other field stays out of the output until it is set.
    private Long id = 0L;
    private TSubscribeSource subscribeSource;
    private String author;
    private String source;
    private Long viewCount;
    private Long onlineTime;
    private String content;

    public TAnnouncementDetail() {
    }

    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            // Java serialization is delegated to the Thrift binary encoding written directly on
            // the object stream, so the serialized form has the same byte layout that write()
            // produces.
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            // Only the Thrift message is carried into the IOException.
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

    public TSubscribeSource getSubscribeSource() {
        return subscribeSource;
    }

    public void setSubscribeSource(TSubscribeSource subscribeSource) {
        this.subscribeSource = subscribeSource;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public Long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(Long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            // Fields may arrive in any order and in any subset; each pass handles one field, and
            // the STOP marker ends the struct. Fields missing from the stream keep the value the
            // object already held, so id stays 0 on a fresh instance.
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    // A known id with an unexpected wire type is skipped whole rather than
                    // misread, so the stream stays aligned for the next field.
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRUCT) {
                    // A new instance is made each time, so reading into a reused object replaces
                    // the earlier source rather than merging into it.
                    subscribeSource = new TSubscribeSource();
                    subscribeSource.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    author = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.STRING) {
                    source = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.I64) {
                    viewCount = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.I64) {
                    onlineTime = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                if (field__.type == TType.STRING) {
                    content = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                // Unknown ids are skipped, which lets this class read streams that carry fields it
                // does not define.
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        // validate() has an empty body, so write proceeds with any combination of null fields.
        validate();

        // writeI64 unboxes id, so this null check is what lets setId(null) simply drop field 1.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (subscribeSource != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            // The nested struct writes its own fields inside the headers of field 2.
            subscribeSource.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (author != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(author);
            outzProtocol_.writeFieldEnd();
        }
        if (source != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeString(source);
            outzProtocol_.writeFieldEnd();
        }
        if (viewCount != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeI64(viewCount);
            outzProtocol_.writeFieldEnd();
        }
        if (onlineTime != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeI64(onlineTime);
            outzProtocol_.writeFieldEnd();
        }
        if (content != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            outzProtocol_.writeString(content);
            outzProtocol_.writeFieldEnd();
        }

        // The STOP marker is what ends read()'s loop on the receiving side; without it the reader
        // would treat the next bytes as another field header.
        outzProtocol_.writeFieldStop();
    }
}
