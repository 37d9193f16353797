/*
 * Carries five boolean flags plus a nested TPostDataOptions, encoded as a Thrift struct with field
 * ids 1 to 6. write emits each non-null member in id order followed by a stop marker. read
 * consumes fields until that marker, assigns those whose id and type match, and skips the rest.
 * Java serialization goes through the same read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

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

public class TReplyDataOptions implements TBase
{
    private static final long serialVersionUID = 1L;
    /**
     * _META[i] is field id i+1: ids 1 to 5 are bool (type 2) and id 6 is a struct (type 12). write
     * picks them by index.
     */
    public static TField[] _META = new TField[] { new TField((byte)2, 1), new TField((byte)2, 2), new TField((byte)2, 3), new TField((byte)2, 4), new TField((byte)2, 5), new TField((byte)12, 6) };
    private Boolean all;
    private Boolean user;
    private Boolean favorCount;
    private Boolean accepted;
    private Boolean isFavor;
    private TPostDataOptions postDataOptions;

    /**
     * All five flags start at false and postDataOptions at null, so a default instance writes
     * fields 1 to 5 as false and omits field 6.
     */
    public TReplyDataOptions()
    {
        this.all = Boolean.valueOf(false);

        this.user = Boolean.valueOf(false);

        this.favorCount = Boolean.valueOf(false);

        this.accepted = Boolean.valueOf(false);

        this.isFavor = Boolean.valueOf(false);
    }

    /**
     * Java deserialization decodes through read with a binary protocol; a TException becomes an
     * IOException carrying only its message.
     */
    private void readObject(ObjectInputStream inputStream)
            throws IOException, ClassNotFoundException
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
     * Java serialization produces the same bytes as write on a binary protocol and wraps
     * TException the same way.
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

    public TPostDataOptions getPostDataOptions() {
        return this.postDataOptions;
    }

    /**
     * Each getter returns the Boolean wrapper, which is null if a setter stored null.
     */
    public Boolean isAccepted() {
        return this.accepted;
    }

    public Boolean isAll() {
        return this.all;
    }

    public Boolean isFavorCount() {
        return this.favorCount;
    }

    public Boolean isIsFavor() {
        return this.isFavor;
    }

    public Boolean isUser() {
        return this.user;
    }

    /**
     * Loops over field headers until type 0. A flag is taken only when its id matches and its type
     * is 2; otherwise the value is skipped so the next header lines up. Flags absent from the
     * stream keep their current values, which are false on a new instance.
     */
    public void read(TProtocol iprot) throws TException
    {
        while (true)
        {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                break;
            }
            switch (__field.id)
            {
            case 1:
                if (__field.type == 2)
                  this.all = Boolean.valueOf(iprot.readBool());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 2:
                if (__field.type == 2)
                  this.user = Boolean.valueOf(iprot.readBool());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 3:
                if (__field.type == 2)
                  this.favorCount = Boolean.valueOf(iprot.readBool());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 4:
                if (__field.type == 2)
                  this.accepted = Boolean.valueOf(iprot.readBool());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 5:
                if (__field.type == 2)
                  this.isFavor = Boolean.valueOf(iprot.readBool());
                else
                  TProtocolUtil.skip(iprot, __field.type);
                break;
            case 6:
                if (__field.type == 12)
                {
                  // A new instance replaces any earlier nested options and consumes its own fields
                  // up to its own stop marker.
                  this.postDataOptions = new TPostDataOptions();
                  this.postDataOptions.read(iprot);
                }
                else
                {
                  TProtocolUtil.skip(iprot, __field.type);
                }
                break;
            default:
                TProtocolUtil.skip(iprot, __field.type);
            }

            // Each field, matched or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
        }
        validate();
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setFavorCount(Boolean favorCount) {
        this.favorCount = favorCount;
    }

    public void setIsFavor(Boolean isFavor) {
        this.isFavor = isFavor;
    }

    public void setPostDataOptions(TPostDataOptions postDataOptions) {
        this.postDataOptions = postDataOptions;
    }

    public void setUser(Boolean user) {
        this.user = user;
    }

    /**
     * Empty body: neither read nor write rejects any combination of flags.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Writes non-null flags as fields 1 to 5, then field 6 only when postDataOptions is set, then
     * the stop marker. For example, after setAll(true) on a default instance the output is id 1
     * true, ids 2 to 5 false, then stop.
     */
    public void write(TProtocol oprot)
        throws TException
    {
        validate();

        if (this.all != null)
        {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeBool(this.all.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.user != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeBool(this.user.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.favorCount != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeBool(this.favorCount.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.accepted != null)
        {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeBool(this.accepted.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.isFavor != null)
        {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeBool(this.isFavor.booleanValue());
            oprot.writeFieldEnd();
        }

        if (this.postDataOptions != null)
        {
            oprot.writeFieldBegin(_META[5]);
            this.postDataOptions.write(oprot);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
    }
}
