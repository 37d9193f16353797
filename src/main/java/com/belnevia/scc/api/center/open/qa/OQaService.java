/*
 * Defines the remote calls of a question-and-answer service over Apache Thrift. It has a blocking
 * interface, a callback-based asynchronous interface, a blocking client and a shared table of
 * argument field descriptors. Client implements Iface by writing a call's non-null arguments as
 * numbered fields between sendBegin and sendEnd, then decoding the reply between receiveBegin and
 * receiveEnd. Each client method takes its argument descriptors from a fixed row of the static
 * _META table, so the row and the argument order must stay in step with the server's definition.
 * In each reply, field 0 carries the result of a non-void call and field 1 a TSccException, and
 * the client skips any other field.
 */
package com.belnevia.scc.api.center.open.qa;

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
 * Keeps no instance state; the only static state is _META, which all Client instances read when
 * encoding arguments.
 */
public class OQaService {
	/**
	 * Asynchronous counterpart of Iface with the same calls and arguments, plus an
	 * AsyncMethodCallback whose type parameter matches the returned Future. Unlike Iface, these
	 * methods declare only TException.
	 */
	public static interface AsyncIface {

		public Future<TPost> createPost(TPost post, TPostDataOptions options,
				AsyncMethodCallback<TPost> resultHandler) throws TException;

		/**
		 * Calls that return nothing in Iface use Void for both the Future and the callback.
		 */
		public Future<Void> removePost(Long id,
				AsyncMethodCallback<Void> resultHandler) throws TException;

		public Future<TPost> getPost(Long id, TPostDataOptions options,
				AsyncMethodCallback<TPost> resultHandler) throws TException;

		public Future<TPostDetail> getPostDetail(Long id,
				TPostDetailDataOptions options,
				AsyncMethodCallback<TPostDetail> resultHandler)
				throws TException;

		public Future<List<TPostSuggest>> suggest(String keyWord,
				AsyncMethodCallback<List<TPostSuggest>> resultHandler)
				throws TException;

		public Future<TReply> createReply(TReply reply,
				List<TReplySync> userSyncs, TReplyDataOptions options,
				AsyncMethodCallback<TReply> resultHandler) throws TException;

		public Future<Void> removeReply(Long id,
				AsyncMethodCallback<Void> resultHandler) throws TException;

		public Future<TReplyPage> queryReply(TReplyQuery query,
				TReplyDataOptions options,
				AsyncMethodCallback<TReplyPage> resultHandler)
				throws TException;

		public Future<TPostPage> queryPost(TPostQuery query,
				TPostDataOptions options,
				AsyncMethodCallback<TPostPage> resultHandler) throws TException;

		/**
		 * Calls without arguments in Iface take only the callback here.
		 */
		public Future<TQaIndex> qaIndex(
				AsyncMethodCallback<TQaIndex> resultHandler) throws TException;

		public Future<TPostPage> queryMyPostList(TPostQuery query,
				TPostDataOptions options,
				AsyncMethodCallback<TPostPage> resultHandler) throws TException;

		public Future<List<TBoardUser>> getAskedHelpers(Long boardId,
				AsyncMethodCallback<List<TBoardUser>> resultHandler)
				throws TException;

		public Future<TReplyPage> queryMyReplyList(TReplyQuery query,
				TReplyDataOptions options,
				AsyncMethodCallback<TReplyPage> resultHandler)
				throws TException;

		/**
		 * Takes the same argument as acceptReply but carries an Integer outcome instead of Void.
		 */
		public Future<Integer> newAcceptReply(Long replyId,
				AsyncMethodCallback<Integer> resultHandler) throws TException;

		public Future<Void> acceptReply(Long replyId,
				AsyncMethodCallback<Void> resultHandler) throws TException;

		public Future<Void> callbackForHelp(TMessageDealType dealType,
				AsyncMethodCallback<Void> resultHandler) throws TException;

		public Future<Boolean> isUserDataComplete(
				AsyncMethodCallback<Boolean> resultHandler) throws TException;

		public Future<TPostPage> searchPost(TPostQuery query,
				TPostDataOptions options,
				AsyncMethodCallback<TPostPage> resultHandler) throws TException;

		public Future<List<String>> getTagList(
				AsyncMethodCallback<List<String>> resultHandler)
				throws TException;

		public Future<Long> toggleReplyFavor(Long replyId,
				AsyncMethodCallback<Long> resultHandler) throws TException;

	}

	/**
	 * Blocking contract that Client implements: each method writes its request and returns only
	 * after the reply has been read. TSccException is the service error decoded from reply field
	 * 1, while TException covers protocol and transport failures.
	 */
	public static interface Iface {

		/**
		 * Callers must allow a null result, because Client returns null when the reply holds
		 * neither a result nor an error.
		 */
		public TPost createPost(TPost post, TPostDataOptions options)
				throws TSccException, TException;

		/**
		 * Completes normally when the reply carries no error field.
		 */
		public void removePost(Long id) throws TSccException, TException;

		public TPost getPost(Long id, TPostDataOptions options)
				throws TSccException, TException;

		public TPostDetail getPostDetail(Long id, TPostDetailDataOptions options)
				throws TSccException, TException;

		public List<TPostSuggest> suggest(String keyWord)
				throws TSccException, TException;

		/**
		 * userSyncs is sent as a list of 32-bit enum values, not as structs.
		 */
		public TReply createReply(TReply reply, List<TReplySync> userSyncs,
				TReplyDataOptions options) throws TSccException, TException;

		public void removeReply(Long id) throws TSccException, TException;

		public TReplyPage queryReply(TReplyQuery query,
				TReplyDataOptions options) throws TSccException, TException;

		public TPostPage queryPost(TPostQuery query, TPostDataOptions options)
				throws TSccException, TException;

		public TQaIndex qaIndex() throws TSccException, TException;

		public TPostPage queryMyPostList(TPostQuery query,
				TPostDataOptions options) throws TSccException, TException;

		public List<TBoardUser> getAskedHelpers(Long boardId)
				throws TSccException, TException;

		public TReplyPage queryMyReplyList(TReplyQuery query,
				TReplyDataOptions options) throws TSccException, TException;

		public Integer newAcceptReply(Long replyId) throws TSccException,
				TException;

		public void acceptReply(Long replyId) throws TSccException, TException;

		public void callbackForHelp(TMessageDealType dealType)
				throws TSccException, TException;

		/**
		 * May return null as well as true or false, so unboxing it straight into a boolean can
		 * throw.
		 */
		public Boolean isUserDataComplete() throws TSccException, TException;

		public TPostPage searchPost(TPostQuery query,
				TPostDataOptions options) throws TSccException, TException;

		public List<String> getTagList() throws TSccException, TException;

		public Long toggleReplyFavor(Long replyId) throws TSccException,
				TException;

	}

	/**
	 * Passes prot as both the input and the output protocol of the base class, so each call writes
	 * its request and reads its reply on the same protocol object. No locking appears here, so
	 * threads sharing one instance must serialize their calls to keep requests and replies paired.
	 */
	public static class Client extends TServiceClient implements Iface {
		public Client(TProtocol prot) {
			super(prot, prot);
		}

		/**
		 * Encodes its two arguments with _META row 1: post as struct field 1 and options as struct
		 * field 2.
		 */
		public TPost createPost(TPost post, TPostDataOptions options)
				throws TSccException, TException {
			// The name passed to sendBegin is the method name the server dispatches on, so it must
			// match the server's definition exactly.
			sendBegin("createPost");

			// A null argument is left out entirely, not written as an empty field, so the server
			// sees that field as unset.
			if (post != null) {
				oprot_.writeFieldBegin(_META[1][0]);
				post.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[1][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			// The stop marker closes the argument struct, and the reader on the other end relies
			// on it to know no more fields follow.
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			// Reads reply fields until STOP. A known id that arrives with an unexpected wire type
			// is skipped, not rejected, so a type mismatch ends in a null return instead of an
			// exception.
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						// The decoded result is returned at once, and no further reply fields are
						// read.
						TPost _result = new TPost();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						// The service error is read in full before it is thrown, so it carries
						// whatever the server set on it.
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				// Skipping fields that have no case here keeps the stream aligned on the next
				// field header.
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			// Reached only when STOP arrives before a usable field 0 or 1, for example with an
			// empty reply struct.
			return null;
		}

		/**
		 * Uses _META row 3. Rows do not follow the order of methods in Iface: getPost uses row 2
		 * and removePost row 3.
		 */
		public void removePost(Long id) throws TSccException, TException {
			sendBegin("removePost");

			// The null check matters here because writeI64 takes a primitive long, and unboxing a
			// null Long would throw NullPointerException.
			if (id != null) {
				oprot_.writeFieldBegin(_META[3][0]);
				oprot_.writeI64(id);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				// The reply has no case for field 0, so a stray result field falls to default and
				// is skipped.
				switch (__field.id) {
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			// Leaving the loop without meeting an error field counts as success.
			return;
		}

		/**
		 * Uses _META row 2: id as 64-bit field 1 and options as struct field 2.
		 */
		public TPost getPost(Long id, TPostDataOptions options)
				throws TSccException, TException {
			sendBegin("getPost");

			if (id != null) {
				oprot_.writeFieldBegin(_META[2][0]);
				oprot_.writeI64(id);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[2][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TPost _result = new TPost();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 4, which has the same layout as row 2 (id as I64 field 1, options as
		 * struct field 2), but here the options are a TPostDetailDataOptions.
		 */
		public TPostDetail getPostDetail(Long id, TPostDetailDataOptions options)
				throws TSccException, TException {
			sendBegin("getPostDetail");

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
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TPostDetail _result = new TPostDetail();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 5, whose STRING type matches the writeString call that follows its
		 * header.
		 */
		public List<TPostSuggest> suggest(String keyWord)
				throws TSccException, TException {
			sendBegin("suggest");

			if (keyWord != null) {
				oprot_.writeFieldBegin(_META[5][0]);
				oprot_.writeString(keyWord);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// The count from readListBegin sizes the ArrayList and bounds the loop: a
					// header of size 3 reads exactly three TPostSuggest structs, and a size of 0
					// yields an empty, non-null list.
					if (__field.type == TType.LIST) {
						TList _list = iprot_.readListBegin();
						List<TPostSuggest> _result = new ArrayList<TPostSuggest>(
								_list.size);
						for (int _i = 0; _i < _list.size; ++_i) {
							TPostSuggest _elem;
							_elem = new TPostSuggest();
							_elem.read(iprot_);
							_result.add(_elem);
						}
						// readListEnd pairs with readListBegin and must run before the method
						// returns.
						iprot_.readListEnd();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 8, the only row with three fields: reply as struct 1, userSyncs as list 2
		 * and options as struct 3.
		 */
		public TReply createReply(TReply reply, List<TReplySync> userSyncs,
				TReplyDataOptions options) throws TSccException, TException {
			sendBegin("createReply");

			if (reply != null) {
				oprot_.writeFieldBegin(_META[8][0]);
				reply.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (userSyncs != null) {
				oprot_.writeFieldBegin(_META[8][1]);
				// The list header declares I32 elements and the Java list size, and each
				// TReplySync is then written as its getValue integer. For example, two entries
				// give a header of (I32, 2) followed by two 32-bit values. Elements must be
				// non-null, since getValue is called on each.
				oprot_.writeListBegin(new TList(TType.I32, userSyncs.size()));
				for (TReplySync _iter : userSyncs) {
					oprot_.writeI32(_iter.getValue());
				}
				oprot_.writeListEnd();
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[8][2]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TReply _result = new TReply();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 9 for the id and expects no result field, only a possible error.
		 */
		public void removeReply(Long id) throws TSccException, TException {
			sendBegin("removeReply");

			if (id != null) {
				oprot_.writeFieldBegin(_META[9][0]);
				oprot_.writeI64(id);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return;
		}

		/**
		 * Uses _META row 10: query as struct field 1 and options as struct field 2.
		 */
		public TReplyPage queryReply(TReplyQuery query,
				TReplyDataOptions options) throws TSccException, TException {
			sendBegin("queryReply");

			if (query != null) {
				oprot_.writeFieldBegin(_META[10][0]);
				query.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[10][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// The page comes back as one struct, so any list it holds is decoded inside
					// TReplyPage.read.
					if (__field.type == TType.STRUCT) {
						TReplyPage _result = new TReplyPage();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 7, which has the same two-struct layout as row 6 used by queryMyPostList.
		 */
		public TPostPage queryPost(TPostQuery query, TPostDataOptions options)
				throws TSccException, TException {
			sendBegin("queryPost");

			if (query != null) {
				oprot_.writeFieldBegin(_META[7][0]);
				query.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[7][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TPostPage _result = new TPostPage();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Has no arguments, so the argument struct is just the stop marker and no _META row is
		 * consulted.
		 */
		public TQaIndex qaIndex() throws TSccException, TException {
			sendBegin("qaIndex");

			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// A reply of STOP alone, with no field 0 or 1, makes this method return null.
					if (__field.type == TType.STRUCT) {
						TQaIndex _result = new TQaIndex();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 6; the request layout equals queryPost's, and only the call name given to
		 * sendBegin differs.
		 */
		public TPostPage queryMyPostList(TPostQuery query,
				TPostDataOptions options) throws TSccException, TException {
			sendBegin("queryMyPostList");

			if (query != null) {
				oprot_.writeFieldBegin(_META[6][0]);
				query.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[6][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TPostPage _result = new TPostPage();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 19, the last row, for the board id.
		 */
		public List<TBoardUser> getAskedHelpers(Long boardId)
				throws TSccException, TException {
			sendBegin("getAskedHelpers");

			if (boardId != null) {
				oprot_.writeFieldBegin(_META[19][0]);
				oprot_.writeI64(boardId);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// Decodes a list of TBoardUser structs, one read per element, in the order the
					// server sent them.
					if (__field.type == TType.LIST) {
						TList _list = iprot_.readListBegin();
						List<TBoardUser> _result = new ArrayList<TBoardUser>(
								_list.size);
						for (int _i = 0; _i < _list.size; ++_i) {
							TBoardUser _elem;
							_elem = new TBoardUser();
							_elem.read(iprot_);
							_result.add(_elem);
						}
						iprot_.readListEnd();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 11 and decodes the same TReplyPage type as queryReply.
		 */
		public TReplyPage queryMyReplyList(TReplyQuery query,
				TReplyDataOptions options) throws TSccException, TException {
			sendBegin("queryMyReplyList");

			if (query != null) {
				oprot_.writeFieldBegin(_META[11][0]);
				query.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[11][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TReplyPage _result = new TReplyPage();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 14 for the reply id.
		 */
		public Integer newAcceptReply(Long replyId) throws TSccException,
				TException {
			sendBegin("newAcceptReply");

			if (replyId != null) {
				oprot_.writeFieldBegin(_META[14][0]);
				oprot_.writeI64(replyId);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// The result is a bare 32-bit integer boxed into Integer. A field 0 of any
					// other type is skipped, and the method then returns null when STOP follows.
					if (__field.type == TType.I32) {
						Integer _result = iprot_.readI32();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 13. Its request layout matches newAcceptReply's, but it reads no result.
		 */
		public void acceptReply(Long replyId) throws TSccException, TException {
			sendBegin("acceptReply");

			if (replyId != null) {
				oprot_.writeFieldBegin(_META[13][0]);
				oprot_.writeI64(replyId);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return;
		}

		/**
		 * Uses _META row 17, the only row typed I32, because the enum argument is sent as its
		 * getValue integer.
		 */
		public void callbackForHelp(TMessageDealType dealType)
				throws TSccException, TException {
			sendBegin("callbackForHelp");

			if (dealType != null) {
				oprot_.writeFieldBegin(_META[17][0]);
				oprot_.writeI32(dealType.getValue());
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return;
		}

		/**
		 * Sends an empty argument struct, like qaIndex and getTagList.
		 */
		public Boolean isUserDataComplete() throws TSccException, TException {
			sendBegin("isUserDataComplete");

			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// Only a BOOL-typed field 0 counts as the answer. A null return means the
					// reply carried no usable result, which is not the same as false.
					if (__field.type == TType.BOOL) {
						Boolean _result = iprot_.readBool();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 15, with query as struct field 1 and options as struct field 2.
		 */
		public TPostPage searchPost(TPostQuery query, TPostDataOptions options)
				throws TSccException, TException {
			sendBegin("searchPost");

			if (query != null) {
				oprot_.writeFieldBegin(_META[15][0]);
				query.write(oprot_);
				oprot_.writeFieldEnd();
			}
			if (options != null) {
				oprot_.writeFieldBegin(_META[15][1]);
				options.write(oprot_);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					if (__field.type == TType.STRUCT) {
						TPostPage _result = new TPostPage();
						_result.read(iprot_);
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		public List<String> getTagList() throws TSccException, TException {
			sendBegin("getTagList");

			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// Strings are read straight from the protocol with readString, without an
					// element struct. For example, a header of size 2 yields a two-element list.
					if (__field.type == TType.LIST) {
						TList _list = iprot_.readListBegin();
						List<String> _result = new ArrayList<String>(
								_list.size);
						for (int _i = 0; _i < _list.size; ++_i) {
							String _elem;
							_elem = iprot_.readString();
							_result.add(_elem);
						}
						iprot_.readListEnd();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

		/**
		 * Uses _META row 12 for the reply id.
		 */
		public Long toggleReplyFavor(Long replyId) throws TSccException,
				TException {
			sendBegin("toggleReplyFavor");

			if (replyId != null) {
				oprot_.writeFieldBegin(_META[12][0]);
				oprot_.writeI64(replyId);
				oprot_.writeFieldEnd();
			}
			oprot_.writeFieldStop();

			sendEnd();

			receiveBegin();
			TField __field;
			while (true) {
				__field = iprot_.readFieldBegin();
				if (__field.type == TType.STOP) {
					break;
				}
				switch (__field.id) {
				case 0:
					// The result is a 64-bit value boxed into Long; a different wire type on field
					// 0 is skipped.
					if (__field.type == TType.I64) {
						Long _result = iprot_.readI64();
						return _result;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				case 1:
					if (__field.type == TType.STRUCT) {
						TSccException e = new TSccException();
						e.read(iprot_);
						throw e;
					} else {
						TProtocolUtil.skip(iprot_, __field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot_, __field.type);
				}
				iprot_.readFieldEnd();
			}
			receiveEnd();

			return null;
		}

	}

	/**
	 * Argument field descriptors, indexed first by the row a Client method names and then by
	 * argument position. Each TField gives the wire type and field id, with ids starting at 1 in
	 * argument order. For example, row 8 holds STRUCT 1, LIST 2 and STRUCT 3 for createReply's
	 * reply, userSyncs and options. Rows 0, 16 and 18 hold no fields. A descriptor's type must
	 * agree with the write call that follows its header in the client.
	 */
	public static TField[][] _META = new TField[][] { new TField[] {},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.I64, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.I64, (short) 1)

	},

	new TField[] {

	new TField(TType.I64, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.STRING, (short) 1)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.LIST, (short) 2),

	new TField(TType.STRUCT, (short) 3)

	},

	new TField[] {

	new TField(TType.I64, (short) 1)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {

	new TField(TType.I64, (short) 1)

	},

	new TField[] {

	new TField(TType.I64, (short) 1)

	},

	new TField[] {

	new TField(TType.I64, (short) 1)

	},

	new TField[] {

	new TField(TType.STRUCT, (short) 1),

	new TField(TType.STRUCT, (short) 2)

	},

	new TField[] {},

	new TField[] {

	new TField(TType.I32, (short) 1)

	},

	new TField[] {},

	new TField[] {

	new TField(TType.I64, (short) 1)

	} };
}
