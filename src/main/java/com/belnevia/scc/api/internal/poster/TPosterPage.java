/*
 * Carries one page of TPoster results and a total count as a Thrift struct: field 1 is a list of
 * TPoster structs and field 2 an i64. read rebuilds the list element by element through
 * TPoster.read, and write streams each element through TPoster.write. Java serialization goes
 * through the same binary encoding.
 */
package com.belnevia.scc.api.internal.poster;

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
import org.apache.thrift.transport.TIOStreamTransport;

public final class TPosterPage implements org.apache.thrift.TBase {
   private static final long serialVersionUID = 1L;
   /**
    * Type 15 is a Thrift list and 10 an i64; entries are indexed by field id minus one.
    */
   public static TField[] _META = new TField[]{new TField((byte)15, (short)1), new TField((byte)10, (short)2)};
   /**
    * The list reference is shared: getItems and setItems hand out and keep the same object, so
    * changes made through it show up in the next write.
    */
   private List<TPoster> items;
   private Long total = Long.valueOf(0L);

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

   public final List<TPoster> getItems() {
      return this.items;
   }

   public final Long getTotal() {
      return this.total;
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
            if(field.type == 15) {
               TList list = iprot.readListBegin();
               // The declared element count sizes the list and drives the loop, so exactly that
               // many TPoster structs are read; for example, a size of 3 reads three structs
               // before readListEnd.
               this.items = new ArrayList<TPoster>(list.size);

               for(int i = 0; i < list.size; ++i) {
                  TPoster poster = new TPoster();
                  poster.read(iprot);
                  this.items.add(poster);
               }

               iprot.readListEnd();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 10) {
               this.total = Long.valueOf(iprot.readI64());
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

   public final void setItems(List<TPoster> items) {
      this.items = items;
   }

   public final void setTotal(Long total) {
      this.total = total;
   }

   public final void validate() throws TException {
   }

   public final void write(TProtocol oprot) throws TException {
      this.validate();
      if(this.items != null) {
         oprot.writeFieldBegin(_META[0]);
         // Element type 12 marks struct elements. The count is taken from size() before iterating,
         // so every element must be non-null and the list must not change during the write.
         oprot.writeListBegin(new TList((byte)12, this.items.size()));
         Iterator<TPoster> iterator = this.items.iterator();

         while(iterator.hasNext()) {
            TPoster el = iterator.next();
            el.write(oprot);
         }

         oprot.writeListEnd();
         oprot.writeFieldEnd();
      }

      // total defaults to 0 and is written unless set to null.
      if(this.total != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeI64(this.total.longValue());
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
   }
}
