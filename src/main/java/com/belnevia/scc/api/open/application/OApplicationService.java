/*
 * Client-side contract and blocking stub for a remote service that queries applications and
 * manages a user's own set of applications arranged on desktops. Iface lists the blocking calls,
 * AsyncIface lists their callback and Future forms, and Client implements Iface over one TProtocol
 * used in both directions. Every Client call writes its name, then each non-null argument behind a
 * field header taken from the _META row at that method's position in Iface, then a stop marker. It
 * then reads reply fields until the stop marker. A struct in field 0 is the result, a struct in
 * field 1 is thrown as TSccException, any other field is skipped, and value-returning calls give
 * null when neither arrives.
 */
package com.belnevia.scc.api.open.application;

import com.belnevia.scc.api.internal.application.TAppDataOptions;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.application.TApplicationPage;
import com.belnevia.scc.api.internal.application.TApplicationQuery;
import com.belnevia.scc.api.internal.application.TUserAppDataOptions;
import com.belnevia.scc.api.internal.application.TUserApplicationPage;
import com.belnevia.scc.api.internal.application.TUserApplicationQuery;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.type.TSccException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;

/**
 * the app store and the user's desktop apps
 */
@SuppressWarnings({ "all", "unchecked" })
public class OApplicationService {

    // Argument headers for each remote call: row n belongs to the nth method of Iface, and each
    // header's short is the argument's position, starting at 1. For example, row 5 serves getApp,
    // with field 1 for id and field 2 for options. The byte in each header is the wire type code
    // and must agree with the write that Client makes right after it, so changing an argument's
    // Java type means changing its row entry too.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)14, (short)1) },
            { new TField((byte)14, (short)1) },
            { new TField((byte)13, (short)1) },
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)10, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)11, (short)1), new TField((byte)8, (short)2) },
            { new TField((byte)13, (short)1) },
            { new TField((byte)13, (short)1) },
            { new TField((byte)13, (short)1) },
            { new TField((byte)13, (short)1), new TField((byte)8, (short)2) } };

    // Blocking form of the remote calls, implemented by Client. A call returns the reply's result,
    // throws TSccException when the server reports one, or throws TException when reading or
    // writing the protocol fails.
    public static interface Iface {
        public TUserApplicationPage queryUserApplications(TUserApplicationQuery query, TUserAppDataOptions options)
                throws TSccException, TException;

        public void addUserApplications(Set<Long> appIds)
                throws TSccException, TException;

        public void removeUserApplications(Set<Long> appIds)
                throws TSccException, TException;

        public void sortUserApplications(Map<Short, Map<Long, Short>> desktops)
                throws TSccException, TException;

        public TApplicationPage queryApplications(TApplicationQuery query, TAppDataOptions options)
                throws TSccException, TException;

        public TApplication getApp(Long id, TAppDataOptions options)
                throws TSccException, TException;

        public TApplication getAppByUrl(String openUrl, TOSType osType)
                throws TSccException, TException;

        public void ratingApp(Map<Long, Integer> ratings)
                throws TSccException, TException;

        public void downApp(Map<Long, Long> counts)
                throws TSccException, TException;

        public void hitApp(Map<Long, Long> counts)
                throws TSccException, TException;

        public void hitAppByUrl(Map<String, Long> counts, TOSType osType)
                throws TSccException, TException;
    }

    // Non-blocking forms of the same calls, taking the same arguments plus a trailing
    // AsyncMethodCallback typed with the result (Void where there is none); only TException is
    // declared here, not TSccException.
    public static interface AsyncIface {
        public Future<TUserApplicationPage> queryUserApplications(TUserApplicationQuery query, TUserAppDataOptions options, AsyncMethodCallback<TUserApplicationPage> resultHandler) throws TException;

        public Future<Void> addUserApplications(Set<Long> appIds, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> removeUserApplications(Set<Long> appIds, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> sortUserApplications(Map<Short, Map<Long, Short>> desktops, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<TApplicationPage> queryApplications(TApplicationQuery query, TAppDataOptions options, AsyncMethodCallback<TApplicationPage> resultHandler) throws TException;

        public Future<TApplication> getApp(Long id, TAppDataOptions options, AsyncMethodCallback<TApplication> resultHandler) throws TException;

        public Future<TApplication> getAppByUrl(String openUrl, TOSType osType, AsyncMethodCallback<TApplication> resultHandler) throws TException;

        public Future<Void> ratingApp(Map<Long, Integer> ratings, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> downApp(Map<Long, Long> counts, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> hitApp(Map<Long, Long> counts, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> hitAppByUrl(Map<String, Long> counts, TOSType osType, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    // A call writes its whole request before reading anything, and returns only once a reply field
    // decides the outcome or the stop marker is reached.
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol object is passed as both input and output protocol, so requests
            // and replies travel over the transport beneath it.
            super(prot, prot);
        }

        /**
         * Sends query as field 1 and options as field 2, each only when non-null, then decodes a
         * struct in field 0 into a TUserApplicationPage and returns it at once. If the reply ends
         * without a result or an error, the method returns null, so callers must handle a missing
         * page.
         */
        public TUserApplicationPage queryUserApplications(TUserApplicationQuery query, TUserAppDataOptions options)
                throws TSccException, TException {
            sendBegin("queryUserApplications");
            // A null argument is left out of the message rather than sent as an empty value, so
            // the server sees that field as absent.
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
            // The stop marker ends the argument list and is written even when no argument was, so
            // an all-null call still sends a complete request.
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            // Reply fields are read one at a time until the stop marker; the field id tells which
            // outcome the server sent.
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    // The type is checked before decoding; a field 0 of any other type is skipped
                    // instead of misread, which leaves the loop to continue and possibly return
                    // null.
                    if (inzField__.type == TType.STRUCT) {
                        TUserApplicationPage iza__;
                        iza__ = new TUserApplicationPage();
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                case 1: {
                    // A struct in field 1 is the service's error: it is decoded and thrown, so no
                    // result is returned on this path.
                    if (inzField__.type == TType.STRUCT) {
                        TSccException inze__ = new TSccException();
                        inze__.read(iprot_);
                        throw inze__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                // Fields with unknown ids are skipped whole, so a reply that carries extra fields
                // still parses.
                default: {
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached only when the stop marker came before any usable field 0 or field 1.
            return null;
        }

        /**
         * Sends appIds as a set of 64-bit values in field 1: the header announces appIds.size()
         * elements, and the loop then writes them in the set's iteration order. For example, {7,
         * 9} goes out as a two-element set header followed by 7 and 9. The reply has no result, so
         * a normal return means no TSccException came back.
         */
        public void addUserApplications(Set<Long> appIds)
                throws TSccException, TException {
            sendBegin("addUserApplications");
            if (appIds != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeSetBegin(new TSet(TType.I64, appIds.size()));
                for (Long _e0 : appIds) {
                    // writeI64 takes a primitive long, so every element must be non-null; a null
                    // unboxes to a NullPointerException after the set header has already been
                    // written.
                    oprot_.writeI64(_e0);
                }
                oprot_.writeSetEnd();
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
                // There is no field 0 case because the call returns nothing; only field 1 is acted
                // on.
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

        /**
         * Same request and reply shape as addUserApplications, but with _META row 2 and a
         * different method name; if the element type of one changes, the other should change with
         * it.
         */
        public void removeUserApplications(Set<Long> appIds)
                throws TSccException, TException {
            sendBegin("removeUserApplications");
            if (appIds != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                oprot_.writeSetBegin(new TSet(TType.I64, appIds.size()));
                for (Long _e0 : appIds) {
                    oprot_.writeI64(_e0);
                }
                oprot_.writeSetEnd();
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

        /**
         * Sends a two-level map in field 1 whose outer keys are 16-bit and whose values are maps
         * from 64-bit keys to 16-bit values. For example, {1: {42: 3, 43: 4}} produces an outer
         * header with one entry, then key 1, then an inner header with two entries, then 42, 3,
         * 43, 4.
         */
        public void sortUserApplications(Map<Short, Map<Long, Short>> desktops)
                throws TSccException, TException {
            sendBegin("sortUserApplications");
            if (desktops != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeMapBegin(new TMap(TType.I16, TType.MAP, desktops.size()));
                for (Map.Entry<Short, Map<Long, Short>> _m0 : desktops.entrySet()) {
                    oprot_.writeI16(_m0.getKey());
                    // The inner header needs the inner map's size before its entries, so every
                    // outer value must be a non-null map; an empty inner map is sent as a
                    // zero-entry map.
                    oprot_.writeMapBegin(new TMap(TType.I64, TType.I16, _m0.getValue().size()));
                    for (Map.Entry<Long, Short> _m1 : _m0.getValue().entrySet()) {
                        oprot_.writeI64(_m1.getKey());
                        oprot_.writeI16(_m1.getValue());
                    }
                    oprot_.writeMapEnd();
                }
                oprot_.writeMapEnd();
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

        /**
         * Application-wide counterpart of queryUserApplications, with the same two-field layout
         * from _META row 4 and the same reply handling, returning a TApplicationPage or null.
         */
        public TApplicationPage queryApplications(TApplicationQuery query, TAppDataOptions options)
                throws TSccException, TException {
            sendBegin("queryApplications");
            if (query != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                query.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[4][1]);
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
                        TApplicationPage iza__;
                        iza__ = new TApplicationPage();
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

        /**
         * Sends id as a 64-bit field 1 and options as a struct field 2, and returns the
         * TApplication decoded from field 0, or null when the reply holds neither result nor
         * error.
         */
        public TApplication getApp(Long id, TAppDataOptions options)
                throws TSccException, TException {
            sendBegin("getApp");
            if (id != null) {
                oprot_.writeFieldBegin(_META[5][0]);
                // The Long is unboxed only after the null check above, so a null id omits the
                // field instead of failing.
                oprot_.writeI64(id);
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
                        TApplication iza__;
                        iza__ = new TApplication();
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

        /**
         * Sends openUrl as a string field 1 and osType as field 2, then returns the TApplication
         * decoded from field 0, or null.
         */
        public TApplication getAppByUrl(String openUrl, TOSType osType)
                throws TSccException, TException {
            sendBegin("getAppByUrl");
            if (openUrl != null) {
                oprot_.writeFieldBegin(_META[6][0]);
                oprot_.writeString(openUrl);
                oprot_.writeFieldEnd();
            }
            if (osType != null) {
                oprot_.writeFieldBegin(_META[6][1]);
                // The enum travels as its getValue() number, not its name, so renaming a TOSType
                // constant keeps the wire value, while renumbering it changes the value.
                oprot_.writeI32(osType.getValue());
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
                        TApplication iza__;
                        iza__ = new TApplication();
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

        /**
         * Sends all of ratings as one map field of 64-bit keys and 32-bit values; for {5: 4} that
         * is a one-entry header, then 5, then 4. Keys and values must be non-null, because both
         * are unboxed as they are written.
         */
        public void ratingApp(Map<Long, Integer> ratings)
                throws TSccException, TException {
            sendBegin("ratingApp");
            if (ratings != null) {
                oprot_.writeFieldBegin(_META[7][0]);
                oprot_.writeMapBegin(new TMap(TType.I64, TType.I32, ratings.size()));
                for (Map.Entry<Long, Integer> _m0 : ratings.entrySet()) {
                    oprot_.writeI64(_m0.getKey());
                    oprot_.writeI32(_m0.getValue());
                }
                oprot_.writeMapEnd();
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

        /**
         * Sends counts as a map from 64-bit keys to 64-bit values in field 1; hitApp has the same
         * shape and differs only in method name and _META row (9 instead of 8).
         */
        public void downApp(Map<Long, Long> counts)
                throws TSccException, TException {
            sendBegin("downApp");
            if (counts != null) {
                oprot_.writeFieldBegin(_META[8][0]);
                oprot_.writeMapBegin(new TMap(TType.I64, TType.I64, counts.size()));
                for (Map.Entry<Long, Long> _m0 : counts.entrySet()) {
                    oprot_.writeI64(_m0.getKey());
                    oprot_.writeI64(_m0.getValue());
                }
                oprot_.writeMapEnd();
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

        /**
         * An empty counts map still sends a zero-entry map, while a null map omits field 1
         * altogether.
         */
        public void hitApp(Map<Long, Long> counts)
                throws TSccException, TException {
            sendBegin("hitApp");
            if (counts != null) {
                oprot_.writeFieldBegin(_META[9][0]);
                oprot_.writeMapBegin(new TMap(TType.I64, TType.I64, counts.size()));
                for (Map.Entry<Long, Long> _m0 : counts.entrySet()) {
                    oprot_.writeI64(_m0.getKey());
                    oprot_.writeI64(_m0.getValue());
                }
                oprot_.writeMapEnd();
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

        /**
         * The keys here are strings, so the map header declares string keys with 64-bit values.
         * osType follows as a separate field 2, written only when non-null and as the enum's
         * number.
         */
        public void hitAppByUrl(Map<String, Long> counts, TOSType osType)
                throws TSccException, TException {
            sendBegin("hitAppByUrl");
            if (counts != null) {
                oprot_.writeFieldBegin(_META[10][0]);
                oprot_.writeMapBegin(new TMap(TType.STRING, TType.I64, counts.size()));
                for (Map.Entry<String, Long> _m0 : counts.entrySet()) {
                    oprot_.writeString(_m0.getKey());
                    oprot_.writeI64(_m0.getValue());
                }
                oprot_.writeMapEnd();
                oprot_.writeFieldEnd();
            }
            if (osType != null) {
                oprot_.writeFieldBegin(_META[10][1]);
                oprot_.writeI32(osType.getValue());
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
    }
}
