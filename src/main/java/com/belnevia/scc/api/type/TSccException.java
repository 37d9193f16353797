/*
 * Defines an error that can be thrown as a TException and also sent over Thrift, carrying an
 * integer code, a message and a list of TStackTrace entries as fields 1 (i32), 2 (string) and 3
 * (list of structs). read fills these from the protocol and hands each list element to
 * TStackTrace.read; write mirrors it, handing each element to TStackTrace.write. Java
 * serialization of these fields runs through the same pair over a binary protocol.
 */
package com.belnevia.scc.api.type;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TSccException extends TException {
   private static final long serialVersionUID = 1L;
   public static TField[] _META = new TField[]{new TField((byte)8, (short)1), new TField((byte)11, (short)2), new TField((byte)15, (short)3)};
   /**
    * code defaults to 1, so an exception built without setCode still sends field 1 with that
    * value.
    */
   private Integer code = Integer.valueOf(1);
   private String msg;
   private List<TStackTrace> stackTraces;

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.read(new TBinaryProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TBinaryProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   public final Integer getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final List<TStackTrace> getStackTraces() {
      return this.stackTraces;
   }

   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker that ends this struct's fields.
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            if(field.type == 8) {
               this.code = Integer.valueOf(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 11) {
               this.msg = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            if(field.type == 15) {
               TList list = iprot.readListBegin();
               // The list is presized from the element count in the list header, and each element
               // is a new TStackTrace that reads its own struct in wire order.
               this.stackTraces = new ArrayList<TStackTrace>(list.size);

               for(int i = 0; i < list.size; ++i) {
                  TStackTrace elem = new TStackTrace();
                  elem.read(iprot);
                  this.stackTraces.add(elem);
               }

               iprot.readListEnd();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, field.type);
         }

         iprot.readFieldEnd();
      }
   }

   public final void setCode(Integer code) {
      this.code = code;
   }

   public final void setMsg(String msg) {
      this.msg = msg;
   }

   public final void setStackTraces(List<TStackTrace> stackTraces) {
      this.stackTraces = stackTraces;
   }

   public final void validate() throws TException {
   }

   public final void write(TProtocol oprot) throws TException {
      this.validate();
      if(this.code != null) {
         oprot.writeFieldBegin(_META[0]);
         oprot.writeI32(this.code.intValue());
         oprot.writeFieldEnd();
      }

      if(this.msg != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeString(this.msg);
         oprot.writeFieldEnd();
      }

      // A null list omits field 3, and read then leaves stackTraces null; an empty list is written
      // with size 0 and read back as an empty list, so null and empty stay distinct.
      if(this.stackTraces != null) {
         oprot.writeFieldBegin(_META[2]);
         // The header records element type 12 (struct) and the count, which read uses to know how
         // many TStackTrace structs follow.
         oprot.writeListBegin(new TList((byte)12, this.stackTraces.size()));
         Iterator<TStackTrace> iterator = this.stackTraces.iterator();

         while(iterator.hasNext()) {
            TStackTrace elem = iterator.next();
            elem.write(oprot);
         }

         oprot.writeListEnd();
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
