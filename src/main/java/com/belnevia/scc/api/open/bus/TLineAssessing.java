/*
 * Represents one assessment of a line, with an id, a score, comment text and time, and the nested
 * TLine and TBusUser it refers to, in Thrift wire form. read() fills members by field id until the
 * stop marker and builds a new nested object for each struct field. write() sends the non-null
 * members in id order and lets each nested object write its own fields. Java serialization reuses
 * the same binary encoding.
 */
package com.belnevia.scc.api.open.bus;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TLineAssessing implements TBase {
  private static final long serialVersionUID = 1L;
  /**
   * Entry k-1 is the header for field id k. The two struct headers, for fields 2 and 6, must match
   * the STRUCT checks in read().
   */
  public static TField[] _META = new TField[] {new TField((byte) (10), 1), new TField((byte) (12), 2), 
    new TField((byte) (8), 3), new TField((byte) (11), 4), 
    new TField((byte) (10), 5), new TField((byte) (12), 6)};
  /**
   * Id, score and comment time start at zero, so write() emits them even when never set. Line,
   * comment and user start as null and are left out until assigned.
   */
  private Long id = 0L;
  private TLine line;
  private Integer score = 0;
  private String comment;
  private Long commentTime = 0L;
  private TBusUser user;

  private void readObject(java.io.ObjectInputStream oos) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public String getComment() {
    return comment;
  }

  public Long getCommentTime() {
    return commentTime;
  }

  public Long getId() {
    return id;
  }

  public TLine getLine() {
    return line;
  }

  public Integer getScore() {
    return score;
  }

  public TBusUser getUser() {
    return user;
  }

  public void read(TProtocol iprot) throws TException {
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.I64) {
            id = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRUCT) {
            // A struct field always gets a new TLine, replacing any line already held. line.read()
            // stops at the nested stop marker, so the outer loop resumes at the next field of this
            // record.
            line = new TLine();
            line.read(iprot);
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.I32) {
            score = iprot.readI32();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.STRING) {
            comment = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.I64) {
            commentTime = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.STRUCT) {
            // A new TBusUser is built and read the same way as the line, consuming the nested
            // struct through its own stop marker.
            user = new TBusUser();
            user.read(iprot);
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    // The empty check means an assessment without line or user decodes without error, and callers
    // get null from getLine() or getUser().
    validate();
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCommentTime(Long commentTime) {
    this.commentTime = commentTime;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLine(TLine line) {
    this.line = line;
  }

  public void setScore(Integer score) {
    this.score = score;
  }

  public void setUser(TBusUser user) {
    this.user = user;
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    validate();
    if (id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(id);
      oprot.writeFieldEnd();
    }
    if (line != null) {
      oprot.writeFieldBegin(_META[1]);
      // The nested struct's fields and stop marker are written between this field's begin and end,
      // matching how read() consumes field 2.
      line.write(oprot);
      oprot.writeFieldEnd();
    }
    if (score != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(score);
      oprot.writeFieldEnd();
    }
    if (comment != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(comment);
      oprot.writeFieldEnd();
    }
    if (commentTime != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(commentTime);
      oprot.writeFieldEnd();
    }
    if (user != null) {
      oprot.writeFieldBegin(_META[5]);
      user.write(oprot);
      oprot.writeFieldEnd();
    }
    // This ends the assessment's own field list. The nested line and user have already closed
    // theirs inside their field entries.
    oprot.writeFieldStop();
  }
}
