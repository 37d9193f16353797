/*
 * Client side of a Thrift call that reports a message click. clickMessage writes its six arguments
 * as fields 1 to 6 of one request, then blocks while it reads the reply. The header for each
 * argument comes from row 0 of the shared _META table, so the order of that row must match the
 * order in which the arguments are written. The reply carries no value: it either ends cleanly or
 * holds a TSccException in field 1, which is rethrown to the caller. The send and its receive
 * share one protocol object, so calls on one Client interleaved from several threads would mix
 * requests and replies.
 */
package com.belnevia.scc.api.open.message;

@SuppressWarnings({ "all" })
public class OMessageCountService {

    // Blocking form of the call, implemented by Client below.
    public interface Iface {

        public void clickMessage(TMessageSource from, com.belnevia.scc.api.open.message.TMsgType category, String groupKey, String bizKey, String reserve, Integer count) throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException;

    }

    // Callback form of the same call; the Void result handler and the returned Future stand for
    // completion only, since the call has no result value.
    public interface AsyncIface {

        public java.util.concurrent.Future<Void> clickMessage(TMessageSource from, com.belnevia.scc.api.open.message.TMsgType category, String groupKey, String bizKey, String reserve, Integer count, org.apache.thrift.async.AsyncMethodCallback<Void> resultHandler) throws org.apache.thrift.TException;

    }

    public static class Client extends org.apache.thrift.TServiceClient implements Iface {
        /**
         * The same protocol is passed for both input and output, so requests and replies travel
         * over one transport.
         */
        public Client(org.apache.thrift.protocol.TProtocol prot) {
            super(prot, prot);
        }

        /**
         * Returns only when the reply ends without an error field; an error in the reply surfaces
         * as a thrown TSccException.
         */
        public void clickMessage(TMessageSource from, com.belnevia.scc.api.open.message.TMsgType category, String groupKey, String bizKey, String reserve, Integer count) throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            send_clickMessage(from, category, groupKey, bizKey, reserve, count);
            recv_clickMessage();
        }

        public void send_clickMessage(TMessageSource from, com.belnevia.scc.api.open.message.TMsgType category, String groupKey, String bizKey, String reserve, Integer count) throws org.apache.thrift.TException
        {
            sendBegin("clickMessage");
            // Every argument is optional on the wire: a null argument writes no field at all, so
            // the receiver sees it as absent rather than empty. For example, a null groupKey sends
            // only fields 1, 2, 4, 5 and 6.
            if(from != null){
              oprot_.writeFieldBegin(_META[0][0]);
              // Enum arguments travel as their integer code from getValue, not as their name.
              oprot_.writeI32(from.getValue());
              oprot_.writeFieldEnd();
            }
            if(category != null){
              oprot_.writeFieldBegin(_META[0][1]);
              oprot_.writeI32(category.getValue());
              oprot_.writeFieldEnd();
            }
            if(groupKey != null){
              oprot_.writeFieldBegin(_META[0][2]);
              oprot_.writeString(groupKey);
              oprot_.writeFieldEnd();
            }
            if(bizKey != null){
              oprot_.writeFieldBegin(_META[0][3]);
              oprot_.writeString(bizKey);
              oprot_.writeFieldEnd();
            }
            if(reserve != null){
              oprot_.writeFieldBegin(_META[0][4]);
              oprot_.writeString(reserve);
              oprot_.writeFieldEnd();
            }
            if(count != null){
              oprot_.writeFieldBegin(_META[0][5]);
              // count is unboxed to int here, which the null check above makes possible without a
              // NullPointerException.
              oprot_.writeI32(count);
              oprot_.writeFieldEnd();
            }
            // The STOP marker ends the argument struct; without it the receiver would go on
            // reading fields.
            oprot_.writeFieldStop();
            sendEnd();
        }

        public void recv_clickMessage() throws com.belnevia.scc.api.type.TSccException, org.apache.thrift.TException
        {
            receiveBegin();
            // Reads reply fields until STOP. Field 1 of struct type is decoded as TSccException
            // and thrown. Any other field, or field 1 with another type, is skipped, so unknown
            // reply content does not break the call.
            while(true)
            {
              org.apache.thrift.protocol.TField schemeField_ = iprot_.readFieldBegin();
              if (schemeField_.type == org.apache.thrift.protocol.TType.STOP) { 
                break;
              }
              switch (schemeField_.id)
              {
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
            return ;
        }

    }

    // Argument headers for clickMessage, indexed as [0][argument position]: the types are I32,
    // I32, STRING, STRING, STRING, I32, with ids 1 to 6.
    public static org.apache.thrift.protocol.TField[][] _META = new org.apache.thrift.protocol.TField[][] {
       new org.apache.thrift.protocol.TField[] { new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)1), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)2), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)3), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)4), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, (short)5), new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, (short)6) }
    };

}
