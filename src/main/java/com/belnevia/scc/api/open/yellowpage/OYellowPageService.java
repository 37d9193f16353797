/*
 * Declares two remote calls, queryYellowPage and queryYellowPageById, each answering with a
 * TYellowPagePage, and a blocking Client for them. Client writes the method name and the non-null
 * arguments as an argument struct, then reads the reply struct, where field 0 carries the result
 * and field 1 a TSccException. _META supplies the argument field headers, one row per method, so
 * both methods follow the same encoding steps.
 */
package com.belnevia.scc.api.open.yellowpage;

import com.belnevia.scc.api.type.TSccException;

import java.util.concurrent.Future;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

@SuppressWarnings({ "all", "unchecked" })
public class OYellowPageService {

    // Argument headers, one row per method: row 0 for queryYellowPage (string, I64, I64) and row 1
    // for queryYellowPageById (three I64). Within a row, index i is field id i+1, the order in
    // which Client writes the arguments.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)11, (short)1), new TField((byte)10, (short)2),
                    new TField((byte)10, (short)3) },
            { new TField((byte)10, (short)1), new TField((byte)10, (short)2),
                    new TField((byte)10, (short)3) } };

    // Blocking contract that Client implements; TSccException is what Client throws when the reply
    // carries field 1.
    public static interface Iface {
        public TYellowPagePage queryYellowPage(String keyWord, Long offset, Long size)
                throws TSccException, TException;

        public TYellowPagePage queryYellowPageById(Long tenantId, Long ownerId, Long id)
                throws TSccException, TException;
    }

    // Asynchronous form of Iface: each call takes a callback for the TYellowPagePage and returns a
    // Future.
    public static interface AsyncIface {
        public Future<TYellowPagePage> queryYellowPage(
                String keyWord, Long offset, Long size,
                AsyncMethodCallback<TYellowPagePage> resultHandler) throws TException;

        public Future<TYellowPagePage> queryYellowPageById(
                Long tenantId, Long ownerId, Long id,
                AsyncMethodCallback<TYellowPagePage> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        /**
         * Passes one protocol as both input and output, so the request and its reply use the same
         * transport.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        public TYellowPagePage queryYellowPage(String keyWord, Long offset, Long size)
                throws TSccException, TException {
            // Each null argument is left out of the request rather than sent as zero or empty.
            sendBegin("queryYellowPage");
            if (keyWord != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                oprot_.writeString(keyWord);
                oprot_.writeFieldEnd();
            }
            if (offset != null) {
                oprot_.writeFieldBegin(_META[0][1]);
                oprot_.writeI64(offset);
                oprot_.writeFieldEnd();
            }
            if (size != null) {
                oprot_.writeFieldBegin(_META[0][2]);
                oprot_.writeI64(size);
                oprot_.writeFieldEnd();
            }
            // STOP ends the argument struct; sendEnd follows only after every present argument is
            // written.
            oprot_.writeFieldStop();
            sendEnd();

            // Reply loop: field 0 holding a struct is decoded and returned at once, and field 1
            // holding a struct is decoded and thrown. Anything else, including either id with
            // another type, is skipped.
            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TYellowPagePage iza__ = new TYellowPagePage();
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
            // Reached only when no usable field 0 or 1 arrives, e.g. an empty reply struct; the
            // caller then gets null, not an exception.
            return null;
        }

        public TYellowPagePage queryYellowPageById(Long tenantId, Long ownerId, Long id)
                throws TSccException, TException {
            // Same request and reply handling as queryYellowPage, with the three I64 arguments
            // written under row 1 of _META.
            sendBegin("queryYellowPageById");
            if (tenantId != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeI64(tenantId);
                oprot_.writeFieldEnd();
            }
            if (ownerId != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                oprot_.writeI64(ownerId);
                oprot_.writeFieldEnd();
            }
            if (id != null) {
                oprot_.writeFieldBegin(_META[1][2]);
                oprot_.writeI64(id);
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
                        TYellowPagePage iza__ = new TYellowPagePage();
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
