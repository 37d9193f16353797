/*
 * Holds one timetable entry and converts it to and from a Thrift protocol. write sends each
 * non-null field under the header at the matching slot of _META, then a stop marker. read loops
 * over incoming field headers until that marker, matching each by id and type and skipping the
 * rest. Java serialization goes through the same two methods, because readObject and writeObject
 * wrap the object streams in a binary protocol, so both paths share one wire layout. The weekday
 * travels as its int value and is mapped back through TWeek.findByValue.
 */
package com.belnevia.scc.api.open.course;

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
 * Field ids 1 to 14 are fixed by the case labels in read and the slots of _META, where slot i
 * holds field id i+1, so adding a field means touching both in step.
 */
public class TUserCourse implements TBase {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** meta */
    public static TField[] _META = {
        new TField(TType.I64, 1),
        new TField(TType.STRING, 2),
        new TField(TType.STRING, 3),
        new TField(TType.STRING, 4),
        new TField(TType.I32, 5),
        new TField(TType.STRING, 6),
        new TField(TType.STRING, 7),
        new TField(TType.STRING, 8),
        new TField(TType.STRING, 9),
        new TField(TType.STRING, 10),
        new TField(TType.STRING, 11),
        new TField(TType.STRING, 12),
        new TField(TType.I64, 13),
        new TField(TType.BOOL, 14)};

    /**
     * Reads from the object stream in the binary protocol; a TException becomes an IOException
     * that carries only its message, not the exception as cause.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
        read(new TBinaryProtocol(new TIOStreamTransport(in)));} catch (TException te) {throw new IOException(te.getMessage());}
    }

    /**
     * Mirrors readObject, so bytes written here can only be read back by the same field layout.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
    try {write(new TBinaryProtocol(new TIOStreamTransport(out)));} catch (TException te) {throw new IOException(te.getMessage());}}

    /**
     * Boxed types let null mean "absent": write omits any null field, and read leaves a field
     * untouched when its id is missing from the stream.
     */
    private Long id;
    private String name;
    private String teacher;
    private String weeks;
    /**
     * Sent as an I32 (field 5); a number with no matching constant reads back as null.
     */
    private TWeek week;
    private String classroom;
    private String lessons;
    private String beginTime;
    private String endTime;
    private String year;
    private String term;
    private String eduNo;
    private Long updateAt;
    /**
     * The only field with a default, so a new instance always writes field 14 unless it is set to
     * null, and reading a stream without field 14 into a new instance leaves it false.
     */
    private Boolean isSysData = false;

    /**
     * 获取 课程ID 
     * @return Long
     */
    public Long getId() {
        return id;
    }
    
    /**
     * 获取 课程名称 
     * @return String
     */
    public String getName() {
        return name;
    }
    
    /**
     * 获取 老师 
     * @return String
     */
    public String getTeacher() {
        return teacher;
    }
    
    /**
     * 获取 上课周次 
     * @return String
     */
    public String getWeeks() {
        return weeks;
    }
    
    /**
     * 获取 星期(1-7) 
     * @return TWeek
     */
    public TWeek getWeek() {
        // May be null when never set, or when the stream carried a weekday number outside 1 to 7.
        return week;
    }
    
    /**
     * 获取 上课的地点 
     * @return String
     */
    public String getClassroom() {
        return classroom;
    }
    
    /**
     * 获取 节次 
     * @return String
     */
    public String getLessons() {
        return lessons;
    }
    
    /**
     * 获取 上课的开始时间 
     * @return String
     */
    public String getBeginTime() {
        return beginTime;
    }
    
    /**
     * 获取 上课结束时间 
     * @return String
     */
    public String getEndTime() {
        return endTime;
    }
    
    /**
     * 获取 学年 
     * @return String
     */
    public String getYear() {
        return year;
    }
    
    /**
     * 获取 学期 
     * @return String
     */
    public String getTerm() {
        return term;
    }
    
    /**
     * 获取 教务ID 
     * @return String
     */
    public String getEduNo() {
        return eduNo;
    }
    
    /**
     * 获取 课程表更新时间 
     * @return Long
     */
    public Long getUpdateAt() {
        return updateAt;
    }
    
    /**
     * 获取 是否是系统数据 
     * @return Boolean
     */
    public Boolean isIsSysData() {
        // Can return null if setIsSysData(null) was called, so unboxing the result directly can
        // throw.
        return isSysData;
    }
    
    /**
     * Construct a new instance with no arguments.
     */
    
    public TUserCourse() {
        // Leaves every field null except isSysData, which starts as false.
        super();
    }

    /**
     * Checks the instance before writing; no field is required here.
     *
     * @throws TException
     *             if the instance is not valid.
     */
    public void validate() throws TException {
    }

    /**
     * Reads the fields of this instance from the given protocol; fields with an
     * unknown id or an unexpected type are skipped.
     *
     * @param iprot the input protocol to read from
     * @exception TException if the instance could not be read from the stream
     */
    public void read(TProtocol iprot) throws TException {
        // Fields are not cleared first, so reading into a used instance keeps the old values of
        // any id the stream lacks.
        while (true) {
            TField tfield = iprot.readFieldBegin();
            // The stop header written by write ends the struct; without it the loop would go on
            // reading into whatever follows.
            if (tfield.type == TType.STOP) {
                break;
            }
            // Fields are matched by id, not by position, so they may arrive in any order, and a
            // repeated id overwrites the earlier value.
            switch (tfield.id) {
                case 1: // ID
                // A header whose type does not match the expected one is skipped, not rejected, so
                // the field keeps its prior value.
                if (tfield.type == TType.I64) {
                    this.id = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 2: // NAME
                if (tfield.type == TType.STRING) {
                    this.name = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 3: // TEACHER
                if (tfield.type == TType.STRING) {
                    this.teacher = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 4: // WEEKS
                if (tfield.type == TType.STRING) {
                    this.weeks = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 5: // WEEK
                if (tfield.type == TType.I32) {
                    // findByValue maps 1 to 7 onto MONDAY to SUNDAY; for example 9 yields null,
                    // which write later omits.
                    this.week = TWeek.findByValue(iprot.readI32());
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 6: // CLASSROOM
                if (tfield.type == TType.STRING) {
                    this.classroom = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 7: // LESSONS
                if (tfield.type == TType.STRING) {
                    this.lessons = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 8: // BEGIN_TIME
                if (tfield.type == TType.STRING) {
                    this.beginTime = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 9: // END_TIME
                if (tfield.type == TType.STRING) {
                    this.endTime = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 10: // YEAR
                if (tfield.type == TType.STRING) {
                    this.year = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 11: // TERM
                if (tfield.type == TType.STRING) {
                    this.term = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 12: // EDU_NO
                if (tfield.type == TType.STRING) {
                    this.eduNo = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 13: // UPDATE_AT
                if (tfield.type == TType.I64) {
                    this.updateAt = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                case 14: // IS_SYS_DATA
                if (tfield.type == TType.BOOL) {
                    this.isSysData = iprot.readBool();
                } else {
                    TProtocolUtil.skip(iprot, tfield.type);
                }
                break;
                // Ids this class does not know are skipped whole, so streams that carry extra
                // fields still parse.
                default:
                TProtocolUtil.skip(iprot, tfield.type);
                break;
            }
            // Closes each field, including skipped ones, so the protocol stays in step for the
            // next header.
            iprot.readFieldEnd();
        }
        // validate is empty, so a stream with no fields at all still yields an instance where
        // every field is null except as noted for isSysData.
        validate();
    }

    /**
     * Write the current object out to the specified output protocol.
     *
     * <p>
     * This method will call validate() before writing.
     * </p>
     *
     * @param oprot the output protocol to write to
     * @exception TException is thrown if the object does not validate or there
     *                was an error writing to the output protocol
     */
    public void write(TProtocol oprot) throws TException {
        // Called before any bytes are written, so a failing check would leave the output
        // untouched.
        validate();
        if (this.id != null) {
            // Slot 0 is field id 1, typed I64; each later block uses slot id-1 in the same way.
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.teacher != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(this.teacher);
            oprot.writeFieldEnd();
        }
        if (this.weeks != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.weeks);
            oprot.writeFieldEnd();
        }
        if (this.week != null) {
            oprot.writeFieldBegin(_META[4]);
            // Writes the day number, e.g. FRIDAY is sent as 5, which read turns back into FRIDAY.
            oprot.writeI32(this.week.getValue());
            oprot.writeFieldEnd();
        }
        if (this.classroom != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(this.classroom);
            oprot.writeFieldEnd();
        }
        if (this.lessons != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeString(this.lessons);
            oprot.writeFieldEnd();
        }
        if (this.beginTime != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeString(this.beginTime);
            oprot.writeFieldEnd();
        }
        if (this.endTime != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeString(this.endTime);
            oprot.writeFieldEnd();
        }
        if (this.year != null) {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeString(this.year);
            oprot.writeFieldEnd();
        }
        if (this.term != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeString(this.term);
            oprot.writeFieldEnd();
        }
        if (this.eduNo != null) {
            oprot.writeFieldBegin(_META[11]);
            oprot.writeString(this.eduNo);
            oprot.writeFieldEnd();
        }
        if (this.updateAt != null) {
            oprot.writeFieldBegin(_META[12]);
            oprot.writeI64(this.updateAt);
            oprot.writeFieldEnd();
        }
        // Reached with the default false for a new instance, so field 14 is normally present.
        if (this.isSysData != null) {
            oprot.writeFieldBegin(_META[13]);
            oprot.writeBool(this.isSysData);
            oprot.writeFieldEnd();
        }
        // Needed by any reader: read stops only on this marker.
        oprot.writeFieldStop();
    }
    public void setId(Long field) {
        this.id = field;
    }

    public void setName(String field) {
        this.name = field;
    }

    public void setTeacher(String field) {
        this.teacher = field;
    }

    public void setWeeks(String field) {
        this.weeks = field;
    }

    /**
     * Passing null drops field 5 from the next write.
     */
    public void setWeek(TWeek field) {
        this.week = field;
    }

    public void setClassroom(String field) {
        this.classroom = field;
    }

    public void setLessons(String field) {
        this.lessons = field;
    }

    public void setBeginTime(String field) {
        this.beginTime = field;
    }

    public void setEndTime(String field) {
        this.endTime = field;
    }

    public void setYear(String field) {
        this.year = field;
    }

    public void setTerm(String field) {
        this.term = field;
    }

    public void setEduNo(String field) {
        this.eduNo = field;
    }

    public void setUpdateAt(Long field) {
        this.updateAt = field;
    }

    /**
     * Null here removes field 14 from the output; reading that output into a new instance then
     * yields false, not null.
     */
    public void setIsSysData(Boolean field) {
        this.isSysData = field;
    }

  }
