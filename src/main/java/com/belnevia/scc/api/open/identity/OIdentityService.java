/*
 * Declares the calls for signing in and out, for reading and updating the current user, and for
 * reading and writing that user's string attributes, along with a blocking client for them. Each
 * Client method writes its non-null arguments under the field ids and type codes in its _META row,
 * sends the request, then loops over the reply. Field 0 carries the result and field 1 a
 * TSccException that is rethrown; any other field is skipped. None of the calls after login passes
 * a user or token argument, so which user they act on is not carried in the request body. A reply
 * without field 0 or 1 yields null, or a plain return for the void calls.
 */
package com.belnevia.scc.api.open.identity;

import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TUser;
import com.belnevia.scc.api.internal.identity.TUserDataOptions;
import com.belnevia.scc.api.type.TSccException;

import java.util.HashMap;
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
 * sign-in, the session's user and its attributes
 */
@SuppressWarnings({ "all", "unchecked" })
public class OIdentityService {

    // Rows follow Iface order; the two empty rows belong to logout and getSimpleUser, which send
    // no arguments. Type codes in use are 12 STRUCT, 10 I64, 14 SET and 13 MAP.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)12, (short)1), new TField((byte)10, (short)2) },
            {  },
            {  },
            { new TField((byte)12, (short)1) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)14, (short)1) },
            { new TField((byte)13, (short)1) } };

    // Blocking form of the service. login returns a String and logout a Boolean, each read from
    // reply field 0.
    public static interface Iface {
        public String login(TCredential credential, Long ttl)
                throws TSccException, TException;

        public Boolean logout()
                throws TSccException, TException;

        public OUser getSimpleUser()
                throws TSccException, TException;

        public void updateSimpleUser(OUser user)
                throws TSccException, TException;

        public TUser getUser(TUserDataOptions options)
                throws TSccException, TException;

        public Map<String, String> getUserAttributes(Set<String> keys)
                throws TSccException, TException;

        public void setUserAttributes(Map<String, String> attributes)
                throws TSccException, TException;
    }

    // Callback form of the same seven calls. Each returns a Future of the Iface result type, with
    // Void for updateSimpleUser and setUserAttributes.
    public static interface AsyncIface {
        public Future<String> login(TCredential credential, Long ttl, AsyncMethodCallback<String> resultHandler) throws TException;

        public Future<Boolean> logout(AsyncMethodCallback<Boolean> resultHandler) throws TException;

        public Future<OUser> getSimpleUser(AsyncMethodCallback<OUser> resultHandler) throws TException;

        public Future<Void> updateSimpleUser(OUser user, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<TUser> getUser(TUserDataOptions options, AsyncMethodCallback<TUser> resultHandler) throws TException;

        public Future<Map<String, String>> getUserAttributes(Set<String> keys, AsyncMethodCallback<Map<String, String>> resultHandler) throws TException;

        public Future<Void> setUserAttributes(Map<String, String> attributes, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        /**
         * Requests are written to and replies read from this single protocol.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        public String login(TCredential credential, Long ttl)
                throws TSccException, TException {
            sendBegin("login");
            // The credential is written by TCredential.write as nested field 1. A null credential
            // or null ttl is left out, not sent as an empty struct or as 0.
            if (credential != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                credential.write(oprot_);
                oprot_.writeFieldEnd();
            }
            if (ttl != null) {
                oprot_.writeFieldBegin(_META[0][1]);
                oprot_.writeI64(ttl);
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
                    if (inzField__.type == TType.STRING) {
                        String iza__;
                        iza__ = iprot_.readString();
                        // The string result is returned as soon as it is read, so later reply
                        // fields are not consumed here.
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
                        // A server-side failure, including a refused sign-in reported this way,
                        // comes back as field 1 and is thrown.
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
            // Reached when the reply ends with neither field 0 nor field 1, so callers have to
            // treat null as no result.
            return null;
        }

        public Boolean logout()
                throws TSccException, TException {
            sendBegin("logout");
            // With no arguments, the request body is only the stop marker.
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
                    if (inzField__.type == TType.BOOL) {
                        Boolean iza__;
                        // The Boolean is whatever the server sent; null is returned only when
                        // field 0 was missing or not of BOOL type.
                        iza__ = iprot_.readBool();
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

        public OUser getSimpleUser()
                throws TSccException, TException {
            sendBegin("getSimpleUser");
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
                        OUser iza__;
                        iza__ = new OUser();
                        iza__.read(iprot_);
                        // A new OUser decoded from field 0 is returned, and it shares nothing with
                        // earlier results.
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

        public void updateSimpleUser(OUser user)
                throws TSccException, TException {
            sendBegin("updateSimpleUser");
            if (user != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                // The whole OUser is written as field 1 by OUser.write; the call returns nothing,
                // and the local object is not changed by it.
                user.write(oprot_);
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
                // Only an exception in field 1 is looked for; a successful reply is one without
                // that field.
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

        public TUser getUser(TUserDataOptions options)
                throws TSccException, TException {
            sendBegin("getUser");
            if (options != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                // options is passed through as a nested struct and only shapes the request; the
                // client does not inspect it.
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
                        TUser iza__;
                        iza__ = new TUser();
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

        public Map<String, String> getUserAttributes(Set<String> keys)
                throws TSccException, TException {
            sendBegin("getUserAttributes");
            if (keys != null) {
                oprot_.writeFieldBegin(_META[5][0]);
                // Keys are sent as a set of strings with its count taken from size(). An empty set
                // sends a zero-count set, while a null set omits field 1 altogether.
                oprot_.writeSetBegin(new TSet(TType.STRING, keys.size()));
                for (String _e0 : keys) {
                    oprot_.writeString(_e0);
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
                case 0: {
                    if (inzField__.type == TType.MAP) {
                        Map<String, String> iza__;
                        TMap _h0 = iprot_.readMapBegin();
                        // The reply map is rebuilt in a HashMap presized to its entry count, with
                        // each entry read as a key string followed by its value string; a repeated
                        // key keeps the later value.
                        iza__ = new HashMap<String, String>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            String _k0;
                            _k0 = iprot_.readString();
                            String _v0;
                            _v0 = iprot_.readString();
                            iza__.put(_k0, _v0);
                        }
                        iprot_.readMapEnd();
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

        public void setUserAttributes(Map<String, String> attributes)
                throws TSccException, TException {
            sendBegin("setUserAttributes");
            if (attributes != null) {
                oprot_.writeFieldBegin(_META[6][0]);
                // Written as a string-to-string map with its count taken from size(), each key
                // directly followed by its value, the same order getUserAttributes reads back.
                oprot_.writeMapBegin(new TMap(TType.STRING, TType.STRING, attributes.size()));
                for (Map.Entry<String, String> _m0 : attributes.entrySet()) {
                    oprot_.writeString(_m0.getKey());
                    oprot_.writeString(_m0.getValue());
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
                // As in updateSimpleUser, only a field 1 exception is looked for; every other
                // field is skipped.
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
            // Returns normally when the reply held no exception field.
            receiveEnd();
        }
    }
}
