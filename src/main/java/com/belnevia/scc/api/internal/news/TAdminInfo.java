/*
 * Records who created and who last modified something, and when, as four 64-bit values, and moves
 * them through Thrift's field-tagged encoding. read loops over incoming fields until STOP and
 * accepts ids 1 to 4 only when they are tagged as 64-bit integers. write emits each non-null value
 * under the matching _META entry and ends with STOP. writeObject and readObject send Java
 * serialization through the same two methods over the binary protocol.
 */
package com.belnevia.scc.api.internal.news;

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

/**
 * 管理信息 包括创建信息和修改信息
 */
@SuppressWarnings({ "unused", "serial" })
public final class TAdminInfo implements TBase {

    private static final long serialVersionUID   = 1L;

    // All four entries use type code 10, a 64-bit integer. Entry k carries id k+1, which write
    // relies on when it indexes the array.
    public static TField[] _META = new TField[] {
        new TField( (byte) 10, 1 ),
        new TField( (byte) 10, 2 ),
        new TField( (byte) 10, 3 ),
        new TField( (byte) 10, 4 ),
    };

    // creator的值
    private Long creator = 0L;

    // timeCreate的值
    private Long timeCreate = 0L;

    // modifier的值
    private Long modifier = 0L;

    // timeModify的值
    private Long timeModify = 0L;

    // A new instance has all four values at 0, so writing it unchanged sends four fields of value
    // 0.
    public TAdminInfo() {
    }

    /**
     * creator: 创建者
     */
    public final Long getCreator() {
        return creator;
    }

    public final void setCreator( Long value ) {
        creator = value;
    }

    /**
     * timeCreate: 创建时间
     */
    public final Long getTimeCreate() {
        return timeCreate;
    }

    public final void setTimeCreate( Long value ) {
        timeCreate = value;
    }

    /**
     * modifier: 修改者
     */
    public final Long getModifier() {
        return modifier;
    }

    public final void setModifier( Long value ) {
        modifier = value;
    }

    /**
     * timeModify: 修改时间
     */
    public final Long getTimeModify() {
        return timeModify;
    }

    public final void setTimeModify( Long value ) {
        timeModify = value;
    }

    public final void read( TProtocol _iprot ) throws TException {
        TField _field;

        // The loop ends only on a STOP field, so input that lacks one fails inside the protocol
        // instead of returning.
        while ( true )
        {
            _field = _iprot.readFieldBegin();
            if ( _field.type == 0 ) // STOP
            {
                break;
            }

            switch ( _field.id )
            {
                case 1: // CREATOR
                    // On a type mismatch the value is skipped and creator keeps its previous
                    // value, 0 on a fresh object.
                    if ( _field.type == 10 )
                    {
                        creator = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // TIME_CREATE
                    if ( _field.type == 10 )
                    {
                        timeCreate = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // MODIFIER
                    if ( _field.type == 10 )
                    {
                        modifier = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // TIME_MODIFY
                    if ( _field.type == 10 )
                    {
                        timeModify = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    // Unknown ids are skipped, so a sender that adds fields beyond 4 still decodes
                    // here.
                    TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            _iprot.readFieldEnd();
        }

        // validate has no checks, so every combination of set and missing fields passes.
        validate();
    }

    public final void validate() throws TException {
    }

    public final void write( TProtocol _oprot ) throws TException {
        validate();

        // Setting a value to null is the only way to leave its field off the wire, because the
        // defaults are non-null.
        if ( creator != null )
        {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( creator );
            _oprot.writeFieldEnd();
        }
        if ( timeCreate != null )
        {
            _oprot.writeFieldBegin( _META[1] );
            _oprot.writeI64( timeCreate );
            _oprot.writeFieldEnd();
        }
        if ( modifier != null )
        {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeI64( modifier );
            _oprot.writeFieldEnd();
        }
        if ( timeModify != null )
        {
            _oprot.writeFieldBegin( _META[3] );
            _oprot.writeI64( timeModify );
            _oprot.writeFieldEnd();
        }
        // Closes the struct so the reader's loop, or an enclosing struct's read, can stop at this
        // point.
        _oprot.writeFieldStop();
    }

    private void writeObject( ObjectOutputStream _oos ) throws IOException {
        try
        {
            write( new TBinaryProtocol( new TIOStreamTransport( _oos ) ) );
        }
        catch (TException _te)
        {
            // The IOException carries only the message text, not the original exception.
            throw new IOException( _te.getMessage() );
        }
    }

    private void readObject( ObjectInputStream _ois ) throws IOException, ClassNotFoundException {
        try
        {
            // Under Java deserialization the field initializers do not run, so ids missing from
            // the stream leave their fields null instead of 0.
            read( new TBinaryProtocol( new TIOStreamTransport( _ois ) ) );
        }
        catch (TException _te)
        {
            throw new IOException( _te.getMessage() );
        }
    }

}
