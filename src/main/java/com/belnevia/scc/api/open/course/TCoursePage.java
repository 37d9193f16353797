/*
 * Carries one page of TBaseCourse entries together with the total number of entries and pages,
 * encoded as a Thrift struct. It has a struct list at id 1 and i64 totals at ids 2 (totalSize) and
 * 3 (totalPage). read and write hand each list element to TBaseCourse's read and write, so the
 * nested format is whatever that class defines, and Java serialization runs through the same
 * binary protocol.
 */
package com.belnevia.scc.api.open.course;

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
import org.apache.thrift.transport.TIOStreamTransport;

public class TCoursePage implements TBase {
	private static final long serialVersionUID = 1L;
    /**
     * _META[0] is the list field, _META[1] is totalSize and _META[2] is totalPage, indexed as the
     * write method uses them.
     */
    public static  TField[] _META = {
        new TField((byte) 15, 1),
	    new TField((byte) 10, 2),
	    new TField((byte) 10, 3)
    };
    private List<TBaseCourse> courseItems;
    /**
     * Defaulting to 0L means a fresh page still writes both totals, while setting one to null
     * drops it from the output.
     */
    private Long totalPage  =  0L;
    private Long totalSize  =  0L;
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

    public List<TBaseCourse> getCourseItems()
    {
      return courseItems;
    }
    public void setCourseItems(List<TBaseCourse> courseItems)
    {
      this.courseItems = courseItems;
    }

    public Long getTotalPage()
    {
      return totalPage;
    }
    public void setTotalPage(Long totalPage)
    {
      this.totalPage = totalPage;
    }

    public Long getTotalSize()
    {
      return totalSize;
    }
    public void setTotalSize(Long totalSize)
    {
      this.totalSize = totalSize;
    }

  public void validate() throws TException {
  }

  public void read(TProtocol iprot) throws TException {
    for (TField field = null;
         (field = iprot.readFieldBegin()).type != 0;
         iprot.readFieldEnd()) {
      switch (field.id)
      {
        case 1:
          if (field.type == 15) {
            TList _list = iprot.readListBegin();
            // The announced size sets the ArrayList capacity. With a size of 0 the loop does not
            // run and an empty list is stored.
            List<TBaseCourse> _vector = new ArrayList<TBaseCourse>(_list.size);

            for (int _i = 0; _i < _list.size; ++_i) {
              TBaseCourse _elem;
              _elem = new TBaseCourse();
              // Each nested read consumes fields up to that course's stop marker, leaving the
              // stream at the next element.
              _elem.read(iprot);
              _vector.add(_elem);
            }

            iprot.readListEnd();
            // The list is assigned only once the whole list and its end marker are read, so
            // courseItems never holds a partly filled list from this read.
            courseItems = _vector;
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 10) {
            totalSize = iprot.readI64();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == 10) {
            totalPage = iprot.readI64();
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

    // A null list is omitted, while an empty list is written with count 0, so the reader can tell
    // the two apart.
    if (courseItems != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeListBegin(new TList((byte) 12,
                                     courseItems.size()));

      for (TBaseCourse _item : courseItems)
      {
        _item.write(oprot);
      }

      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    if (totalSize != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(totalSize);
      oprot.writeFieldEnd();
    }

    if (totalPage != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI64(totalPage);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
  }
}
