/*
 * Holds one page of TWboUser records plus a total count, and converts it to and from the Thrift
 * wire form. write emits the list as field 1 and the count as field 2, each only when non-null,
 * and then a stop marker. read walks the fields until that stop marker and fills whichever ids it
 * recognizes. Java serialization is routed through the same read and write using the binary
 * protocol, so both paths share one encoding.
 */
package com.belnevia.scc.api.internal.weibo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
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

/**
	*分页
*/
@SuppressWarnings({ "unused", "serial" })
public final class TWboUserPage implements TBase
{

	/**
		*用户
	*/
	private List<TWboUser> items;

	/**
		*总数
	*/
	private Long total = new Long(0);

  private static final long serialVersionUID = 1L;

  // Wire headers used by write: entry 0 is field id 1 (list) and entry 1 is field id 2 (i64). read
  // matches by id in its switch instead, so the two must be kept in step when fields change.
  public static TField[] _META = new TField[]{
    new TField( TType.LIST, (short)1), 
    new TField( TType.I64, (short)2) 
  };


  // Decodes the object stream as Thrift binary; a TException surfaces as an IOException carrying
  // only its message.
  private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
    try{
      read( new TBinaryProtocol(new TIOStreamTransport(in)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream out)throws IOException {
    try{
      write( new TBinaryProtocol(new TIOStreamTransport(out)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }



  public final List<TWboUser> getItems(){
    return this.items;
  }


  public final Long getTotal(){
    return this.total;
  }


  // Fields missing from the stream keep their current values. For example, total stays 0 on a
  // fresh object if id 2 never arrives.
  public final void read( TProtocol iprot)throws TException
	{
		while ( true ) {
		  TField field = iprot.readFieldBegin();
		  if ( field.type == TType.STOP ) {
		    break;
		  }
		  switch ( field.id ) {
		    

		    case 1: //items
		      // A field with the right id but another wire type is skipped, not rejected, and
		      // items is left unchanged.
		      if ( field.type == TType.LIST){
		        TList list = iprot.readListBegin();
		        items = new ArrayList<TWboUser>(list.size);
		        for ( int i = 0;
		              i < list.size;
		              i++ ) {
		          TWboUser user = new TWboUser();
		          user.read(iprot);
		          items.add(user);
		        }
		        iprot.readListEnd();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 2: //total
		      if ( field.type == TType.I64){
		        total = iprot.readI64();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    default:
		      TProtocolUtil.skip(iprot, field.type);
		      break;
		  }
		  iprot.readFieldEnd();
		}
		validate();
	}

	public final void setItems(List<TWboUser> items){
    this.items = items;
  }

	public final void setTotal(Long total){
    this.total = total;
  }


  public final void validate()throws TException
	{

	}

  public final void write( TProtocol oprot)throws TException
	{
		validate();

		if ( items != null ){
		  oprot.writeFieldBegin(_META[0]);
		  oprot.writeListBegin(new TList(TType.STRUCT,items.size()));
		  for (
		    Iterator iterator = items.iterator();
		    iterator.hasNext();
		  ) {
		    TWboUser user = (TWboUser)iterator.next();
		    user.write(oprot);
		  }
		  oprot.writeListEnd();
		  oprot.writeFieldEnd();
		}

		if ( total != null ){
		  oprot.writeFieldBegin(_META[1]);
		  oprot.writeI64( total.longValue() );
		  oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}

}
