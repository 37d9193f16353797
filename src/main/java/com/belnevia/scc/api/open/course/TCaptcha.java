/*
 * Carries a URL and a string-to-string cookie map as a Thrift struct, with the URL as field 1 (a
 * string) and the cookies as field 2 (a map), and routes Java serialization through the same
 * binary read and write. read consumes fields until the stop marker and skips unknown ids or
 * mismatched types. write emits only non-null fields and then the stop.
 */
package com.belnevia.scc.api.open.course;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TCaptcha implements TBase {
	private static final long serialVersionUID = 1L;
    public static  TField[] _META = {
        new TField((byte) 11, 1),
	    new TField((byte) 13, 2)
    };
    private Map<String, String> cookies;
    private String url;
    /**
     * Java deserialization reads the Thrift binary encoding from the object stream, and a
     * TException becomes an IOException that keeps only its message.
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

    public Map<String, String> getCookies()
    {
      return cookies;
    }
    public void setCookies(Map<String, String> cookies)
    {
      this.cookies = cookies;
    }

    public String getUrl()
    {
      return url;
    }
    public void setUrl(String url)
    {
      this.url = url;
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
          if (field.type == 11) {
            url = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 13) {
            TMap _tmap = iprot.readMapBegin();
            // The map is sized at twice the announced count so it need not grow while filling.
            // LinkedHashMap keeps the cookies in wire order, and a repeated key keeps the last
            // value read.
            cookies = new LinkedHashMap<String, String>(_tmap.size * 2);

            for (int _i = 0; _i < _tmap.size; ++_i) {
              // Each entry is a key string followed directly by its value string, so this read
              // order must match the two writeString calls in write.
              String _k = iprot.readString();
              String _v = iprot.readString();
              cookies.put(_k, _v);
            }

            iprot.readMapEnd();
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

    if (url != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }

    if (cookies != null) {
      oprot.writeFieldBegin(_META[1]);
      // The header declares key and value type 11 (string) and the entry count, which the reader
      // uses to size and bound its loop. An empty map writes a header with count 0 and no entries.
      oprot.writeMapBegin(new TMap((byte) 11,
                                   (byte) 11,
                                   cookies.size()));

      for (Map.Entry<String,String> _item : cookies.entrySet()) {
        String _k = _item.getKey();
        String _v = _item.getValue();
        oprot.writeString(_k);
        oprot.writeString(_v);
      }

      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
  }
}
