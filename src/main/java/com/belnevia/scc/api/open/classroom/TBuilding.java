/*
 * Holds one entry with a string id, a string name, an integer count and a campus id, and moves it
 * to and from a Thrift protocol using field ids 1 to 4. write sends each non-null field with its
 * _META header, then a stop marker. read loops until the stop marker, filling fields whose id and
 * wire type match and skipping the rest. The classroom service uses this class as the element type
 * of both building-list replies, and Java serialization goes through the same binary format.
 */
package com.belnevia.scc.api.open.classroom;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TBuilding implements TBase {
    /**
     * All four fields start null, so a fresh object writes only the stop marker.
     */
    private String id;

    private String name;

    /**
     * Sent as an i32 in field 3; when null it is left out of the output.
     */
    private Integer num;

    private String campusId;

    /**
     * 获取 楼栋/楼层ID
     * @return this.id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置 楼栋/楼层ID
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取 楼栋/楼层名称
     * @return this.name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 楼栋/楼层名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取
     * @return this.num
     */
    public Integer getNum() {
        return num;
    }

    /**
     * 设置
     * @param num
     */
    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * 获取 校区ID
     * @return this.campusId
     */
    public String getCampusId() {
        return campusId;
    }

    /**
     * 设置 校区ID
     * @param campusId
     */
    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    /**
     * Header for field id i+1 at index i. Only field 3 is an i32 (type 8); the other three are
     * strings (type 11).
     */
    public static TField[] _META = new TField[4];

    private static final long serialVersionUID = 1L;
    static {
        _META[0] = new TField((byte) 11, 1);
        _META[1] = new TField((byte) 11, 2);
        _META[2] = new TField((byte) 8, 3);
        _META[3] = new TField((byte) 11, 4);
    };

    /**
     * Fields missing from the input keep their current values. A known id that arrives with
     * another wire type is skipped and leaves its field unchanged, and an unknown id is skipped.
     */
    @Override
    public void read(TProtocol _iprot_) throws TException {
        while (true) {
            TField _field_ = _iprot_.readFieldBegin();
            if (_field_.type == 0) {
                break;
            }
            switch (_field_.id) {
                case 1:// id
                    if (_field_.type == 11) {
                        this.id = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 2:// name
                    if (_field_.type == 11) {
                        this.name = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 3:// num
                    if (_field_.type == 8) {
                        this.num = _iprot_.readI32();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 4:// campusId
                    if (_field_.type == 11) {
                        this.campusId = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(_iprot_, _field_.type);
                    break;
            }
            _iprot_.readFieldEnd();
        }
        validate();
    }

    /**
     * Writes non-null fields in id order, then the stop marker. E.g. with id and num set and name
     * and campusId null, the output is fields 1 and 3 followed by stop.
     */
    @Override
    public void write(TProtocol _oprot_) throws TException {
        validate();
        if (id != null) {
            _oprot_.writeFieldBegin(_META[0]);
            _oprot_.writeString(id);
            _oprot_.writeFieldEnd();
        }
        if (name != null) {
            _oprot_.writeFieldBegin(_META[1]);
            _oprot_.writeString(name);
            _oprot_.writeFieldEnd();
        }
        if (num != null) {
            _oprot_.writeFieldBegin(_META[2]);
            _oprot_.writeI32(num);
            _oprot_.writeFieldEnd();
        }
        if (campusId != null) {
            _oprot_.writeFieldBegin(_META[3]);
            _oprot_.writeString(campusId);
            _oprot_.writeFieldEnd();
        }
        _oprot_.writeFieldStop();
    }

    /**
     * Empty, so read and write accept any mix of null fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook that writes the Thrift binary form into the object stream. A
     * TException is rethrown as an IOException carrying only its message.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Must consume exactly the bytes writeObject produced, so both use the same protocol.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

}
