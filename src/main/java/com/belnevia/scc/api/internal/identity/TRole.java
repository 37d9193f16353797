/*
 * Describes one role (Long id and pid, code, name and description strings, a TRoleType, a TStatus,
 * a Short index and a list of TPrivilege objects) and moves it over a Thrift protocol. read()
 * loops over field headers until STOP and decodes each privilege by handing the same protocol to
 * TPrivilege.read. write() emits non-null fields in id order and calls TPrivilege.write for every
 * list element. The private Java serialization hooks run the same read and write over a binary
 * protocol, so a role and its nested privileges serialize as one stream.
 */
package com.belnevia.scc.api.internal.identity;

import com.belnevia.scc.api.type.TStatus;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unused", "serial" })
public final class TRole implements TBase
{
    private static final long serialVersionUID = 1L;
    // id, pid and index begin at 0, so a new object always writes them. code, name, description,
    // type, status and privileges begin null and are left out until set.
    private Long id = 0L;
    
    private Long pid = 0L;
    private String code;
    private String name;
    private String description;
    private TRoleType type;
    private TStatus status;
    private Short index = (short) 0;
    private List<TPrivilege> privileges;
    // These are the write-side headers, one per id 1 to 9 in order. Index 6 is the privilege list
    // (id 7) and index 7 is status (id 8). A new field must be appended here with a matching case
    // in read().
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 10, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 11, 5),
        new TField((byte) 8, 6),
        new TField((byte) 15, 7),
        new TField((byte) 8, 8),
        new TField((byte) 6, 9)
    };

    // Restores a role, including its privilege list, from the Thrift binary encoding in the Java
    // stream. A TException is rethrown as an IOException with its message.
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

    // Writes the Thrift binary encoding, nested privileges included, into the Java object stream.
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

    public final String getCode()
    {
        return this.code;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final Long getId()
    {
        return this.id;
    }

    public final Short getIndex()
    {
        return this.index;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Long getPid()
    {
        return this.pid;
    }

    // Returns the stored list itself, so changes the caller makes are sent on the next write().
    public final List<TPrivilege> getPrivileges()
    {
        return this.privileges;
    }

    public final TStatus getStatus()
    {
        return this.status;
    }

    public final TRoleType getType()
    {
        return this.type;
    }

    public TRole()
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
                        this.pid = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 3:
                    if (_field.type == TType.STRING)
                    {
                        this.code = _iprot.readString();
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
                        this.description = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 6:
                    // Role type is carried as an i32 and converted by TRoleType.findByValue.
                    // write() sends getValue(), so the two must map the same numbers.
                    if (_field.type == TType.I32)
                    {
                        this.type = TRoleType.findByValue(_iprot.readI32());
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 7:
                    if (_field.type == TType.LIST)
                    {
                        TList _list = _iprot.readListBegin();
                        // A new ArrayList sized to the announced count replaces any earlier list,
                        // and element order is kept as received.
                        this.privileges = new ArrayList<TPrivilege>(_list.size);
                        for (int _i = 0; _i < _list.size; _i++)
                        {
                            // Each element is a full nested struct. TPrivilege.read consumes its
                            // fields up to its own STOP and leaves the protocol at the next
                            // element, so a count of 2 means two such reads in turn.
                            TPrivilege _elem = new TPrivilege();
                            _elem.read(_iprot);
                            this.privileges.add(_elem);
                        }
                        _iprot.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 8:
                    if (_field.type == TType.I32)
                    {
                        // Status uses the same i32 enum convention as type, through
                        // TStatus.findByValue.
                        this.status = TStatus.findByValue(_iprot.readI32());
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                case 9:
                    // index is a 16-bit field. A value of another type is skipped, and the 0
                    // default or earlier value stays.
                    if (_field.type == TType.I16)
                    {
                        this.index = _iprot.readI16();
                    }
                    else
                    {
                        TProtocolUtil.skip(_iprot, _field.type);
                    }
                    break;
                // Unknown ids are skipped whole, so streams from writers that add extra fields
                // still decode.
                default:
                    TProtocolUtil.skip(_iprot, _field.type);
                    break;
            }
            _iprot.readFieldEnd();
        }
        // validate() is empty, so no field is required after reading.
        validate();
    }

    public final void setCode(String code)
    {
        this.code = code;
    }

    public final void setDescription(String description)
    {
        this.description = description;
    }

    public final void setId(Long id)
    {
        this.id = id;
    }

    public final void setIndex(Short index)
    {
        this.index = index;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setPid(Long pid)
    {
        this.pid = pid;
    }

    public final void setPrivileges(List<TPrivilege> privileges)
    {
        // Stores the given list reference unchanged. Null drops field 7 from the output.
        this.privileges = privileges;
    }

    public final void setStatus(TStatus status)
    {
        this.status = status;
    }

    public final void setType(TRoleType type)
    {
        this.type = type;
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
        if (this.pid != null)
        {
            _oprot.writeFieldBegin(_META[1]);
            _oprot.writeI64(this.pid);
            _oprot.writeFieldEnd();
        }
        if (this.code != null)
        {
            _oprot.writeFieldBegin(_META[2]);
            _oprot.writeString(this.code);
            _oprot.writeFieldEnd();
        }
        if (this.name != null)
        {
            _oprot.writeFieldBegin(_META[3]);
            _oprot.writeString(this.name);
            _oprot.writeFieldEnd();
        }
        if (this.description != null)
        {
            _oprot.writeFieldBegin(_META[4]);
            _oprot.writeString(this.description);
            _oprot.writeFieldEnd();
        }
        if (this.type != null)
        {
            _oprot.writeFieldBegin(_META[5]);
            _oprot.writeI32(this.type.getValue());
            _oprot.writeFieldEnd();
        }
        if (this.privileges != null)
        {
            _oprot.writeFieldBegin(_META[6]);
            // The list header declares struct elements and the current size. The loop must write
            // exactly that many elements, because readers loop on the count.
            _oprot.writeListBegin(new TList((byte) 12, this.privileges.size()));
            for (TPrivilege _privilege : this.privileges)
            {
                // Each privilege writes its own fields and STOP marker. That marker is what lets
                // the nested read() calls on the other side find element boundaries.
                _privilege.write(_oprot);
            }
            _oprot.writeListEnd();
            _oprot.writeFieldEnd();
        }
        // Status follows the list on the wire because write() keeps ascending id order, though
        // read() accepts any order.
        if (this.status != null)
        {
            _oprot.writeFieldBegin(_META[7]);
            _oprot.writeI32(this.status.getValue());
            _oprot.writeFieldEnd();
        }
        if (this.index != null)
        {
            _oprot.writeFieldBegin(_META[8]);
            _oprot.writeI16(this.index);
            _oprot.writeFieldEnd();
        }
        // Ends the role struct, which stops the read() loop of whatever decodes it.
        _oprot.writeFieldStop();
    }
}
