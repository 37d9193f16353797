/*
 * Carries the filter, paging and ordering criteria for a user lookup, and converts them to and
 * from the Thrift wire form under field ids 1 to 11. write emits each non-null field in id order,
 * followed by a stop marker; read loops over incoming fields until that marker and assigns each by
 * id. Enum-typed criteria travel as i32 values and are mapped back through each enum's
 * findByValue, and the ordering list is a list of such i32 values. Java serialization delegates to
 * the same read and write with the binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TCredentialType;
import com.belnevia.scc.api.type.TQueryNum;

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
	*用户查询类型
*/
@SuppressWarnings({ "unused", "serial" })
public final class TWboUserQuery implements TBase
{

	/**
		*时间是否在历史区间内
	*/
	private TQueryNum timeCreate = null;

	/**
		*状态
	*/
	private TWboUserStatus status = null;

	/**
		*是否删除标志
	*/
	private TWboUserFlagDel flagDel = null;

	/**
		*偏移量
	*/
	private Integer offset = 0;

	/**
		*每页显示数
	*/
	private Integer limit = 0;

	/**
		*当前登录用户id
	*/
	private Long idLoginUser = new Long(0);

	/**
		*顺序
		* 多个条件的顺序
	*/
	private List<TWboUserOrder> wboUserOrder;

	/**
		*用户id
	*/
	private String uid;

	/**
		*租户id
	*/
	private Long idDomain = new Long(0);

	/**
		*用户名称
	*/
	private String nameUser;

	/**
		*授权渠道
		* 用户绑定来源
	*/
	private TCredentialType boundSource = null;

  private static final long serialVersionUID = 1L;

  // Index i holds the header for field id i+1 with its wire type; for example, _META[6] is id 7, a
  // list. write picks entries by index, so inserting one in the middle shifts every later header.
  public static TField[] _META = new TField[]{
    new TField( TType.STRUCT, (short)1), 
    new TField( TType.I32, (short)2), 
    new TField( TType.I32, (short)3), 
    new TField( TType.I32, (short)4), 
    new TField( TType.I32, (short)5), 
    new TField( TType.I64, (short)6), 
    new TField( TType.LIST, (short)7), 
    new TField( TType.STRING, (short)8), 
    new TField( TType.I64, (short)9), 
    new TField( TType.STRING, (short)10), 
    new TField( TType.I32, (short)11) 
  };


  // Replaces default Java serialization with the Thrift binary encoding over the object stream; a
  // TException is rethrown as an IOException carrying only its message.
  private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
    try{
      read( new TBinaryProtocol(new TIOStreamTransport(in)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }

  // Writes through the same encoding as write, so null fields are left out of the serialized form
  // too.
  private void writeObject(ObjectOutputStream out)throws IOException {
    try{
      write( new TBinaryProtocol(new TIOStreamTransport(out)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }



  public final TQueryNum getTimeCreate(){
    return this.timeCreate;
  }


  public final TWboUserStatus getStatus(){
    return this.status;
  }


  public final TWboUserFlagDel getFlagDel(){
    return this.flagDel;
  }


  // Defaults to 0, as does limit, so a query never given paging values still sends 0 for both.
  public final Integer getOffset(){
    return this.offset;
  }


  public final Integer getLimit(){
    return this.limit;
  }


  public final Long getIdLoginUser(){
    return this.idLoginUser;
  }


  public final List<TWboUserOrder> getWboUserOrder(){
    return this.wboUserOrder;
  }


  public final String getUid(){
    return this.uid;
  }


  public final Long getIdDomain(){
    return this.idDomain;
  }


  public final String getNameUser(){
    return this.nameUser;
  }


  public final TCredentialType getBoundSource(){
    return this.boundSource;
  }


  // Fields absent from the stream keep their prior values rather than being reset, so reusing one
  // object for a second read can carry over criteria from the first.
  public final void read( TProtocol iprot)throws TException
	{
		while ( true ) {
		  TField field = iprot.readFieldBegin();
		  if ( field.type == TType.STOP ) {
		    break;
		  }
		  switch ( field.id ) {
		    

		    case 1: //timeCreate
		      // A known id with an unexpected wire type is skipped via TProtocolUtil so the stream
		      // stays aligned, and the field is left unchanged.
		      if ( field.type == TType.STRUCT){
		        // A fresh TQueryNum reads the nested struct from the same protocol position,
		        // replacing any earlier value.
		        timeCreate = new TQueryNum();
		        timeCreate.read(iprot);
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 2: //status
		      if ( field.type == TType.I32){
		        // The wire carries the enum's integer, and findByValue turns it back into a
		        // TWboUserStatus.
		        status = TWboUserStatus.findByValue(iprot.readI32());
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 3: //flagDel
		      if ( field.type == TType.I32){
		        flagDel = TWboUserFlagDel.findByValue(iprot.readI32());
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 4: //offset
		      if ( field.type == TType.I32){
		        offset = iprot.readI32();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 5: //limit
		      if ( field.type == TType.I32){
		        limit = iprot.readI32();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 6: //idLoginUser
		      if ( field.type == TType.I64){
		        idLoginUser = iprot.readI64();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 7: //wboUserOrder
		      if ( field.type == TType.LIST){
		        // Each element is read as a bare i32 and mapped to TWboUserOrder, so the list
		        // keeps the sender's order of the ordering conditions. Its capacity is preset from
		        // the header count.
		        TList list = iprot.readListBegin();
		        wboUserOrder = new ArrayList<TWboUserOrder>(list.size);
		        for ( int i = 0;
		              i < list.size;
		              i++ ) {
		          TWboUserOrder order = TWboUserOrder.findByValue(iprot.readI32());
		          wboUserOrder.add(order);
		        }
		        iprot.readListEnd();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 8: //uid
		      if ( field.type == TType.STRING){
		        uid = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 9: //idDomain
		      if ( field.type == TType.I64){
		        idDomain = iprot.readI64();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 10: //nameUser
		      if ( field.type == TType.STRING){
		        nameUser = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 11: //boundSource
		      if ( field.type == TType.I32){
		        boundSource = TCredentialType.findByValue(iprot.readI32());
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    // Unknown ids are consumed by skip, so the loop can continue to later fields and the
		    // stop marker.
		    default:
		      TProtocolUtil.skip(iprot, field.type);
		      break;
		  }
		  iprot.readFieldEnd();
		}
		validate();
	}

	public final void setTimeCreate(TQueryNum timeCreate){
    this.timeCreate = timeCreate;
  }

	public final void setStatus(TWboUserStatus status){
    this.status = status;
  }

	public final void setFlagDel(TWboUserFlagDel flagDel){
    this.flagDel = flagDel;
  }

	public final void setOffset(Integer offset){
    this.offset = offset;
  }

	public final void setLimit(Integer limit){
    this.limit = limit;
  }

	public final void setIdLoginUser(Long idLoginUser){
    this.idLoginUser = idLoginUser;
  }

	public final void setWboUserOrder(List<TWboUserOrder> wboUserOrder){
    this.wboUserOrder = wboUserOrder;
  }

	public final void setUid(String uid){
    this.uid = uid;
  }

	public final void setIdDomain(Long idDomain){
    this.idDomain = idDomain;
  }

	public final void setNameUser(String nameUser){
    this.nameUser = nameUser;
  }

	public final void setBoundSource(TCredentialType boundSource){
    this.boundSource = boundSource;
  }


  // Holds no checks, so read and write both accept any combination of set and unset fields.
  public final void validate()throws TException
	{

	}

  // Because offset, limit, idLoginUser and idDomain start at 0 rather than null, they are written
  // on every call unless set to null; the other fields appear only once set.
  public final void write( TProtocol oprot)throws TException
	{
		validate();

		if ( timeCreate != null ){
		  oprot.writeFieldBegin(_META[0]);
		  timeCreate.write(oprot);
		  oprot.writeFieldEnd();
		}

		// status and flagDel go out as their enum integer values, mirroring the findByValue
		// lookups in read.
		if ( status != null ){
		  oprot.writeFieldBegin(_META[1]);
		  oprot.writeI32( status.getValue() );
		  oprot.writeFieldEnd();
		}

		if ( flagDel != null ){
		  oprot.writeFieldBegin(_META[2]);
		  oprot.writeI32( flagDel.getValue() );
		  oprot.writeFieldEnd();
		}

		if ( offset != null ){
		  oprot.writeFieldBegin(_META[3]);
		  oprot.writeI32( offset.intValue() );
		  oprot.writeFieldEnd();
		}

		if ( limit != null ){
		  oprot.writeFieldBegin(_META[4]);
		  oprot.writeI32( limit.intValue() );
		  oprot.writeFieldEnd();
		}

		if ( idLoginUser != null ){
		  oprot.writeFieldBegin(_META[5]);
		  oprot.writeI64( idLoginUser.longValue() );
		  oprot.writeFieldEnd();
		}

		if ( wboUserOrder != null ){
		  oprot.writeFieldBegin(_META[6]);
		  // The header declares i32 elements and the list size up front, so the loop must write
		  // exactly that many values.
		  oprot.writeListBegin(new TList(TType.I32,wboUserOrder.size()));
		  for (
		    Iterator iterator = wboUserOrder.iterator();
		    iterator.hasNext();
		  ) {
		    TWboUserOrder order = (TWboUserOrder)iterator.next();
		    oprot.writeI32( order.getValue() );
		  }
		  oprot.writeListEnd();
		  oprot.writeFieldEnd();
		}

		if ( uid != null ){
		  oprot.writeFieldBegin(_META[7]);
		  oprot.writeString( uid );
		  oprot.writeFieldEnd();
		}

		if ( idDomain != null ){
		  oprot.writeFieldBegin(_META[8]);
		  oprot.writeI64( idDomain.longValue() );
		  oprot.writeFieldEnd();
		}

		if ( nameUser != null ){
		  oprot.writeFieldBegin(_META[9]);
		  oprot.writeString( nameUser );
		  oprot.writeFieldEnd();
		}

		if ( boundSource != null ){
		  oprot.writeFieldBegin(_META[10]);
		  oprot.writeI32( boundSource.getValue() );
		  oprot.writeFieldEnd();
		}

		// The stop marker ends the struct, and read relies on it to leave its loop.
		oprot.writeFieldStop();
	}

}
