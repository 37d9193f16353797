/*
 * Carries one poster record as an Apache Thrift struct with sixteen numbered fields, which read
 * fills from a TProtocol and write emits back, with plain getters and setters in between. Both
 * directions use field ids 1 to 16 and the type codes in _META, so read and write stay compatible
 * only while those agree. readObject and writeObject route Java serialization through the same
 * Thrift binary encoding. write emits only non-null fields, and read leaves any field absent from
 * the stream at its current value.
 */
package com.belnevia.scc.api.internal.poster;

import com.belnevia.scc.api.internal.standard.TOSType;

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

public final class TPosterBase implements org.apache.thrift.TBase {
   private static final long serialVersionUID = 1L;
   /**
    * One header per field in write order: entry n holds field id n+1 with its Thrift type code (10
    * is i64, 11 string, 8 i32, also used for the enums). write picks headers by index, so
    * inserting an entry shifts every later field; for example, _META[13] must stay id 14, the
    * status field.
    */
   public static TField[] _META = new TField[]{new TField((byte)10, (short)1), new TField((byte)11, (short)2), new TField((byte)10, (short)3), new TField((byte)8, (short)4), new TField((byte)8, (short)5), new TField((byte)11, (short)6), new TField((byte)10, (short)7), new TField((byte)10, (short)8), new TField((byte)10, (short)9), new TField((byte)10, (short)10), new TField((byte)8, (short)11), new TField((byte)8, (short)12), new TField((byte)8, (short)13), new TField((byte)8, (short)14), new TField((byte)11, (short)15), new TField((byte)8, (short)16)};
   /**
    * The numeric fields, status and platform start non-null and are therefore written by default,
    * while name, location, type, relatedUrl and url start null and are left out of write until
    * set. These initializers run only on construction, not when Java serialization rebuilds the
    * object through readObject.
    */
   private Long id = Long.valueOf(0L);
   private String name;
   private Long idFile = Long.valueOf(0L);
   private TPosterLocation location;
   private TPosterType type;
   private String relatedUrl;
   private Long relatedAppId = Long.valueOf(0L);
   private Long relatedContentId = Long.valueOf(0L);
   private Long timeCreate = Long.valueOf(0L);
   private Long timeModify = Long.valueOf(0L);
   private Integer numPerson = Integer.valueOf(0);
   private Integer numView = Integer.valueOf(0);
   private Integer position = Integer.valueOf(0);
   private TPosterStatus status = TPosterStatus.OFFLINE;
   private String url;
   private TOSType platform = TOSType.UNKNOWN;

   /**
    * Java serialization hook that decodes the fields from the stream with the Thrift binary
    * protocol instead of default field serialization, so it must read exactly what writeObject
    * wrote. A TException becomes an IOException carrying only its message.
    */
   private void readObject(ObjectInputStream oos) throws IOException, ClassNotFoundException {
      try {
         this.read(new TBinaryProtocol(new TIOStreamTransport(oos)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   /**
    * Counterpart of readObject: the binary fields written here, ending with the stop marker that
    * readObject waits for, are the object's whole serialized state.
    */
   private void writeObject(ObjectOutputStream w) throws IOException {
      try {
         this.write(new TBinaryProtocol(new TIOStreamTransport(w)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   public final Long getId() {
      return this.id;
   }

   public final Long getIdFile() {
      return this.idFile;
   }

   public final TPosterLocation getLocation() {
      return this.location;
   }

   public final String getName() {
      return this.name;
   }

   public final Integer getNumPerson() {
      return this.numPerson;
   }

   public final Integer getNumView() {
      return this.numView;
   }

   public final TOSType getPlatform() {
      return this.platform;
   }

   public final Integer getPosition() {
      return this.position;
   }

   public final Long getRelatedAppId() {
      return this.relatedAppId;
   }

   public final Long getRelatedContentId() {
      return this.relatedContentId;
   }

   public final String getRelatedUrl() {
      return this.relatedUrl;
   }

   public final TPosterStatus getStatus() {
      return this.status;
   }

   public final Long getTimeCreate() {
      return this.timeCreate;
   }

   public final Long getTimeModify() {
      return this.timeModify;
   }

   public final TPosterType getType() {
      return this.type;
   }

   public final String getUrl() {
      return this.url;
   }

   /**
    * Consumes field headers until the stop marker and assigns each field whose id and type code
    * both match. The stream may carry fields in any order, repeat them (the last one wins) or omit
    * them (the current value stays). Fields with an unknown id or an unexpected type are skipped,
    * so input with extra or differently typed fields is read without error.
    */
   public final void read(TProtocol iprot) throws TException {
      while(true) {
         TField field = iprot.readFieldBegin();
         // Type code 0 is Thrift's stop marker ending the struct; validate runs here, after all
         // fields are in.
         if(field.type == 0) {
            this.validate();
            return;
         }

         // Each case accepts a field only with its declared type; for example, id 1 must arrive as
         // type 10 (i64), and id 1 with type 11 would be skipped, leaving id unchanged.
         switch(field.id) {
         case 1:
            if(field.type == 10) {
               this.id = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 11) {
               this.name = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            if(field.type == 10) {
               this.idFile = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 4:
            if(field.type == 8) {
               // Enum fields travel as i32 and are mapped back through findByValue; whatever it
               // returns is stored as is, with no default substituted here.
               this.location = TPosterLocation.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 5:
            if(field.type == 8) {
               this.type = TPosterType.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 6:
            if(field.type == 11) {
               this.relatedUrl = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 7:
            if(field.type == 10) {
               this.relatedAppId = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 8:
            if(field.type == 10) {
               this.relatedContentId = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 9:
            if(field.type == 10) {
               this.timeCreate = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 10:
            if(field.type == 10) {
               this.timeModify = Long.valueOf(iprot.readI64());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 11:
            if(field.type == 8) {
               this.numPerson = Integer.valueOf(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 12:
            if(field.type == 8) {
               this.numView = Integer.valueOf(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 13:
            if(field.type == 8) {
               this.position = Integer.valueOf(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 14:
            if(field.type == 8) {
               this.status = TPosterStatus.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 15:
            if(field.type == 11) {
               this.url = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 16:
            if(field.type == 8) {
               this.platform = TOSType.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         // skip moves past the whole value of the field, including nested containers, so the next
         // readFieldBegin lands on a header.
         default:
            TProtocolUtil.skip(iprot, field.type);
         }

         // Closes each field, whether it was read or skipped, before the next header is read.
         iprot.readFieldEnd();
      }
   }

   public final void setId(Long id) {
      this.id = id;
   }

   public final void setIdFile(Long idFile) {
      this.idFile = idFile;
   }

   public final void setLocation(TPosterLocation location) {
      this.location = location;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setNumPerson(Integer numPerson) {
      this.numPerson = numPerson;
   }

   public final void setNumView(Integer numView) {
      this.numView = numView;
   }

   public final void setPlatform(TOSType platform) {
      this.platform = platform;
   }

   public final void setPosition(Integer position) {
      this.position = position;
   }

   public final void setRelatedAppId(Long relatedAppId) {
      this.relatedAppId = relatedAppId;
   }

   public final void setRelatedContentId(Long relatedContentId) {
      this.relatedContentId = relatedContentId;
   }

   public final void setRelatedUrl(String relatedUrl) {
      this.relatedUrl = relatedUrl;
   }

   public final void setStatus(TPosterStatus status) {
      this.status = status;
   }

   public final void setTimeCreate(Long timeCreate) {
      this.timeCreate = timeCreate;
   }

   public final void setTimeModify(Long timeModify) {
      this.timeModify = timeModify;
   }

   public final void setType(TPosterType type) {
      this.type = type;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   /**
    * Makes no checks; both read and write call it, so any rule added here applies in both
    * directions.
    */
   public final void validate() throws TException {
   }

   /**
    * Writes each non-null field in ascending id order using the matching _META header, then the
    * stop marker. Setting a field to null is the only way to leave it out of the output.
    */
   public final void write(TProtocol oprot) throws TException {
      this.validate();
      if(this.id != null) {
         oprot.writeFieldBegin(_META[0]);
         oprot.writeI64(this.id.longValue());
         oprot.writeFieldEnd();
      }

      if(this.name != null) {
         oprot.writeFieldBegin(_META[1]);
         oprot.writeString(this.name);
         oprot.writeFieldEnd();
      }

      if(this.idFile != null) {
         oprot.writeFieldBegin(_META[2]);
         oprot.writeI64(this.idFile.longValue());
         oprot.writeFieldEnd();
      }

      if(this.location != null) {
         oprot.writeFieldBegin(_META[3]);
         // Enums are written as their getValue number, the same i32 that read passes to
         // findByValue.
         oprot.writeI32(this.location.getValue());
         oprot.writeFieldEnd();
      }

      if(this.type != null) {
         oprot.writeFieldBegin(_META[4]);
         oprot.writeI32(this.type.getValue());
         oprot.writeFieldEnd();
      }

      if(this.relatedUrl != null) {
         oprot.writeFieldBegin(_META[5]);
         oprot.writeString(this.relatedUrl);
         oprot.writeFieldEnd();
      }

      if(this.relatedAppId != null) {
         oprot.writeFieldBegin(_META[6]);
         oprot.writeI64(this.relatedAppId.longValue());
         oprot.writeFieldEnd();
      }

      if(this.relatedContentId != null) {
         oprot.writeFieldBegin(_META[7]);
         oprot.writeI64(this.relatedContentId.longValue());
         oprot.writeFieldEnd();
      }

      if(this.timeCreate != null) {
         oprot.writeFieldBegin(_META[8]);
         oprot.writeI64(this.timeCreate.longValue());
         oprot.writeFieldEnd();
      }

      if(this.timeModify != null) {
         oprot.writeFieldBegin(_META[9]);
         oprot.writeI64(this.timeModify.longValue());
         oprot.writeFieldEnd();
      }

      if(this.numPerson != null) {
         oprot.writeFieldBegin(_META[10]);
         oprot.writeI32(this.numPerson.intValue());
         oprot.writeFieldEnd();
      }

      if(this.numView != null) {
         oprot.writeFieldBegin(_META[11]);
         oprot.writeI32(this.numView.intValue());
         oprot.writeFieldEnd();
      }

      if(this.position != null) {
         oprot.writeFieldBegin(_META[12]);
         oprot.writeI32(this.position.intValue());
         oprot.writeFieldEnd();
      }

      if(this.status != null) {
         oprot.writeFieldBegin(_META[13]);
         oprot.writeI32(this.status.getValue());
         oprot.writeFieldEnd();
      }

      if(this.url != null) {
         oprot.writeFieldBegin(_META[14]);
         oprot.writeString(this.url);
         oprot.writeFieldEnd();
      }

      if(this.platform != null) {
         oprot.writeFieldBegin(_META[15]);
         oprot.writeI32(this.platform.getValue());
         oprot.writeFieldEnd();
      }

      // Without this marker the loop in read would not stop at the end of this struct.
      oprot.writeFieldStop();
   }
}
