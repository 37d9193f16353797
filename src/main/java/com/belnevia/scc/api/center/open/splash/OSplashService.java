/*
 * The client side of the splash-image service, whose one call, querySplashImageItem, returns a
 * TImageItem. Iface is the blocking form and AsyncIface is the form that takes a callback and
 * returns a Future. Client implements Iface over one Thrift protocol. It sends a request with no
 * arguments, then reads reply fields until it finds the result or the declared exception.
 */
package com.belnevia.scc.api.center.open.splash;

import com.belnevia.scc.api.center.open.imagelist.TImageItem;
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
 * the splash screen picture
 */
@SuppressWarnings({ "all", "unchecked" })
public class OSplashService {

    // One row for the one method; the row is empty because querySplashImageItem takes no
    // arguments.
    public static TField[][] _META = new TField[][] {
            {  } };

    public static interface Iface {
        public TImageItem querySplashImageItem()
                throws TSccException, TException;
    }

    public static interface AsyncIface {
        public Future<TImageItem> querySplashImageItem(AsyncMethodCallback<TImageItem> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol carries both the request and the reply.
            super(prot, prot);
        }

        public TImageItem querySplashImageItem()
                throws TSccException, TException {
            sendBegin("querySplashImageItem");
            // With no arguments, the body between sendBegin and sendEnd is only the STOP marker.
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                // Field 0 holds the result, which is returned as soon as it is decoded.
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TImageItem iza__;
                        iza__ = new TImageItem();
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                // Field 1 holds the declared TSccException, which is decoded and thrown to the
                // caller.
                case 1: {
                    if (inzField__.type == TType.STRUCT) {
                        TSccException inze__ = new TSccException();
                        inze__.read(iprot_);
                        throw inze__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                default: {
                    // Fields with other ids, or field 0 or 1 with an unexpected wire type, are
                    // skipped whole and reading goes on.
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // If STOP comes before field 0 or field 1, the call returns null, so callers must
            // handle a missing image.
            return null;
        }
    }
}
