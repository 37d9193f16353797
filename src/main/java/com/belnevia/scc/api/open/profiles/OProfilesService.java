/*
 * Client-side stub for a remote profile service. Its calls fetch an index, fetch one profile page
 * by type, list departments and fetch one department's text. Each Client call writes its non-null
 * arguments as fields using _META, ends with a field stop, then reads the reply until a stop. A
 * correctly typed field 0 is decoded as the result, and a field 1 struct is thrown as
 * TSccException. If neither is present, the call returns null.
 */
package com.belnevia.scc.api.open.profiles;

import com.belnevia.scc.api.internal.standard.TDepartment;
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
 * the school profile: home tiles, pages, departments
 */
@SuppressWarnings({ "all", "unchecked" })
public class OProfilesService {

    // Rows follow Iface order: index and queryDepartments take no arguments so rows 0 and 2 are
    // empty, row 1 is the type header for getProfiles and row 3 the id header for
    // getDepartmentInfo.
    public static TField[][] _META = new TField[][] {
            {  },
            { new TField((byte)8, (short)1) },
            {  },
            { new TField((byte)10, (short)1) } };

    // Blocking view of the service; Client in this file implements it and each call may throw
    // TSccException from the server or TException from the protocol.
    public static interface Iface {
        public TProfilesIndex index()
                throws TSccException, TException;

        public TProfiles getProfiles(TProfilesType type)
                throws TSccException, TException;

        public List<TDepartment> queryDepartments()
                throws TSccException, TException;

        public String getDepartmentInfo(Long departmentId)
                throws TSccException, TException;
    }

    // Mirrors Iface with a callback argument and a Future result of the same type for each call.
    public static interface AsyncIface {
        public Future<TProfilesIndex> index(AsyncMethodCallback<TProfilesIndex> resultHandler) throws TException;

        public Future<TProfiles> getProfiles(TProfilesType type, AsyncMethodCallback<TProfiles> resultHandler) throws TException;

        public Future<List<TDepartment>> queryDepartments(AsyncMethodCallback<List<TDepartment>> resultHandler) throws TException;

        public Future<String> getDepartmentInfo(Long departmentId, AsyncMethodCallback<String> resultHandler) throws TException;
    }

    // Every method shares the inherited protocol fields with no locking here, so calls on one
    // Client must not overlap.
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The single protocol is used for both sending the request and reading the reply.
            super(prot, prot);
        }

        public TProfilesIndex index()
                throws TSccException, TException {
            // index has no arguments, so the request body is only a field stop.
            sendBegin("index");
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                // Field 0 is the result; a struct is decoded into TProfilesIndex and returned at
                // once, and a field 0 of another type is skipped.
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TProfilesIndex iza__;
                        iza__ = new TProfilesIndex();
                        iza__.read(iprot_);
                        return iza__;
                    } else {
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                // Field 1 is a declared service error, decoded and thrown as TSccException.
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
            // Reached when the reply ended with no result or error field, so null is returned
            // instead of an exception.
            return null;
        }

        public TProfiles getProfiles(TProfilesType type)
                throws TSccException, TException {
            sendBegin("getProfiles");
            // type is written as its integer value; a null type is left out of the request.
            if (type != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeI32(type.getValue());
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
                        TProfiles iza__;
                        iza__ = new TProfiles();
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

        public List<TDepartment> queryDepartments()
                throws TSccException, TException {
            sendBegin("queryDepartments");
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
                    // The department list header supplies the count. The ArrayList is sized to
                    // that count and filled by reading one TDepartment struct per element, and a
                    // count of 0 yields an empty list.
                    if (inzField__.type == TType.LIST) {
                        List<TDepartment> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TDepartment>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TDepartment _e0;
                            _e0 = new TDepartment();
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

        public String getDepartmentInfo(Long departmentId)
                throws TSccException, TException {
            sendBegin("getDepartmentInfo");
            // A null departmentId leaves the request with only a field stop.
            if (departmentId != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeI64(departmentId);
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
                    // The result here is a plain string read directly from the protocol, not a
                    // struct, so the expected field 0 type is STRING.
                    if (inzField__.type == TType.STRING) {
                        String iza__;
                        iza__ = iprot_.readString();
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
            // The department text comes back as null when the reply carried neither a string
            // result nor an error.
            return null;
        }
    }
}
