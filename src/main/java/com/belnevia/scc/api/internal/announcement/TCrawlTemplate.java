/*
 * Holds one crawl template record (a numeric id and four text fields: name, directory, urlList and
 * repaceParam) and converts it to and from the Thrift field format. read() loops over incoming
 * fields by id, storing I64 field 1 and string fields 2 to 5 and skipping anything else. write()
 * emits them in id order, leaves out null ones, and ends with a STOP marker. readObject and
 * writeObject carry Java serialization over the same encoding using a binary protocol. validate()
 * is empty and is called on both paths, so no field is required.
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
 * Setters keep the given references and getters return them unchanged. Nothing is checked until
 * write(), and even there nulls are only handled by leaving the field out.
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class TCrawlTemplate implements TBase {

    private static final long serialVersionUID = 1L;

    // One header per field in id order: I64 (type code 10) for id, then STRING (code 11) for each
    // of the four text fields.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)11, 5) };

    // id alone starts at 0, so it is written as field 1 with value 0 unless it is explicitly set
    // to null; the strings start null and are omitted.
    private Long id = 0L;
    private String name;
    private String directory;
    private String urlList;
    private String repaceParam;

    public TCrawlTemplate() {
    }

    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            // Thrift failures reach Java serialization as an IOException that keeps only the
            // message.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    public String getRepaceParam() {
        return repaceParam;
    }

    public void setRepaceParam(String repaceParam) {
        this.repaceParam = repaceParam;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            // Each pass reads one field header, and STOP ends the loop. Fields missing from the
            // stream keep their current values.
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    // A known id with the wrong type is skipped, which keeps the stream aligned
                    // for the next header.
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    name = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    directory = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.STRING) {
                    urlList = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.STRING) {
                    repaceParam = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                // Unknown ids are skipped, so extra fields in the stream do not break reading.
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

        // The null check keeps writeI64 from unboxing a null id.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (name != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(name);
            outzProtocol_.writeFieldEnd();
        }
        if (directory != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(directory);
            outzProtocol_.writeFieldEnd();
        }
        if (urlList != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeString(urlList);
            outzProtocol_.writeFieldEnd();
        }
        if (repaceParam != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeString(repaceParam);
            outzProtocol_.writeFieldEnd();
        }

        // STOP marks the end of this struct for the reader.
        outzProtocol_.writeFieldStop();
    }
}
