/*
 * Holds a sort key, a name plus an ascending flag, and converts it to and from Thrift's
 * field-tagged encoding: field 1 is the name as a string, field 2 the flag as a bool. Java
 * serialization goes through the same read and write, because the private hooks wrap the object
 * streams in a Thrift binary protocol, so the object stream carries the Thrift encoding. Reading
 * leaves any absent field at its current value, so asc stays false when the sender omits it.
 */
package com.belnevia.scc.api.type;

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

public final class TOrder implements TBase {
   private static final long serialVersionUID = 1L;
   /**
    * Field headers that write picks by position: entry 0 is Thrift type 11 (string) with id 1, and
    * entry 1 is type 2 (bool) with id 2.
    */
   public static TField[] _META = new TField[]{new TField((byte)11, (short)1), new TField((byte)2, (short)2)};
   private String name;
   private Boolean asc = Boolean.valueOf(false);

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

   public final String getName() {
      return this.name;
   }

   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is Thrift's stop marker and ends the struct; any other type is a field to
         // dispatch by id.
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            if(field.type == 11) {
               this.name = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 2) {
               this.asc = Boolean.valueOf(iprot.readBool());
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

   public final void setAsc(Boolean asc) {
      this.asc = asc;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void validate() throws TException {
   }

   public final void write(TProtocol oprot) throws TException {
      this.validate();
      // Unlike asc, name is written with no null check, so it needs a value before write is
      // called.
      oprot.writeFieldBegin(_META[0]);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
      if(this.asc != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeBool(this.asc.booleanValue());
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
