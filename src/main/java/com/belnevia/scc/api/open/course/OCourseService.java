/*
 * Defines the client side of a remote course service over Apache Thrift. Iface lists the blocking
 * calls, AsyncIface lists the Future-and-callback forms of the same calls, and Client implements
 * Iface by writing each call's arguments to a protocol and then reading the reply back from it.
 * Every Client method runs the same sequence: sendBegin with the method name, one field per
 * non-null argument using a descriptor from _META, a stop marker and sendEnd, then receiveBegin
 * and a loop that reads reply fields until a stop marker. In a reply, field id 0 carries the
 * return value and field id 1 carries a TSccException, which is thrown; any other field is
 * skipped. _META is the table of argument field descriptors that all Client methods share, with
 * one row per method slot.
 */
package com.belnevia.scc.api.open.course;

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
 * Groups the blocking interface, the asynchronous interface, the Client that implements the
 * blocking one, and the _META descriptor table that Client reads when it writes arguments.
 */
public class OCourseService {

  /**
   * Blocking form of the service: each call returns its result directly or throws TSccException
   * when the reply carries one. In Client, a value-returning method gives null when the reply
   * holds neither field 0 nor field 1, so callers of non-void methods must allow for null.
   */
  public interface Iface {

    public void deleteCourse(Long userId) throws TSccException, TException;

    public TCaptcha getCaptchaUrl() throws TSccException, TException;

    public LoginMod getLoginMod() throws TSccException, TException;

    public TUserTerm getUserTerm() throws TSccException, TException;

    /**
     * Boxed Boolean rather than boolean: Client returns null here when the reply has no boolean in
     * field 0.
     */
    public Boolean hasNewUpdate(Long userId) throws TSccException, TException;

    public TUserCourse joinCourse(Long userId) throws TSccException, TException;

    public List<TBaseCourse> listCourses(Long userId) throws TSccException, TException;

    public void login(String term, String date, String tzOffset) throws TSccException, TException;

    public void logout() throws TSccException, TException;

    public List<TUserCourse> queryTermCourses(String term, String year) throws TSccException, TException;

    public List<TUserCourse> queryUpdateUserCourses(Long userId) throws TSccException, TException;

    public TUserCourse saveOrUpdateCourse(TUserCourse userCourse) throws TSccException, TException;

    public TCourseNamePage searchCourseNames(String query, String tzOffset, String nextPage) throws TSccException, TException;

    public TCoursePage searchCourses(String srcid, String query, String term, String year, String match, String nextPage) throws TSccException, TException;

    public Long setCourseTime(Long userId, String time, String text) throws TSccException, TException;

    public void setUserTerm(TUserTerm userTerm) throws TSccException, TException;

    /**
     * Client sends the third argument as an I64 in field 3 of _META row 16.
     */
    public List<TUserCourse> syncCourses(String term, String year, Long revision) throws TSccException, TException;

    /**
     * Takes no arguments and returns nothing, so a normal return or a thrown exception is the only
     * result a caller can observe.
     */
    public void testFailure() throws TSccException, TException;

  }

  /**
   * Each method mirrors the Iface method of the same name, with the result delivered through the
   * AsyncMethodCallback and also exposed as a Future; void calls use Future<Void>. TSccException
   * is not declared on these methods, so any service failure has to reach the caller through the
   * callback or the Future.
   */
  public interface AsyncIface {

    public Future<Void> deleteCourse(Long userId, AsyncMethodCallback<Void> resultHandler) throws TException;

    public Future<TCaptcha> getCaptchaUrl(AsyncMethodCallback<TCaptcha> resultHandler) throws TException;

    public Future<LoginMod> getLoginMod(AsyncMethodCallback<LoginMod> resultHandler) throws TException;

    public Future<TUserTerm> getUserTerm(AsyncMethodCallback<TUserTerm> resultHandler) throws TException;

    public Future<Boolean> hasNewUpdate(Long userId, AsyncMethodCallback<Boolean> resultHandler) throws TException;

    public Future<TUserCourse> joinCourse(Long userId, AsyncMethodCallback<TUserCourse> resultHandler) throws TException;

    public Future<List<TBaseCourse>> listCourses(Long userId, AsyncMethodCallback<List<TBaseCourse>> resultHandler) throws TException;

    public Future<Void> login(String term, String date, String tzOffset, AsyncMethodCallback<Void> resultHandler) throws TException;

    public Future<Void> logout(AsyncMethodCallback<Void> resultHandler) throws TException;

    public Future<List<TUserCourse>> queryTermCourses(String term, String year, AsyncMethodCallback<List<TUserCourse>> resultHandler) throws TException;

    public Future<List<TUserCourse>> queryUpdateUserCourses(Long userId, AsyncMethodCallback<List<TUserCourse>> resultHandler) throws TException;

    public Future<TUserCourse> saveOrUpdateCourse(TUserCourse userCourse, AsyncMethodCallback<TUserCourse> resultHandler) throws TException;

    public Future<TCourseNamePage> searchCourseNames(String query, String tzOffset, String nextPage, AsyncMethodCallback<TCourseNamePage> resultHandler) throws TException;

    public Future<TCoursePage> searchCourses(String srcid, String query, String term, String year, String match, String nextPage, AsyncMethodCallback<TCoursePage> resultHandler) throws TException;

    public Future<Long> setCourseTime(Long userId, String time, String text, AsyncMethodCallback<Long> resultHandler) throws TException;

    public Future<Void> setUserTerm(TUserTerm userTerm, AsyncMethodCallback<Void> resultHandler) throws TException;

    public Future<List<TUserCourse>> syncCourses(String term, String year, Long revision, AsyncMethodCallback<List<TUserCourse>> resultHandler) throws TException;

    public Future<Void> testFailure(AsyncMethodCallback<Void> resultHandler) throws TException;

  }

  /**
   * Turns each Iface call into one request and one reply on the inherited protocols oprot_ and
   * iprot_. The send half and the receive half of a call run back to back in the same method, so
   * one Client must not be used by two threads at once.
   */
  public static class Client extends TServiceClient implements Iface {
    public Client(TProtocol prot){
      // The same protocol object is passed as both input and output, so requests and replies share
      // one transport.
      super(prot, prot);
    }

    /**
     * Sends the user id as I64 field 1 from _META[10]. The reply has no value slot, so the loop
     * only looks for the exception field.
     */
    @Override
    public void deleteCourse(Long userId) throws TSccException, TException {
      sendBegin("deleteCourse");
      // A null argument is left out of the request entirely rather than sent as an empty value.
      // The server then sees the field as absent.
      if (userId != null) {
        oprot_.writeFieldBegin(_META[10][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      // The stop marker ends the argument struct and must come after all argument fields, or the
      // reader on the other side would keep reading fields.
      oprot_.writeFieldStop();
      sendEnd();

      // Reads reply fields one by one until a STOP field. Each field is matched by id, and its
      // declared type is checked before it is decoded.
      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          // Field id 1 is the service's declared error. It is decoded in full before being thrown,
          // so the caller gets the server's TSccException contents.
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          // Unknown field ids are skipped, which lets a reply carry fields this client does not
          // know about without breaking it.
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        // Closes the current field before the loop reads the next field header.
        iprot_.readFieldEnd();
      }
      // receiveEnd is reached only when the loop hits STOP. For void calls, reaching it without
      // seeing field 1 means the call succeeded.
      receiveEnd();
    }

    /**
     * No arguments, so the request is just the stop marker. A TCaptcha struct in field 0 is
     * decoded and returned.
     */
    @Override
    public TCaptcha getCaptchaUrl() throws TSccException, TException {
      sendBegin("getCaptchaUrl");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          // Field id 0 holds the return value. It is accepted only as a STRUCT and decoded into a
          // fresh TCaptcha.
          case 0:
            if(field.type == TType.STRUCT){
              TCaptcha __result__ = new TCaptcha();
              __result__.read(iprot_);
              // Returns as soon as the result is decoded, so no fields after field 0 are read
              // here.
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // Reached when the reply ends with neither a result nor an exception, for example a reply
      // holding only unknown fields. The caller receives null.
      return null;
    }

    /**
     * No arguments. The result arrives as a 32-bit integer in field 0.
     */
    @Override
    public LoginMod getLoginMod() throws TSccException, TException {
      sendBegin("getLoginMod");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.I32){
              // The wire value is a plain I32, and LoginMod.findByValue maps that integer to the
              // enum constant the caller receives.
              return LoginMod.findByValue(iprot_.readI32());
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // Null when no I32 field 0 and no exception field were present.
      return null;
    }

    /**
     * No arguments. Expects a TUserTerm struct in field 0, and returns null if the reply holds
     * neither it nor an exception.
     */
    @Override
    public TUserTerm getUserTerm() throws TSccException, TException {
      sendBegin("getUserTerm");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.STRUCT){
              TUserTerm __result__ = new TUserTerm();
              __result__.read(iprot_);
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends the user id as I64 field 1 from _META[4]. Expects a BOOL in field 0.
     */
    @Override
    public Boolean hasNewUpdate(Long userId) throws TSccException, TException {
      sendBegin("hasNewUpdate");
      if (userId != null) {
        oprot_.writeFieldBegin(_META[4][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.BOOL){
              // The primitive boolean read from the wire is boxed to Boolean on return.
              return iprot_.readBool();
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // Null here is distinct from false: it means the reply carried no boolean at all.
      return null;
    }

    /**
     * Sends the user id as I64 field 1 from _META[8]. Decodes a TUserCourse from field 0.
     */
    @Override
    public TUserCourse joinCourse(Long userId) throws TSccException, TException {
      sendBegin("joinCourse");
      if (userId != null) {
        oprot_.writeFieldBegin(_META[8][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.STRUCT){
              TUserCourse __result__ = new TUserCourse();
              __result__.read(iprot_);
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends the user id as I64 field 1 from _META[12]. Expects field 0 to be a LIST of TBaseCourse
     * structs.
     */
    @Override
    public List<TBaseCourse> listCourses(Long userId) throws TSccException, TException {
      sendBegin("listCourses");
      if (userId != null) {
        oprot_.writeFieldBegin(_META[12][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.LIST){
              {
                // readListBegin yields the element count. The ArrayList is presized to that count,
                // and exactly that many structs are read in wire order; a list of size 0 gives an
                // empty, non-null list.
                TList _list0 = iprot_.readListBegin();
                List<TBaseCourse> __result__ = new ArrayList<TBaseCourse>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  TBaseCourse _elem2 = new TBaseCourse();
                  _elem2.read(iprot_);
                  __result__.add(_elem2);
                }
                // readListEnd must follow the last element so the protocol is positioned after the
                // list before the method returns.
                iprot_.readListEnd();
                return __result__;
              }
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends up to three string fields from _META[2], with ids 1, 2 and 3 in argument order. For
     * example, login("t", null, "x") writes fields 1 and 3 only. Void result.
     */
    @Override
    public void login(String term, String date, String tzOffset) throws TSccException, TException {
      sendBegin("login");
      if (term != null) {
        oprot_.writeFieldBegin(_META[2][0]);
        oprot_.writeString(term);
        oprot_.writeFieldEnd();
      }
      if (date != null) {
        oprot_.writeFieldBegin(_META[2][1]);
        oprot_.writeString(date);
        oprot_.writeFieldEnd();
      }
      if (tzOffset != null) {
        oprot_.writeFieldBegin(_META[2][2]);
        oprot_.writeString(tzOffset);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
    }

    /**
     * No arguments. Like the other void calls, its reply is scanned only for the exception field.
     */
    @Override
    public void logout() throws TSccException, TException {
      sendBegin("logout");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
    }

    /**
     * Sends term and year as STRING fields 1 and 2 from _META[6]. Field 0 is read as a list of
     * TUserCourse, decoded in the same way as in listCourses.
     */
    @Override
    public List<TUserCourse> queryTermCourses(String term, String year) throws TSccException, TException {
      sendBegin("queryTermCourses");
      if (term != null) {
        oprot_.writeFieldBegin(_META[6][0]);
        oprot_.writeString(term);
        oprot_.writeFieldEnd();
      }
      if (year != null) {
        oprot_.writeFieldBegin(_META[6][1]);
        oprot_.writeString(year);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.LIST){
              {
                TList _list3 = iprot_.readListBegin();
                List<TUserCourse> __result__ = new ArrayList<TUserCourse>(_list3.size);
                for (int _i4 = 0; _i4 < _list3.size; ++_i4)
                {
                  TUserCourse _elem5 = new TUserCourse();
                  _elem5.read(iprot_);
                  __result__.add(_elem5);
                }
                iprot_.readListEnd();
                return __result__;
              }
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends the user id as I64 field 1 from _META[5], and reads a list of TUserCourse from field
     * 0.
     */
    @Override
    public List<TUserCourse> queryUpdateUserCourses(Long userId) throws TSccException, TException {
      sendBegin("queryUpdateUserCourses");
      if (userId != null) {
        oprot_.writeFieldBegin(_META[5][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.LIST){
              {
                TList _list6 = iprot_.readListBegin();
                List<TUserCourse> __result__ = new ArrayList<TUserCourse>(_list6.size);
                for (int _i7 = 0; _i7 < _list6.size; ++_i7)
                {
                  TUserCourse _elem8 = new TUserCourse();
                  _elem8.read(iprot_);
                  __result__.add(_elem8);
                }
                iprot_.readListEnd();
                return __result__;
              }
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends one struct argument as field 1 from _META[7], and decodes the TUserCourse returned in
     * field 0.
     */
    @Override
    public TUserCourse saveOrUpdateCourse(TUserCourse userCourse) throws TSccException, TException {
      sendBegin("saveOrUpdateCourse");
      if (userCourse != null) {
        oprot_.writeFieldBegin(_META[7][0]);
        // The struct writes its own fields, and its own stop marker if it follows the usual Thrift
        // struct encoding, between the outer writeFieldBegin and writeFieldEnd. It is nested
        // inside the argument struct rather than flattened into it.
        userCourse.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.STRUCT){
              TUserCourse __result__ = new TUserCourse();
              __result__.read(iprot_);
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends query, tzOffset and nextPage as STRING fields 1 to 3 from _META[11]. Returns a
     * TCourseNamePage struct from field 0.
     */
    @Override
    public TCourseNamePage searchCourseNames(String query, String tzOffset, String nextPage) throws TSccException, TException {
      sendBegin("searchCourseNames");
      if (query != null) {
        oprot_.writeFieldBegin(_META[11][0]);
        oprot_.writeString(query);
        oprot_.writeFieldEnd();
      }
      if (tzOffset != null) {
        oprot_.writeFieldBegin(_META[11][1]);
        oprot_.writeString(tzOffset);
        oprot_.writeFieldEnd();
      }
      if (nextPage != null) {
        oprot_.writeFieldBegin(_META[11][2]);
        oprot_.writeString(nextPage);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.STRUCT){
              TCourseNamePage __result__ = new TCourseNamePage();
              __result__.read(iprot_);
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Six optional string arguments map to fields 1 to 6 of _META[13] in parameter order. For
     * example, searchCourses("s", null, "t", null, null, "p") writes fields 1, 3 and 6 only.
     */
    @Override
    public TCoursePage searchCourses(String srcid, String query, String term, String year, String match, String nextPage) throws TSccException, TException {
      sendBegin("searchCourses");
      if (srcid != null) {
        oprot_.writeFieldBegin(_META[13][0]);
        oprot_.writeString(srcid);
        oprot_.writeFieldEnd();
      }
      if (query != null) {
        oprot_.writeFieldBegin(_META[13][1]);
        oprot_.writeString(query);
        oprot_.writeFieldEnd();
      }
      if (term != null) {
        oprot_.writeFieldBegin(_META[13][2]);
        oprot_.writeString(term);
        oprot_.writeFieldEnd();
      }
      if (year != null) {
        oprot_.writeFieldBegin(_META[13][3]);
        oprot_.writeString(year);
        oprot_.writeFieldEnd();
      }
      if (match != null) {
        oprot_.writeFieldBegin(_META[13][4]);
        oprot_.writeString(match);
        oprot_.writeFieldEnd();
      }
      if (nextPage != null) {
        oprot_.writeFieldBegin(_META[13][5]);
        oprot_.writeString(nextPage);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.STRUCT){
              TCoursePage __result__ = new TCoursePage();
              __result__.read(iprot_);
              return __result__;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends userId as I64 field 1 and time and text as STRING fields 2 and 3, all from _META[9].
     * The result is an I64 in field 0.
     */
    @Override
    public Long setCourseTime(Long userId, String time, String text) throws TSccException, TException {
      sendBegin("setCourseTime");
      if (userId != null) {
        oprot_.writeFieldBegin(_META[9][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      if (time != null) {
        oprot_.writeFieldBegin(_META[9][1]);
        oprot_.writeString(time);
        oprot_.writeFieldEnd();
      }
      if (text != null) {
        oprot_.writeFieldBegin(_META[9][2]);
        oprot_.writeString(text);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.I64){
              // The primitive long read from the wire is boxed to Long on return. A null return
              // means no I64 field 0 was present.
              return iprot_.readI64();
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends one TUserTerm struct as field 1 from _META[15]. Void result.
     */
    @Override
    public void setUserTerm(TUserTerm userTerm) throws TSccException, TException {
      sendBegin("setUserTerm");
      if (userTerm != null) {
        oprot_.writeFieldBegin(_META[15][0]);
        userTerm.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
    }

    /**
     * Sends term and year as STRING fields 1 and 2 and the long argument as I64 field 3, all from
     * _META[16]. Reads a list of TUserCourse from field 0.
     */
    @Override
    public List<TUserCourse> syncCourses(String term, String year, Long timestamp) throws TSccException, TException {
      sendBegin("syncCourses");
      if (term != null) {
        oprot_.writeFieldBegin(_META[16][0]);
        oprot_.writeString(term);
        oprot_.writeFieldEnd();
      }
      if (year != null) {
        oprot_.writeFieldBegin(_META[16][1]);
        oprot_.writeString(year);
        oprot_.writeFieldEnd();
      }
      // Omitted when null, so the request then carries only the string fields that were given.
      if (timestamp != null) {
        oprot_.writeFieldBegin(_META[16][2]);
        oprot_.writeI64(timestamp);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 0:
            if(field.type == TType.LIST){
              {
                TList _list9 = iprot_.readListBegin();
                List<TUserCourse> __result__ = new ArrayList<TUserCourse>(_list9.size);
                for (int _i10 = 0; _i10 < _list9.size; ++_i10)
                {
                  TUserCourse _elem11 = new TUserCourse();
                  _elem11.read(iprot_);
                  __result__.add(_elem11);
                }
                iprot_.readListEnd();
                return __result__;
              }
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * Sends an empty argument struct. The method returns normally unless the reply carries a
     * TSccException in field 1.
     */
    @Override
    public void testFailure() throws TSccException, TException {
      sendBegin("testFailure");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while(true){
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id) {
          case 1:
            if(field.type == TType.STRUCT){
              TSccException e = new TSccException();
              e.read(iprot_);
              throw e;
            } else {
              TProtocolUtil.skip(iprot_, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
    }

  }

  /**
   * Row i holds the argument field descriptors for one method slot, each pairing a wire type with
   * a field id starting at 1, and the Client write calls match these types. Rows used: 2 login, 4
   * hasNewUpdate, 5 queryUpdateUserCourses, 6 queryTermCourses, 7 saveOrUpdateCourse, 8
   * joinCourse, 9 setCourseTime, 10 deleteCourse, 11 searchCourseNames, 12 listCourses, 13
   * searchCourses, 15 setUserTerm, 16 syncCourses. The field is public, static and non-final, so
   * any change to its contents changes what every Client writes.
   */
  public static TField[][] _META = {
    new TField[]{
    },
    new TField[]{
    },
    new TField[]{
      new TField(TType.STRING, 1),
      new TField(TType.STRING, 2),
      new TField(TType.STRING, 3),
    },
    new TField[]{
    },
    new TField[]{
      new TField(TType.I64, 1),
    },
    new TField[]{
      new TField(TType.I64, 1),
    },
    new TField[]{
      new TField(TType.STRING, 1),
      new TField(TType.STRING, 2),
    },
    new TField[]{
      new TField(TType.STRUCT, 1),
    },
    new TField[]{
      new TField(TType.I64, 1),
    },
    new TField[]{
      new TField(TType.I64, 1),
      new TField(TType.STRING, 2),
      new TField(TType.STRING, 3),
    },
    new TField[]{
      new TField(TType.I64, 1),
    },
    new TField[]{
      new TField(TType.STRING, 1),
      new TField(TType.STRING, 2),
      new TField(TType.STRING, 3),
    },
    new TField[]{
      new TField(TType.I64, 1),
    },
    new TField[]{
      new TField(TType.STRING, 1),
      new TField(TType.STRING, 2),
      new TField(TType.STRING, 3),
      new TField(TType.STRING, 4),
      new TField(TType.STRING, 5),
      new TField(TType.STRING, 6),
    },
    new TField[]{
    },
    new TField[]{
      new TField(TType.STRUCT, 1),
    },
    new TField[]{
      new TField(TType.STRING, 1),
      new TField(TType.STRING, 2),
      new TField(TType.I64, 3),
    },
    new TField[]{
    },
  };

}
