/*
 * Models a news item and converts it to and from Thrift's tagged-field encoding. It combines an
 * id, content and a detail URL with three nested structs, an attachment list, a status code and a
 * string-to-string attribute map. read loops over fields until STOP and hands nested structs and
 * list elements to their own read methods. write mirrors this in id order from 1 to 9, skipping
 * null members, and its field headers come from _META. Enum status travels as a 32-bit integer:
 * write sends status.getValue(), and read maps the number back through TNewsStatus.findByValue.
 * Java serialization routes through the same methods over the binary protocol.
 */
package com.belnevia.scc.api.internal.news;

import com.belnevia.scc.api.internal.fs.TFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unused", "serial" })
public final class TNews implements TBase {

    private static final long serialVersionUID   = 1L;

    // Entry k describes id k+1. The type codes are 10 for a 64-bit integer, 12 for a struct, 11
    // for a string, 15 for a list, 8 for a 32-bit integer and 13 for a map. write indexes the
    // array directly, so its order must follow the ids.
    public static TField[] _META = new TField[] {
        new TField( (byte) 10, 1 ),
        new TField( (byte) 12, 2 ),
        new TField( (byte) 11, 3 ),
        new TField( (byte) 15, 4 ),
        new TField( (byte) 12, 5 ),
        new TField( (byte) 8, 6 ),
        new TField( (byte) 12, 7 ),
        new TField( (byte) 11, 8 ),
        new TField( (byte) 13, 9 ),
    };

    // id的值
    private Long id = 0L;

    // basicInfo的值
    private TNewsBasic basicInfo;

    // content的值
    private String content;

    // attachments的值
    private List<TFile> attachments;

    // adminInfo的值
    private TAdminInfo adminInfo;

    // status的值
    private TNewsStatus status;

    // stat的值
    private TNewsStat stat;

    // detailUrl的值
    private String detailUrl;

    // attributes的值
    private Map<String, String> attributes;

    // Only id has a default, 0. Every other member starts null and is therefore left off the wire
    // until it is set.
    public TNews() {
    }

    public final Long getId() {
        return id;
    }

    public final void setId( Long value ) {
        id = value;
    }

    public final TNewsBasic getBasicInfo() {
        return basicInfo;
    }

    public final void setBasicInfo( TNewsBasic value ) {
        basicInfo = value;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent( String value ) {
        content = value;
    }

    public final List<TFile> getAttachments() {
        return attachments;
    }

    public final void setAttachments( List<TFile> value ) {
        attachments = value;
    }

    public final TAdminInfo getAdminInfo() {
        return adminInfo;
    }

    public final void setAdminInfo( TAdminInfo value ) {
        adminInfo = value;
    }

    public final TNewsStatus getStatus() {
        return status;
    }

    public final void setStatus( TNewsStatus value ) {
        status = value;
    }

    public final TNewsStat getStat() {
        return stat;
    }

    public final void setStat( TNewsStat value ) {
        stat = value;
    }

    /**
     * detailUrl: 原文url
     */
    public final String getDetailUrl() {
        return detailUrl;
    }

    public final void setDetailUrl( String value ) {
        detailUrl = value;
    }

    public final Map<String, String> getAttributes() {
        return attributes;
    }

    public final void setAttributes( Map<String, String> value ) {
        attributes = value;
    }

    public final void read( TProtocol _iprot ) throws TException {
        TField _field;

        while ( true )
        {
            // Nested structs are read inside this loop, and their fields must not be mistaken for
            // outer ones. Each nested read therefore has to consume through its own STOP marker,
            // as TAdminInfo.read does, before control returns here.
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
                case 2: // BASIC_INFO
                    if ( _field.type == 12 )
                    {
                        // A fresh TNewsBasic is built for every occurrence, so a repeated id 2
                        // replaces the earlier object instead of merging into it.
                        basicInfo = new TNewsBasic();
                        basicInfo.read( _iprot );
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // CONTENT
                    if ( _field.type == 11 )
                    {
                        content = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // ATTACHMENTS
                    if ( _field.type == 15 )
                    {
                        {
                            TList _list0 = _iprot.readListBegin();
                            // Presized to the announced count. A zero count gives an empty list,
                            // which differs from an absent field that leaves attachments
                            // unchanged.
                            attachments = new ArrayList<>(_list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; _i1++)
                            {
                                TFile _elem2;
                                _elem2 = new TFile();
                                // Each element is a struct decoded by TFile.read. A failure
                                // partway through propagates out, and attachments is left holding
                                // the elements added so far.
                                _elem2.read( _iprot );
                                attachments.add( _elem2 );
                            }
                            _iprot.readListEnd();
                        }
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 5: // ADMIN_INFO
                    if ( _field.type == 12 )
                    {
                        adminInfo = new TAdminInfo();
                        adminInfo.read( _iprot );
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 6: // STATUS
                    if ( _field.type == 8 )
                    {
                        // The wire carries a plain 32-bit number, and findByValue decides which
                        // TNewsStatus it becomes. Round trips depend on findByValue and getValue
                        // in write agreeing on the numbers.
                        status = TNewsStatus.findByValue( _iprot.readI32() );
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 7: // STAT
                    if ( _field.type == 12 )
                    {
                        stat = new TNewsStat();
                        stat.read( _iprot );
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 8: // DETAIL_URL
                    if ( _field.type == 11 )
                    {
                        detailUrl = _iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 9: // ATTRIBUTES
                    if ( _field.type == 13 )
                    {
                        {
                            TMap _map3 = _iprot.readMapBegin();
                            // The initial capacity is twice the entry count, for example 6 for 3
                            // entries. That leaves room under the default load factor, so filling
                            // the map does not force a resize. LinkedHashMap keeps entries in wire
                            // order, so write later emits them in the same order.
                            attributes = new LinkedHashMap<>(_map3.size * 2);
                            for (int _i4 = 0; _i4 < _map3.size; _i4++)
                            {
                                String _key5;
                                String _val6;
                                // The key is read before its value, in the same order write uses.
                                // A duplicate key overwrites the earlier value, so the map can end
                                // up with fewer entries than the announced count.
                                _key5 = _iprot.readString();
                                _val6 = _iprot.readString();
                                attributes.put( _key5, _val6 );
                            }
                            _iprot.readMapEnd();
                        }
                    }
                    else
                    {
                        TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    // Unknown ids are skipped by their declared type, including whole structs,
                    // lists or maps, so a sender with extra fields still decodes.
                    TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            _iprot.readFieldEnd();
        }

        // validate has no checks, so a news item with any subset of fields is accepted.
        validate();
    }

    public final void validate() throws TException {
    }

    public final void write( TProtocol _oprot ) throws TException {
        validate();

        // Each block writes a field only when its member is non-null, and the receiver keeps its
        // own value for any field left out. Only id is non-null by default.
        if ( id != null )
        {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( id );
            _oprot.writeFieldEnd();
        }
        if ( basicInfo != null )
        {
            _oprot.writeFieldBegin( _META[1] );
            // The nested write ends with its own STOP marker. That marker lets the reader's nested
            // read return before this outer field is closed.
            basicInfo.write( _oprot );
            _oprot.writeFieldEnd();
        }
        if ( content != null )
        {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeString( content );
            _oprot.writeFieldEnd();
        }
        if ( attachments != null )
        {
            _oprot.writeFieldBegin( _META[3] );
            {
                // Type code 12 tells the reader that every element is a struct, which is what the
                // TFile case in read expects.
                _oprot.writeListBegin( new TList( (byte) 12, attachments.size() ) );
                for (TFile _iter7 : attachments)
                {
                    _iter7.write( _oprot );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }
        if ( adminInfo != null )
        {
            _oprot.writeFieldBegin( _META[4] );
            adminInfo.write( _oprot );
            _oprot.writeFieldEnd();
        }
        if ( status != null )
        {
            _oprot.writeFieldBegin( _META[5] );
            // Sends the enum's numeric value, not its name. Changing the numbers in TNewsStatus
            // changes what older readers decode.
            _oprot.writeI32( status.getValue() );
            _oprot.writeFieldEnd();
        }
        if ( stat != null )
        {
            _oprot.writeFieldBegin( _META[6] );
            stat.write( _oprot );
            _oprot.writeFieldEnd();
        }
        if ( detailUrl != null )
        {
            _oprot.writeFieldBegin( _META[7] );
            _oprot.writeString( detailUrl );
            _oprot.writeFieldEnd();
        }
        if ( attributes != null )
        {
            _oprot.writeFieldBegin( _META[8] );
            {
                // Key and value are both declared as type 11, a string. The entry count is taken
                // from size() before iteration, so the map must not change while it is being
                // written.
                _oprot.writeMapBegin( new TMap( (byte) 11, (byte) 11, attributes.size() ) );
                for (Map.Entry<String, String> _iter8 : attributes.entrySet())
                {
                    _oprot.writeString( _iter8.getKey() );
                    _oprot.writeString( _iter8.getValue() );
                }
                _oprot.writeMapEnd();
            }
            _oprot.writeFieldEnd();
        }
        // Ends this struct. When a TNews is nested inside another struct, this marker is what lets
        // the outer reader continue.
        _oprot.writeFieldStop();
    }

    private void writeObject( ObjectOutputStream _oos ) throws IOException {
        try
        {
            write( new TBinaryProtocol( new TIOStreamTransport( _oos ) ) );
        }
        catch (TException _te)
        {
            // Only the message of the TException reaches the caller, not the exception itself.
            throw new IOException( _te.getMessage() );
        }
    }

    private void readObject( ObjectInputStream _ois ) throws IOException, ClassNotFoundException {
        try
        {
            // Java deserialization skips this class's initializers, so an id missing from the
            // stream stays null instead of 0, and every other member stays null as well.
            read( new TBinaryProtocol( new TIOStreamTransport( _ois ) ) );
        }
        catch (TException _te)
        {
            throw new IOException( _te.getMessage() );
        }
    }

}
