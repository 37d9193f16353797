/*
 * Query parameters for messages, carried as a Thrift struct with seven optional fields written and
 * read by id. write emits every non-null field in id order and then STOP. read fills fields from
 * whatever ids arrive until STOP, skipping unknown ids and mismatched types. status, readed,
 * cursor, offset and limit start with defaults, so a new instance sends those five fields unless
 * they are set to null; only bizKey and catalog are absent by default. Java serialization goes
 * through the same binary Thrift encoding, by way of readObject and writeObject.
 */
package com.belnevia.scc.api.open.message;

import com.belnevia.scc.api.internal.message.TMessageStatus;

public class OMessageQuery implements org.apache.thrift.TBase {
        private static final long serialVersionUID = 1L;
        private String bizKey;
        private String catalog;
        /**
         * Defaults to INBOX, so a query built without setStatus still sends field 3.
         */
        private TMessageStatus status = TMessageStatus.INBOX;
        /**
         * Defaults to false; set it to null to leave field 4 off the wire.
         */
        private Boolean readed = false;
        /**
         * cursor, offset and limit default to zero and are then sent as 0. Nothing in this class
         * gives a 0 limit any special meaning.
         */
        private Long cursor = 0L;
        private Integer offset = 0;
        private Integer limit = 0;

        /**
         * validate runs first but checks nothing, since no field is required.
         */
        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
          validate();

          if(this.bizKey != null){
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(bizKey);
            oprot.writeFieldEnd();
          }
          if(this.catalog != null){
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(catalog);
            oprot.writeFieldEnd();
          }
          if(this.status != null){
            oprot.writeFieldBegin(_META[2]);
            // status is sent as its integer code from getValue.
            oprot.writeI32(status.getValue());
            oprot.writeFieldEnd();
          }
          if(this.readed != null){
            oprot.writeFieldBegin(_META[3]);
            oprot.writeBool(readed);
            oprot.writeFieldEnd();
          }
          if(this.cursor != null){
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(cursor);
            oprot.writeFieldEnd();
          }
          if(this.offset != null){
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(offset);
            oprot.writeFieldEnd();
          }
          if(this.limit != null){
            oprot.writeFieldBegin(_META[6]);
            oprot.writeI32(limit);
            oprot.writeFieldEnd();
          }
          oprot.writeFieldStop();
        }


        @Override
        public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
          // Fields that do not appear in the stream keep their current values. A fresh instance
          // therefore keeps the defaults above, and a reused instance can keep values from an
          // earlier read.
          while(true)
          {
            org.apache.thrift.protocol.TField schemeField_ = iprot.readFieldBegin();
            if (schemeField_.type == org.apache.thrift.protocol.TType.STOP) { 
              break;
            }
            switch (schemeField_.id)
            {
                case 1:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    bizKey = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 2:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    catalog = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 3:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I32) {
                    // findByValue turns the received code back into a TMessageStatus; what an
                    // unmapped code yields depends on that enum.
                    status = TMessageStatus.findByValue(iprot.readI32());
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 4:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.BOOL) {
                    readed = iprot.readBool();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 5:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I64) {
                    cursor = iprot.readI64();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 6:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I32) {
                    offset = iprot.readI32();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 7:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I32) {
                    limit = iprot.readI32();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
              // Unknown field ids are skipped, so data from a sender with extra fields can still
              // be read.
              default:
                org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
            }
            iprot.readFieldEnd();
          }

          validate();
        }

        /**
         * Java deserialization reads this object from the binary Thrift form. The field
         * initializers above do not run on this path, so a field missing from the stream stays
         * null instead of taking its default. A TException becomes an IOException that carries
         * only its message.
         */
        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
          try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
          } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
          }
        }

        /**
         * Writes the same binary Thrift form that readObject expects.
         */
        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
          try {
            write(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
          } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
          }
        }

        /**
         * Called at the start of write and at the end of read.
         */
        public void validate() throws org.apache.thrift.TException {
          // no required fields
        }

        public String getBizKey() {
          return this.bizKey;
        }

        public void setBizKey(String bizKey) {
          this.bizKey = bizKey;
        }

        public String getCatalog() {
          return this.catalog;
        }

        public void setCatalog(String catalog) {
          this.catalog = catalog;
        }

        public TMessageStatus getStatus() {
          return this.status;
        }

        public void setStatus(TMessageStatus status) {
          this.status = status;
        }

        /**
         * The Boolean getter is named isReaded and returns null if readed was set to null.
         */
        public Boolean isReaded() {
          return this.readed;
        }

        public void setReaded(Boolean readed) {
          this.readed = readed;
        }

        public Long getCursor() {
          return this.cursor;
        }

        public void setCursor(Long cursor) {
          this.cursor = cursor;
        }

        public Integer getOffset() {
          return this.offset;
        }

        public void setOffset(Integer offset) {
          this.offset = offset;
        }

        public Integer getLimit() {
          return this.limit;
        }

        public void setLimit(Integer limit) {
          this.limit = limit;
        }

        /**
         * Field headers by position, ids 1 to 7 in the order of the fields above. read matches the
         * same ids, so the two must change together.
         */
        public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
      new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)1),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)2),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)3),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.BOOL, (short)4),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, (short)5),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)6),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)7)
    };

}
