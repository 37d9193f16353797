/*
 * Carries one credential record (two Long identifiers, a TCredentialType, name and value strings,
 * and a string-to-string attribute map) and encodes it to or decodes it from a Thrift protocol.
 * read() loops over field headers until STOP, storing recognised ids and skipping the rest.
 * write() emits every non-null field in id order and closes with STOP. The private
 * readObject/writeObject hooks make Java serialization use the same binary encoding, so both paths
 * produce identical bytes.
 */
package com.belnevia.scc.api.internal.identity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unused", "serial" })
public final class TCredential implements TBase
{
    private static final long serialVersionUID = 1L;
    // id and accountId start at 0 and type starts at USERNAME, so these three are written even
    // when never set. name, value and attributes start null and are omitted until assigned.
    private Long id = 0L;
    
    private Long accountId = 0L;
    private TCredentialType type = TCredentialType.USERNAME;
    private String name;
    private String value;
    private Map<String, String> attributes;
    // write() indexes these field headers: position n holds id n+1 with the type code that read()
    // checks for that id. The map entry at index 5 describes only the field; write() gives its key
    // and value types separately.
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 10, 2),
        new TField((byte) 8, 3),
        new TField((byte) 11, 4),
        new TField((byte) 11, 5),
        new TField((byte) 13, 6)
    };
    
    // Decodes the Java object stream as Thrift binary, matching writeObject. Protocol errors are
    // rethrown as IOException carrying only the original message.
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
    
    // Writes the same Thrift binary form that readObject expects, so Java serialization and Thrift
    // transport share one layout.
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
    
    // Returns the stored map itself, so changes the caller makes are seen by the next write().
    public final Map<String, String> getAttributes()
    {
        return this.attributes;
    }
    
    public final Long getId()
    {
        return this.id;
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final TCredentialType getType()
    {
        return this.type;
    }
    
    public final String getValue()
    {
        return this.value;
    }
    
    public TCredential()
    {
    }
    
    public final void read(TProtocol _iprot)
        throws TException
    {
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
                    if (_field.type == TType.I64)
                    {
                        this.id = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 2:
                    if (_field.type == TType.I64)
                    {
                        this.accountId = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 3:
                    // The enum travels as an i32 and is mapped back through
                    // TCredentialType.findByValue. write() sends getValue(), so the two must stay
                    // inverse.
                    if (_field.type == TType.I32)
                    {
                        this.type = TCredentialType.findByValue(_iprot.readI32());
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 4:
                    if (_field.type == TType.STRING)
                    {
                        this.name = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 5:
                    if (_field.type == TType.STRING)
                    {
                        this.value = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 6:
                    if (_field.type == TType.MAP)
                    {
                        // A fresh LinkedHashMap replaces any previous map and keeps entries in
                        // wire order. Its capacity is twice the announced size, so 3 entries give
                        // an initial capacity of 6.
                        TMap _map = _iprot.readMapBegin();
                        this.attributes = new LinkedHashMap<String, String>(_map.size * 2);
                        for (int _i = 0; _i < _map.size; _i++)
                        {
                            // Keys and values alternate on the wire, key first. A repeated key
                            // overwrites the earlier value, so the map can end up smaller than
                            // _map.size.
                            String _key = _iprot.readString();
                            String _val = _iprot.readString();
                            this.attributes.put(_key, _val);
                        }
                        _iprot.readMapEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                // Ids other than 1 to 6 are skipped whole, which lets this reader accept streams
                // that carry extra fields.
                default:
                    TProtocolUtil.skip(_iprot, _field.type);
                    break;
            }
            _iprot.readFieldEnd();
        }
        // validate() is empty, so missing fields are not rejected.
        validate();
    }
    
    public final void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }
    
    // Keeps the caller's map reference as given. A null map removes field 6 from write() output.
    public final void setAttributes(Map<String, String> attributes)
    {
        this.attributes = attributes;
    }
    
    public final void setId(Long id)
    {
        this.id = id;
    }
    
    public final void setName(String name)
    {
        this.name = name;
    }
    
    public final void setType(TCredentialType type)
    {
        this.type = type;
    }
    
    public final void setValue(String value)
    {
        this.value = value;
    }
    
    public final void validate()
        throws TException
    {
    }
    
    public final void write(TProtocol _oprot)
        throws TException
    {
        validate();
        if (this.id != null)
        {
            _oprot.writeFieldBegin(_META[0]);
            _oprot.writeI64(this.id);
            _oprot.writeFieldEnd();
        }
        if (this.accountId != null)
        {
            _oprot.writeFieldBegin(_META[1]);
            _oprot.writeI64(this.accountId);
            _oprot.writeFieldEnd();
        }
        // Field 3 is written only when type is non-null. The USERNAME default means a new object
        // always carries it.
        if (this.type != null)
        {
            _oprot.writeFieldBegin(_META[2]);
            _oprot.writeI32(this.type.getValue());
            _oprot.writeFieldEnd();
        }
        if (this.name != null)
        {
            _oprot.writeFieldBegin(_META[3]);
            _oprot.writeString(this.name);
            _oprot.writeFieldEnd();
        }
        if (this.value != null)
        {
            _oprot.writeFieldBegin(_META[4]);
            _oprot.writeString(this.value);
            _oprot.writeFieldEnd();
        }
        if (this.attributes != null)
        {
            _oprot.writeFieldBegin(_META[5]);
            // The map header declares string keys and values plus the entry count. The count must
            // equal the pairs written next, because readers loop exactly that many times.
            _oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.attributes.size()));
            for (Map.Entry<String, String> _entry : this.attributes.entrySet())
            {
                _oprot.writeString(_entry.getKey());
                _oprot.writeString(_entry.getValue());
            }
            _oprot.writeMapEnd();
            _oprot.writeFieldEnd();
        }
        // This stop marker ends read()'s loop on the receiving side.
        _oprot.writeFieldStop();
    }
}
