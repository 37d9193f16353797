/*
 * Client stub for one remote call, getUpgradeInfo. It writes the version string and OS type as
 * argument fields, then reads reply fields until it finds a result or an error. A struct in reply
 * field 0 becomes the returned TUpgradeInfo, a struct in field 1 is thrown as TSccException, and
 * anything else is skipped. Client implements the blocking Iface.
 */
package com.belnevia.scc.api.open.version;

import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.internal.version.TUpgradeInfo;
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
 * update check of the client
 */
@SuppressWarnings({ "all", "unchecked" })
public class OVersionService {

    // One row per method, here only getUpgradeInfo: argument 1 is the version string and argument
    // 2 the OS type as an I32.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)11, (short)1), new TField((byte)8, (short)2) } };

    public static interface Iface {
        public TUpgradeInfo getUpgradeInfo(String version, TOSType osType)
                throws TSccException, TException;
    }

    public static interface AsyncIface {
        public Future<TUpgradeInfo> getUpgradeInfo(String version, TOSType osType, AsyncMethodCallback<TUpgradeInfo> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol serves both for writing the call and for reading the reply.
            super(prot, prot);
        }

        public TUpgradeInfo getUpgradeInfo(String version, TOSType osType)
                throws TSccException, TException {
            sendBegin("getUpgradeInfo");
            if (version != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                oprot_.writeString(version);
                oprot_.writeFieldEnd();
            }
            if (osType != null) {
                oprot_.writeFieldBegin(_META[0][1]);
                // The OS type is sent as its getValue() number. A null argument is left out
                // entirely rather than sent empty.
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
                        TUpgradeInfo iza__;
                        iza__ = new TUpgradeInfo();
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
                        // The error struct is decoded as a TSccException and thrown, so the caller
                        // sees it as the declared checked exception.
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
            // Reached only when the reply held no struct in field 0 or 1, for instance a field 0
            // of the wrong type that was skipped. Callers can therefore get null, as well as a
            // result or an exception.
            return null;
        }
    }
}
