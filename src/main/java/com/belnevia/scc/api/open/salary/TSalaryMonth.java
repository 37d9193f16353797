/*
 * Thrift struct for one month of salary: year and month as 16-bit integers, a total amount as a
 * string, and a list of TSalary items. Fields are written in id order when non-null and read back
 * by id until STOP, with unknown ids or wrong types skipped. The struct appears both as an element
 * of TSalaryHomePage's list and as the direct result of OSalaryService.getSalaryMonth, so a change
 * to its fields affects both replies.
 */
package com.belnevia.scc.api.open.salary;

public class TSalaryMonth implements org.apache.thrift.TBase {
        private static final long serialVersionUID = 1L;
        /**
         * The Short values go through writeI16 and readI16, so they are limited to the range
         * -32768 to 32767.
         */
        private Short year;
        private Short month;
        /**
         * The amount is kept as text, like TSalary.amount, and is never parsed here.
         */
        private String amount;
        private java.util.List<TSalary> salarys;

        /**
         * Each field is written only if non-null, in id order 1 to 4, and STOP closes the struct.
         */
        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
          validate();

          if(this.year != null){
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI16(year);
            oprot.writeFieldEnd();
          }
          if(this.month != null){
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI16(month);
            oprot.writeFieldEnd();
          }
          if(this.amount != null){
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(amount);
            oprot.writeFieldEnd();
          }
          if(this.salarys != null){
            oprot.writeFieldBegin(_META[3]);
            // The list header gives STRUCT as the element type and the list size; each TSalary
            // then writes itself as a nested struct that ends with its own STOP.
            org.apache.thrift.protocol.TList _list_ = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, salarys.size());
            oprot.writeListBegin(_list_);
            // Every element must be non-null, because write is called on it directly.
            for(TSalary _elem_ : this.salarys){
              _elem_.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
          }
          oprot.writeFieldStop();
        }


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
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I16) {
                    // readI16 returns a short, which is boxed into year.
                    year = iprot.readI16();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 2:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.I16) {
                    month = iprot.readI16();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 3:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    amount = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 4:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.LIST) {
                    {
                      // The declared list size sets both the capacity and how many TSalary structs
                      // are read; size 2 reads exactly two. Any earlier list is replaced.
                      org.apache.thrift.protocol.TList _list_ = iprot.readListBegin();
                      salarys = new java.util.ArrayList<TSalary>(_list_.size);
                      for (int _i_ = 0; _i_ < _list_.size; ++ _i_) 
                      {
                        TSalary _elem_;
                        _elem_ = new TSalary();
                        _elem_.read(iprot);
                        salarys.add(_elem_);
                      }
                      iprot.readListEnd();
                    }
                  } else { 
                    // A field 4 whose type is not LIST is skipped, which leaves salarys as it was.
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
         * Java deserialization reads the binary Thrift form; a TException is rethrown as an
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
         * Writes the binary form that readObject expects.
         */
        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
          try {
            write(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
          } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
          }
        }

        public void validate() throws org.apache.thrift.TException {
          // no required fields
        }

        public Short getYear() {
          return this.year;
        }

        public void setYear(Short year) {
          this.year = year;
        }

        public Short getMonth() {
          return this.month;
        }

        public void setMonth(Short month) {
          this.month = month;
        }

        public String getAmount() {
          return this.amount;
        }

        public void setAmount(String amount) {
          this.amount = amount;
        }

        /**
         * Returns the stored list itself, so changes made through it alter what write sends.
         */
        public java.util.List<TSalary> getSalarys() {
          return this.salarys;
        }

        /**
         * Keeps the caller's list rather than a copy of it.
         */
        public void setSalarys(java.util.List<TSalary> salarys) {
          this.salarys = salarys;
        }

        /**
         * Headers for fields 1 to 4: I16, I16, STRING and LIST. read matches on the same ids and
         * types.
         */
        public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
      new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I16, (short)1),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I16, (short)2),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)3),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, (short)4)
    };

}
