/*
 * Client-side contract and blocking stub for a remote bus service covering line lookup and search,
 * saved lines, reservations, cars, line ratings and driver position reports. Iface lists the
 * blocking calls, AsyncIface lists their callback and Future forms, and Client implements Iface
 * over one TProtocol used in both directions. Every Client call writes its name, then each
 * non-null argument behind a header from the _META row at that method's position in Iface, then a
 * stop marker, and then reads reply fields until the stop marker. Field 0 carries the result,
 * either a struct or a list, field 1 carries a TSccException that is thrown, and any other field
 * is skipped. Value-returning calls give null when neither arrives.
 */
package com.belnevia.scc.api.open.bus;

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
 * campus bus: lines, map, collections, seat booking, ratings, car rental, driver reports
 */
@SuppressWarnings({ "all", "unchecked" })
public class OBusService {

    // Argument headers per call, indexed by the call's position in Iface. Rows 0 (index) and 16
    // (queryDriverLines) are empty because those calls take no arguments; they still hold their
    // places so that later rows keep their indexes. Within a row, the short is the argument's
    // position starting at 1; for example, row 15 for assessing holds fields 1, 2 and 3 for
    // lineId, score and comment. The byte in each header must agree with the write call that
    // follows it in Client.
    public static TField[][] _META = new TField[][] {
            {  },
            { new TField((byte)11, (short)1) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)8, (short)1), new TField((byte)11, (short)2), new TField((byte)10, (short)3) },
            { new TField((byte)10, (short)1), new TField((byte)12, (short)2) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1), new TField((byte)8, (short)2) },
            { new TField((byte)10, (short)1), new TField((byte)10, (short)2) },
            { new TField((byte)10, (short)1), new TField((byte)10, (short)2) },
            { new TField((byte)10, (short)1), new TField((byte)10, (short)2) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1), new TField((byte)10, (short)2) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)10, (short)1), new TField((byte)8, (short)2), new TField((byte)11, (short)3) },
            {  },
            { new TField((byte)10, (short)1), new TField((byte)4, (short)2), new TField((byte)4, (short)3) } };

    // Blocking form of the bus calls; the _META row that each Client method uses equals that
    // method's position here, so a new call needs a new row at the matching index.
    public static interface Iface {
        public TBusIndex index()
                throws TSccException, TException;

        public List<String> suggest(String keyword)
                throws TSccException, TException;

        public TLinePage queryLines(TLineQuery query)
                throws TSccException, TException;

        public List<TLine> getLines(TLineRunTime runTime, String keyword, Long directionId)
                throws TSccException, TException;

        public TLine getLine(Long id, TBusDataOptions options)
                throws TSccException, TException;

        public void collect(Long lineId)
                throws TSccException, TException;

        public void uncollect(Long lineId)
                throws TSccException, TException;

        public List<TReservationDate> queryReservationDate(Long stationId, TLineRunTime runTime)
                throws TSccException, TException;

        public void reservation(Long stationId, Long timestamp)
                throws TSccException, TException;

        public TCarPage queryCars(Long offset, Long limit)
                throws TSccException, TException;

        public TReservationPage queryReservations(Long offset, Long limit)
                throws TSccException, TException;

        public TReservation getReservation(Long id)
                throws TSccException, TException;

        public TCollectPage queryCollectLine(Long offset, Long limit)
                throws TSccException, TException;

        public TLineAssessingPage queryLineAssessing(TLineAssessingQuery query)
                throws TSccException, TException;

        public TLineAssessingPage queryMyAssessing(TLineAssessingQuery query)
                throws TSccException, TException;

        public TLineAssessing assessing(Long lineId, Integer score, String comment)
                throws TSccException, TException;

        public List<TLine> queryDriverLines()
                throws TSccException, TException;

        public void reportDrivingRecord(Long lineId, Double longtitude, Double latitude)
                throws TSccException, TException;
    }

    // Non-blocking counterparts taking the same arguments plus a trailing AsyncMethodCallback
    // typed with the result, or Void for calls without one; TSccException does not appear in these
    // signatures.
    public static interface AsyncIface {
        public Future<TBusIndex> index(AsyncMethodCallback<TBusIndex> resultHandler) throws TException;

        public Future<List<String>> suggest(String keyword, AsyncMethodCallback<List<String>> resultHandler) throws TException;

        public Future<TLinePage> queryLines(TLineQuery query, AsyncMethodCallback<TLinePage> resultHandler) throws TException;

        public Future<List<TLine>> getLines(TLineRunTime runTime, String keyword, Long directionId, AsyncMethodCallback<List<TLine>> resultHandler) throws TException;

        public Future<TLine> getLine(Long id, TBusDataOptions options, AsyncMethodCallback<TLine> resultHandler) throws TException;

        public Future<Void> collect(Long lineId, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<Void> uncollect(Long lineId, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<List<TReservationDate>> queryReservationDate(Long stationId, TLineRunTime runTime, AsyncMethodCallback<List<TReservationDate>> resultHandler) throws TException;

        public Future<Void> reservation(Long stationId, Long timestamp, AsyncMethodCallback<Void> resultHandler) throws TException;

        public Future<TCarPage> queryCars(Long offset, Long limit, AsyncMethodCallback<TCarPage> resultHandler) throws TException;

        public Future<TReservationPage> queryReservations(Long offset, Long limit, AsyncMethodCallback<TReservationPage> resultHandler) throws TException;

        public Future<TReservation> getReservation(Long id, AsyncMethodCallback<TReservation> resultHandler) throws TException;

        public Future<TCollectPage> queryCollectLine(Long offset, Long limit, AsyncMethodCallback<TCollectPage> resultHandler) throws TException;

        public Future<TLineAssessingPage> queryLineAssessing(TLineAssessingQuery query, AsyncMethodCallback<TLineAssessingPage> resultHandler) throws TException;

        public Future<TLineAssessingPage> queryMyAssessing(TLineAssessingQuery query, AsyncMethodCallback<TLineAssessingPage> resultHandler) throws TException;

        public Future<TLineAssessing> assessing(Long lineId, Integer score, String comment, AsyncMethodCallback<TLineAssessing> resultHandler) throws TException;

        public Future<List<TLine>> queryDriverLines(AsyncMethodCallback<List<TLine>> resultHandler) throws TException;

        public Future<Void> reportDrivingRecord(Long lineId, Double longtitude, Double latitude, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    // A call finishes writing its request before it reads anything, and returns only after a reply
    // field decides the outcome or the stop marker is reached.
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // One protocol object serves as both input and output, so requests and replies share
            // the transport beneath it.
            super(prot, prot);
        }

        /**
         * Takes no arguments, so the request is just the method name followed by the stop marker,
         * which is why _META row 0 is empty. The reply's field 0 struct is decoded into a
         * TBusIndex; otherwise the call throws or returns null.
         */
        public TBusIndex index()
                throws TSccException, TException {
            sendBegin("index");
            // The stop marker is still needed with no arguments, because it is what ends the
            // argument list.
            oprot_.writeFieldStop();
            sendEnd();

            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                // Field 0 carries the result and field 1 the service error; the type test in each
                // case keeps a field from being decoded as the wrong kind.
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.STRUCT) {
                        TBusIndex iza__;
                        iza__ = new TBusIndex();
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
                // Fields with other ids are skipped whole, so a reply carrying extra fields still
                // parses.
                default: {
                    TProtocolUtil.skip(iprot_, inzField__.type);
                    break;
                }
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached only if the stop marker came first, so the caller gets null instead of an
            // index.
            return null;
        }

        /**
         * Sends keyword as string field 1 and expects a list of strings in field 0. The list
         * header's count both sizes the ArrayList and bounds the loop, so a reply that announces
         * three entries is read as exactly three strings in wire order.
         */
        public List<String> suggest(String keyword)
                throws TSccException, TException {
            sendBegin("suggest");
            if (keyword != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeString(keyword);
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
                    // Only a list-typed field 0 is decoded; a field 0 of any other type is
                    // skipped, and the call can then end up returning null.
                    if (inzField__.type == TType.LIST) {
                        List<String> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<String>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            String _e0;
                            _e0 = iprot_.readString();
                            iza__.add(_e0);
                        }
                        // The list end is read only after the last announced element, before the
                        // list is returned.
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

        /**
         * Sends the whole TLineQuery struct as field 1, and returns the decoded TLinePage, or null
         * when no field 0 arrives.
         */
        public TLinePage queryLines(TLineQuery query)
                throws TSccException, TException {
            sendBegin("queryLines");
            if (query != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                query.write(oprot_);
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
                        TLinePage iza__;
                        iza__ = new TLinePage();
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
         * Three optional arguments, each sent only when non-null: runTime as field 1, keyword as a
         * string in field 2 and directionId as a 64-bit value in field 3. With only keyword set,
         * the request carries field 2 alone. The reply's field 0 list is read element by element
         * into new TLine objects.
         */
        public List<TLine> getLines(TLineRunTime runTime, String keyword, Long directionId)
                throws TSccException, TException {
            sendBegin("getLines");
            if (runTime != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                // The enum travels as its getValue() number, so it is the numeric values of
                // TLineRunTime that must stay in step with the server.
                oprot_.writeI32(runTime.getValue());
                oprot_.writeFieldEnd();
            }
            if (keyword != null) {
                oprot_.writeFieldBegin(_META[3][1]);
                oprot_.writeString(keyword);
                oprot_.writeFieldEnd();
            }
            if (directionId != null) {
                oprot_.writeFieldBegin(_META[3][2]);
                oprot_.writeI64(directionId);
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
                    if (inzField__.type == TType.LIST) {
                        List<TLine> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TLine>(_h0.size);
                        // Each element is a full struct, so a fresh TLine reads itself from the
                        // stream in turn, in wire order.
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TLine _e0;
                            _e0 = new TLine();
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

        /**
         * Sends id as a 64-bit field 1 and options as a struct field 2, and returns the TLine
         * decoded from field 0, or null.
         */
        public TLine getLine(Long id, TBusDataOptions options)
                throws TSccException, TException {
            sendBegin("getLine");
            if (id != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                oprot_.writeI64(id);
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
                        TLine iza__;
                        iza__ = new TLine();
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
         * Sends lineId as field 1 and expects no result; a normal return means the reply held no
         * TSccException in field 1.
         */
        public void collect(Long lineId)
                throws TSccException, TException {
            sendBegin("collect");
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[5][0]);
                oprot_.writeI64(lineId);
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
         * Same request and reply shape as collect, using _META row 6 and a different method name;
         * a null lineId sends an empty argument list.
         */
        public void uncollect(Long lineId)
                throws TSccException, TException {
            sendBegin("uncollect");
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[6][0]);
                oprot_.writeI64(lineId);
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
         * Sends stationId as a 64-bit field 1 and runTime as the enum's number in field 2, then
         * reads a list of TReservationDate structs from field 0 in wire order.
         */
        public List<TReservationDate> queryReservationDate(Long stationId, TLineRunTime runTime)
                throws TSccException, TException {
            sendBegin("queryReservationDate");
            if (stationId != null) {
                oprot_.writeFieldBegin(_META[7][0]);
                oprot_.writeI64(stationId);
                oprot_.writeFieldEnd();
            }
            if (runTime != null) {
                oprot_.writeFieldBegin(_META[7][1]);
                oprot_.writeI32(runTime.getValue());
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
                    if (inzField__.type == TType.LIST) {
                        List<TReservationDate> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TReservationDate>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TReservationDate _e0;
                            _e0 = new TReservationDate();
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

        /**
         * Sends stationId and timestamp as 64-bit fields 1 and 2, passing the timestamp through
         * unchanged. Returns normally unless the reply carries a TSccException.
         */
        public void reservation(Long stationId, Long timestamp)
                throws TSccException, TException {
            sendBegin("reservation");
            if (stationId != null) {
                oprot_.writeFieldBegin(_META[8][0]);
                oprot_.writeI64(stationId);
                oprot_.writeFieldEnd();
            }
            if (timestamp != null) {
                oprot_.writeFieldBegin(_META[8][1]);
                oprot_.writeI64(timestamp);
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
         * Paging call: offset and limit go out as 64-bit fields 1 and 2, and either can be left
         * out by passing null. For offset 20 and limit 10, the request holds field 1 = 20 and
         * field 2 = 10, and the reply's field 0 becomes a TCarPage.
         */
        public TCarPage queryCars(Long offset, Long limit)
                throws TSccException, TException {
            sendBegin("queryCars");
            if (offset != null) {
                oprot_.writeFieldBegin(_META[9][0]);
                oprot_.writeI64(offset);
                oprot_.writeFieldEnd();
            }
            if (limit != null) {
                oprot_.writeFieldBegin(_META[9][1]);
                oprot_.writeI64(limit);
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
                        TCarPage iza__;
                        iza__ = new TCarPage();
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
         * Same offset and limit layout as queryCars, taken from _META row 10, with the reply
         * decoded into a TReservationPage.
         */
        public TReservationPage queryReservations(Long offset, Long limit)
                throws TSccException, TException {
            sendBegin("queryReservations");
            if (offset != null) {
                oprot_.writeFieldBegin(_META[10][0]);
                oprot_.writeI64(offset);
                oprot_.writeFieldEnd();
            }
            if (limit != null) {
                oprot_.writeFieldBegin(_META[10][1]);
                oprot_.writeI64(limit);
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
                        TReservationPage iza__;
                        iza__ = new TReservationPage();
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
         * Sends id as a 64-bit field 1, and returns the decoded TReservation, or null when the
         * reply has neither result nor error.
         */
        public TReservation getReservation(Long id)
                throws TSccException, TException {
            sendBegin("getReservation");
            if (id != null) {
                oprot_.writeFieldBegin(_META[11][0]);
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
                        TReservation iza__;
                        iza__ = new TReservation();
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
         * Paging call with offset and limit in fields 1 and 2 from _META row 12; the result struct
         * is a TCollectPage.
         */
        public TCollectPage queryCollectLine(Long offset, Long limit)
                throws TSccException, TException {
            sendBegin("queryCollectLine");
            if (offset != null) {
                oprot_.writeFieldBegin(_META[12][0]);
                oprot_.writeI64(offset);
                oprot_.writeFieldEnd();
            }
            if (limit != null) {
                oprot_.writeFieldBegin(_META[12][1]);
                oprot_.writeI64(limit);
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
                        TCollectPage iza__;
                        iza__ = new TCollectPage();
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
         * Sends a TLineAssessingQuery struct as field 1 and returns a TLineAssessingPage;
         * queryMyAssessing uses the same argument and result types under another name and _META
         * row 14.
         */
        public TLineAssessingPage queryLineAssessing(TLineAssessingQuery query)
                throws TSccException, TException {
            sendBegin("queryLineAssessing");
            if (query != null) {
                oprot_.writeFieldBegin(_META[13][0]);
                query.write(oprot_);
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
                        TLineAssessingPage iza__;
                        iza__ = new TLineAssessingPage();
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
         * Differs from queryLineAssessing only in the method name sent and the _META row used, so
         * a change to the query or page layout affects both.
         */
        public TLineAssessingPage queryMyAssessing(TLineAssessingQuery query)
                throws TSccException, TException {
            sendBegin("queryMyAssessing");
            if (query != null) {
                oprot_.writeFieldBegin(_META[14][0]);
                query.write(oprot_);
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
                        TLineAssessingPage iza__;
                        iza__ = new TLineAssessingPage();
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
         * Sends lineId as a 64-bit field 1, score as a 32-bit field 2 and comment as a string
         * field 3, each omitted when null, and returns the TLineAssessing decoded from field 0.
         * For example, lineId 7, score 5 and a null comment send fields 1 and 2 only. The score
         * passes through unchanged, with no range check here.
         */
        public TLineAssessing assessing(Long lineId, Integer score, String comment)
                throws TSccException, TException {
            sendBegin("assessing");
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[15][0]);
                oprot_.writeI64(lineId);
                oprot_.writeFieldEnd();
            }
            if (score != null) {
                oprot_.writeFieldBegin(_META[15][1]);
                // The Integer is unboxed to an int only after the null check above.
                oprot_.writeI32(score);
                oprot_.writeFieldEnd();
            }
            if (comment != null) {
                oprot_.writeFieldBegin(_META[15][2]);
                oprot_.writeString(comment);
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
                        TLineAssessing iza__;
                        iza__ = new TLineAssessing();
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
         * Takes no arguments, like index, hence the empty _META row 16; the reply's field 0 list
         * is read into TLine objects in wire order.
         */
        public List<TLine> queryDriverLines()
                throws TSccException, TException {
            sendBegin("queryDriverLines");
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
                    if (inzField__.type == TType.LIST) {
                        List<TLine> iza__;
                        TList _h0 = iprot_.readListBegin();
                        iza__ = new ArrayList<TLine>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TLine _e0;
                            _e0 = new TLine();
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

        /**
         * Sends lineId as a 64-bit field 1 and the two coordinates as doubles in fields 2 and 3,
         * using _META row 17; row 16 belongs to queryDriverLines. Each value is optional, so
         * passing only lineId and latitude sends fields 1 and 3. Returns normally unless a
         * TSccException comes back in field 1.
         */
        public void reportDrivingRecord(Long lineId, Double longtitude, Double latitude)
                throws TSccException, TException {
            sendBegin("reportDrivingRecord");
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[17][0]);
                oprot_.writeI64(lineId);
                oprot_.writeFieldEnd();
            }
            if (longtitude != null) {
                oprot_.writeFieldBegin(_META[17][1]);
                oprot_.writeDouble(longtitude);
                oprot_.writeFieldEnd();
            }
            if (latitude != null) {
                oprot_.writeFieldBegin(_META[17][2]);
                oprot_.writeDouble(latitude);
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
                // The reply has no result, so only field 1 is acted on, and reaching the stop
                // marker means the call succeeded.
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
