/*
 * Holds one e-card record of three strings, sent as Thrift string fields 1 to 3. TEcardHomePage
 * and TEcardMonth nest it inside their lists. write() emits only non-null fields followed by a
 * stop, and read() consumes fields up to and including its own stop, which is how a list reader
 * knows where one item ends and the next begins.
 */
package com.belnevia.scc.api.open.ecard;

import org.apache.thrift.protocol.TField;

public class TEcardItem implements org.apache.thrift.TBase
{

    private static final long serialVersionUID = 1L;
    private String type;
    private String amount;
    private String time;
    /**
     * Entries 0 to 2 map to ids 1 to 3 in the order write() uses them, and all three carry the
     * string type that read() checks.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
            new org.apache.thrift.protocol.TField(
                    (byte) 11, 1), new org.apache.thrift.protocol.TField(
                    (byte) 11, 2), new org.apache.thrift.protocol.TField(
                    (byte) 11, 3)
    };

    public TEcardItem()
    {
        super();
    }

    /**
     * Java deserialization runs through read() over a binary protocol. A TException is rethrown as
     * an IOException with only its message.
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
     * Mirrors readObject: write() sends the binary encoding straight into the object stream.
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

    public String getAmount()
    {
        return amount;
    }

    public String getTime()
    {
        return time;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // An unknown id, or a string field sent under another type, is skipped. A field missing
        // from the input keeps its current value. When this item is nested, the enclosing list
        // reader continues right after the stop consumed here.
        TField _field = protocol.readFieldBegin();
        while (_field.type != org.apache.thrift.protocol.TType.STOP)
        {
            switch (_field.id)
            {
            case 1: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.type = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 2: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.amount = protocol.readString();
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
                    this.time = protocol.readString();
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

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void validate() throws org.apache.thrift.TException
    {}

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // With all three fields null, only a stop is written, and read() on the other side turns
        // that into an item whose fields are all null.
        validate();
        if (this.type != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeString(this.type);
            protocol.writeFieldEnd();
        }
        if (this.amount != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeString(this.amount);
            protocol.writeFieldEnd();
        }
        if (this.time != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(this.time);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }
}
