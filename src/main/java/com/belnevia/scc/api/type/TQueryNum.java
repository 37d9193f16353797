/*
 * Carries a numeric comparison, a TCompareType and a long value, and encodes it as Thrift field 1
 * (i32 enum code) and field 2 (i64). Java serialization is routed through the same read and write,
 * using a binary protocol over the object streams. Both fields are optional on the wire: write
 * omits a null one, and read keeps the current value for any field that is missing or arrives with
 * another type.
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

public final class TQueryNum implements TBase {
   private static final long serialVersionUID = 1L;
   /**
    * Entry 0 is type 8 (i32) with id 1 for the enum code, and entry 1 is type 10 (i64) with id 2;
    * write picks them by position.
    */
   public static TField[] _META = new TField[]{new TField((byte)8, (short)1), new TField((byte)10, (short)2)};
   private TCompareType compareType;
   private Long value = Long.valueOf(0L);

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

   public final TCompareType getCompareType() {
      return this.compareType;
   }

   public final Long getValue() {
      return this.value;
   }

   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // The enum travels as its integer code, and findByValue turns that code back into a
            // TCompareType constant.
            if(field.type == 8) {
               this.compareType = TCompareType.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 10) {
               this.value = Long.valueOf(iprot.readI64());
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

   public final void setCompareType(TCompareType compareType) {
      this.compareType = compareType;
   }

   public final void setValue(Long value) {
      this.value = value;
   }

   public final void validate() throws TException {
   }

   public final void write(TProtocol oprot) throws TException {
      this.validate();
      // A fresh instance has no compareType, so write emits only field 2 with value 0, followed by
      // the stop marker.
      if(this.compareType != null) {
         oprot.writeFieldBegin(_META[0]);
         oprot.writeI32(this.compareType.getValue());
         oprot.writeFieldEnd();
      }

      if(this.value != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeI64(this.value.longValue());
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
