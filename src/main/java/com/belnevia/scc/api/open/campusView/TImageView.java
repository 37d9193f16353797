/*
 * Holds one image record (two numeric ids, pixel width and height, two text fields, a favorite
 * count, a create time, a favorited flag and an uploader) and moves it to and from a Thrift
 * protocol. write emits each non-null field with its header from _META, then a stop marker. read
 * loops over incoming fields until that stop marker and fills each field whose id and wire type
 * match a case. The private writeObject and readObject send Java serialization through the same
 * binary protocol, so both paths share one field layout with ids 1 to 10.
 */
package com.belnevia.scc.api.open.campusView;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TImageView implements TBase {
    /**
     * The seven numeric fields start at zero rather than null, so write sends them unless a caller
     * sets them to null. The three string fields start null and are left out of the output until
     * set.
     */
    private Long id = 0L;

    private Long imageId = 0L;

    private Integer imageWidth = 0;

    private Integer imageHeigth = 0;

    private String description;

    private String locationName;

    private Long favoriteCount = 0L;

    private Long createTime = 0L;

    /**
     * Travels as a Thrift i16 in field 9, the only field of that width here.
     */
    private Short hasFavorited = 0;

    private String uploader;

    /**
     * 获取 
     * @return this.id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取 
     * @return this.imageId
     */
    public Long getImageId() {
        return imageId;
    }

    /**
     * 设置
     * @param imageId
     */
    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    /**
     * 获取 
     * @return this.imageWidth
     */
    public Integer getImageWidth() {
        return imageWidth;
    }

    /**
     * 设置
     * @param imageWidth
     */
    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * 获取 
     * @return this.imageHeigth
     */
    public Integer getImageHeigth() {
        return imageHeigth;
    }

    /**
     * 设置
     * @param imageHeigth
     */
    public void setImageHeigth(Integer imageHeigth) {
        this.imageHeigth = imageHeigth;
    }

    /**
     * 获取 
     * @return this.description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取 
     * @return this.locationName
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * 设置
     * @param locationName
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * 获取 
     * @return this.favoriteCount
     */
    public Long getFavoriteCount() {
        return favoriteCount;
    }

    /**
     * 设置
     * @param favoriteCount
     */
    public void setFavoriteCount(Long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * 获取 
     * @return this.createTime
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 设置
     * @param createTime
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取 
     * @return this.hasFavorited
     */
    public Short getHasFavorited() {
        return hasFavorited;
    }

    /**
     * 设置
     * @param hasFavorited
     */
    public void setHasFavorited(Short hasFavorited) {
        this.hasFavorited = hasFavorited;
    }

    /**
     * 获取 
     * @return this.uploader
     */
    public String getUploader() {
        return uploader;
    }

    /**
     * 设置
     * @param uploader
     */
    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * Field headers used by write: index i holds field id i+1 with its Thrift type code, where 10
     * is i64, 8 is i32, 11 is string and 6 is i16. Each id and type must stay in step with the
     * matching case in read, or a reader of this class will skip that field.
     */
    public static TField[] _META = new TField[10];

    private static final long serialVersionUID = 1L;
    static {
        _META[0] = new TField((byte) 10, 1);
        _META[1] = new TField((byte) 10, 2);
        _META[2] = new TField((byte) 8, 3);
        _META[3] = new TField((byte) 8, 4);
        _META[4] = new TField((byte) 11, 5);
        _META[5] = new TField((byte) 11, 6);
        _META[6] = new TField((byte) 10, 7);
        _META[7] = new TField((byte) 10, 8);
        _META[8] = new TField((byte) 6, 9);
        _META[9] = new TField((byte) 11, 10);
    };

    /**
     * Reads fields in any order until a stop header. A known id is taken only when its wire type
     * matches. A known id with another type, or any unknown id, is skipped with TProtocolUtil.skip
     * so the stream stays aligned. Fields absent from the input keep their current values; e.g. a
     * fresh object that reads only field 1 keeps imageWidth at 0 and description at null.
     */
    @Override
    public void read(TProtocol _iprot_) throws TException {
        while (true) {
            TField _field_ = _iprot_.readFieldBegin();
            // Type 0 is the Thrift stop marker that ends the struct.
            if (_field_.type == 0) {
                break;
            }
            switch (_field_.id) {
                case 1:// id
                    if (_field_.type == 10) {
                        // If an id appears twice, the later value overwrites the earlier one.
                        this.id = _iprot_.readI64();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 2:// imageId
                    if (_field_.type == 10) {
                        this.imageId = _iprot_.readI64();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 3:// imageWidth
                    if (_field_.type == 8) {
                        this.imageWidth = _iprot_.readI32();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 4:// imageHeigth
                    if (_field_.type == 8) {
                        this.imageHeigth = _iprot_.readI32();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 5:// description
                    if (_field_.type == 11) {
                        this.description = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 6:// locationName
                    if (_field_.type == 11) {
                        this.locationName = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 7:// favoriteCount
                    if (_field_.type == 10) {
                        this.favoriteCount = _iprot_.readI64();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 8:// createTime
                    if (_field_.type == 10) {
                        this.createTime = _iprot_.readI64();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 9:// hasFavorited
                    if (_field_.type == 6) {
                        // readI16 yields a short, which is boxed into the Short field.
                        this.hasFavorited = _iprot_.readI16();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                case 10:// uploader
                    if (_field_.type == 11) {
                        this.uploader = _iprot_.readString();
                    } else {
                        TProtocolUtil.skip(_iprot_, _field_.type);
                    }
                    break;
                // Ids outside 1 to 10 are consumed and dropped without changing any field.
                default:
                    TProtocolUtil.skip(_iprot_, _field_.type);
                    break;
            }
            // Each field is closed, including skipped ones, before the next header is read.
            _iprot_.readFieldEnd();
        }
        // Runs only after the stop marker has been reached. Its body is empty, so no field is
        // required.
        validate();
    }

    /**
     * Writes only non-null fields, in id order 1 to 10, each framed by its _META header. It ends
     * with the stop marker that read relies on to finish. Setting a field to null removes it from
     * the output, but zero values are still written. A default object therefore writes the seven
     * numeric fields and omits the three strings.
     */
    @Override
    public void write(TProtocol _oprot_) throws TException {
        validate();
        if (id != null) {
            _oprot_.writeFieldBegin(_META[0]);
            // Unboxes the Long; the null check above is what keeps this from throwing.
            _oprot_.writeI64(id);
            _oprot_.writeFieldEnd();
        }
        if (imageId != null) {
            _oprot_.writeFieldBegin(_META[1]);
            _oprot_.writeI64(imageId);
            _oprot_.writeFieldEnd();
        }
        if (imageWidth != null) {
            _oprot_.writeFieldBegin(_META[2]);
            _oprot_.writeI32(imageWidth);
            _oprot_.writeFieldEnd();
        }
        if (imageHeigth != null) {
            _oprot_.writeFieldBegin(_META[3]);
            _oprot_.writeI32(imageHeigth);
            _oprot_.writeFieldEnd();
        }
        if (description != null) {
            _oprot_.writeFieldBegin(_META[4]);
            _oprot_.writeString(description);
            _oprot_.writeFieldEnd();
        }
        if (locationName != null) {
            _oprot_.writeFieldBegin(_META[5]);
            _oprot_.writeString(locationName);
            _oprot_.writeFieldEnd();
        }
        if (favoriteCount != null) {
            _oprot_.writeFieldBegin(_META[6]);
            _oprot_.writeI64(favoriteCount);
            _oprot_.writeFieldEnd();
        }
        if (createTime != null) {
            _oprot_.writeFieldBegin(_META[7]);
            _oprot_.writeI64(createTime);
            _oprot_.writeFieldEnd();
        }
        if (hasFavorited != null) {
            _oprot_.writeFieldBegin(_META[8]);
            _oprot_.writeI16(hasFavorited);
            _oprot_.writeFieldEnd();
        }
        if (uploader != null) {
            _oprot_.writeFieldBegin(_META[9]);
            _oprot_.writeString(uploader);
            _oprot_.writeFieldEnd();
        }
        // Without this marker a reader would go on consuming the bytes that follow as further
        // fields.
        _oprot_.writeFieldStop();
    }

    /**
     * Called at the start of write and at the end of read. The body is empty, so it never throws
     * and any field may be null.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook: the state goes into the object stream as Thrift binary rather than
     * in the default form. A TException is rethrown as an IOException carrying only its message.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Mirror of writeObject. It must use the same protocol so that it consumes exactly the bytes
     * writeObject produced.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

}
