/*
 * Describes a range of longs with a bound type at each end, encoded as four Thrift fields: 1 lower
 * (i64), 2 lowerType (i32 enum code), 3 upper (i64), 4 upperType (i32 enum code). read walks the
 * incoming fields until the stop marker and sets the ones it recognises; write emits every
 * non-null field in id order. Java serialization reuses both methods through a binary protocol
 * over the object streams, so a serialized TRange carries the same Thrift form.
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

public final class TRange implements TBase {
   private static final long serialVersionUID = 1L;
   public static TField[] _META = new TField[]{new TField((byte)10, (short)1), new TField((byte)8, (short)2), new TField((byte)10, (short)3), new TField((byte)8, (short)4)};
   /**
    * Both bounds start at 0 rather than null, so they are written even when never set; the bound
    * types start null and are omitted until set.
    */
   private Long lower = Long.valueOf(0L);
   private TBoundType lowerType;
   private Long upper = Long.valueOf(0L);
   private TBoundType upperType;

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

   public final Long getLower() {
      return this.lower;
   }

   public final TBoundType getLowerType() {
      return this.lowerType;
   }

   public final Long getUpper() {
      return this.upper;
   }

   public final TBoundType getUpperType() {
      return this.upperType;
   }

   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker, and reaching it ends the struct and returns to the caller
         // with the stop field already consumed.
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // A known id whose type does not match is skipped rather than failing, so the field
            // keeps its earlier value, for example the default 0.
            if(field.type == 10) {
               this.lower = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 8) {
               this.lowerType = TBoundType.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            if(field.type == 10) {
               this.upper = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 4:
            if(field.type == 8) {
               this.upperType = TBoundType.findByValue(iprot.readI32());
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

   public final void setLower(Long lower) {
      this.lower = lower;
   }

   public final void setLowerType(TBoundType lowerType) {
      this.lowerType = lowerType;
   }

   public final void setUpper(Long upper) {
      this.upper = upper;
   }

   public final void setUpperType(TBoundType upperType) {
      this.upperType = upperType;
   }

   public final void validate() throws TException {
   }

   /**
    * For example, after setLower(5L) and setLowerType(x) with nothing else set, write emits field
    * 1 = 5, field 2 = the code of x, field 3 = 0 from the default, and then stop, with no field 4.
    */
   public final void write(TProtocol oprot) throws TException {
      this.validate();
      if(this.lower != null) {
         oprot.writeFieldBegin(_META[0]);
         oprot.writeI64(this.lower.longValue());
         oprot.writeFieldEnd();
      }

      if(this.lowerType != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeI32(this.lowerType.getValue());
         oprot.writeFieldEnd();
      }

      if(this.upper != null) {
         oprot.writeFieldBegin(_META[2]);
         oprot.writeI64(this.upper.longValue());
         oprot.writeFieldEnd();
      }

      if(this.upperType != null) {
         oprot.writeFieldBegin(_META[3]);
         oprot.writeI32(this.upperType.getValue());
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
