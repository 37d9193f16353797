/*
 * Carries one page of TCourseName results with a total item count and a total page count, encoded
 * as a Thrift struct. Field 1 is a list of structs, and fields 2 and 3 are i64 values for
 * totalSize and totalPage. read and write hand each list element to TCourseName's own read and
 * write, and Java serialization goes through the same binary encoding.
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

public class TCourseNamePage implements TBase {
	private static final long serialVersionUID = 1L;
    public static  TField[] _META = {
        new TField((byte) 15, 1),
	    new TField((byte) 10, 2),
	    new TField((byte) 10, 3)
    };
    private List<TCourseName> courseNameItems;
    /**
     * Both totals start at 0 rather than null, so write emits them even when they were never set;
     * read replaces them only when the field is present.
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

    public List<TCourseName> getCourseNameItems()
    {
      return courseNameItems;
    }
    public void setCourseNameItems(List<TCourseName> courseNameItems)
    {
      this.courseNameItems = courseNameItems;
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
            // The list header gives the element count, and each element is a nested struct that
            // TCourseName.read consumes up to its own stop marker.
            TList _list = iprot.readListBegin();
            List<TCourseName> _vector = new ArrayList<TCourseName>(_list.size);

            for (int _i = 0; _i < _list.size; ++_i) {
              TCourseName _elem;
              _elem = new TCourseName();
              _elem.read(iprot);
              _vector.add(_elem);
            }

            iprot.readListEnd();
            // The field is assigned only after every element is read, so a failure partway through
            // the list leaves the previous list in place.
            courseNameItems = _vector;
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 10) {
            // Id 2 is totalSize and id 3 is totalPage, matching _META[1] and _META[2] in write.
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

    if (courseNameItems != null) {
      oprot.writeFieldBegin(_META[0]);
      // Element type 12 marks struct elements. The count comes from the Java list, and an empty
      // list writes a header with count 0 and no elements.
      oprot.writeListBegin(new TList((byte) 12,
                                     courseNameItems.size()));

      for (TCourseName _item : courseNameItems)
      {
        // Each element writes its non-null fields and a stop marker, which lets the reader find
        // where one element ends and the next begins.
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
