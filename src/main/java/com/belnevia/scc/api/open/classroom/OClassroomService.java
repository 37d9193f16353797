/*
 * Defines a four-call remote query API over Thrift: list campuses, list the buildings of a campus,
 * list building entries with paging arguments, and list classroom numbers as strings. It offers a
 * blocking interface, a callback interface and a blocking Client. Each Client call writes a
 * request with its non-null arguments using the headers in _META, then reads the reply on the same
 * protocol, so one Client handles one call at a time. In a reply, field 0 holds the list result
 * and field 1 holds a TSccException, which is thrown to the caller.
 */
package com.belnevia.scc.api.open.classroom;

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

public class OClassroomService {
    /**
     * Blocking form of the API. Each method returns the server's list or throws TSccException for
     * an error the server sent back. Protocol or transport failures surface as TException.
     */
    public interface Iface {

        /**
         * 查询校区列表

         */
        public List<TCampus> queryCampus() throws TSccException, TException;

        /**
         * 根据校区ID，查询所有的教学楼

         */
        public List<TBuilding> queryBuildings(String campusId) throws TSccException, TException;

        /**
         * 根据教学楼ID，查询指定教学楼所有楼层信息

         */
        public List<TBuilding> queryBuildingDatas(Integer start, Integer num, String campusId, String buildingId) throws TSccException, TException;

        /**
         * 查询教室号列表

         */
        public List<String> queryClassroom(Integer start, Integer num, String buildingId, String floorId) throws TSccException, TException;

    }

    /**
     * Callback form of the same four calls: each takes the same arguments plus a handler for the
     * result and returns a Future of the list.
     */
    public interface AsyncIface {

        public Future<List<TCampus>> queryCampus(AsyncMethodCallback<List<TCampus>> resultHandler) throws TException;

        public Future<List<TBuilding>> queryBuildings(String campusId, AsyncMethodCallback<List<TBuilding>> resultHandler) throws TException;

        public Future<List<TBuilding>> queryBuildingDatas(Integer start, Integer num, String campusId, String buildingId, AsyncMethodCallback<List<TBuilding>> resultHandler) throws TException;

        public Future<List<String>> queryClassroom(Integer start, Integer num, String buildingId, String floorId, AsyncMethodCallback<List<String>> resultHandler) throws TException;

    }

    /**
     * Argument headers per call: index 0 is queryCampus, 1 queryBuildings, 2 queryBuildingDatas
     * and 3 queryClassroom, and inner index i is argument id i+1. Type 8 is i32 and 11 is string,
     * so in both paged calls the two paging values go as i32 ids 1 and 2 and the two ids as
     * strings 3 and 4.
     */
    public static TField[][] _META = new TField[4][];

    static {
        // queryCampus takes no arguments, so its entry is an empty array.
        _META[0] = new TField[0];
        _META[1] = new TField[1];
        _META[1][0] = new TField((byte) 11, 1);
        _META[2] = new TField[4];
        _META[2][0] = new TField((byte) 8, 1);
        _META[2][1] = new TField((byte) 8, 2);
        _META[2][2] = new TField((byte) 11, 3);
        _META[2][3] = new TField((byte) 11, 4);
        _META[3] = new TField[4];
        _META[3][0] = new TField((byte) 8, 1);
        _META[3][1] = new TField((byte) 8, 2);
        _META[3][2] = new TField((byte) 11, 3);
        _META[3][3] = new TField((byte) 11, 4);
    };

    public static class Client extends TServiceClient implements Iface {
        /**
         * The one protocol serves as both input and output.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        /**
         * Sends the request, then blocks reading the reply. Sending must finish first so that the
         * reply being read belongs to this call.
         */
        public List<TCampus> queryCampus() throws TSccException, TException {
            send_queryCampus();
            return recv_queryCampus();
        }

        private void send_queryCampus() throws TException {
            sendBegin("queryCampus");
            // With no arguments, the request body is only the stop marker.
            oprot_.writeFieldStop();
            sendEnd();
        }

        /**
         * Reads reply fields until a stop header. Field 0 with list type (15) is decoded into an
         * ArrayList and returned at once. Field 1 with struct type (12) is decoded into a
         * TSccException and thrown. Anything else is skipped. If the stop header comes first,
         * receiveEnd runs and the method returns null, so a caller can get null as well as an
         * empty list.
         */
        private List<TCampus> recv_queryCampus() throws TSccException, TException {
            receiveBegin();
            List<TCampus> _result_;
            while (true) {
                TField _field_ = iprot_.readFieldBegin();
                if (_field_.type == 0) {
                    break;
                }
                switch (_field_.id) {
                    case 0:
                        if (_field_.type == 15) {
                            {
                                TList _list_ = iprot_.readListBegin();
                                // Pre-sized from the element count in the list header; a count of
                                // zero gives an empty list, not null.
                                _result_ = new ArrayList<TCampus>(_list_.size);
                                for (int _i_ = 0; _i_ < _list_.size; ++_i_) {
                                    TCampus _elem_;
                                    _elem_ = new TCampus();
                                    // Each element reads its own fields up to its own stop marker,
                                    // which leaves the protocol at the start of the next element.
                                    _elem_.read(iprot_);
                                    _result_.add(_elem_);
                                }
                                iprot_.readListEnd();
                            }
                            return _result_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    case 1:
                        if (_field_.type == 12) {
                            // The server's error arrives as a struct in field 1 and is rethrown
                            // here as the checked TSccException.
                            TSccException _exception_ = new TSccException();
                            _exception_.read(iprot_);
                            throw _exception_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, _field_.type);
                        break;
                }
                // Closes each skipped field before the next header. The list and error branches
                // leave the loop before reaching this point.
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached only when the reply had neither a list in field 0 nor an error struct in
            // field 1.
            return null;
        }

        /**
         * Blocking call: sends campusId, then waits for a TBuilding list or a thrown error.
         */
        public List<TBuilding> queryBuildings(String campusId) throws TSccException, TException {
            send_queryBuildings(campusId);
            return recv_queryBuildings();
        }

        /**
         * A null campusId is not written at all, so the request carries only the stop marker and
         * the argument is absent rather than empty.
         */
        private void send_queryBuildings(String campusId) throws TException {
            sendBegin("queryBuildings");
            if (campusId != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeString(campusId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
        }

        private List<TBuilding> recv_queryBuildings() throws TSccException, TException {
            receiveBegin();
            List<TBuilding> _result_;
            while (true) {
                TField _field_ = iprot_.readFieldBegin();
                if (_field_.type == 0) {
                    break;
                }
                switch (_field_.id) {
                    case 0:
                        if (_field_.type == 15) {
                            {
                                TList _list_ = iprot_.readListBegin();
                                _result_ = new ArrayList<TBuilding>(_list_.size);
                                for (int _i_ = 0; _i_ < _list_.size; ++_i_) {
                                    TBuilding _elem_;
                                    _elem_ = new TBuilding();
                                    _elem_.read(iprot_);
                                    _result_.add(_elem_);
                                }
                                iprot_.readListEnd();
                            }
                            return _result_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    case 1:
                        if (_field_.type == 12) {
                            TSccException _exception_ = new TSccException();
                            _exception_.read(iprot_);
                            throw _exception_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, _field_.type);
                        break;
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            return null;
        }

        /**
         * Blocking call taking two paging integers and two string ids; any of them may be null and
         * is then left out of the request.
         */
        public List<TBuilding> queryBuildingDatas(Integer start, Integer num, String campusId, String buildingId) throws TSccException, TException {
            send_queryBuildingDatas(start, num, campusId, buildingId);
            return recv_queryBuildingDatas();
        }

        /**
         * Each of the four arguments is written only when non-null, in id order. E.g. start=0,
         * num=20, campusId=null and buildingId set sends fields 1, 2 and 4 and omits field 3.
         */
        private void send_queryBuildingDatas(Integer start, Integer num, String campusId, String buildingId) throws TException {
            sendBegin("queryBuildingDatas");
            if (start != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                oprot_.writeI32(start);
                oprot_.writeFieldEnd();
            }
            if (num != null) {
                oprot_.writeFieldBegin(_META[2][1]);
                oprot_.writeI32(num);
                oprot_.writeFieldEnd();
            }
            if (campusId != null) {
                oprot_.writeFieldBegin(_META[2][2]);
                oprot_.writeString(campusId);
                oprot_.writeFieldEnd();
            }
            if (buildingId != null) {
                oprot_.writeFieldBegin(_META[2][3]);
                oprot_.writeString(buildingId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
        }

        /**
         * Same reply handling as recv_queryBuildings: returns a TBuilding list, throws
         * TSccException, or returns null when neither field arrives.
         */
        private List<TBuilding> recv_queryBuildingDatas() throws TSccException, TException {
            receiveBegin();
            List<TBuilding> _result_;
            while (true) {
                TField _field_ = iprot_.readFieldBegin();
                if (_field_.type == 0) {
                    break;
                }
                switch (_field_.id) {
                    case 0:
                        if (_field_.type == 15) {
                            {
                                TList _list_ = iprot_.readListBegin();
                                _result_ = new ArrayList<TBuilding>(_list_.size);
                                for (int _i_ = 0; _i_ < _list_.size; ++_i_) {
                                    TBuilding _elem_;
                                    _elem_ = new TBuilding();
                                    _elem_.read(iprot_);
                                    _result_.add(_elem_);
                                }
                                iprot_.readListEnd();
                            }
                            return _result_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    case 1:
                        if (_field_.type == 12) {
                            TSccException _exception_ = new TSccException();
                            _exception_.read(iprot_);
                            throw _exception_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, _field_.type);
                        break;
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            return null;
        }

        public List<String> queryClassroom(Integer start, Integer num, String buildingId, String floorId) throws TSccException, TException {
            send_queryClassroom(start, num, buildingId, floorId);
            return recv_queryClassroom();
        }

        /**
         * Uses the _META[3] headers, which carry the same ids and types as _META[2]. Here the two
         * string arguments are a building id and a floor id.
         */
        private void send_queryClassroom(Integer start, Integer num, String buildingId, String floorId) throws TException {
            sendBegin("queryClassroom");
            if (start != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeI32(start);
                oprot_.writeFieldEnd();
            }
            if (num != null) {
                oprot_.writeFieldBegin(_META[3][1]);
                oprot_.writeI32(num);
                oprot_.writeFieldEnd();
            }
            if (buildingId != null) {
                oprot_.writeFieldBegin(_META[3][2]);
                oprot_.writeString(buildingId);
                oprot_.writeFieldEnd();
            }
            if (floorId != null) {
                oprot_.writeFieldBegin(_META[3][3]);
                oprot_.writeString(floorId);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
        }

        /**
         * Differs from the other receivers only in its list elements: each element is read
         * directly as a string instead of being decoded as a struct.
         */
        private List<String> recv_queryClassroom() throws TSccException, TException {
            receiveBegin();
            List<String> _result_;
            while (true) {
                TField _field_ = iprot_.readFieldBegin();
                if (_field_.type == 0) {
                    break;
                }
                switch (_field_.id) {
                    case 0:
                        if (_field_.type == 15) {
                            {
                                TList _list_ = iprot_.readListBegin();
                                _result_ = new ArrayList<String>(_list_.size);
                                for (int _i_ = 0; _i_ < _list_.size; ++_i_) {
                                    String _elem_;
                                    _elem_ = iprot_.readString();
                                    _result_.add(_elem_);
                                }
                                iprot_.readListEnd();
                            }
                            return _result_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    case 1:
                        if (_field_.type == 12) {
                            TSccException _exception_ = new TSccException();
                            _exception_.read(iprot_);
                            throw _exception_;
                        } else {
                            TProtocolUtil.skip(iprot_, _field_.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, _field_.type);
                        break;
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            return null;
        }
    }

}
