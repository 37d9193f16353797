/*
 * Stores one record of eleven optional members (three 64-bit integers, five strings and three
 * string lists) and encodes it to or decodes it from a Thrift protocol. read() maps field ids 1 to
 * 11 onto the members, and write() emits the non-null ones in the same ascending order using the
 * headers in _META. TYellowPagePage holds a list of these and calls read() and write() for each
 * element on its own stream. Java serialization reuses the same encoding over a binary protocol.
 */
package com.belnevia.scc.api.open.yellowpage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TYellowPage implements TBase {

    private static final long serialVersionUID = 1L;

    // Header per member in declaration order: index i is field id i+1, e.g. _META[3] is id 4 for
    // tels. Type codes match what read() requires: TType.I64 for ids 1, 10 and 11, TType.STRING
    // for 2, 3, 7, 8 and 9, and TType.LIST for 4, 5 and 6.
    public static TField[] _META = new TField[] { new TField((byte)10, 1),
            new TField((byte)11, 2), new TField((byte)11, 3),
            new TField((byte)15, 4), new TField((byte)15, 5),
            new TField((byte)15, 6), new TField((byte)11, 7),
            new TField((byte)11, 8), new TField((byte)11, 9),
            new TField((byte)10, 10), new TField((byte)10, 11) };

    // Every member starts null, so a new instance writes only the STOP marker; compare
    // TYellowPagePage, whose total starts at 0.
    private Long id;
    private String name;
    private String extension;
    // The three list members are encoded as lists of strings, and read() rebuilds each one as a
    // new ArrayList.
    private List<String> tels;
    private List<String> faxs;
    private List<String> mails;
    private String address;
    private String url;
    private String functions;
    private Long avatarId;
    // Carried as a 64-bit integer like id and avatarId; read() skips field 11 if it arrives with
    // any other type.
    private Long isDepart;

    public TYellowPage() {
    }

    // Java deserialization decodes the Thrift binary form written by writeObject instead of
    // restoring fields directly; a TException surfaces as an IOException with only its message.
    private void readObject(ObjectInputStream oin) throws IOException,
            ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Must stay symmetric with readObject, since both sides use the same read()/write() pair.
    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oout)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public String getAddress() {
        return address;
    }

    public Long getAvatarId() {
        return avatarId;
    }

    public String getExtension() {
        return extension;
    }

    public List<String> getFaxs() {
        return faxs;
    }

    public String getFunctions() {
        return functions;
    }

    public Long getId() {
        return id;
    }

    public Long getIsDepart() {
        return isDepart;
    }

    public List<String> getMails() {
        return mails;
    }

    public String getName() {
        return name;
    }

    public List<String> getTels() {
        return tels;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Reads field headers until STOP and dispatches on the id, so fields may arrive in any
        // order. Absent ids leave members unchanged, which means reading into a reused instance
        // can keep older values.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                // Type guard: if id 1 arrives as, say, a STRING, the value is skipped and id stays
                // as it was.
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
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
                    extension = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    // A fresh list is sized from the header, e.g. size 2 gives two readString
                    // calls; a size of 0 yields an empty list, not null.
                    tels = new ArrayList<String>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        String ktmp__;
                        ktmp__ = inzProtocol_.readString();
                        tels.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    faxs = new ArrayList<String>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        String ktmp__;
                        ktmp__ = inzProtocol_.readString();
                        faxs.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    mails = new ArrayList<String>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        String ktmp__;
                        ktmp__ = inzProtocol_.readString();
                        mails.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                if (field__.type == TType.STRING) {
                    address = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 8:
                if (field__.type == TType.STRING) {
                    url = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 9:
                if (field__.type == TType.STRING) {
                    functions = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 10:
                if (field__.type == TType.I64) {
                    avatarId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 11:
                if (field__.type == TType.I64) {
                    isDepart = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                // Unknown ids, e.g. 12, are skipped by type, so extra fields from the sender do
                // not break the read.
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            // Closes each field, including skipped ones, keeping protocol framing balanced.
            inzProtocol_.readFieldEnd();
        }
        // validate() is empty, so no field is required after reading.
        validate();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarId(Long avatarId) {
        this.avatarId = avatarId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFaxs(List<String> faxs) {
        this.faxs = faxs;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDepart(Long isDepart) {
        this.isDepart = isDepart;
    }

    public void setMails(List<String> mails) {
        this.mails = mails;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTels(List<String> tels) {
        this.tels = tels;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // No checks: read() and write() accept any mix of null and set members.
    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        // Called before anything is written, so a check added to validate() would stop the write
        // with nothing emitted.
        validate();

        // Members are written in ascending id order, each only when non-null. A null member is
        // absent on the wire, and read() on the receiving end then leaves that member untouched.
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
        if (extension != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(extension);
            outzProtocol_.writeFieldEnd();
        }
        if (tels != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            // The list header declares STRING elements and the current size; elements go out in
            // iteration order, which read() restores into an ArrayList.
            outzProtocol_.writeListBegin(new TList(TType.STRING, tels.size()));
            for (String _iter0 : tels) {
                outzProtocol_.writeString(_iter0);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (faxs != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeListBegin(new TList(TType.STRING, faxs.size()));
            for (String _iter0 : faxs) {
                outzProtocol_.writeString(_iter0);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (mails != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeListBegin(new TList(TType.STRING, mails.size()));
            for (String _iter0 : mails) {
                outzProtocol_.writeString(_iter0);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (address != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            outzProtocol_.writeString(address);
            outzProtocol_.writeFieldEnd();
        }
        if (url != null) {
            outzProtocol_.writeFieldBegin(_META[7]);
            outzProtocol_.writeString(url);
            outzProtocol_.writeFieldEnd();
        }
        if (functions != null) {
            outzProtocol_.writeFieldBegin(_META[8]);
            outzProtocol_.writeString(functions);
            outzProtocol_.writeFieldEnd();
        }
        if (avatarId != null) {
            outzProtocol_.writeFieldBegin(_META[9]);
            outzProtocol_.writeI64(avatarId);
            outzProtocol_.writeFieldEnd();
        }
        if (isDepart != null) {
            outzProtocol_.writeFieldBegin(_META[10]);
            outzProtocol_.writeI64(isDepart);
            outzProtocol_.writeFieldEnd();
        }

        // STOP ends this record; when the record is an element of TYellowPagePage.items, it also
        // lets the enclosing read() move on to the next element.
        outzProtocol_.writeFieldStop();
    }
}
