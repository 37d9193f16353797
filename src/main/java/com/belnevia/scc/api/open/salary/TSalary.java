/*
 * A two-field Thrift struct pairing a salary type label with an amount, both carried as strings.
 * write sends each non-null field with its header from _META and ends with STOP. read takes fields
 * by id until STOP and skips anything unknown or wrongly typed. Instances appear as the list
 * entries inside TSalaryMonth.
 */
package com.belnevia.scc.api.open.salary;

public class TSalary implements org.apache.thrift.TBase {
        private static final long serialVersionUID = 1L;
        private String type;
        /**
         * The amount is text, not a number, so it passes through unparsed and keeps whatever
         * formatting the sender used.
         */
        private String amount;

        /**
         * A null field is left out entirely rather than written as an empty string.
         */
        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
          validate();

          if(this.type != null){
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(type);
            oprot.writeFieldEnd();
          }
          if(this.amount != null){
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(amount);
            oprot.writeFieldEnd();
          }
          oprot.writeFieldStop();
        }


        /**
         * Reading into an existing instance overwrites only the fields that arrive; absent fields
         * keep their previous value.
         */
        @Override
        public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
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
                    type = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 2:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    amount = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
              default:
                org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
            }
            iprot.readFieldEnd();
          }

          validate();
        }

        /**
         * Java deserialization reads the binary Thrift form. A TException is rethrown as an
         * IOException that carries only its message.
         */
        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
          try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
          } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
          }
        }

        /**
         * Writes the binary Thrift form that readObject reads back.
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

        public String getType() {
          return this.type;
        }

        public void setType(String type) {
          this.type = type;
        }

        public String getAmount() {
          return this.amount;
        }

        public void setAmount(String amount) {
          this.amount = amount;
        }

        /**
         * Headers for fields 1 and 2, both STRING; read relies on the same ids.
         */
        public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
      new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)1),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)2)
    };

}
