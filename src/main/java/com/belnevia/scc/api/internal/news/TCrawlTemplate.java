/*
 * Holds a crawl template, a numeric id plus four text settings, and converts it to and from
 * Thrift's tagged-field encoding. read walks the incoming fields until STOP and stores each known
 * id whose type code matches: 10 for the 64-bit id, 11 for the four strings. write emits every
 * non-null field in id order using _META and then writes STOP. Java serialization reuses these
 * methods through writeObject and readObject over the binary protocol.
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
 * 新闻模板
 */
@SuppressWarnings({ "unused", "serial" })
public final class TCrawlTemplate implements TBase {

    private static final long serialVersionUID   = 1L;

    // Index k describes field id k+1. Type 10 is a 64-bit integer and type 11 a string, and write
    // uses these entries by position.
    public static TField[] _META = new TField[] {
        new TField( (byte) 10, 1 ),
        new TField( (byte) 11, 2 ),
        new TField( (byte) 11, 3 ),
        new TField( (byte) 11, 4 ),
        new TField( (byte) 11, 5 ),
    };

    // id的值
    private Long id = 0L;

    // name的值
    private String name;

    // directory的值
    private String directory;

    // urlList的值
    private String urlList;

    // repaceParam的值
    private String repaceParam;

    // Only id has a default, 0. The four strings start null, so a fresh template writes only the
    // id field.
    public TCrawlTemplate() {
    }

    public final Long getId() {
        return id;
    }

    public final void setId( Long value ) {
        id = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName( String value ) {
        name = value;
    }

    public final String getDirectory() {
        return directory;
    }

    public final void setDirectory( String value ) {
        directory = value;
    }

    public final String getUrlList() {
        return urlList;
    }

    public final void setUrlList( String value ) {
        urlList = value;
    }

    public final String getRepaceParam() {
        return repaceParam;
    }

    public final void setRepaceParam( String value ) {
        repaceParam = value;
    }

    public final void read( TProtocol _iprot ) throws TException {
        TField _field;

        while ( true )
        {
            // Each call returns the next field header. A header of type 0 marks the end of the
            // struct, and no id is checked for it.
            _field = _iprot.readFieldBegin();
            if ( _field.type == 0 ) // STOP
            {
                break;
            }

            switch ( _field.id )
            {
                case 1: // ID
                    if ( _field.type == 10 )
                    {
                        id = _iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // NAME
                    // A string-typed field with id 2 fills name. Any other type under this id is
                    // skipped, and name keeps its current value.
                    if ( _field.type == 11 )
                    {
                        name = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // DIRECTORY
                    if ( _field.type == 11 )
                    {
                        directory = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // URL_LIST
                    if ( _field.type == 11 )
                    {
                        urlList = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 5: // REPACE_PARAM
                    // The same pattern applies to ids 3 to 5: each needs type 11 and otherwise is
                    // skipped without touching the field.
                    if ( _field.type == 11 )
                    {
                        repaceParam = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    // Ids other than 1 to 5 are consumed by skip according to their type, so extra
                    // fields from a wider schema do not break decoding.
                    TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            // Runs after every field that is handled or skipped, so the next readFieldBegin starts
            // at a field boundary.
            _iprot.readFieldEnd();
        }

        // validate is empty, so read never rejects a template for missing values.
        validate();
    }

    public final void validate() throws TException {
    }

    public final void write( TProtocol _oprot ) throws TException {
        validate();

        // The checks below mean a null string is absent on the wire, and the receiver keeps its
        // own value for that field instead of getting an empty string.
        if ( id != null )
        {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( id );
            _oprot.writeFieldEnd();
        }
        if ( name != null )
        {
            _oprot.writeFieldBegin( _META[1] );
            _oprot.writeString( name );
            _oprot.writeFieldEnd();
        }
        if ( directory != null )
        {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeString( directory );
            _oprot.writeFieldEnd();
        }
        if ( urlList != null )
        {
            _oprot.writeFieldBegin( _META[3] );
            _oprot.writeString( urlList );
            _oprot.writeFieldEnd();
        }
        if ( repaceParam != null )
        {
            _oprot.writeFieldBegin( _META[4] );
            _oprot.writeString( repaceParam );
            _oprot.writeFieldEnd();
        }
        // Without this marker the receiving loop would not stop at the end of the template.
        _oprot.writeFieldStop();
    }

    private void writeObject( ObjectOutputStream _oos ) throws IOException {
        try
        {
            // Writes the Thrift binary form straight into the Java object stream, and readObject
            // must decode it with the same protocol.
            write( new TBinaryProtocol( new TIOStreamTransport( _oos ) ) );
        }
        catch (TException _te)
        {
            // The TException's message is copied into the IOException, and the exception itself is
            // dropped.
            throw new IOException( _te.getMessage() );
        }
    }

    private void readObject( ObjectInputStream _ois ) throws IOException, ClassNotFoundException {
        try
        {
            // Deserialization does not run this class's field initializers, so an id absent from
            // the stream stays null, not 0.
            read( new TBinaryProtocol( new TIOStreamTransport( _ois ) ) );
        }
        catch (TException _te)
        {
            throw new IOException( _te.getMessage() );
        }
    }

}
