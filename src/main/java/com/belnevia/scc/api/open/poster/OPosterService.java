/*
 * Client-side stub for a remote poster service that sends poster queries and records poster views.
 * Client writes each non-null argument as a field using the headers in _META, ends the arguments
 * with a field stop and sends. It then reads reply fields until a stop. A reply field 0 struct is
 * returned as the result, a field 1 struct is thrown as TSccException, and other fields are
 * skipped.
 */
package com.belnevia.scc.api.open.poster;

import com.belnevia.scc.api.internal.poster.TPosterDataOptions;
import com.belnevia.scc.api.internal.poster.TPosterPage;
import com.belnevia.scc.api.internal.poster.TPosterQuery;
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
 * banner posters
 */
@SuppressWarnings({ "all", "unchecked" })
public class OPosterService {

    // Row 0 holds query's two struct headers with ids 1 and 2, and row 1 holds the single id
    // header for addPosterView; rows follow the order of the Iface methods.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)10, (short)1) } };

    public static interface Iface {
        public TPosterPage query(TPosterQuery query, TPosterDataOptions options)
                throws TSccException, TException;

        public void addPosterView(Long posterId)
                throws TSccException, TException;
    }

    public static interface AsyncIface {
        public Future<TPosterPage> query(TPosterQuery query, TPosterDataOptions options, AsyncMethodCallback<TPosterPage> resultHandler) throws TException;

        public Future<Void> addPosterView(Long posterId, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // One protocol serves as both input and output, so the request and its reply share it.
            super(prot, prot);
        }

        public TPosterPage query(TPosterQuery query, TPosterDataOptions options)
                throws TSccException, TException {
            sendBegin("query");
            // A null query or options is omitted; a non-null struct writes its own fields after
            // the header.
            if (query != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                query.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[0][1]);
                options.write(oprot_);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                // Field 0 is the page; only a struct is decoded and returned, and another type at
                // this id is skipped.
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TPosterPage iza__;
                        iza__ = new TPosterPage();
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                // Field 1 is the service error, read and thrown as TSccException.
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
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached when the reply had no result or error field; the caller receives null.
            return null;
        }

        public void addPosterView(Long posterId)
                throws TSccException, TException {
            sendBegin("addPosterView");
            if (posterId != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeI64(posterId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                // addPosterView returns nothing, so a field 1 struct thrown as TSccException is
                // the only way the reply alters the outcome.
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
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
        }
    }
}
