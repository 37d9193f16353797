/*
 * Holds one course entry (id, name, teacher, weeks text, a TWeek value, classroom and lessons) and
 * encodes it as a Thrift struct by hand. write emits each non-null field under the id and type
 * given in _META, in id order 1 to 7, then a stop marker. read loops over incoming fields until
 * that stop, matches each by id and expected type, and skips anything else. Java serialization
 * goes through the same read and write over a binary protocol, so both paths produce one format,
 * and TCoursePage reads and writes lists of these.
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
import org.apache.thrift.transport.TIOStreamTransport;

public class TBaseCourse implements TBase {
	private static final long serialVersionUID = 1L;
    /**
     * Index n describes field id n+1, so entries must stay in id order and match the types read
     * expects: 10 for the i64 id, 8 for the week code and 11 for the strings.
     */
    public static  TField[] _META = {
        new TField((byte) 10, 1),
	    new TField((byte) 11, 2),
	    new TField((byte) 11, 3),
	    new TField((byte) 11, 4),
	    new TField((byte) 8, 5),
	    new TField((byte) 11, 6),
	    new TField((byte) 11, 7)
    };
    private String classroom;
    private Long id;
    private String lessons;
    private String name;
    private String teacher;
    private TWeek week;
    private String weeks;
    /**
     * Replaces default Java deserialization by wrapping the object stream as a Thrift transport
     * and reading it as binary protocol; a TException becomes an IOException that carries only its
     * message.
     */
    private void readObject(ObjectInputStream inputStream)
      throws IOException,
             ClassNotFoundException
    {
      try {
        read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
      }
      catch (TException error) {
        throw new IOException(error.getMessage());
      }
    }

    private void writeObject(ObjectOutputStream outputStream)
      throws IOException
    {
      try {
        write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
      }
      catch (TException error) {
        throw new IOException(error.getMessage());
      }
    }

    public String getClassroom()
    {
      return classroom;
    }
    public void setClassroom(String classroom)
    {
      this.classroom = classroom;
    }

    public Long getId()
    {
      return id;
    }
    public void setId(Long id)
    {
      this.id = id;
    }

    public String getLessons()
    {
      return lessons;
    }
    public void setLessons(String lessons)
    {
      this.lessons = lessons;
    }

    public String getName()
    {
      return name;
    }
    public void setName(String name)
    {
      this.name = name;
    }

    public String getTeacher()
    {
      return teacher;
    }
    public void setTeacher(String teacher)
    {
      this.teacher = teacher;
    }

    public TWeek getWeek()
    {
      return week;
    }
    public void setWeek(TWeek week)
    {
      this.week = week;
    }

    public String getWeeks()
    {
      return weeks;
    }
    public void setWeeks(String weeks)
    {
      this.weeks = weeks;
    }

  public void validate() throws TException {
  }

  public void read(TProtocol iprot) throws TException {
    // readFieldBegin runs in the loop test and readFieldEnd after each pass, and a field of type
    // 0, the stop marker, ends the struct. Fields absent from the input keep whatever value the
    // object already had.
    for (TField field = null;
         (field = iprot.readFieldBegin()).type != 0;
         iprot.readFieldEnd()) {
      switch (field.id)
      {
        case 1:
          if (field.type == 10) {
            id = iprot.readI64();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 11) {
            name = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            teacher = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == 11) {
            weeks = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == 8) {
            // The wire carries the week as an i32, and TWeek.findByValue turns it back into a
            // constant, mirroring week.getValue() in write.
            week = TWeek.findByValue(iprot.readI32());
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == 11) {
            classroom = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == 11) {
            lessons = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped whole, so input with extra fields still reads.
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
    }
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    validate();

    // A null field is left out rather than written, so the reader keeps its own value for it.
    if (id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(id);
      oprot.writeFieldEnd();
    }

    if (name != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }

    if (teacher != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(teacher);
      oprot.writeFieldEnd();
    }

    if (weeks != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(weeks);
      oprot.writeFieldEnd();
    }

    if (week != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(week.getValue());
      oprot.writeFieldEnd();
    }

    if (classroom != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(classroom);
      oprot.writeFieldEnd();
    }

    if (lessons != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(lessons);
      oprot.writeFieldEnd();
    }

    // The stop marker is what ends the read loop, so without it a reader would run on into the
    // next data.
    oprot.writeFieldStop();
  }
}
