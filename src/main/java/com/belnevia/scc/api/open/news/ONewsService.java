/*
 * Client-side stub for a remote news service: Iface declares the blocking calls, AsyncIface
 * declares the callback-and-Future variants, and Client implements Iface over one TProtocol used
 * in both directions. Every Client method runs in the same order. It calls sendBegin with the
 * method name, writes one field per non-null argument using the headers in _META, then writes a
 * field stop and calls sendEnd. It then calls receiveBegin and reads reply fields until a stop. A
 * field 0 of the expected type is decoded and returned, a field 1 struct is decoded into
 * TSccException and thrown, and anything else is skipped.
 */
package com.belnevia.scc.api.open.news;

import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.internal.news.TNewsDataOptions;
import com.belnevia.scc.api.internal.news.TNewsPage;
import com.belnevia.scc.api.internal.news.TSubscribeSource;
import com.belnevia.scc.api.internal.news.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.news.TSubscribeStatus;
import com.belnevia.scc.api.type.TSccException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * news by subscribed source
 */
@SuppressWarnings({ "all", "unchecked" })
public class ONewsService {

    // Argument field headers, one row per method in the order Iface declares them. Row 0 is empty
    // because getIndexNews takes no arguments, and row 1 holds the five getNewss headers with ids
    // 1 to 5. Rows 2 to 5 serve getAllSource, subscribeOneSource, subscribeAllSource and getNews.
    // Each header's type byte must agree with the write call the Client makes for that argument,
    // and each id must agree with what the other side reads, so editing a row changes the wire
    // format.
    public static TField[][] _META = new TField[][] {
            {  },
            { new TField((byte)8, (short)1), new TField((byte)10, (short)2), new TField((byte)10, (short)3), new TField((byte)8, (short)4), new TField((byte)12, (short)5) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)10, (short)1), new TField((byte)8, (short)2) },
            { new TField((byte)8, (short)1) },
            { new TField((byte)10, (short)1), new TField((byte)12, (short)2) } };

    // Blocking view of the service; Client is the implementation in this file, and every call may
    // throw TSccException for a service error or TException for a protocol failure.
    public static interface Iface {
        public IndexNews getIndexNews()
                throws TSccException, TException;

        /**
         * actionType selects the newest page (REFRESH) or the page before timestamp (MORE); any
         * argument may be null, and Client then omits that field from the request entirely.
         */
        public TNewsPage getNewss(OActionType actionType, Long sourceId, Long timestamp, Integer count, TNewsDataOptions options)
                throws TSccException, TException;

        public List<TSubscribeSource> getAllSource(TSubscribeSourceDataOptions options)
                throws TSccException, TException;

        public void subscribeOneSource(Long sourceId, TSubscribeStatus status)
                throws TSccException, TException;

        public void subscribeAllSource(TSubscribeStatus status)
                throws TSccException, TException;

        public TNews getNews(Long newsId, TNewsDataOptions options)
                throws TSccException, TException;
    }

    // Asynchronous counterpart of Iface: each method takes the same arguments plus a callback and
    // returns a Future of the same result type, with Void for the two subscribe calls.
    public static interface AsyncIface {
        public Future<IndexNews> getIndexNews(AsyncMethodCallback<IndexNews> resultHandler) throws TException;

        public Future<TNewsPage> getNewss(OActionType actionType, Long sourceId, Long timestamp, Integer count, TNewsDataOptions options, AsyncMethodCallback<TNewsPage> resultHandler) throws TException;

        public Future<List<TSubscribeSource>> getAllSource(TSubscribeSourceDataOptions options, AsyncMethodCallback<List<TSubscribeSource>> resultHandler) throws TException;

        public Future<Void> subscribeOneSource(Long sourceId, TSubscribeStatus status, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> subscribeAllSource(TSubscribeStatus status, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<TNews> getNews(Long newsId, TNewsDataOptions options, AsyncMethodCallback<TNews> resultHandler) throws TException;
    }

    // Blocking implementation of Iface; every method uses the same inherited oprot_ and iprot_
    // with no locking here, so a request and its reply must complete before the next call on the
    // same Client.
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol object is passed as both input and output, so the request and the
            // reply travel through one channel.
            super(prot, prot);
        }

        public IndexNews getIndexNews()
                throws TSccException, TException {
            // With no arguments the request body is only a field stop.
            sendBegin("getIndexNews");
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            // Reads reply fields until a stop; the loop also exits by returning a result or by
            // throwing a service error.
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                // Field 0 carries the result; a struct is decoded and returned at once, while a
                // field 0 of any other type is skipped rather than misread.
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        IndexNews iza__;
                        iza__ = new IndexNews();
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                // Field 1 carries a declared service error, decoded from the reply and thrown to
                // the caller as TSccException.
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
                // Unknown field ids are skipped, so a reply with extra fields still parses.
                default: {
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached only when the reply ended with neither a result nor an error, so the caller
            // gets null instead of an exception.
            return null;
        }

        public TNewsPage getNewss(OActionType actionType, Long sourceId, Long timestamp, Integer count, TNewsDataOptions options)
                throws TSccException, TException {
            sendBegin("getNewss");
            // actionType is sent as its integer value, for example MORE becomes 1 and REFRESH 0,
            // under the header at _META[1][0].
            if (actionType != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeI32(actionType.getValue());
                oprot_.writeFieldEnd();
            }
            if (sourceId != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                oprot_.writeI64(sourceId);
                oprot_.writeFieldEnd();
            }
            if (timestamp != null) {
                oprot_.writeFieldBegin(_META[1][2]);
                oprot_.writeI64(timestamp);
                oprot_.writeFieldEnd();
            }
            if (count != null) {
                oprot_.writeFieldBegin(_META[1][3]);
                oprot_.writeI32(count);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[1][4]);
                options.write(oprot_);
                oprot_.writeFieldEnd();
            }
            // The field stop closes the argument struct; it is written even when every argument
            // was null, leaving a request that is just the stop.
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TNewsPage iza__;
                        iza__ = new TNewsPage();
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
            return null;
        }

        public List<TSubscribeSource> getAllSource(TSubscribeSourceDataOptions options)
                throws TSccException, TException {
            sendBegin("getAllSource");
            if (options != null) {
                oprot_.writeFieldBegin(_META[2][0]);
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
                case 0: {
                    // The result is a list: its header gives the element count, the ArrayList is
                    // sized to that count, and each element is read in order as a TSubscribeSource
                    // struct. A count of 0 gives an empty list, not null.
                    if (inzField__.type == TType.LIST) {
                        List<TSubscribeSource> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TSubscribeSource>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TSubscribeSource _e0;
                            _e0 = new TSubscribeSource();
                            _e0.read(iprot_);
                            iza__.add(_e0);
                        }
                        iprot_.readListEnd();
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
            return null;
        }

        public void subscribeOneSource(Long sourceId, TSubscribeStatus status)
                throws TSccException, TException {
            sendBegin("subscribeOneSource");
            if (sourceId != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeI64(sourceId);
                oprot_.writeFieldEnd();
            }
            if (status != null) {
                oprot_.writeFieldBegin(_META[3][1]);
                // status goes on the wire as its integer value from getValue.
                oprot_.writeI32(status.getValue());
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
                // A void call has no result field, so it returns normally once the stop arrives;
                // only a field 1 struct changes the outcome by throwing.
                switch (inzField__.id) {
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

        public void subscribeAllSource(TSubscribeStatus status)
                throws TSccException, TException {
            sendBegin("subscribeAllSource");
            if (status != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                oprot_.writeI32(status.getValue());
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

        public TNews getNews(Long newsId, TNewsDataOptions options)
                throws TSccException, TException {
            sendBegin("getNews");
            if (newsId != null) {
                // newsId and options are sent as fields 1 and 2 using row 5 of _META; either may
                // be left out when null.
                oprot_.writeFieldBegin(_META[5][0]);
                oprot_.writeI64(newsId);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[5][1]);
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
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TNews iza__;
                        iza__ = new TNews();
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
            return null;
        }
    }
}
