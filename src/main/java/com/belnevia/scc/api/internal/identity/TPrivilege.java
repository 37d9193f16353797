/*
 * Represents one privilege entry (a Long id, source, owner and resource strings, a set of
 * operation strings and a string attribute map) with Thrift encode and decode. read() walks field
 * headers until STOP, storing known ids that have the expected type and skipping everything else.
 * write() sends each non-null field in ascending id order, followed by STOP. Java serialization
 * runs through the same methods with a binary protocol, and TRole reads and writes these objects
 * as elements of its privilege list.
 */
package com.belnevia.scc.api.internal.identity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unused", "serial" })
public final class TPrivilege implements TBase
{
    private static final long serialVersionUID = 1L;
    // Only id has a default (0), so a new instance writes field 1 alone. The strings, set and map
    // stay null and are omitted until set.
    private Long id = 0L;
    
    private String source;
    private String owner;
    private String resource;
    private Set<String> operations;
    private Map<String, String> attributes;
    // write() uses these headers, one per field id 1 to 6 in that order. Each type code must agree
    // with the TType that read() tests for the same id, or the receiver skips the value.
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 14, 5),
        new TField((byte) 13, 6)
    };
    
    // Java deserialization reads the Thrift binary form instead of default fields. A TException
    // becomes an IOException carrying just its message.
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
    
    // Emits the same Thrift binary form that readObject consumes.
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
    
    public final Map<String, String> getAttributes()
    {
        return this.attributes;
    }
    
    public final Long getId()
    {
        return this.id;
    }
    
    // Returns the live set rather than a copy, so callers that modify it change what write()
    // sends.
    public final Set<String> getOperations()
    {
        return this.operations;
    }
    
    public final String getOwner()
    {
        return this.owner;
    }
    
    public final String getResource()
    {
        return this.resource;
    }
    
    public final String getSource()
    {
        return this.source;
    }
    
    public TPrivilege()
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
                    if (_field.type == TType.STRING)
                    {
                        this.source = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 3:
                    if (_field.type == TType.STRING)
                    {
                        this.owner = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 4:
                    if (_field.type == TType.STRING)
                    {
                        this.resource = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 5:
                    // The set is rebuilt from scratch each time field 5 appears, replacing any
                    // earlier set.
                    if (_field.type == TType.SET)
                    {
                        TSet _set = _iprot.readSetBegin();
                        // Capacity is twice the announced size, so 4 operations give 8. A HashSet
                        // drops repeated strings, so [read, read, write] on the wire yields two
                        // entries, and iteration order is not the wire order.
                        this.operations = new HashSet<String>(_set.size * 2);
                        for (int _i = 0; _i < _set.size; _i++)
                        {
                            String _operation = _iprot.readString();
                            this.operations.add(_operation);
                        }
                        _iprot.readSetEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 6:
                    if (_field.type == TType.MAP)
                    {
                        // Attributes use a LinkedHashMap, so unlike operations they keep wire
                        // order. A repeated key keeps the last value read.
                        TMap _map = _iprot.readMapBegin();
                        this.attributes = new LinkedHashMap<String, String>(_map.size * 2);
                        for (int _i = 0; _i < _map.size; _i++)
                        {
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
                // Unrecognised ids are skipped whole so the next header is read from the right
                // position.
                default:
                    TProtocolUtil.skip(_iprot, _field.type);
                    break;
            }
            _iprot.readFieldEnd();
        }
        // validate() has no checks, so any combination of present fields is accepted.
        validate();
    }
    
    public final void setAttributes(Map<String, String> attributes)
    {
        this.attributes = attributes;
    }
    
    public final void setId(Long id)
    {
        this.id = id;
    }
    
    // Stores the reference as given. Passing null omits field 5 from the output.
    public final void setOperations(Set<String> operations)
    {
        this.operations = operations;
    }
    
    public final void setOwner(String owner)
    {
        this.owner = owner;
    }
    
    public final void setResource(String resource)
    {
        this.resource = resource;
    }
    
    public final void setSource(String source)
    {
        this.source = source;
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
        if (this.source != null)
        {
            _oprot.writeFieldBegin(_META[1]);
            _oprot.writeString(this.source);
            _oprot.writeFieldEnd();
        }
        if (this.owner != null)
        {
            _oprot.writeFieldBegin(_META[2]);
            _oprot.writeString(this.owner);
            _oprot.writeFieldEnd();
        }
        if (this.resource != null)
        {
            _oprot.writeFieldBegin(_META[3]);
            _oprot.writeString(this.resource);
            _oprot.writeFieldEnd();
        }
        if (this.operations != null)
        {
            _oprot.writeFieldBegin(_META[4]);
            // The set header announces string elements and the current size. The loop below must
            // write exactly that many strings, since readers count them.
            _oprot.writeSetBegin(new TSet((byte) 11, this.operations.size()));
            // Order follows the set's own iteration, so two equal sets may be written in different
            // orders depending on their implementation.
            for (String _operation : this.operations)
            {
                _oprot.writeString(_operation);
            }
            _oprot.writeSetEnd();
            _oprot.writeFieldEnd();
        }
        if (this.attributes != null)
        {
            _oprot.writeFieldBegin(_META[5]);
            // Key and value are both written as strings, key first, mirroring the pairs that
            // read() takes off the stream.
            _oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.attributes.size()));
            for (Map.Entry<String, String> _entry : this.attributes.entrySet())
            {
                _oprot.writeString(_entry.getKey());
                _oprot.writeString(_entry.getValue());
            }
            _oprot.writeMapEnd();
            _oprot.writeFieldEnd();
        }
        // Closes this struct. When it is nested inside TRole's privilege list, this marker ends
        // the element's read() before the next element begins.
        _oprot.writeFieldStop();
    }
}
