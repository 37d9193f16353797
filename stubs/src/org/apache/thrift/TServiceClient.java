/*
 * Stand-in Thrift runtime: base of the generated service clients. A call writes its arguments between
 * sendBegin and sendEnd; sendEnd flushes the output transport, which delivers the request and makes the
 * reply readable through the input protocol.
 */
package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;

public abstract class TServiceClient {
    protected TProtocol iprot_;
    protected TProtocol oprot_;
    protected String methodName_;

    public TServiceClient(TProtocol iprot, TProtocol oprot) {
        iprot_ = iprot;
        oprot_ = oprot;
    }

    /**
     * Writes no message header, unlike real Thrift's client.
     */
    protected void sendBegin(String methodName) throws TException {
        methodName_ = methodName;
    }

    protected void sendEnd() throws TException {
        oprot_.getTransport().flush();
    }

    protected void receiveBegin() throws TException {
    }

    protected void receiveEnd() throws TException {
    }
}
