/*
 * holds one user profile as a Thrift struct of twelve optional fields, ids 1 to 12, and converts
 * it to and from a Thrift protocol. read() fills fields from a field stream and write() emits
 * every non-null field in id order, and each of them calls validate(). Java serialization goes
 * through the same pair by wrapping the object stream in a binary protocol, so one encoding serves
 * both paths. _META holds the field headers that write() uses, indexed by field id minus one.
 */
package com.belnevia.scc.api.open.identity;

import com.belnevia.scc.api.internal.standard.TGender;
import com.belnevia.scc.api.internal.standard.TRegion;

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
 * the signed-in user's own profile, as the profile screens read and edit it
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class OUser implements TBase {

    private static final long serialVersionUID = 1L;

    // field headers for write(), one per field; entry i carries field id i+1 and the same wire
    // type that read() accepts for that id, so changing an entry changes the encoding every reader
    // sees.
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)11, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)11, 6), new TField((byte)12, 7), new TField((byte)10, 8), new TField((byte)8, 9), new TField((byte)11, 10), new TField((byte)11, 11), new TField((byte)10, 12) };

    // id, birthday and avatar start at 0L rather than null, so a freshly built profile still
    // writes fields 1, 8 and 12 with value zero; set them to null to leave them out.
    private Long id = 0L;
    // the strings, birthRegion and gender start null and are left out of the encoding until set.
    private String nickname;
    private String realname;
    private String idsNo;
    private String departmentName;
    private String specialtyName;
    private TRegion birthRegion;
    private Long birthday = 0L;
    private TGender gender;
    private String qq;
    private String email;
    private Long avatar = 0L;

    public OUser() {
    }

    // Java serialization hook: state comes from a Thrift binary struct read straight off the
    // object stream instead of from default field data, and a TException is rethrown as an
    // IOException carrying only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // writes the same binary struct to the object stream, so it must stay paired with readObject;
    // no default field data is written.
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdsNo() {
        return idsNo;
    }

    public void setIdsNo(String idsNo) {
        this.idsNo = idsNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public TRegion getBirthRegion() {
        return birthRegion;
    }

    public void setBirthRegion(TRegion birthRegion) {
        this.birthRegion = birthRegion;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public TGender getGender() {
        return gender;
    }

    public void setGender(TGender gender) {
        this.gender = gender;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getAvatar() {
        return avatar;
    }

    public void setAvatar(Long avatar) {
        this.avatar = avatar;
    }

    // called at the end of read() and at the start of write(); it checks nothing, so any mix of
    // set and unset fields passes.
    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // reads field headers until STOP; fields may arrive in any order, and a field absent from
        // the stream keeps whatever value this object already held, so reading into a reused
        // instance can mix old and new data.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                // each case stores a value only if the wire type matches the expected one; a
                // mismatch skips the value so the stream stays aligned on the next header.
                if (field__.type == TType.I64) {
                    id = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRING) {
                    nickname = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.STRING) {
                    realname = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 4:
                if (field__.type == TType.STRING) {
                    idsNo = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 5:
                if (field__.type == TType.STRING) {
                    departmentName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 6:
                if (field__.type == TType.STRING) {
                    specialtyName = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 7:
                // birthRegion is replaced by a new TRegion before reading, not merged into an
                // existing one.
                if (field__.type == TType.STRUCT) {
                    birthRegion = new TRegion();
                    birthRegion.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 8:
                if (field__.type == TType.I64) {
                    birthday = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 9:
                // gender travels as an int and is mapped back through TGender.findByValue; write()
                // sends gender.getValue(), so the two must use the same numbering.
                if (field__.type == TType.I32) {
                    gender = TGender.findByValue(inzProtocol_.readI32());
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 10:
                if (field__.type == TType.STRING) {
                    qq = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 11:
                if (field__.type == TType.STRING) {
                    email = inzProtocol_.readString();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 12:
                if (field__.type == TType.I64) {
                    avatar = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // ids outside 1 to 12 are skipped whole, so a sender can add fields without breaking
            // this reader.
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            // readFieldEnd closes every field, skipped ones included, before the next header is
            // read.
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        // validate runs before any bytes are written, so a failing check would leave the output
        // untouched.
        validate();

        // each field is written only when non-null, under its _META header, so readers see unset
        // fields as missing rather than empty; for example a new profile with only nickname set
        // writes fields 1, 2, 8 and 12, the three numbers carrying their zero defaults.
        if (id != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(id);
            outzProtocol_.writeFieldEnd();
        }
        if (nickname != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeString(nickname);
            outzProtocol_.writeFieldEnd();
        }
        if (realname != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeString(realname);
            outzProtocol_.writeFieldEnd();
        }
        if (idsNo != null) {
            outzProtocol_.writeFieldBegin(_META[3]);
            outzProtocol_.writeString(idsNo);
            outzProtocol_.writeFieldEnd();
        }
        if (departmentName != null) {
            outzProtocol_.writeFieldBegin(_META[4]);
            outzProtocol_.writeString(departmentName);
            outzProtocol_.writeFieldEnd();
        }
        if (specialtyName != null) {
            outzProtocol_.writeFieldBegin(_META[5]);
            outzProtocol_.writeString(specialtyName);
            outzProtocol_.writeFieldEnd();
        }
        if (birthRegion != null) {
            outzProtocol_.writeFieldBegin(_META[6]);
            // the nested region writes its own fields and stop marker between this field's begin
            // and end.
            birthRegion.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (birthday != null) {
            outzProtocol_.writeFieldBegin(_META[7]);
            outzProtocol_.writeI64(birthday);
            outzProtocol_.writeFieldEnd();
        }
        if (gender != null) {
            outzProtocol_.writeFieldBegin(_META[8]);
            outzProtocol_.writeI32(gender.getValue());
            outzProtocol_.writeFieldEnd();
        }
        if (qq != null) {
            outzProtocol_.writeFieldBegin(_META[9]);
            outzProtocol_.writeString(qq);
            outzProtocol_.writeFieldEnd();
        }
        if (email != null) {
            outzProtocol_.writeFieldBegin(_META[10]);
            outzProtocol_.writeString(email);
            outzProtocol_.writeFieldEnd();
        }
        if (avatar != null) {
            outzProtocol_.writeFieldBegin(_META[11]);
            outzProtocol_.writeI64(avatar);
            outzProtocol_.writeFieldEnd();
        }

        // the STOP marker ends the struct; read() loops until it sees one, so without it a reader
        // would run on into the following data.
        outzProtocol_.writeFieldStop();
    }
}
