/*
 * Holds a user's id, account number, names, avatar, rank, gender, department and certificate list,
 * and converts them to and from Thrift fields 1 to 9. write sends each non-null field in id order
 * followed by a stop marker; read consumes fields until that marker and assigns each by id,
 * decoding nested TUserCert structs and the TGender enum value. Java serialization is routed
 * through the same pair using the binary protocol.
 */
package com.belnevia.scc.api.open.bus;

import com.belnevia.scc.api.internal.identity.TUserCert;
import com.belnevia.scc.api.internal.standard.TGender;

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
 * The class and its methods are not final, so subclasses may override read and write.
 */
@SuppressWarnings({ "unused", "serial" })
public class TBusUser implements TBase
{

  /**
	* 唯一id
	*/
  private Long id = new Long(0);

  /**
	* 校内账户ID
	*/
  private String idsNo;

  /**
	* 昵称
	*/
  private String nickname;

  /**
	* 真实姓名
	*/
  private String realname;

  /**
	* 头像
	*/
  private Long avatar = new Long(0);

  /**
	* 等级
	*/
  private Short rank = new Short((short)0);

  /**
	* 性别
	*/
  private TGender gender;

  /**
	* 部门名称
	*/
  private String departmentName;

  /**
	* 关联证书列表
	*/
  private List<TUserCert> userCerts;

  private static final long serialVersionUID = 1L;

  // Wire ids do not follow the field declaration order: rank is id 5 (i16) and avatar is id 6
  // (i64). _META[4] and _META[5] must stay matched to those types and to the order in which write
  // uses them.
  public static TField[] _META = new TField[]{
    new TField( TType.I64, (short)1), 
    new TField( TType.STRING, (short)2), 
    new TField( TType.STRING, (short)3), 
    new TField( TType.STRING, (short)4), 
    new TField( TType.I16, (short)5), 
    new TField( TType.I64, (short)6), 
    new TField( TType.I32, (short)7), 
    new TField( TType.STRING, (short)8), 
    new TField( TType.LIST, (short)9) 
  };


  // Parses the object stream as Thrift binary; a TException is rethrown as an IOException with
  // only its message.
  private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
    try{
      read( new TBinaryProtocol(new TIOStreamTransport(in)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }

  // Encodes with write, so unset fields are also omitted from the serialized form.
  private void writeObject(ObjectOutputStream out)throws IOException {
    try{
      write( new TBinaryProtocol(new TIOStreamTransport(out)));
    }catch ( TException te ){
      throw new IOException(te.getMessage());
    }
  }



  public  Long getAvatar(){
    return this.avatar;
  }


  public  String getDepartmentName(){
    return this.departmentName;
  }


  public  TGender getGender(){
    return this.gender;
  }


  public  Long getId(){
    return this.id;
  }


  public  String getIdsNo(){
    return this.idsNo;
  }


  public  String getNickname(){
    return this.nickname;
  }


  public  Short getRank(){
    return this.rank;
  }


  public  String getRealname(){
    return this.realname;
  }


  public  List<TUserCert> getUserCerts(){
    return this.userCerts;
  }


  // Fields not present in the stream keep their current values. On a new object, id, avatar and
  // rank stay 0, while the string, gender and list fields stay null.
  public  void read( TProtocol iprot)throws TException
	{
		while ( true ) {
		  TField field = iprot.readFieldBegin();
		  if ( field.type == TType.STOP ) {
		    break;
		  }
		  switch ( field.id ) {
		    

		    case 1: //id
		      if ( field.type == TType.I64){
		        id = iprot.readI64();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 2: //idsNo
		      if ( field.type == TType.STRING){
		        idsNo = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 3: //nickname
		      if ( field.type == TType.STRING){
		        nickname = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 4: //realname
		      if ( field.type == TType.STRING){
		        realname = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 5: //rank
		      // Rank is read as a 16-bit value; an i32 or other type under id 5 is skipped, not
		      // widened.
		      if ( field.type == TType.I16){
		        rank = iprot.readI16();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 6: //avatar
		      if ( field.type == TType.I64){
		        avatar = iprot.readI64();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 7: //gender
		      if ( field.type == TType.I32){
		        // Gender arrives as the enum's integer and is mapped back with
		        // TGender.findByValue.
		        gender = TGender.findByValue(iprot.readI32());
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 8: //departmentName
		      if ( field.type == TType.STRING){
		        departmentName = iprot.readString();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 9: //userCerts
		      // The list header gives the element count, which presizes the ArrayList and bounds
		      // the loop. Each element is handed to a new TUserCert's read on the same protocol.
		      if ( field.type == TType.LIST){
		        TList list = iprot.readListBegin();
		        userCerts = new ArrayList<TUserCert>(list.size);
		        for ( int i = 0;
		              i < list.size;
		              i++ ) {
		          TUserCert cert = new TUserCert();
		          cert.read(iprot);
		          userCerts.add(cert);
		        }
		        iprot.readListEnd();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    // Ids outside 1 to 9 are consumed by skip, so decoding continues to the stop marker.
		    default:
		      TProtocolUtil.skip(iprot, field.type);
		      break;
		  }
		  iprot.readFieldEnd();
		}
		validate();
	}

	public  void setAvatar(Long avatar){
    this.avatar = avatar;
  }

	public  void setDepartmentName(String departmentName){
    this.departmentName = departmentName;
  }

	public  void setGender(TGender gender){
    this.gender = gender;
  }

	public  void setId(Long id){
    this.id = id;
  }

	public  void setIdsNo(String idsNo){
    this.idsNo = idsNo;
  }

	public  void setNickname(String nickname){
    this.nickname = nickname;
  }

	public  void setRank(Short rank){
    this.rank = rank;
  }

	public  void setRealname(String realname){
    this.realname = realname;
  }

	public  void setUserCerts(List<TUserCert> userCerts){
    this.userCerts = userCerts;
  }


  // Empty, so read and write impose no required fields.
  public  void validate()throws TException
	{

	}

  // Because id, avatar and rank default to 0, they are written on every call unless explicitly set
  // to null.
  public  void write( TProtocol oprot)throws TException
	{
		validate();

		if ( id != null ){
		  oprot.writeFieldBegin(_META[0]);
		  oprot.writeI64( id.longValue() );
		  oprot.writeFieldEnd();
		}

		if ( idsNo != null ){
		  oprot.writeFieldBegin(_META[1]);
		  oprot.writeString( idsNo );
		  oprot.writeFieldEnd();
		}

		if ( nickname != null ){
		  oprot.writeFieldBegin(_META[2]);
		  oprot.writeString( nickname );
		  oprot.writeFieldEnd();
		}

		if ( realname != null ){
		  oprot.writeFieldBegin(_META[3]);
		  oprot.writeString( realname );
		  oprot.writeFieldEnd();
		}

		if ( rank != null ){
		  oprot.writeFieldBegin(_META[4]);
		  // Written as i16 to match the header in _META[4]; the Short default of 0 is sent unless
		  // cleared.
		  oprot.writeI16( rank.shortValue() );
		  oprot.writeFieldEnd();
		}

		if ( avatar != null ){
		  oprot.writeFieldBegin(_META[5]);
		  oprot.writeI64( avatar.longValue() );
		  oprot.writeFieldEnd();
		}

		if ( gender != null ){
		  oprot.writeFieldBegin(_META[6]);
		  oprot.writeI32( gender.getValue() );
		  oprot.writeFieldEnd();
		}

		if ( departmentName != null ){
		  oprot.writeFieldBegin(_META[7]);
		  oprot.writeString( departmentName );
		  oprot.writeFieldEnd();
		}

		if ( userCerts != null ){
		  oprot.writeFieldBegin(_META[8]);
		  // Declares struct elements and their count before writing them, and each TUserCert
		  // writes itself. The count must match the iterations for read to stay aligned.
		  oprot.writeListBegin(new TList(TType.STRUCT,userCerts.size()));
		  for (
		    Iterator iterator = userCerts.iterator();
		    iterator.hasNext();
		  ) {
		    TUserCert cert = (TUserCert)iterator.next();
		    cert.write(oprot);
		  }
		  oprot.writeListEnd();
		  oprot.writeFieldEnd();
		}

		// The stop marker closes the struct and ends read's loop on the receiving side.
		oprot.writeFieldStop();
	}

}
