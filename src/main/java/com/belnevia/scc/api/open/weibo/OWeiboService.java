/*
 * Client stub for three remote calls that all follow one pattern. Each opens the call by name,
 * writes its non-null arguments as numbered fields from _META, writes a stop marker, then reads
 * reply fields until STOP. A reply field 0 carries the result and is returned at once; a reply
 * field 1 carries a TSccException, which is thrown; other fields are skipped. If the loop ends
 * without either, queryWeiboPost and queryWeiboUser return null and updateSubscribeUser simply
 * returns.
 */
package com.belnevia.scc.api.open.weibo;

import com.belnevia.scc.api.internal.weibo.TWboPostDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboPostQuery;
import com.belnevia.scc.api.internal.weibo.TWboUser;
import com.belnevia.scc.api.internal.weibo.TWboUserDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboUserQuery;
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
 * campus Weibo: posts of the subscribed accounts, and the accounts
 */
@SuppressWarnings({ "all", "unchecked" })
public class OWeiboService {

    // Rows follow method order: queryWeiboPost, queryWeiboUser, updateSubscribeUser. The first two
    // take two structs at ids 1 and 2. The third takes an I64 user id and an I16 status, matching
    // writeI64 and writeI16 in updateSubscribeUser.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)12, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)10, (short)1), new TField((byte)6, (short)2) } };

    public static interface Iface {
        public WeiboIndex queryWeiboPost(TWboPostQuery query, TWboPostDataOptions options)
                throws TSccException, TException;

        public List<TWboUser> queryWeiboUser(TWboUserQuery query, TWboUserDataOptions options)
                throws TSccException, TException;

        public void updateSubscribeUser(Long userId, Short status)
                throws TSccException, TException;
    }

    // Asynchronous form of the same three calls, each taking a result callback; Client below
    // implements only Iface.
    public static interface AsyncIface {
        public Future<WeiboIndex> queryWeiboPost(TWboPostQuery query, TWboPostDataOptions options, AsyncMethodCallback<WeiboIndex> resultHandler) throws TException;

        public Future<List<TWboUser>> queryWeiboUser(TWboUserQuery query, TWboUserDataOptions options, AsyncMethodCallback<List<TWboUser>> resultHandler) throws TException;

        public Future<Void> updateSubscribeUser(Long userId, Short status, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // One protocol serves as both the output and the input side of each call.
            super(prot, prot);
        }

        public WeiboIndex queryWeiboPost(TWboPostQuery query, TWboPostDataOptions options)
                throws TSccException, TException {
            // The name given here identifies the call; the argument fields written next use row 0
            // of _META.
            sendBegin("queryWeiboPost");
            if (query != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                // The query struct writes its own fields nested inside argument field 1. A null
                // query or options is left out, not sent as an empty struct.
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
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        WeiboIndex iza__;
                        iza__ = new WeiboIndex();
                        iza__.read(iprot_);
                        // On a result struct in field 0, the method returns straight away with the
                        // decoded WeiboIndex.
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
            // Reached only when the reply held neither a field-0 struct nor a field-1 exception,
            // so a caller must be ready for null.
            return null;
        }

        public List<TWboUser> queryWeiboUser(TWboUserQuery query, TWboUserDataOptions options)
                throws TSccException, TException {
            sendBegin("queryWeiboUser");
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
                    // Here the result is a list. The header gives the element count, and that many
                    // TWboUser structs are read in order, so a count of 0 returns an empty list
                    // rather than null.
                    if (inzField__.type == TType.LIST) {
                        List<TWboUser> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TWboUser>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TWboUser _e0;
                            _e0 = new TWboUser();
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
            // As in queryWeiboPost, null means the reply had no usable field 0 or 1.
            return null;
        }

        public void updateSubscribeUser(Long userId, Short status)
                throws TSccException, TException {
            sendBegin("updateSubscribeUser");
            if (userId != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                // userId unboxes to a long here and status to a short below. Both sit behind null
                // checks, so a missing argument is simply not sent.
                oprot_.writeI64(userId);
                oprot_.writeFieldEnd();
            }
            if (status != null) {
                oprot_.writeFieldBegin(_META[2][1]);
                oprot_.writeI16(status);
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
                // The call returns nothing, so there is no case 0. Any result field is skipped by
                // default, and only a field-1 struct changes the outcome, by being thrown.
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
            // Finishing the loop with no exception field counts as success, and the method returns
            // without a value.
            receiveEnd();
        }
    }
}
