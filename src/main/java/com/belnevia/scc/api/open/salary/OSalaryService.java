/*
 * Client side of two Thrift calls for salary data: getHomePage takes no arguments, and
 * getSalaryMonth sends a year and a month. Each blocking method writes its request, then reads
 * reply fields until one of them decides the outcome. Field 0 holds the result struct, which is
 * decoded and returned; field 1 holds a TSccException, which is decoded and thrown. If the reply
 * reaches STOP with neither, the method returns null, so callers must handle a null result.
 */
package com.belnevia.scc.api.open.salary;

@SuppressWarnings({ "all" })
public class OSalaryService {

    // Blocking contract that Client implements.
    public interface Iface {

        public TSalaryHomePage getHomePage() throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException;

        public TSalaryMonth getSalaryMonth(Short year, Short month) throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException;

    }

    // Callback forms of the same two calls, each returning a Future of the result type.
    public interface AsyncIface {

        public java.util.concurrent.Future<TSalaryHomePage> getHomePage( org.apache.thrift.async.AsyncMethodCallback<TSalaryHomePage> resultHandler) throws org.apache.thrift.TException;

        public java.util.concurrent.Future<TSalaryMonth> getSalaryMonth(Short year, Short month, org.apache.thrift.async.AsyncMethodCallback<TSalaryMonth> resultHandler) throws org.apache.thrift.TException;

    }

    public static class Client extends org.apache.thrift.TServiceClient implements Iface {
        /**
         * The same protocol serves for both request and reply.
         */
        public Client(org.apache.thrift.protocol.TProtocol prot) {
            super(prot, prot);
        }

        public TSalaryHomePage getHomePage() throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            send_getHomePage();
            return recv_getHomePage();
        }

        /**
         * With no arguments, the request is only the call start and the STOP marker.
         */
        public void send_getHomePage() throws org.apache.thrift.TException
        {
            sendBegin("getHomePage");
            oprot_.writeFieldStop();
            sendEnd();
        }

        /**
         * Field 0 is the success value and field 1 the declared error. A field with the expected
         * id but a different type is skipped, like any unknown field.
         */
        public TSalaryHomePage recv_getHomePage() throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            receiveBegin();
            while(true)
            {
              org.apache.thrift.protocol.TField schemeField_ = iprot_.readFieldBegin();
              if (schemeField_.type == org.apache.thrift.protocol.TType.STOP) { 
                break;
              }
              switch (schemeField_.id)
              {
                case 0:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRUCT) {
                    TSalaryHomePage result = new TSalaryHomePage();
                    result.read(iprot_);
                    return result;
                  }  else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  }
                  break;
                case 1:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRUCT) {
                    com.belnevia.scc.api.type.TSccException result = new com.belnevia.scc.api.type.TSccException();
                    result.read(iprot_);
                    throw result;
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  }
                  break;
                default:
                  org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  break;
              }
              iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached only when neither a result field nor an error field arrived, so the caller
            // receives null.
            return null ;
        }

        public TSalaryMonth getSalaryMonth(Short year, Short month) throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            send_getSalaryMonth(year, month);
            return recv_getSalaryMonth();
        }

        public void send_getSalaryMonth(Short year, Short month) throws org.apache.thrift.TException
        {
            sendBegin("getSalaryMonth");
            // A null year or month leaves that field out; for example, passing a year and a null
            // month sends only field 1.
            if(year != null){
              oprot_.writeFieldBegin(_META[0][0]);
              // The Short values are written as 16-bit integers, matching the I16 headers in
              // _META[0].
              oprot_.writeI16(year);
              oprot_.writeFieldEnd();
            }
            if(month != null){
              oprot_.writeFieldBegin(_META[0][1]);
              oprot_.writeI16(month);
              oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
        }

        /**
         * Follows the same pattern as recv_getHomePage, except that field 0 is decoded as a
         * TSalaryMonth.
         */
        public TSalaryMonth recv_getSalaryMonth() throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            receiveBegin();
            while(true)
            {
              org.apache.thrift.protocol.TField schemeField_ = iprot_.readFieldBegin();
              if (schemeField_.type == org.apache.thrift.protocol.TType.STOP) { 
                break;
              }
              switch (schemeField_.id)
              {
                case 0:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRUCT) {
                    TSalaryMonth result = new TSalaryMonth();
                    result.read(iprot_);
                    return result;
                  }  else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  }
                  break;
                case 1:
                  if (schemeField_.type == org.apache.thrift.protocol.TType.STRUCT) {
                    com.belnevia.scc.api.type.TSccException result = new com.belnevia.scc.api.type.TSccException();
                    result.read(iprot_);
                    throw result;
                  } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  }
                  break;
                default:
                  org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, schemeField_.type);
                  break;
              }
              iprot_.readFieldEnd();
            }
            receiveEnd();
            // null here means the reply carried neither a TSalaryMonth nor an error.
            return null ;
        }

    }

    // Row 0 holds getSalaryMonth's argument headers: year as I16 with id 1, month as I16 with id
    // 2.
    public static org.apache.thrift.protocol.TField[][] _META = new org.apache.thrift.protocol.TField[][] {
       new org.apache.thrift.protocol.TField[] { new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I16, (short)1), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I16, (short)2) },
      new org.apache.thrift.protocol.TField[] {  }
    };

}
