/*
 * Holds the basic fields of one news item and converts them to and from Thrift's field-tagged
 * encoding. write emits each non-null field with the id and type taken from _META, then a stop
 * marker. read consumes fields until that marker, stores those whose id and type match, and skips
 * the rest. Java serialization goes through the same two methods over a binary protocol, so it
 * uses the same field layout as the wire. The nested subscribeSource struct is encoded inside this
 * one by its own read and write.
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

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TNewsBasic implements TBase {

    private static final long serialVersionUID = 1L;

    // Field headers used by write, in the order the fields are emitted: index 0 is id 1 and index
    // 8 is id 9. The type codes are Thrift's TType values (10 I64, 11 STRING, 12 STRUCT) and match
    // the types read accepts for each id, so changing one here without changing read makes the
    // receiving side skip that field.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)12, 6), new TField((byte)10, 7), new TField((byte)10, 8), new TField((byte)10, 9) };

    // This is the only field that starts non-null, so a fresh instance still writes id 1 with
    // value 0; the other fields stay out of the output until they are set.
    private Long id = 0L;
    private String title;
    private String author;
    private String source;
    private String summary;
    private TSubscribeSource subscribeSource;
    private Long timePublish;
    private Long timeCreate;
    private Long smallIcon;

    public TNewsBasic() {
    }

    // Java deserialization hook: decodes the fields with the binary protocol straight from the
    // object stream and rethrows a TException as an IOException that carries only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Counterpart of readObject; both must use the same protocol, or the bytes written here cannot
    // be read back.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public TSubscribeSource getSubscribeSource() {
        return subscribeSource;
    }

    public void setSubscribeSource(TSubscribeSource subscribeSource) {
        this.subscribeSource = subscribeSource;
    }

    public Long getTimePublish() {
        return timePublish;
    }

    public void setTimePublish(Long timePublish) {
        this.timePublish = timePublish;
    }

    public Long getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(Long timeCreate) {
        this.timeCreate = timeCreate;
    }

    public Long getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(Long smallIcon) {
        this.smallIcon = smallIcon;
    }

    // Contains no checks, so both read and write accept any mix of set and null fields.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Reads field headers until the STOP marker. Fields may arrive in any order and only those
        // present are assigned, so absent fields keep whatever value the object already had.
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
                    // A known id with an unexpected type is skipped rather than rejected; skip
                    // consumes exactly that value's bytes, so the next header lines up.
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    title = inzProtocol_.readString();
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
                if (field__.type == TType.STRING) {
                    summary = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.STRUCT) {
                    // A fresh nested struct is built for each occurrence. Its read consumes up to
                    // its own STOP marker and leaves the stream at this struct's next field
                    // header.
                    subscribeSource = new TSubscribeSource();
                    subscribeSource.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                if (field__.type == TType.I64) {
                    timePublish = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 8:
                if (field__.type == TType.I64) {
                    timeCreate = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 9:
                if (field__.type == TType.I64) {
                    smallIcon = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // Ids this class does not define are skipped, so the rest of the struct still decodes.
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

        // A null field produces no bytes at all, and the receiving read then leaves that field
        // untouched.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (title != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(title);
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
        if (summary != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeString(summary);
            outzProtocol_.writeFieldEnd();
        }
        if (subscribeSource != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            subscribeSource.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (timePublish != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            outzProtocol_.writeI64(timePublish);
            outzProtocol_.writeFieldEnd();
        }
        if (timeCreate != null) {
            outzProtocol_.writeFieldBegin(_META[7]);
            outzProtocol_.writeI64(timeCreate);
            outzProtocol_.writeFieldEnd();
        }
        if (smallIcon != null) {
            outzProtocol_.writeFieldBegin(_META[8]);
            outzProtocol_.writeI64(smallIcon);
            outzProtocol_.writeFieldEnd();
        }

        // The STOP marker ends the struct; without it, read on the other side would go on treating
        // the following bytes as field headers.
        outzProtocol_.writeFieldStop();
    }
}
