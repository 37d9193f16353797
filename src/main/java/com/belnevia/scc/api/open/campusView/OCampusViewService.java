/*
 * Defines the remote calls for listing, paging, creating and favoriting campus image views, along
 * with a blocking client that performs them over one Thrift protocol. Each Client method writes
 * its non-null arguments as fields tagged from its row in _META, then closes the request and reads
 * the reply fields in a loop. In the reply, field 0 carries the result and field 1 carries a
 * TSccException that is read and thrown; any other field is skipped. A value-returning method
 * returns null when the reply holds neither field. Every call writes its whole request before it
 * reads the reply.
 */
package com.belnevia.scc.api.open.campusView;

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
 * campus scenery photos
 */
@SuppressWarnings({ "all", "unchecked" })
public class OCampusViewService {

    // One row per method in Iface order (index, queryImageView, createImageView, addFavorite,
    // removeFavorite, incrViewCount). Each entry gives an argument's Thrift type code and field
    // id; for example, row 1 sends type as code 8 (I32) with id 1, cursor as 10 (I64) with id 2,
    // and size as 8 (I32) with id 3.
    public static TField[][] _META = new TField[][] {
            { new TField((byte)8, (short)1) },
            { new TField((byte)8, (short)1), new TField((byte)10, (short)2), new TField((byte)8, (short)3) },
            { new TField((byte)12, (short)1) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1) },
            { new TField((byte)10, (short)1) } };

    // Blocking form of the service. Every method except incrViewCount returns a value, and each
    // may throw TSccException.
    public static interface Iface {
        public List<TImageView> index(Integer type)
                throws TSccException, TException;

        public ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer size)
                throws TSccException, TException;

        public TImageView createImageView(TImageView image)
                throws TSccException, TException;

        public Long addFavorite(Long imageViewId)
                throws TSccException, TException;

        public Long removeFavorite(Long imageViewId)
                throws TSccException, TException;

        public void incrViewCount(Long imageViewId)
                throws TSccException, TException;
    }

    // Callback form of the same six calls. Each takes its Iface counterpart's arguments plus an
    // AsyncMethodCallback, and returns a Future of the same result type, with Void for
    // incrViewCount.
    public static interface AsyncIface {
        public Future<List<TImageView>> index(Integer type, AsyncMethodCallback<List<TImageView>> resultHandler) throws TException;

        public Future<ImageViewPage> queryImageView(TImageViewListType type, Long cursor, Integer size, AsyncMethodCallback<ImageViewPage> resultHandler) throws TException;

        public Future<TImageView> createImageView(TImageView image, AsyncMethodCallback<TImageView> resultHandler) throws TException;

        public Future<Long> addFavorite(Long imageViewId, AsyncMethodCallback<Long> resultHandler) throws TException;

        public Future<Long> removeFavorite(Long imageViewId, AsyncMethodCallback<Long> resultHandler) throws TException;

        public Future<Void> incrViewCount(Long imageViewId, AsyncMethodCallback<Void> resultHandler) throws TException;
    }

    public static class Client extends TServiceClient implements Iface {

        /**
         * The same protocol is used both to write requests and to read replies.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        public List<TImageView> index(Integer type)
                throws TSccException, TException {
            // Arguments are written between sendBegin and sendEnd, under the method name passed to
            // sendBegin. A null type is left out entirely instead of being sent as 0.
            sendBegin("index");
            if (type != null) {
                oprot_.writeFieldBegin(_META[0][0]);
                oprot_.writeI32(type);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            // Reads reply fields until the stop marker; the first field 0 of LIST type or field 1
            // of STRUCT type ends the call.
            receiveBegin();
            while (true) {
                TField inzField__ = iprot_.readFieldBegin();
                if (inzField__.type == TType.STOP) {
                    break;
                }
                switch (inzField__.id) {
                case 0: {
                    if (inzField__.type == TType.LIST) {
                        List<TImageView> iza__;
                        TList _h0 = iprot_.readListBegin();
                        // The list is presized from the reply's element count, and each TImageView
                        // reads its own nested fields.
                        iza__ = new ArrayList<TImageView>(_h0.size);
                        for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                            TImageView _e0;
                            _e0 = new TImageView();
                            _e0.read(iprot_);
                            iza__.add(_e0);
                        }
                        iprot_.readListEnd();
                        // The method returns as soon as the list is read, so any later reply
                        // fields are not read here.
                        return iza__;
                    } else {
                        // A field 0 of some other type is skipped and the loop continues, which
                        // can end in the null return below.
                        TProtocolUtil.skip(iprot_, inzField__.type);
                    }
                    break;
                }
                case 1: {
                    if (inzField__.type == TType.STRUCT) {
                        TSccException inze__ = new TSccException();
                        inze__.read(iprot_);
                        // A server-side failure arrives as field 1 and is rethrown to the caller
                        // as the declared TSccException.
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
            // Reached only when the reply had no usable field 0 or 1, for example when the server
            // sent back no list.
            return null;
        }

        public ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer size)
                throws TSccException, TException {
            sendBegin("queryImageView");
            if (type != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                // The enum is sent as its int value, so HOT goes out as 0 and LATEST as 1.
                oprot_.writeI32(type.getValue());
                oprot_.writeFieldEnd();
            }
            // cursor and size are each sent only when non-null, so the server sees an absent field
            // and not 0.
            if (cursor != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                oprot_.writeI64(cursor);
                oprot_.writeFieldEnd();
            }
            if (size != null) {
                oprot_.writeFieldBegin(_META[1][2]);
                oprot_.writeI32(size);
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
                        ImageViewPage iza__;
                        iza__ = new ImageViewPage();
                        // ImageViewPage.read decodes the page, and it leaves the list or cursor
                        // null if the server omitted them.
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

        public TImageView createImageView(TImageView image)
                throws TSccException, TException {
            sendBegin("createImageView");
            if (image != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                // The image is written by TImageView.write as the nested content of field 1.
                image.write(oprot_);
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
                        TImageView iza__;
                        iza__ = new TImageView();
                        iza__.read(iprot_);
                        // The returned TImageView is a new object decoded from the reply; the
                        // argument passed in is not updated.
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

        public Long addFavorite(Long imageViewId)
                throws TSccException, TException {
            sendBegin("addFavorite");
            if (imageViewId != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                // The id is sent as I64 field 1, and the reply's field 0, if present as I64, is
                // returned as a Long.
                oprot_.writeI64(imageViewId);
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
                    if (inzField__.type == TType.I64) {
                        Long iza__;
                        iza__ = iprot_.readI64();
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

        public Long removeFavorite(Long imageViewId)
                throws TSccException, TException {
            sendBegin("removeFavorite");
            if (imageViewId != null) {
                // Same exchange as addFavorite, but it uses row 4 of _META and the method name
                // removeFavorite.
                oprot_.writeFieldBegin(_META[4][0]);
                oprot_.writeI64(imageViewId);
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
                    if (inzField__.type == TType.I64) {
                        Long iza__;
                        iza__ = iprot_.readI64();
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

        public void incrViewCount(Long imageViewId)
                throws TSccException, TException {
            sendBegin("incrViewCount");
            if (imageViewId != null) {
                oprot_.writeFieldBegin(_META[5][0]);
                oprot_.writeI64(imageViewId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();

            // This void call expects no field 0. Only a field 1 exception changes the outcome;
            // every other field is skipped.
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
            // Returning normally means the reply carried no exception field.
            receiveEnd();
        }
    }
}
