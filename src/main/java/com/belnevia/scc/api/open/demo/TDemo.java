/*
 * Holds a demo record made of an id, a TDemoType and a name, and converts it to and from Thrift
 * fields by hand. write() emits each non-null field with its descriptor from _META and ends with a
 * field stop. read() loops over incoming fields until the stop, keeps those whose id and wire type
 * match, and skips the rest. The Java serialization hooks go through the same pair over a binary
 * protocol, so both paths share one format.
 */
package com.belnevia.scc.api.open.demo;

import org.apache.thrift.protocol.TField;

public class TDemo implements org.apache.thrift.TBase
{

    private static final long serialVersionUID = 1L;
    private Long id;
    private TDemoType type;
    private String name;
    /**
     * Descriptors for field ids 1, 2 and 3, at indexes 0 to 2 in the order write() uses them. Each
     * type byte must equal the TType that read() checks for the same id, or the receiving side
     * skips the field.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
            new org.apache.thrift.protocol.TField(
                    (byte) 10, 1), new org.apache.thrift.protocol.TField(
                    (byte) 8, 2), new org.apache.thrift.protocol.TField(
                    (byte) 11, 3)
    };

    public TDemo()
    {
        super();
        // Because id starts at 0 rather than null, a fresh object always writes field 1 unless
        // setId(null) is called.
        id = 0L;
    }

    /**
     * Replaces default Java deserialization with read() over a binary protocol on the object
     * stream. A TException is rethrown as an IOException that carries only its message.
     */
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, ClassNotFoundException
    {
        try
        {
            read(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(in)));
        }
        catch (org.apache.thrift.TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }

    /**
     * Mirrors readObject: the output of write() goes straight into the object stream.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException
    {
        try
        {
            write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        }
        catch (org.apache.thrift.TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public TDemoType getType()
    {
        return type;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // Fields may arrive in any order. A known id with a different type is skipped with
        // TProtocolUtil.skip, just like an unknown id, so the stream stays aligned on the next
        // field header. Nothing is cleared before the loop, so a field missing from the input
        // keeps its current value when an object is reused.
        TField _field = protocol.readFieldBegin();
        while (_field.type != org.apache.thrift.protocol.TType.STOP)
        {
            switch (_field.id)
            {
            case 1: {
                if (_field.type == org.apache.thrift.protocol.TType.I64)
                {
                    this.id = protocol.readI64();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 2: {
                if (_field.type == org.apache.thrift.protocol.TType.I32)
                {
                    // The enum is resolved through TDemoType.findByValue, and whatever that method
                    // returns for the number is what type will hold.
                    this.type = TDemoType.findByValue(protocol.readI32());
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 3: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.name = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            default: {
                org.apache.thrift.protocol.TProtocolUtil
                        .skip(protocol, _field.type);
            }
                break;
            }
            protocol.readFieldEnd();
            _field = protocol.readFieldBegin();
        }
        validate();
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(TDemoType type)
    {
        this.type = type;
    }

    public void validate() throws org.apache.thrift.TException
    {}

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // validate() has no body, so any mix of null fields is written. For example, a new object
        // with only a name set writes field 1 as 0, then field 3, then the stop.
        validate();
        if (this.id != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI64(this.id);
            protocol.writeFieldEnd();
        }
        if (this.type != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeI32(this.type.getValue());
            protocol.writeFieldEnd();
        }
        if (this.name != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }
}
