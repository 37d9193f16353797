/*
 * Holds one reply as a Thrift struct with fifteen optional fields, and converts it to and from a
 * Thrift protocol by hand. write emits each non-null field in field-id order, tagged with its
 * _META entry, and ends with a stop marker. read walks fields until that stop marker, assigns the
 * ones whose id and wire type match, and skips the rest. The user, the post and each attached file
 * are nested structs handled by their own read and write. Java serialization runs through the same
 * two methods over a binary protocol, so both paths produce the same byte layout.
 */
package com.belnevia.scc.api.center.open.qa;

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

public class TReply implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] describes field id i+1 with its Thrift wire type (2 bool, 8 i32, 10 i64, 11 string,
     * 12 struct, 15 list). write selects entries by index, so reordering the array changes the ids
     * written; for example, _META[6] tags the files list as id 7 of type list.
     */
    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)12, 2), new TField((byte)10, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)11, 6), new TField((byte)15, 7), new TField((byte)10, 8), new TField((byte)2, 9), new TField((byte)2, 10), new TField((byte)10, 11), new TField((byte)10, 12), new TField((byte)12, 13), new TField((byte)8, 14), new TField((byte)2, 15) };
    /**
     * Every field uses a wrapper type so that null can mean absent: write omits null fields, and
     * read leaves a field unchanged when its id never appears in the stream.
     */
    private Long id;
    private TBoardUser user;
    private Long createTime;
    private String replyedIdsNo;
    private String replyedUserName;
    private String body;
    private List<TBoardFile> files;
    private Long favorCount;
    private Boolean accepted;
    private Boolean isFavor;
    private Long parentReplyId;
    private Long postId;
    private TPost post;
    private Integer point;
    private Boolean myReply;

    /**
     * Only id and accepted get defaults. A new reply therefore always writes fields 1 and 9 (id 0,
     * accepted false), and read keeps these values when the stream lacks those ids.
     */
    public TReply()
    {
        this.id = Long.valueOf(0L);
        this.accepted = Boolean.valueOf(false);
    }

    /**
     * Java deserialization hook that decodes the stream through read with a binary protocol. A
     * TException is rethrown as an IOException that keeps only its message, because readObject may
     * only throw IOException or ClassNotFoundException.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
        }
        catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Java serialization hook that writes the same bytes as write on a binary protocol, with
     * TException wrapped the same way as in readObject.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
        }
        catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public String getBody()
    {
        return this.body;
    }

    public Long getCreateTime()
    {
        return this.createTime;
    }

    public Long getFavorCount()
    {
        return this.favorCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it appear in the next write.
     */
    public List<TBoardFile> getFiles()
    {
        return this.files;
    }

    public Long getId()
    {
        return this.id;
    }

    public Long getParentReplyId()
    {
        return this.parentReplyId;
    }

    public Integer getPoint()
    {
        return this.point;
    }

    public TPost getPost() {
        return this.post;
    }

    public Long getPostId() {
        return this.postId;
    }

    public String getReplyedIdsNo() {
        return this.replyedIdsNo;
    }

    public String getReplyedUserName() {
        return this.replyedUserName;
    }

    public TBoardUser getUser() {
        return this.user;
    }

    /**
     * The Boolean getters return the wrapper, which is null after a setter has stored null, so
     * unboxing the result needs a null check.
     */
    public Boolean isAccepted() {
        return this.accepted;
    }

    public Boolean isIsFavor() {
        return this.isFavor;
    }

    public Boolean isMyReply() {
        return this.myReply;
    }

    /**
     * Reads field headers in whatever order the stream gives them until one has type 0. Each value
     * is stored only when both its id and its expected wire type match; otherwise
     * TProtocolUtil.skip consumes it so the next header lines up. A repeated id overwrites the
     * earlier value.
     */
    public void read(TProtocol iprot) throws TException
    {
        while (true)
        {
            TField __field = iprot.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop; no readFieldEnd follows it.
            if (__field.type == 0) {
                break;
            }
            switch (__field.id)
            {
            case 1:
              if (__field.type == 10)
                this.id = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 2:
              if (__field.type == 12)
              {
                // A fresh TBoardUser replaces any earlier one and reads its own fields up to its
                // own stop marker, so exactly one nested struct is consumed.
                this.user = new TBoardUser();
                this.user.read(iprot);
              }
              else
              {
                TProtocolUtil.skip(iprot, __field.type);
              }
              break;
            case 3:
              if (__field.type == 10)
                this.createTime = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 4:
              if (__field.type == 11)
                this.replyedIdsNo = iprot.readString();
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 5:
              if (__field.type == 11)
                this.replyedUserName = iprot.readString();
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 6:
              if (__field.type == 11)
                this.body = iprot.readString();
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 7:
              if (__field.type == 15)
              {
                // The list header supplies the element count; the ArrayList is sized to it and
                // exactly that many TBoardFile structs are read, so a count of 0 yields an empty,
                // non-null list.
                TList list = iprot.readListBegin();
                this.files = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++)
                {
                  TBoardFile file = null;
                  file = new TBoardFile();
                  file.read(iprot);
                  this.files.add(file);
                }
                iprot.readListEnd();
              }
              else
              {
                TProtocolUtil.skip(iprot, __field.type);
              }
              break;
            case 8:
              if (__field.type == 10)
                this.favorCount = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 9:
              if (__field.type == 2)
                this.accepted = Boolean.valueOf(iprot.readBool());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 10:
              if (__field.type == 2)
                this.isFavor = Boolean.valueOf(iprot.readBool());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 11:
              if (__field.type == 10)
                this.parentReplyId = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 12:
              if (__field.type == 10)
                this.postId = Long.valueOf(iprot.readI64());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 13:
              if (__field.type == 12)
              {
                this.post = new TPost();
                this.post.read(iprot);
              }
              else
              {
                TProtocolUtil.skip(iprot, __field.type);
              }
              break;
            case 14:
              if (__field.type == 8)
                this.point = Integer.valueOf(iprot.readI32());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            case 15:
              if (__field.type == 2)
                this.myReply = Boolean.valueOf(iprot.readBool());
              else
                TProtocolUtil.skip(iprot, __field.type);
              break;
            // Unknown ids are skipped rather than rejected, so data carrying more fields than this
            // class knows still decodes.
            default:
                TProtocolUtil.skip(iprot, __field.type);
            }

            // Every field, whether matched or skipped, is closed with readFieldEnd before the next
            // header is read.
            iprot.readFieldEnd();
        }
        validate();
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFavorCount(Long favorCount) {
        this.favorCount = favorCount;
    }

    public void setFiles(List<TBoardFile> files) {
        this.files = files;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsFavor(Boolean isFavor) {
        this.isFavor = isFavor;
    }

    public void setMyReply(Boolean myReply) {
        this.myReply = myReply;
    }

    public void setParentReplyId(Long parentReplyId) {
        this.parentReplyId = parentReplyId;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setPost(TPost post) {
        this.post = post;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setReplyedIdsNo(String replyedIdsNo) {
        this.replyedIdsNo = replyedIdsNo;
    }

    public void setReplyedUserName(String replyedUserName) {
        this.replyedUserName = replyedUserName;
    }

    public void setUser(TBoardUser user) {
        this.user = user;
    }

    /**
     * Has an empty body, so read and write accept any mix of null and non-null fields.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Writes fields in id order 1 to 15, skipping each null one, then the stop marker that read
     * waits for. For example, a default-constructed reply with only body set produces field 1 (i64
     * 0), field 6 (string), field 9 (bool false), then stop.
     */
    public void write(TProtocol oprot)
        throws TException
    {
        validate();

        if (this.id != null)
        {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id.longValue());
            oprot.writeFieldEnd();
        }

        if (this.user != null)
        {
            oprot.writeFieldBegin(_META[1]);
            this.user.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.createTime != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(this.createTime.longValue());
            oprot.writeFieldEnd();
        }

        if (this.replyedIdsNo != null)
        {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.replyedIdsNo);
            oprot.writeFieldEnd();
        }

        if (this.replyedUserName != null)
        {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(this.replyedUserName);
            oprot.writeFieldEnd();
        }

        if (this.body != null)
        {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(this.body);
            oprot.writeFieldEnd();
        }

        if (this.files != null)
        {
            oprot.writeFieldBegin(_META[6]);
            // The header declares element type 12 (struct) and the list's current size, and then
            // each file writes itself as a nested struct.
            oprot.writeListBegin(new TList((byte)12, this.files.size()));
            for (TBoardFile file : this.files)
            {
                file.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if (this.favorCount != null)
        {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI64(this.favorCount.longValue());
            oprot.writeFieldEnd();
        }

        if (this.accepted != null)
        {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeBool(this.accepted.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.isFavor != null)
        {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeBool(this.isFavor.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.parentReplyId != null)
        {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeI64(this.parentReplyId.longValue());
            oprot.writeFieldEnd();
        }

        if (this.postId != null)
        {
            oprot.writeFieldBegin(_META[11]);
            oprot.writeI64(this.postId.longValue());
            oprot.writeFieldEnd();
        }

        if (this.post != null)
        {
            oprot.writeFieldBegin(_META[12]);
            this.post.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.point != null)
        {
            oprot.writeFieldBegin(_META[13]);
            oprot.writeI32(this.point.intValue());
            oprot.writeFieldEnd();
        }

        if (this.myReply != null)
        {
            oprot.writeFieldBegin(_META[14]);
            oprot.writeBool(this.myReply.booleanValue());
            oprot.writeFieldEnd();
        }

        // The stop marker closes this struct; a reader relies on it to know where these fields
        // end.
        oprot.writeFieldStop();
    }
}
