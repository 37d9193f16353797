/*
 * Holds one word entry (a numeric id and list id, plus word, title and url strings) and converts
 * it to and from Thrift's tagged-field encoding. read consumes fields until the stop marker, and
 * write emits each non-null field followed by a stop marker. The Java serialization hooks route
 * both through a binary protocol over the object stream, so the bytes are the same either way.
 * Field ids, not declaration order, tie the two directions together: 1 id, 2 word, 3 title, 4 url,
 * 5 listId.
 */
package com.belnevia.scc.api.center.open.words;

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

public class TWordItem
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Field headers for write, indexed in wire-id order: each pairs a Thrift type code (10 for
   * 64-bit integers, 11 for strings) with the field id that read switches on, so changing one here
   * means changing the matching case in read.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)11, (short)4), new TField((byte)10, (short)5) };
  private String title;
  private String url;
  private String word;
  private Long id;
  private Long listId;

  /**
   * Only the two numeric ids get defaults of 0; the strings start null and are left out of write
   * until set.
   */
  public TWordItem()
  {
    this.id = Long.valueOf(0L);

    this.listId = Long.valueOf(0L);
  }

  /**
   * Java deserialization hook that decodes the stream as Thrift binary fields via read. A
   * TException becomes an IOException with the same message, because this hook may only throw
   * IOException or ClassNotFoundException.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public Long getId() {
    return this.id;
  }

  public Long getListId() {
    return this.listId;
  }

  public String getTitle() {
    return this.title;
  }

  public String getUrl() {
    return this.url;
  }

  public String getWord() {
    return this.word;
  }

  public void read(TProtocol protocol) throws TException {
    // Fields may arrive in any order. One that is absent keeps its current value, so a fresh
    // instance keeps id and listId at 0 and the strings at null.
    while (true) {
      TField field = protocol.readFieldBegin();
      // Type 0 is the stop marker that write puts after the last field.
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 10) {
          this.id = Long.valueOf(protocol.readI64());
        }
        else {
          // A known id with an unexpected type is skipped rather than rejected, the same as an
          // unknown id in the default branch.
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 11) {
          this.word = protocol.readString();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11) {
          this.title = protocol.readString();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == 11) {
          this.url = protocol.readString();
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 10) {
          this.listId = Long.valueOf(protocol.readI64());
        }
        else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }

      protocol.readFieldEnd();
    }
    validate();
  }

  public void setId(Long id)
  {
    this.id = id;
  }

  public void setListId(Long listId) {
    this.listId = listId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void validate() throws TException {
  }

  public void write(TProtocol protocol) throws TException {
    validate();

    // Null fields are omitted entirely. For example, an item with only word set writes field 1 (id
    // 0 from the constructor), field 2, and field 5 (listId 0).
    if (this.id != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.id.longValue());
      protocol.writeFieldEnd();
    }

    if (this.word != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeString(this.word);
      protocol.writeFieldEnd();
    }

    if (this.title != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.title);
      protocol.writeFieldEnd();
    }

    if (this.url != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeString(this.url);
      protocol.writeFieldEnd();
    }

    if (this.listId != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeI64(this.listId.longValue());
      protocol.writeFieldEnd();
    }

    protocol.writeFieldStop();
  }
}
