/*
 * Client side of a remote e-card service with two calls: one fetches a page of a month's records
 * by year, month and page number, and the other fetches a home page summary. Each Client method
 * opens a message through the base class, writes its arguments as numbered fields, and then reads
 * the reply. In the reply, field 0 carries the result and field 1 carries a TSccException, which
 * is thrown. _META holds the argument descriptors for each call, and AsyncIface declares
 * Future-returning forms of the same two calls.
 */
package com.belnevia.scc.api.open.ecard;

public class OEcardService
{

    /**
     * Row 0 describes the three arguments of getEcardMonth, ids 1 to 3 for year, month and pageNo.
     * Row 1 is empty because getHomePage takes no arguments. Client indexes this as
     * _META[call][argument], so reordering rows or entries changes what each method sends.
     */
    public static org.apache.thrift.protocol.TField[][] _META = new org.apache.thrift.protocol.TField[][] {
        new org.apache.thrift.protocol.TField[] {
            new org.apache.thrift.protocol.TField(
                (byte)6, (short)1),
            new org.apache.thrift.protocol.TField(
                (byte)6, (short)2),
            new org.apache.thrift.protocol.TField(
                (byte)8, (short)3)
        }, new org.apache.thrift.protocol.TField[] {

        }
    };

    /**
     * Each method takes a callback typed to the same result that Iface returns and hands back a
     * Future of that type.
     */
    public interface AsyncIface
    {
        public java.util.concurrent.Future<com.belnevia.scc.api.open.ecard.TEcardMonth> getEcardMonth(Short year, Short month, Integer pageNo,
            org.apache.thrift.async.AsyncMethodCallback<com.belnevia.scc.api.open.ecard.TEcardMonth> _resultHandler)
            throws org.apache.thrift.TException;

        public java.util.concurrent.Future<com.belnevia.scc.api.open.ecard.TEcardHomePage> getHomePage(
            org.apache.thrift.async.AsyncMethodCallback<com.belnevia.scc.api.open.ecard.TEcardHomePage> _resultHandler)
            throws org.apache.thrift.TException;

    }

    public interface Iface
    {
        public com.belnevia.scc.api.open.ecard.TEcardMonth getEcardMonth(Short year, Short month, Integer pageNo)
            throws com.belnevia.scc.api.type.TSccException,
                org.apache.thrift.TException;

        public com.belnevia.scc.api.open.ecard.TEcardHomePage getHomePage()
            throws com.belnevia.scc.api.type.TSccException,
                org.apache.thrift.TException;

    }

    public static class Client
        extends org.apache.thrift.TServiceClient
        implements Iface
    {
        /**
         * The same protocol object is used for both input and output, so the request and its reply
         * travel over one transport.
         */
        public Client(org.apache.thrift.protocol.TProtocol prot)
        {
            super(prot, prot);
        }

        public com.belnevia.scc.api.open.ecard.TEcardMonth getEcardMonth(Short year, Short month, Integer pageNo)
            throws com.belnevia.scc.api.type.TSccException,
                org.apache.thrift.TException
        {
            // After sendBegin names the call, the arguments go out in id order. A null argument is
            // left out entirely rather than sent as a default, so with month null only fields 1
            // and 3 are written.
            sendBegin("getEcardMonth");
            if (year != null)
            {
                oprot_.writeFieldBegin(_META[0][0]);
                oprot_.writeI16(year);
                oprot_.writeFieldEnd();
            }
            if (month != null)
            {
                oprot_.writeFieldBegin(_META[0][1]);
                oprot_.writeI16(month);
                oprot_.writeFieldEnd();
            }
            if (pageNo != null)
            {
                oprot_.writeFieldBegin(_META[0][2]);
                oprot_.writeI32(pageNo);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
            // The loop runs until the stop field. A struct at id 0 is parsed and returned as soon
            // as it is read, and a struct at id 1 is parsed and thrown as TSccException, so at
            // most one of them takes effect. Any other id, or either id with a non-struct type, is
            // skipped.
            receiveBegin();
            org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
            while (_field.type != org.apache.thrift.protocol.TType.STOP)
            {
                switch (_field.id)
                {
                case 0: {
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT)
                    {
                        com.belnevia.scc.api.open.ecard.TEcardMonth _result = new com.belnevia.scc.api.open.ecard.TEcardMonth();
                        _result.read(iprot_);
                        return _result ;
                    }
                    else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                                _field.type);
                    }
                }
                    break;
                case 1: {
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT)
                    {
                        com.belnevia.scc.api.type.TSccException _exception = new com.belnevia.scc.api.type.TSccException();
                        _exception.read(iprot_);
                        throw _exception;
                    }
                    else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                                _field.type);
                    }
                }
                    break;
                default: {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                            _field.type);
                }
                    break;
                }
                iprot_.readFieldEnd();
                _field = iprot_.readFieldBegin();
            }
            // Reached only when the reply held neither a result struct nor an exception struct, in
            // which case the caller receives null and must handle it.
            receiveEnd();
            return null;
        }

        public com.belnevia.scc.api.open.ecard.TEcardHomePage getHomePage()
            throws com.belnevia.scc.api.type.TSccException,
                org.apache.thrift.TException
        {
            // Same exchange as getEcardMonth, but the argument struct is empty, so only the field
            // stop is written before sendEnd.
            sendBegin("getHomePage");
            oprot_.writeFieldStop();
            sendEnd();
            receiveBegin();
            org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
            while (_field.type != org.apache.thrift.protocol.TType.STOP)
            {
                switch (_field.id)
                {
                case 0: {
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT)
                    {
                        com.belnevia.scc.api.open.ecard.TEcardHomePage _result = new com.belnevia.scc.api.open.ecard.TEcardHomePage();
                        _result.read(iprot_);
                        return _result ;
                    }
                    else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                                _field.type);
                    }
                }
                    break;
                case 1: {
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT)
                    {
                        com.belnevia.scc.api.type.TSccException _exception = new com.belnevia.scc.api.type.TSccException();
                        _exception.read(iprot_);
                        throw _exception;
                    }
                    else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                                _field.type);
                    }
                }
                    break;
                default: {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot_,
                            _field.type);
                }
                    break;
                }
                iprot_.readFieldEnd();
                _field = iprot_.readFieldBegin();
            }
            receiveEnd();
            return null;
        }

    }

}
