/*
 * Holds five Long values (accountId, createTime, creator, updateTime, updator) and converts them
 * to and from a Thrift protocol stream. read() consumes field headers until a stop marker and
 * stores each recognised value. write() emits each non-null field in id order, then a stop marker.
 * The private Java serialization hooks send ObjectStream I/O through these same two methods with a
 * binary protocol, so both forms share one wire layout.
 */
package com.belnevia.scc.api.internal.identity;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unused", "serial" })
public final class TAccountTime implements TBase
{
    private static final long serialVersionUID = 1L;
    // Every field starts at 0 rather than null, so a newly built instance writes all five fields.
    // Only a setter passing null drops a field from write() output, and read() leaves the default
    // in place for any id absent from the stream.
    private Long accountId = 0L;
    private Long createTime = 0L;
    private Long creator = 0L;
    private Long updateTime = 0L;
    private Long updator = 0L;
    // These are the wire headers for each field, in the order write() emits them. Entry n pairs a
    // type code with id n+1, the same ids read() switches on. Changing an id or type here without
    // changing read() makes the receiving side skip the value.
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 10, 2),
        new TField((byte) 10, 3),
        new TField((byte) 10, 4),
        new TField((byte) 10, 5)
    };
    
    // This Java deserialization hook decodes the object stream as Thrift binary instead of
    // restoring fields the default way, so bytes from writeObject round-trip. A TException
    // surfaces as an IOException that carries only its message.
    private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(stream)));
        }
        catch (TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }
    
    // Counterpart of readObject: the object's state in a Java stream is exactly its Thrift binary
    // encoding.
    private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(stream)));
        }
        catch (TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }
    
    public final Long getAccountId()
    {
        return this.accountId;
    }
    
    public final Long getCreateTime()
    {
        return this.createTime;
    }
    
    public final Long getCreator()
    {
        return this.creator;
    }
    
    public final Long getUpdateTime()
    {
        return this.updateTime;
    }
    
    public final Long getUpdator()
    {
        return this.updator;
    }
    
    public TAccountTime()
    {
    }
    
    public final void read(TProtocol _iprot)
        throws TException
    {
        // Fields may arrive in any order. Each pass handles one header until the STOP marker that
        // write() appends.
        while (true)
        {
            TField _field = _iprot.readFieldBegin();
            if (_field.type == TType.STOP)
            {
                break;
            }
            switch (_field.id)
            {
                case 1:
                    // A known id with an unexpected wire type is skipped rather than failing, and
                    // the field keeps its current value. The same rule holds for ids 2 to 5.
                    if (_field.type == TType.I64)
                    {
                        this.accountId = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 2:
                    if (_field.type == TType.I64)
                    {
                        this.createTime = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 3:
                    if (_field.type == TType.I64)
                    {
                        this.creator = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 4:
                    if (_field.type == TType.I64)
                    {
                        this.updateTime = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 5:
                    if (_field.type == TType.I64)
                    {
                        this.updator = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                // Unknown ids, such as one added by a newer writer, are consumed and ignored so
                // the following fields still line up.
                default:
                    TProtocolUtil.skip(_iprot, _field.type);
                    break;
            }
            _iprot.readFieldEnd();
        }
        // validate() has an empty body, so a stream is accepted with any subset of fields present.
        validate();
    }
    
    public final void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }
    
    public final void setCreateTime(Long createTime)
    {
        this.createTime = createTime;
    }
    
    public final void setCreator(Long creator)
    {
        this.creator = creator;
    }
    
    public final void setUpdateTime(Long updateTime)
    {
        this.updateTime = updateTime;
    }
    
    public final void setUpdator(Long updator)
    {
        this.updator = updator;
    }
    
    public final void validate()
        throws TException
    {
    }
    
    // Emits fields in ascending id order and skips any that are null. A value read as id 1 goes
    // back out under id 1 through _META[0].
    public final void write(TProtocol _oprot)
        throws TException
    {
        validate();
        if (this.accountId != null)
        {
            _oprot.writeFieldBegin(_META[0]);
            _oprot.writeI64(this.accountId);
            _oprot.writeFieldEnd();
        }
        if (this.createTime != null)
        {
            _oprot.writeFieldBegin(_META[1]);
            _oprot.writeI64(this.createTime);
            _oprot.writeFieldEnd();
        }
        if (this.creator != null)
        {
            _oprot.writeFieldBegin(_META[2]);
            _oprot.writeI64(this.creator);
            _oprot.writeFieldEnd();
        }
        if (this.updateTime != null)
        {
            _oprot.writeFieldBegin(_META[3]);
            _oprot.writeI64(this.updateTime);
            _oprot.writeFieldEnd();
        }
        if (this.updator != null)
        {
            _oprot.writeFieldBegin(_META[4]);
            _oprot.writeI64(this.updator);
            _oprot.writeFieldEnd();
        }
        // Terminates the struct so the reader's loop in read() stops here.
        _oprot.writeFieldStop();
    }
}
