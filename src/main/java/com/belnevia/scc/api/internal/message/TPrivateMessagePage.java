/*
 * Holds one page of private messages along with a total count and a cursor, and converts the page
 * to and from Thrift's field-tagged encoding. read consumes tagged fields until the STOP marker
 * and fills the three members. write emits each non-null member under the id and type taken from
 * _META, so the ids 1 to 3 and their type codes must match the cases in read. Java serialization
 * goes through the same pair, running Thrift's binary protocol over the object streams.
 */
package com.belnevia.scc.api.internal.message;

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

/**
 * 记录分页的类嘛
 */
@SuppressWarnings({ "unused", "serial" })
public final class TPrivateMessagePage implements TBase {

    private static final long serialVersionUID     = 1L;

    // Each entry pairs a Thrift type code with a field id: 15 is a list, 8 a 32-bit integer and 10
    // a 64-bit integer. write picks entries by array index, so reordering them changes the id each
    // value is written under.
    public static TField[] _META = new TField[] {
        new TField( (byte) 15, 1 ),
        new TField( (byte) 8, 2 ),
        new TField( (byte) 10, 3 ),
    };

    // items的值
    private List<TPrivateMessage> items;

    // total的值
    private Integer total = (int)0;

    // cursor的值
    private Long cursor = 0L;

    public TPrivateMessagePage() {
    }

    public final List<TPrivateMessage> getItems() {
        return items;
    }

    public final void setItems( List<TPrivateMessage> value ) {
        items = value;
    }

    /**
     * total: 总条数
     */
    public final Integer getTotal() {
        return total;
    }

    public final void setTotal( Integer value ) {
        total = value;
    }

    public final Long getCursor() {
        return cursor;
    }

    public final void setCursor( Long value ) {
        cursor = value;
    }

    public final void read( TProtocol _iprot ) throws TException {
        TField _field;

        // Fields may arrive in any order. Absent ones keep their current values, and a repeated id
        // overwrites the earlier value.
        while ( true )
        {
            _field = _iprot.readFieldBegin();
            if ( _field.type == 0 ) // STOP
            {
                break;
            }

            switch ( _field.id )
            {
                case 1: // ITEMS
                    // A field with id 1 but a type other than list is skipped whole instead of
                    // being misread as messages.
                    if ( _field.type == 15 )
                    {
                        {
                            TList _list0 = _iprot.readListBegin();
                            // Presized to the announced count. A count of zero still yields an
                            // empty non-null list, while a missing field leaves items as it was.
                            items = new ArrayList<>(_list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; _i1++)
                            {
                                TPrivateMessage _elem2;
                                _elem2 = new TPrivateMessage();
                                _elem2.read( _iprot );
                                items.add( _elem2 );
                            }
                            _iprot.readListEnd();
                        }
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // TOTAL
                    if ( _field.type == 8 )
                    {
                        total = _iprot.readI32();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // CURSOR
                    if ( _field.type == 10 )
                    {
                        cursor = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            _iprot.readFieldEnd();
        }

        // validate performs no checks, so any mix of present and missing fields is accepted.
        validate();
    }

    public final void validate() throws TException {
    }

    public final void write( TProtocol _oprot ) throws TException {
        validate();

        // Null members are left off the wire, and a reader then keeps its own value. total and
        // cursor start at 0, so they are written unless explicitly set to null.
        if ( items != null )
        {
            _oprot.writeFieldBegin( _META[0] );
            {
                // Type code 12 declares struct elements, and each one is serialized by its own
                // write.
                _oprot.writeListBegin( new TList( (byte) 12, items.size() ) );
                for (TPrivateMessage _iter3 : items)
                {
                    _iter3.write( _oprot );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }
        if ( total != null )
        {
            _oprot.writeFieldBegin( _META[1] );
            _oprot.writeI32( total );
            _oprot.writeFieldEnd();
        }
        if ( cursor != null )
        {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeI64( cursor );
            _oprot.writeFieldEnd();
        }
        // The STOP marker ends the reader's loop; without it read would carry on into whatever
        // bytes follow.
        _oprot.writeFieldStop();
    }

    private void writeObject( ObjectOutputStream _oos ) throws IOException {
        try
        {
            write( new TBinaryProtocol( new TIOStreamTransport( _oos ) ) );
        }
        catch (TException _te)
        {
            // Only the message is kept; the TException is not attached as the cause.
            throw new IOException( _te.getMessage() );
        }
    }

    private void readObject( ObjectInputStream _ois ) throws IOException, ClassNotFoundException {
        try
        {
            // Java deserialization skips this class's field initializers, so any field absent from
            // the stream stays null here rather than 0.
            read( new TBinaryProtocol( new TIOStreamTransport( _ois ) ) );
        }
        catch (TException _te)
        {
            throw new IOException( _te.getMessage() );
        }
    }

}
