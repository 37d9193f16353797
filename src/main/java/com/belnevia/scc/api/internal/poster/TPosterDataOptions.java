/*
 * Carries request options as a Thrift struct: three booleans, an i32 count and two nested
 * TUserDataOptions structs under field ids 1 to 6. read fills the fields from a TProtocol, handing
 * ids 3 and 4 to TUserDataOptions.read, and write mirrors it. readObject and writeObject route
 * Java serialization through the same binary encoding. Only non-null fields are written, and
 * fields missing from the input keep their current values.
 */
package com.belnevia.scc.api.internal.poster;

import com.belnevia.scc.api.internal.identity.TUserDataOptions;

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

public final class TPosterDataOptions implements org.apache.thrift.TBase {
   private static final long serialVersionUID = 1L;
   /**
    * Headers are indexed by field id minus one; type 2 is bool, 12 a nested struct and 8 i32.
    * write uses them by position, so their order must follow the ids.
    */
   public static TField[] _META = new TField[]{new TField((byte)2, (short)1), new TField((byte)2, (short)2), new TField((byte)12, (short)3), new TField((byte)12, (short)4), new TField((byte)2, (short)5), new TField((byte)8, (short)6)};
   /**
    * The booleans and recordNum start non-null and are written unless set to null, while creator
    * and modifier start null and are left out until set.
    */
   private Boolean all = Boolean.valueOf(false);
   private Boolean base = Boolean.valueOf(false);
   private TUserDataOptions creator;
   private TUserDataOptions modifier;
   private Boolean record = Boolean.valueOf(false);
   private Integer recordNum = Integer.valueOf(0);

   /**
    * Java serialization hook that decodes the fields through the Thrift binary protocol; a
    * TException is rethrown as an IOException with only its message.
    */
   private void readObject(ObjectInputStream oos) throws IOException, ClassNotFoundException {
      try {
         this.read(new TBinaryProtocol(new TIOStreamTransport(oos)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   private void writeObject(ObjectOutputStream w) throws IOException {
      try {
         this.write(new TBinaryProtocol(new TIOStreamTransport(w)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   public final TUserDataOptions getCreator() {
      return this.creator;
   }

   public final TUserDataOptions getModifier() {
      return this.modifier;
   }

   public final Integer getRecordNum() {
      return this.recordNum;
   }

   /**
    * Loops over field headers until stop (type 0). Fields with unknown ids or wrong type codes are
    * skipped whole, and a repeated id overwrites the earlier value.
    */
   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            if(field.type == 2) {
               this.all = Boolean.valueOf(iprot.readBool());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 2) {
               this.base = Boolean.valueOf(iprot.readBool());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            if(field.type == 12) {
               // A fresh instance replaces any previous creator. Its own read consumes the nested
               // fields up to the nested stop marker, leaving the stream at this field's end.
               this.creator = new TUserDataOptions();
               this.creator.read(iprot);
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 4:
            if(field.type == 12) {
               this.modifier = new TUserDataOptions();
               this.modifier.read(iprot);
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 5:
            if(field.type == 2) {
               this.record = Boolean.valueOf(iprot.readBool());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 6:
            if(field.type == 8) {
               this.recordNum = Integer.valueOf(iprot.readI32());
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

   public final void setAll(Boolean all) {
      this.all = all;
   }

   public final void setBase(Boolean base) {
      this.base = base;
   }

   public final void setCreator(TUserDataOptions creator) {
      this.creator = creator;
   }

   public final void setModifier(TUserDataOptions modifier) {
      this.modifier = modifier;
   }

   public final void setRecord(Boolean record) {
      this.record = record;
   }

   public final void setRecordNum(Integer recordNum) {
      this.recordNum = recordNum;
   }

   public final void validate() throws TException {
   }

   /**
    * Writes non-null fields in id order, then stop. For creator and modifier, the nested write
    * supplies its own fields and stop marker between this struct's field begin and end.
    */
   public final void write(TProtocol oprot) throws TException {
      this.validate();
      if(this.all != null) {
         oprot.writeFieldBegin(_META[0]);
         oprot.writeBool(this.all.booleanValue());
         oprot.writeFieldEnd();
      }

      if(this.base != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeBool(this.base.booleanValue());
         oprot.writeFieldEnd();
      }

      if(this.creator != null) {
         oprot.writeFieldBegin(_META[2]);
         this.creator.write(oprot);
         oprot.writeFieldEnd();
      }

      if(this.modifier != null) {
         oprot.writeFieldBegin(_META[3]);
         this.modifier.write(oprot);
         oprot.writeFieldEnd();
      }

      if(this.record != null) {
         oprot.writeFieldBegin(_META[4]);
         oprot.writeBool(this.record.booleanValue());
         oprot.writeFieldEnd();
      }

      if(this.recordNum != null) {
         oprot.writeFieldBegin(_META[5]);
         oprot.writeI32(this.recordNum.intValue());
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
