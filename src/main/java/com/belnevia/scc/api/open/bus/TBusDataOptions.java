/*
 * Holds two boolean switches and converts them to and from Thrift fields 1 and 2. write emits each
 * non-null switch and then a stop marker, and read assigns matching boolean fields until that
 * marker. Java serialization runs through the same pair with the binary protocol.
 */
package com.belnevia.scc.api.open.bus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Neither the class nor its methods are final, so a subclass can override read and write.
 */
@SuppressWarnings({ "unused", "serial" })
public class TBusDataOptions implements TBase
{

  /**
	* 包含全部默认关联
	*/
  private Boolean all = new Boolean(false);

  /**
	* 只返回基本数据
	*/
  private Boolean base = new Boolean(false);

  private static final long serialVersionUID = 1L;

  // Entry 0 is the header for id 1 and entry 1 is the header for id 2, both boolean; write selects
  // them by index.
  public static TField[] _META = new TField[]{
    new TField( TType.BOOL, (short)1), 
    new TField( TType.BOOL, (short)2) 
  };


  // Decodes via read; a TException becomes an IOException carrying only its message.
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



  public  Boolean isAll(){
    return this.all;
  }


  public  Boolean isBase(){
    return this.base;
  }


  // Both switches start false, so a stream lacking either id leaves it false on a new object, or
  // at its prior value on a reused one.
  public  void read( TProtocol iprot)throws TException
	{
		while ( true ) {
		  TField field = iprot.readFieldBegin();
		  if ( field.type == TType.STOP ) {
		    break;
		  }
		  switch ( field.id ) {
		    

		    case 1: //all
		      if ( field.type == TType.BOOL){
		        all = iprot.readBool();
		      } else {
		        TProtocolUtil.skip(iprot, field.type);
		      }
		      break;
		    

		    case 2: //base
		      if ( field.type == TType.BOOL){
		        base = iprot.readBool();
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

	public  void setAll(Boolean all){
    this.all = all;
  }

	public  void setBase(Boolean base){
    this.base = base;
  }


  public  void validate()throws TException
	{

	}

  // Both switches are non-null by default, so they are written on every call unless set to null.
  public  void write( TProtocol oprot)throws TException
	{
		validate();

		if ( all != null ){
		  oprot.writeFieldBegin(_META[0]);
		  oprot.writeBool( all.booleanValue() );
		  oprot.writeFieldEnd();
		}

		if ( base != null ){
		  oprot.writeFieldBegin(_META[1]);
		  oprot.writeBool( base.booleanValue() );
		  oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}

}
