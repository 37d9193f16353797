/*
 * Defines the client side of a remote announcement service: a blocking interface, a
 * callback-and-Future interface, and a Client that implements the blocking one over a Thrift
 * protocol. Each Client method passes its method name to sendBegin, writes its non-null arguments
 * as numbered fields described in _META, and ends them with a stop marker. It then reads reply
 * fields until the stop marker. Reply field 0 holds the return value, field 1 holds a
 * TSccException that is read and thrown, and other fields are skipped.
 */
package com.belnevia.scc.api.open.announcement;

import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TAnnouncementDataOptions;
import com.belnevia.scc.api.internal.announcement.TAnnouncementPage;
import com.belnevia.scc.api.internal.announcement.TAnnouncementQuery;
import com.belnevia.scc.api.internal.announcement.TSubscribeSource;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceQuery;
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
 * announcements by subscribed channel
 */
@SuppressWarnings({ "all", "unchecked" })
public class OAnnouncementService {

    // Holds one row per operation, in Iface order: 0 initAnnouncementIndex, 1 queryAnnouncements,
    // 2 querySubscribeSources, 3 subscribe, 4 unsubscribe, 5 subscribe4All, 6 unsubscribe4All, 7
    // getAnnouncement. Each entry pairs an argument's type code with its field id, starting at 1.
    // Rows for calls without arguments are empty. Adding or reordering an operation means updating
    // the row index used in the matching Client method.
    public static TField[][] _META = new TField[][] {
            {  },
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1) },
            {  },
            {  },
            { new TField((byte)10, (short)1), new TField((byte)12, (short)2) } };

    // Blocking operations: a failure reported by the server surfaces as TSccException, and
    // protocol errors surface as TException.
    public static interface Iface {
        public AnnouncementIndex initAnnouncementIndex()
                throws TSccException, TException;

        public TAnnouncementPage queryAnnouncements(TAnnouncementQuery query, TAnnouncementDataOptions options)
                throws TSccException, TException;

        public List<TSubscribeSource> querySubscribeSources(TSubscribeSourceQuery query, TSubscribeSourceDataOptions options)
                throws TSccException, TException;

        /**
         * sourceId is boxed, so null is accepted, and the Client then sends the call with no id
         * field at all.
         */
        public void subscribe(Long sourceId)
                throws TSccException, TException;

        public void unsubscribe(Long sourceId)
                throws TSccException, TException;

        public void subscribe4All()
                throws TSccException, TException;

        public void unsubscribe4All()
                throws TSccException, TException;

        /**
         * A null id is accepted here too, and the Client then omits field 1 from the request.
         */
        public TAnnouncement getAnnouncement(Long id, TAnnouncementDataOptions options)
                throws TSccException, TException;
    }

    // Same operations in callback form: each takes an AsyncMethodCallback and returns a Future of
    // the same result type, with Void for operations that return nothing.
    public static interface AsyncIface {
        public Future<AnnouncementIndex> initAnnouncementIndex(AsyncMethodCallback<AnnouncementIndex> resultHandler) throws TException;

        public Future<TAnnouncementPage> queryAnnouncements(TAnnouncementQuery query, TAnnouncementDataOptions options, AsyncMethodCallback<TAnnouncementPage> resultHandler) throws TException;

        public Future<List<TSubscribeSource>> querySubscribeSources(TSubscribeSourceQuery query, TSubscribeSourceDataOptions options, AsyncMethodCallback<List<TSubscribeSource>> resultHandler) throws TException;

        public Future<Void> subscribe(Long sourceId, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> unsubscribe(Long sourceId, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> subscribe4All(AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> unsubscribe4All(AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<TAnnouncement> getAnnouncement(Long id, TAnnouncementDataOptions options, AsyncMethodCallback<TAnnouncement> resultHandler) throws TException;
    }

    // The one protocol passed in serves as both input and output. A call's request and reply use
    // the same streams as the next call's, so calls on one instance must not overlap.
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            super(prot, prot);
        }

        public AnnouncementIndex initAnnouncementIndex()
                throws TSccException, TException {
            // No arguments, so the request is just the method name followed at once by the stop
            // marker.
            sendBegin("initAnnouncementIndex");
            oprot_.writeFieldStop();
            sendEnd();

            // Reply loop: a struct field 0 is read as the index and returned at once. A struct
            // field 1 is read as a TSccException and thrown. Any other field, including a field 0
            // of another type, is skipped.
            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        AnnouncementIndex iza__;
                        iza__ = new AnnouncementIndex();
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
            // Reached only when the reply carries neither a result nor an exception, so the caller
            // gets null.
            receiveEnd();
            return null;
        }

        public TAnnouncementPage queryAnnouncements(TAnnouncementQuery query, TAnnouncementDataOptions options)
                throws TSccException, TException {
            sendBegin("queryAnnouncements");
            // A null argument is left out of the request rather than sent as an empty struct. Row
            // 1 gives query field id 1 and options field id 2.
            if (query != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                query.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                options.write(oprot_);
                oprot_.writeFieldEnd();
            }
            // The stop marker closes the argument fields, and sendEnd comes only after it.
            oprot_.writeFieldStop();
            sendEnd();

            // Reply handling is the same as in initAnnouncementIndex, except that field 0 is read
            // as a TAnnouncementPage.
            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TAnnouncementPage iza__;
                        iza__ = new TAnnouncementPage();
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

        public List<TSubscribeSource> querySubscribeSources(TSubscribeSourceQuery query, TSubscribeSourceDataOptions options)
                throws TSccException, TException {
            sendBegin("querySubscribeSources");
            // Uses row 2 of _META, with the same ids as queryAnnouncements: query is field 1 and
            // options is field 2.
            if (query != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                query.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[2][1]);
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
                    // The result is a list. Its header count sizes the ArrayList and bounds the
                    // loop, and each TSubscribeSource is read in turn before readListEnd closes
                    // the list. A count of 0 returns an empty list.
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
            // Null here means no result field came back, which differs from an empty list sent by
            // the server.
            return null;
        }

        public void subscribe(Long sourceId)
                throws TSccException, TException {
            sendBegin("subscribe");
            // sourceId is unboxed for writeI64 only after the null check. Row 3 gives it field id
            // 1 with the i64 type code.
            if (sourceId != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeI64(sourceId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            // No result field is expected, so only field 1 is read, as a thrown TSccException.
            // Returning normally means the server reported no error.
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

        public void unsubscribe(Long sourceId)
                throws TSccException, TException {
            sendBegin("unsubscribe");
            // Same encoding as subscribe, but from row 4, whose single field is also id 1.
            if (sourceId != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                oprot_.writeI64(sourceId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            // Like subscribe, only an exception can arrive, and every other field is skipped.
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

        public void subscribe4All()
                throws TSccException, TException {
            // The request carries only the method name and the stop marker, so row 5 of _META is
            // never read.
            sendBegin("subscribe4All");
            oprot_.writeFieldStop();
            sendEnd();

            // Void reply: field 1 becomes a thrown TSccException, and reaching the stop marker
            // means success.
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

        public void unsubscribe4All()
                throws TSccException, TException {
            // Like subscribe4All, there are no arguments, and row 6 stays unused.
            sendBegin("unsubscribe4All");
            oprot_.writeFieldStop();
            sendEnd();

            // Same void reply handling as subscribe4All.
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

        public TAnnouncement getAnnouncement(Long id, TAnnouncementDataOptions options)
                throws TSccException, TException {
            sendBegin("getAnnouncement");
            // Row 7 applies: the id goes as i64 field 1 and the options as struct field 2, and
            // either is omitted when null.
            if (id != null) {
                oprot_.writeFieldBegin(_META[7][0]);
                oprot_.writeI64(id);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[7][1]);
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
                // A returned TAnnouncement arrives as struct field 0. If the reply has neither
                // this field nor an exception, the method falls through and returns null.
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TAnnouncement iza__;
                        iza__ = new TAnnouncement();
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
