/*
 * defines the remote query call for a user's message pages, as a blocking interface, an
 * asynchronous interface and a blocking client. Client.query writes its two argument structs as
 * fields 1 and 2, then reads a reply whose field 0 is the page and whose field 1 is a
 * TSccException.
 */
package com.belnevia.scc.api.open.message;

import com.belnevia.scc.api.internal.message.TMessageFetchOption;
import com.belnevia.scc.api.internal.message.TPrivateMessagePage;
import com.belnevia.scc.api.type.TSccException;

import java.util.concurrent.Future;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * the signed-in user's system messages, paged by cursor
 */
@SuppressWarnings({ "all", "unchecked" })
public class OMessageService {

    // argument headers for query, indexed as _META[0][n] for argument n+1; both arguments are sent
    // as structs.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) } };

    public static interface Iface {
        public TPrivateMessagePage query(OMessageQuery query, TMessageFetchOption option)
                throws TSccException, TException;
    }

    public static interface AsyncIface {
        public Future<TPrivateMessagePage> query(OMessageQuery query, TMessageFetchOption option, AsyncMethodCallback<TPrivateMessagePage> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        /**
         * the same protocol object is passed as input and output, so requests and replies go
         * through one transport.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        public TPrivateMessagePage query(OMessageQuery query, TMessageFetchOption option)
                throws TSccException, TException {
            sendBegin("query");
            // a null argument is left out of the request rather than sent empty, so the server
            // sees it as absent.
            if (query != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                query.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (option != null) {
                oprot_.writeFieldBegin(_META[0][1]);
                option.write(oprot_);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            // reads reply fields until STOP or until a result or exception is found; unknown ids
            // and wrong wire types are skipped.
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TPrivateMessagePage iza__;
                        iza__ = new TPrivateMessagePage();
                        // returns straight after reading the page, so readFieldEnd and receiveEnd
                        // are not reached on success.
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                case 1: {
                    if (inzField__.type == TType.STRUCT) {
                        TSccException inze__ = new TSccException();
                        inze__.read(iprot_);
                        // the server-side error arrives as a struct in field 1 and is rethrown
                        // here as a checked TSccException.
                        throw inze__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                default: {
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            // reached only when the reply held neither a page nor an exception, in which case the
            // caller gets null.
            receiveEnd();
            return null;
        }
    }
}
