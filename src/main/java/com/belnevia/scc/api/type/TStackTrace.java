/*
 * Represents one stack frame record, made of class name, method name, file name and line number,
 * exchanged as Thrift fields 1 to 3 (strings) and field 4 (i32). TSccException reads and writes a
 * list of these inside its own field 3. Java serialization is routed through the same read and
 * write over a binary protocol. read skips unknown ids and mismatched types, while write emits all
 * four fields every time.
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

public final class TStackTrace implements TBase {
   private static final long serialVersionUID = 1L;
   /**
    * Write headers in id order: three string (type 11) entries for ids 1 to 3, then an i32 (type
    * 8) entry for id 4.
    */
   public static TField[] _META = new TField[]{new TField((byte)11, (short)1), new TField((byte)11, (short)2), new TField((byte)11, (short)3), new TField((byte)8, (short)4)};
   private String className;
   private String methodName;
   private String fileName;
   /**
    * Only lineNumber has a default, 0, so a frame read without field 4 still has a number.
    */
   private Integer lineNumber = Integer.valueOf(0);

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

   public final String getClassName() {
      return this.className;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final Integer getLineNumber() {
      return this.lineNumber;
   }

   public final String getMethodName() {
      return this.methodName;
   }

   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker. When this object is read as a list element, returning here
         // hands the protocol back to TSccException.read for the next element.
         if(field.type == 0) {
            this.validate();
            return;
         }

         switch(field.id) {
         case 1:
            if(field.type == 11) {
               this.className = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 11) {
               this.methodName = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            if(field.type == 11) {
               this.fileName = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 4:
            if(field.type == 8) {
               // A line number sent as another type is skipped, so lineNumber keeps its prior
               // value.
               this.lineNumber = Integer.valueOf(iprot.readI32());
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

   public final void setClassName(String className) {
      this.className = className;
   }

   public final void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public final void setLineNumber(Integer lineNumber) {
      this.lineNumber = lineNumber;
   }

   public final void setMethodName(String methodName) {
      this.methodName = methodName;
   }

   public final void validate() throws TException {
   }

   public final void write(TProtocol oprot) throws TException {
      this.validate();
      // Every field is written without a null check, so all three strings and lineNumber need
      // values first; a null lineNumber would throw NullPointerException when unboxed.
      oprot.writeFieldBegin(_META[0]);
      oprot.writeString(this.className);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.methodName);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.fileName);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(_META[3]);
      oprot.writeI32(this.lineNumber.intValue());
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
   }
}
