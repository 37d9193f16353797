/*
 * Holds a course name record (id, name, year, term) and encodes it as a Thrift struct with ids 1
 * to 4, the id as an i64 and the rest as strings. read walks fields until the stop marker and
 * skips unknown ids or wrong types. write emits non-null fields in id order and then the stop.
 * Java serialization uses the same binary encoding, and TCourseNamePage reads and writes lists of
 * these through read and write.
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

public class TCourseName implements TBase {
	private static final long serialVersionUID = 1L;
    /**
     * Index n describes id n+1. Id 3 is year and id 4 is term, unlike the order of the Java fields
     * below, so _META[2] pairs with year and _META[3] with term.
     */
    public static  TField[] _META = {
        new TField((byte) 10, 1),
	    new TField((byte) 11, 2),
	    new TField((byte) 11, 3),
	    new TField((byte) 11, 4)
    };
    private Long id;
    private String name;
    private String term;
    private String year;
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

    public Long getId()
    {
      return id;
    }
    public void setId(Long id)
    {
      this.id = id;
    }

    public String getName()
    {
      return name;
    }
    public void setName(String name)
    {
      this.name = name;
    }

    public String getTerm()
    {
      return term;
    }
    public void setTerm(String term)
    {
      this.term = term;
    }

    public String getYear()
    {
      return year;
    }
    public void setYear(String year)
    {
      this.year = year;
    }

  public void validate() throws TException {
  }

  public void read(TProtocol iprot) throws TException {
    // Because this read stops at its own stop marker, it can be called in the middle of a larger
    // stream, as list readers do for each element.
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
            // Field 3 goes to year, not term, and swapping these cases would silently exchange the
            // two values with any peer.
            year = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == 11) {
            term = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
    }
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    validate();

    // Null fields are not written, so a round trip of a partly filled object yields the same
    // nulls.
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

    if (year != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(year);
      oprot.writeFieldEnd();
    }

    if (term != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(term);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
  }
}
