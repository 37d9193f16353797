/*
 * Thrift struct for a salary home page: three string fields plus a list of TSalaryMonth entries,
 * each of which carries its own list of TSalary items. write emits the non-null fields in id
 * order. The list goes out as a STRUCT-typed list header with its size, followed by each month
 * written as a nested struct. read mirrors this by id, rebuilding the list from its declared size
 * and handing each element to TSalaryMonth.read. This is the value that OSalaryService.getHomePage
 * decodes from field 0 of its reply.
 */
package com.belnevia.scc.api.open.salary;

public class TSalaryHomePage implements org.apache.thrift.TBase {
        private static final long serialVersionUID = 1L;
        private String idsNo;
        private String payCard;
        private String salary;
        /**
         * A null list is absent on the wire, while an empty list is sent as a list header of size
         * 0, so the two stay distinct across a round trip.
         */
        private java.util.List<TSalaryMonth> salaryMonths;

        /**
         * Fields are written in id order 1 to 4, and each is guarded by its own null check.
         */
        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
          validate();

          if(this.idsNo != null){
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(idsNo);
            oprot.writeFieldEnd();
          }
          if(this.payCard != null){
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(payCard);
            oprot.writeFieldEnd();
          }
          if(this.salary != null){
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(salary);
            oprot.writeFieldEnd();
          }
          if(this.salaryMonths != null){
            oprot.writeFieldBegin(_META[3]);
            // The header records STRUCT as the element type along with the current size, and the
            // loop then writes exactly that many elements.
            org.apache.thrift.protocol.TList _list_ = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, salaryMonths.size());
            oprot.writeListBegin(_list_);
            // Every element must be non-null, because write is called on each one directly.
            for(TSalaryMonth _elem_ : this.salaryMonths){
              _elem_.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
          }
          oprot.writeFieldStop();
        }


        /**
         * Fields that do not arrive keep their current values; fields with unknown ids or the
         * wrong type are skipped.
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
                    idsNo = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 2:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    payCard = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 3:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRING) {
                    salary = iprot.readString();
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField_.type);
                  }
                  break;
                case 4:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.LIST) {
                    {
                      // The declared size sets both the initial capacity and the number of
                      // elements read; for example, size 3 reads three nested TSalaryMonth structs
                      // in order. Any previous list is replaced, not appended to.
                      org.apache.thrift.protocol.TList _list_ = iprot.readListBegin();
                      salaryMonths = new java.util.ArrayList<TSalaryMonth>(_list_.size);
                      for (int _i_ = 0; _i_ < _list_.size; ++ _i_) 
                      {
                        TSalaryMonth _elem_;
                        _elem_ = new TSalaryMonth();
                        _elem_.read(iprot);
                        salaryMonths.add(_elem_);
                      }
                      iprot.readListEnd();
                    }
                  } else { 
                    // A field 4 whose type is not LIST is skipped, which leaves salaryMonths
                    // unchanged.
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
         * Java deserialization reads the binary Thrift form; a TException becomes an IOException
         * that carries only its message.
         */
        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
          try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
          } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
          }
        }

        /**
         * Writes the same binary Thrift form, nested months included.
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

        public String getIdsNo() {
          return this.idsNo;
        }

        public void setIdsNo(String idsNo) {
          this.idsNo = idsNo;
        }

        public String getPayCard() {
          return this.payCard;
        }

        public void setPayCard(String payCard) {
          this.payCard = payCard;
        }

        public String getSalary() {
          return this.salary;
        }

        public void setSalary(String salary) {
          this.salary = salary;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it change
         * what write sends.
         */
        public java.util.List<TSalaryMonth> getSalaryMonths() {
          return this.salaryMonths;
        }

        /**
         * Stores the caller's list as it is, so later changes by the caller show up in the next
         * write.
         */
        public void setSalaryMonths(java.util.List<TSalaryMonth> salaryMonths) {
          this.salaryMonths = salaryMonths;
        }

        /**
         * Headers for fields 1 to 4: three STRING fields and one LIST. read matches the same ids.
         */
        public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
      new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)1),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)2),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)3),
new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, (short)4)
    };

}
