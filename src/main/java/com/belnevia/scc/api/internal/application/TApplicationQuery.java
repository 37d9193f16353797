/*
 * Carries the filter, sort and paging settings of an application query and converts them to and
 * from the Thrift wire format. Callers fill the fields through the setters or through read().
 * read() walks the incoming field headers until the stop marker and stores each recognised id into
 * its field. write() emits every non-null field in ascending id order using the _META headers,
 * then the stop marker. Java serialization goes through the same read and write methods over a
 * binary protocol, so both paths share one field layout. No field is required, and a null field is
 * simply absent on the wire.
 */
package com.belnevia.scc.api.internal.application;

import com.belnevia.scc.api.internal.standard.TDeviceType;
import com.belnevia.scc.api.internal.standard.TOSType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * Every field is nullable and optional. Only offset and limit start non-null, at zero, so a fresh
 * instance writes exactly those two fields and nothing else.
 */
public final class TApplicationQuery implements TBase {
	/**
	 * Fixed serial version for the Java serialization stream; the actual content is produced by
	 * writeObject and consumed by readObject, not by default field serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the keyword and every collection null, while offset and limit take 0 from their field
	 * initializers.
	 */
	public TApplicationQuery() {
	}

	/**
	 * The getters return the stored reference itself, so changing a returned set or list changes
	 * what write() later sends. After read() they return the collections built there, and they
	 * return null for any collection or keyword neither set nor received.
	 */
	public final Set<Long> getAppInfoIds() {
		return this.appInfoIds;
	}

	public final Set<TApplicationSrc> getAppSrcs() {
		return this.appSrcs;
	}

	public final Set<Long> getCatIds() {
		return this.catIds;
	}

	public final List<Long> getCreateTimes() {
		return this.createTimes;
	}

	public final Set<Long> getDevelopers() {
		return this.developers;
	}

	public final Set<TDeviceType> getDeviceTypes() {
		return this.deviceTypes;
	}

	public final Set<Long> getExcludeIds() {
		return this.excludeIds;
	}

	public final Set<String> getKeyLists() {
		return this.keyLists;
	}

	public final String getKeyword() {
		return this.keyword;
	}

	/**
	 * Returns 0 for a fresh instance and null only after setLimit(null); a received id 21 of type
	 * I64 overwrites it.
	 */
	public final Long getLimit() {
		return this.limit;
	}

	public final Set<Long> getListIds() {
		return this.listIds;
	}

	public final Set<TAppListType> getListTypes() {
		return this.listTypes;
	}

	public final Long getOffset() {
		return this.offset;
	}

	public final Set<TApplicationOpenStatus> getOpenStatus() {
		return this.openStatus;
	}

	public final List<TApplicationOrder> getOrders() {
		return this.orders;
	}

	public final Set<TOSType> getOsTypes() {
		return this.osTypes;
	}

	public final Set<Long> getRoleIds() {
		return this.roleIds;
	}

	public final Set<TAppRunType> getRunTypes() {
		return this.runTypes;
	}

	public final List<Long> getSizes() {
		return this.sizes;
	}

	public final Set<TApplicationStatus> getStatus() {
		return this.status;
	}

	public final Set<String> getTags() {
		return this.tags;
	}

	public final List<Long> getUpdateTimes() {
		return this.updateTimes;
	}

	public final List<Long> getUserCount() {
		return this.userCount;
	}

	public final List<Long> getViewCount() {
		return this.viewCount;
	}

	/**
	 * Fills this object from the protocol, one field header per loop pass: it dispatches on the id
	 * and either stores the value or skips it, so the stream stays aligned for the next header.
	 * Fields absent from the input keep what they held before; a fresh object reading input
	 * without id 20 keeps offset 0. Collections are replaced by new ones, never merged with
	 * earlier contents.
	 */
	public final void read(final TProtocol iprot) throws TException {
		TField field;
		// The loop has no exit other than a stop header, which write() always emits last, or an
		// exception raised by the protocol.
		while (true) {
			field = iprot.readFieldBegin();
			// A stop header carries no id or value, so it is tested before the switch looks at the
			// id.
			if (field.type == TType.STOP) {
				break;
			}
			// An id that arrives with an unexpected wire type, such as id 1 sent as a set, is
			// skipped rather than rejected, and the field keeps its previous value.
			switch (field.id) {
			case 1:
				// The type is checked before reading because reading a string from a header of
				// another type would consume the wrong bytes and misalign every later field.
				if (field.type == TType.STRING) {
					this.keyword = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 2:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set76 = iprot
								.readSetBegin();
						// Sized at twice the element count so the HashSet does not grow while
						// filling. For 6 elements the requested capacity 12 rounds up to 16
						// buckets, whose resize threshold at the default 0.75 load factor is 12.
						this.catIds = new HashSet<Long>(2 * _set76.size);
						for (int _i77 = 0; _i77 < _set76.size; ++_i77) {
							final Long _elem78;
							_elem78 = iprot.readI64();
							// Duplicate values in the wire set collapse here, so catIds can end up
							// smaller than _set76.size.
							this.catIds.add(_elem78);
						}
						// The loop runs exactly the count given in the set header, and readSetEnd
						// then closes the container.
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 3:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set79 = iprot
								.readSetBegin();
						this.osTypes = new HashSet<TOSType>(2 * _set79.size);
						for (int _i80 = 0; _i80 < _set79.size; ++_i80) {
							final TOSType _elem81;
							// Each enum member is rebuilt from its int value through findByValue,
							// and the result is added to the set exactly as that lookup returns
							// it.
							_elem81 = TOSType.findByValue(iprot.readI32());
							this.osTypes.add(_elem81);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 4:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set82 = iprot
								.readSetBegin();
						this.runTypes = new HashSet<TAppRunType>(2 * _set82.size);
						for (int _i83 = 0; _i83 < _set82.size; ++_i83) {
							final TAppRunType _elem84;
							_elem84 = TAppRunType.findByValue(iprot.readI32());
							this.runTypes.add(_elem84);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 5:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set85 = iprot
								.readSetBegin();
						this.listTypes = new HashSet<TAppListType>(2 * _set85.size);
						for (int _i86 = 0; _i86 < _set85.size; ++_i86) {
							final TAppListType _elem87;
							_elem87 = TAppListType.findByValue(iprot.readI32());
							this.listTypes.add(_elem87);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 6:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set88 = iprot
								.readSetBegin();
						this.developers = new HashSet<Long>(2 * _set88.size);
						for (int _i89 = 0; _i89 < _set88.size; ++_i89) {
							final Long _elem90;
							_elem90 = iprot.readI64();
							this.developers.add(_elem90);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 7:
				if (field.type == TType.LIST) {
					{
						final TList _list91 = iprot.readListBegin();
						// Lists keep wire order and duplicates, unlike the set fields. They are
						// sized exactly to the element count, since an ArrayList only grows once
						// its capacity is exceeded.
						this.sizes = new ArrayList<Long>(_list91.size);
						for (int _i92 = 0; _i92 < _list91.size; ++_i92) {
							final Long _elem93;
							_elem93 = iprot.readI64();
							this.sizes.add(_elem93);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 8:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set94 = iprot
								.readSetBegin();
						this.tags = new HashSet<String>(2 * _set94.size);
						for (int _i95 = 0; _i95 < _set94.size; ++_i95) {
							final String _elem96;
							_elem96 = iprot.readString();
							this.tags.add(_elem96);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 9:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set97 = iprot
								.readSetBegin();
						this.deviceTypes = new HashSet<TDeviceType>(2 * _set97.size);
						for (int _i98 = 0; _i98 < _set97.size; ++_i98) {
							final TDeviceType _elem99;
							_elem99 = TDeviceType.findByValue(iprot.readI32());
							this.deviceTypes.add(_elem99);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 10:
				if (field.type == TType.LIST) {
					{
						final TList _list100 = iprot.readListBegin();
						this.createTimes = new ArrayList<Long>(_list100.size);
						for (int _i101 = 0; _i101 < _list100.size; ++_i101) {
							final Long _elem102;
							_elem102 = iprot.readI64();
							this.createTimes.add(_elem102);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 11:
				if (field.type == TType.LIST) {
					{
						final TList _list103 = iprot.readListBegin();
						this.updateTimes = new ArrayList<Long>(_list103.size);
						for (int _i104 = 0; _i104 < _list103.size; ++_i104) {
							final Long _elem105;
							_elem105 = iprot.readI64();
							this.updateTimes.add(_elem105);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 12:
				if (field.type == TType.LIST) {
					{
						final TList _list106 = iprot.readListBegin();
						this.userCount = new ArrayList<Long>(_list106.size);
						for (int _i107 = 0; _i107 < _list106.size; ++_i107) {
							final Long _elem108;
							_elem108 = iprot.readI64();
							this.userCount.add(_elem108);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 13:
				if (field.type == TType.LIST) {
					{
						final TList _list109 = iprot.readListBegin();
						this.viewCount = new ArrayList<Long>(_list109.size);
						for (int _i110 = 0; _i110 < _list109.size; ++_i110) {
							final Long _elem111;
							_elem111 = iprot.readI64();
							this.viewCount.add(_elem111);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 14:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set112 = iprot
								.readSetBegin();
						this.status = new HashSet<TApplicationStatus>(2 * _set112.size);
						for (int _i113 = 0; _i113 < _set112.size; ++_i113) {
							final TApplicationStatus _elem114;
							_elem114 = TApplicationStatus.findByValue(iprot
									.readI32());
							this.status.add(_elem114);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 15:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set115 = iprot
								.readSetBegin();
						this.roleIds = new HashSet<Long>(2 * _set115.size);
						for (int _i116 = 0; _i116 < _set115.size; ++_i116) {
							final Long _elem117;
							_elem117 = iprot.readI64();
							this.roleIds.add(_elem117);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			// Ids 16 to 18 have no case, so they reach the default branch and are skipped like any
			// unknown id.
			case 19:
				if (field.type == TType.LIST) {
					{
						final TList _list118 = iprot.readListBegin();
						this.orders = new ArrayList<TApplicationOrder>(_list118.size);
						for (int _i119 = 0; _i119 < _list118.size; ++_i119) {
							final TApplicationOrder _elem120;
							_elem120 = TApplicationOrder.findByValue(iprot
									.readI32());
							this.orders.add(_elem120);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			// The value read here is boxed into a Long and replaces the 0 default. A wrong type
			// leaves the current offset untouched.
			case 20:
				if (field.type == TType.I64) {
					this.offset = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 21:
				if (field.type == TType.I64) {
					this.limit = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 22:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set121 = iprot
								.readSetBegin();
						this.listIds = new HashSet<Long>(2 * _set121.size);
						for (int _i122 = 0; _i122 < _set121.size; ++_i122) {
							final Long _elem123;
							_elem123 = iprot.readI64();
							this.listIds.add(_elem123);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 23:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set124 = iprot
								.readSetBegin();
						this.keyLists = new HashSet<String>(2 * _set124.size);
						for (int _i125 = 0; _i125 < _set124.size; ++_i125) {
							final String _elem126;
							_elem126 = iprot.readString();
							this.keyLists.add(_elem126);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 24:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set127 = iprot
								.readSetBegin();
						this.excludeIds = new HashSet<Long>(2 * _set127.size);
						for (int _i128 = 0; _i128 < _set127.size; ++_i128) {
							final Long _elem129;
							_elem129 = iprot.readI64();
							this.excludeIds.add(_elem129);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 25:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set130 = iprot
								.readSetBegin();
						this.appInfoIds = new HashSet<Long>(2 * _set130.size);
						for (int _i131 = 0; _i131 < _set130.size; ++_i131) {
							final Long _elem132;
							_elem132 = iprot.readI64();
							this.appInfoIds.add(_elem132);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 26:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set133 = iprot
								.readSetBegin();
						this.openStatus = new HashSet<TApplicationOpenStatus>(2 * _set133.size);
						for (int _i134 = 0; _i134 < _set133.size; ++_i134) {
							final TApplicationOpenStatus _elem135;
							_elem135 = TApplicationOpenStatus
									.findByValue(iprot.readI32());
							this.openStatus.add(_elem135);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			case 27:
				if (field.type == TType.SET) {
					{
						final org.apache.thrift.protocol.TSet _set136 = iprot
								.readSetBegin();
						this.appSrcs = new HashSet<TApplicationSrc>(2 * _set136.size);
						for (int _i137 = 0; _i137 < _set136.size; ++_i137) {
							final TApplicationSrc _elem138;
							_elem138 = TApplicationSrc.findByValue(iprot
									.readI32());
							this.appSrcs.add(_elem138);
						}
						iprot.readSetEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}

				break;

			// Unknown ids are skipped according to their declared type, which also consumes nested
			// containers. This keeps input from a peer with extra fields readable.
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			// Closes each field, whether stored or skipped, before the next header is read.
			iprot.readFieldEnd();
		}

		// validate() is empty, so a read never fails on missing fields. Any field absent from the
		// stream stays as it was.
		validate();
	}

	/**
	 * Java deserialization hook that wraps the object stream in a binary protocol and delegates to
	 * read(). The serialized form is therefore the same Thrift binary encoding that writeObject
	 * produces.
	 */
	private void readObject(final java.io.ObjectInputStream s)
			throws java.io.IOException, ClassNotFoundException {
		try {
			read(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(s)));
		} catch (final org.apache.thrift.TException te) {
			// Only the message of the Thrift error is carried into the IOException; the original
			// exception is not chained as its cause.
			throw new java.io.IOException(te.getMessage());
		}
	}

	/**
	 * Setters store the given reference as is, without copying. Passing null removes the field
	 * from the next write().
	 */
	public final void setAppInfoIds(final Set<Long> appInfoIds) {
		this.appInfoIds = appInfoIds;
	}

	public final void setAppSrcs(final Set<TApplicationSrc> appSrcs) {
		this.appSrcs = appSrcs;
	}

	public final void setCatIds(final Set<Long> catIds) {
		this.catIds = catIds;
	}

	public final void setCreateTimes(final List<Long> createTimes) {
		this.createTimes = createTimes;
	}

	public final void setDevelopers(final Set<Long> developers) {
		this.developers = developers;
	}

	public final void setDeviceTypes(final Set<TDeviceType> deviceTypes) {
		this.deviceTypes = deviceTypes;
	}

	public final void setExcludeIds(final Set<Long> excludeIds) {
		this.excludeIds = excludeIds;
	}

	public final void setKeyLists(final Set<String> keyLists) {
		this.keyLists = keyLists;
	}

	public final void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Null drops id 21 from the output, whereas 0 is written as an explicit zero.
	 */
	public final void setLimit(final Long limit) {
		this.limit = limit;
	}

	public final void setListIds(final Set<Long> listIds) {
		this.listIds = listIds;
	}

	public final void setListTypes(final Set<TAppListType> listTypes) {
		this.listTypes = listTypes;
	}

	public final void setOffset(final Long offset) {
		this.offset = offset;
	}

	public final void setOpenStatus(final Set<TApplicationOpenStatus> openStatus) {
		this.openStatus = openStatus;
	}

	public final void setOrders(final List<TApplicationOrder> orders) {
		this.orders = orders;
	}

	public final void setOsTypes(final Set<TOSType> osTypes) {
		this.osTypes = osTypes;
	}

	public final void setRoleIds(final Set<Long> roleIds) {
		this.roleIds = roleIds;
	}

	public final void setRunTypes(final Set<TAppRunType> runTypes) {
		this.runTypes = runTypes;
	}

	public final void setSizes(final List<Long> sizes) {
		this.sizes = sizes;
	}

	public final void setStatus(final Set<TApplicationStatus> status) {
		this.status = status;
	}

	public final void setTags(final Set<String> tags) {
		this.tags = tags;
	}

	public final void setUpdateTimes(final List<Long> updateTimes) {
		this.updateTimes = updateTimes;
	}

	public final void setUserCount(final List<Long> userCount) {
		this.userCount = userCount;
	}

	public final void setViewCount(final List<Long> viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * Checks nothing and never throws. Both read() and write() call it, so any rule placed here
	 * would run on every decode and every encode.
	 */
	public final void validate() throws TException {
	}

	/**
	 * Writes each non-null field as header, value and field end, in the same order as the _META
	 * entries. The type code in each _META header must be the one read() tests for that id, or the
	 * reader skips the field.
	 */
	public final void write(final TProtocol oprot) throws TException {
		validate();

		// Null fields are left out entirely rather than written empty, so a reader sees them as
		// absent. An empty but non-null set is still written, with size 0.
		if (this.keyword != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeString(this.keyword);
			oprot.writeFieldEnd();
		}
		if (this.catIds != null) {
			oprot.writeFieldBegin(_META[1]);
			{
				// The container header carries the element type and the count taken from size()
				// before the elements follow. The reader uses this count to know how many values
				// to consume.
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.catIds
								.size()));
				for (final Long _iter139 : this.catIds) {
					oprot.writeI64(_iter139);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.osTypes != null) {
			oprot.writeFieldBegin(_META[2]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.osTypes
								.size()));
				for (final TOSType _iter140 : this.osTypes) {
					// Enums go on the wire as the int from getValue(), the same int that read()
					// maps back through findByValue.
					oprot.writeI32(_iter140.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.runTypes != null) {
			oprot.writeFieldBegin(_META[3]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.runTypes
								.size()));
				for (final TAppRunType _iter141 : this.runTypes) {
					oprot.writeI32(_iter141.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.listTypes != null) {
			oprot.writeFieldBegin(_META[4]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.listTypes
								.size()));
				for (final TAppListType _iter142 : this.listTypes) {
					oprot.writeI32(_iter142.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.developers != null) {
			oprot.writeFieldBegin(_META[5]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.developers
								.size()));
				for (final Long _iter143 : this.developers) {
					oprot.writeI64(_iter143);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.sizes != null) {
			oprot.writeFieldBegin(_META[6]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I64, this.sizes.size()));
				for (final Long _iter144 : this.sizes) {
					oprot.writeI64(_iter144);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.tags != null) {
			oprot.writeFieldBegin(_META[7]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.STRING, this.tags.size()));
				for (final String _iter145 : this.tags) {
					oprot.writeString(_iter145);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.deviceTypes != null) {
			oprot.writeFieldBegin(_META[8]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.deviceTypes
								.size()));
				for (final TDeviceType _iter146 : this.deviceTypes) {
					oprot.writeI32(_iter146.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.createTimes != null) {
			oprot.writeFieldBegin(_META[9]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I64, this.createTimes
								.size()));
				for (final Long _iter147 : this.createTimes) {
					oprot.writeI64(_iter147);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.updateTimes != null) {
			oprot.writeFieldBegin(_META[10]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I64, this.updateTimes
								.size()));
				for (final Long _iter148 : this.updateTimes) {
					oprot.writeI64(_iter148);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.userCount != null) {
			oprot.writeFieldBegin(_META[11]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I64, this.userCount
								.size()));
				for (final Long _iter149 : this.userCount) {
					oprot.writeI64(_iter149);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.viewCount != null) {
			oprot.writeFieldBegin(_META[12]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I64, this.viewCount
								.size()));
				for (final Long _iter150 : this.viewCount) {
					oprot.writeI64(_iter150);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.status != null) {
			oprot.writeFieldBegin(_META[13]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.status.size()));
				for (final TApplicationStatus _iter151 : this.status) {
					oprot.writeI32(_iter151.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.roleIds != null) {
			oprot.writeFieldBegin(_META[14]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.roleIds
								.size()));
				for (final Long _iter152 : this.roleIds) {
					oprot.writeI64(_iter152);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.orders != null) {
			// Orders use a list header with int elements, matching the LIST check for id 19 in
			// read(), so their sequence and repeats survive the round trip.
			oprot.writeFieldBegin(_META[15]);
			{
				oprot.writeListBegin(new TList(
						org.apache.thrift.protocol.TType.I32, this.orders
								.size()));
				for (final TApplicationOrder _iter153 : this.orders) {
					oprot.writeI32(_iter153.getValue());
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		// longValue() unboxes the Long; the null check above keeps this step from running for an
		// offset set to null.
		if (this.offset != null) {
			oprot.writeFieldBegin(_META[16]);
			oprot.writeI64(this.offset.longValue());
			oprot.writeFieldEnd();
		}
		if (this.limit != null) {
			oprot.writeFieldBegin(_META[17]);
			oprot.writeI64(this.limit.longValue());
			oprot.writeFieldEnd();
		}
		if (this.listIds != null) {
			oprot.writeFieldBegin(_META[18]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.listIds
								.size()));
				for (final Long _iter154 : this.listIds) {
					oprot.writeI64(_iter154);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.keyLists != null) {
			oprot.writeFieldBegin(_META[19]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.STRING, this.keyLists
								.size()));
				for (final String _iter155 : this.keyLists) {
					oprot.writeString(_iter155);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.excludeIds != null) {
			oprot.writeFieldBegin(_META[20]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.excludeIds
								.size()));
				for (final Long _iter156 : this.excludeIds) {
					oprot.writeI64(_iter156);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.appInfoIds != null) {
			oprot.writeFieldBegin(_META[21]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I64, this.appInfoIds
								.size()));
				for (final Long _iter157 : this.appInfoIds) {
					oprot.writeI64(_iter157);
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.openStatus != null) {
			oprot.writeFieldBegin(_META[22]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.openStatus
								.size()));
				for (final TApplicationOpenStatus _iter158 : this.openStatus) {
					oprot.writeI32(_iter158.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		if (this.appSrcs != null) {
			oprot.writeFieldBegin(_META[23]);
			{
				oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(
						org.apache.thrift.protocol.TType.I32, this.appSrcs
								.size()));
				for (final TApplicationSrc _iter159 : this.appSrcs) {
					oprot.writeI32(_iter159.getValue());
				}
				oprot.writeSetEnd();
			}
			oprot.writeFieldEnd();
		}
		// The stop header ends the struct and is the marker read()'s loop waits for before it
		// exits.
		oprot.writeFieldStop();
	}

	/**
	 * Java serialization hook mirroring readObject. The whole state goes out through write(), so
	 * only non-null fields reach the stream.
	 */
	private void writeObject(final java.io.ObjectOutputStream s)
			throws java.io.IOException {
		try {
			write(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(s)));
		} catch (final org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	/**
	 * Wire ids: keyword is 1, catIds through roleIds are 2 to 15 in declaration order, orders is
	 * 19, offset is 20 and limit is 21. listIds through appSrcs are 22 to 27.
	 */
	private String keyword;
	private Set<Long> catIds;
	private Set<TOSType> osTypes;
	private Set<TAppRunType> runTypes;
	private Set<TAppListType> listTypes;
	private Set<Long> developers;
	private List<Long> sizes;
	private Set<String> tags;
	private Set<TDeviceType> deviceTypes;
	private List<Long> createTimes;
	private List<Long> updateTimes;
	private List<Long> userCount;
	private List<Long> viewCount;
	private Set<TApplicationStatus> status;
	private Set<Long> roleIds;
	private List<TApplicationOrder> orders;
	/**
	 * These are the only fields with a non-null default. write() sends both even when never set,
	 * so a receiver sees 0 unless the caller set null.
	 */
	private Long offset = 0L;
	private Long limit = 0L;
	private Set<Long> listIds;
	private Set<String> keyLists;
	private Set<Long> excludeIds;
	private Set<Long> appInfoIds;
	private Set<TApplicationOpenStatus> openStatus;
	private Set<TApplicationSrc> appSrcs;

	// Field headers in write order: type code and field id
	public static TField[] _META = {
			new TField((byte) 11, 1),
			new TField((byte) 14, 2),
			new TField((byte) 14, 3),
			new TField((byte) 14, 4),
			new TField((byte) 14, 5),
			new TField((byte) 14, 6),
			new TField((byte) 15, 7),
			new TField((byte) 14, 8),
			new TField((byte) 14, 9),
			new TField((byte) 15, 10),
			new TField((byte) 15, 11),
			new TField((byte) 15, 12),
			new TField((byte) 15, 13),
			new TField((byte) 14, 14),
			new TField((byte) 14, 15),
			new TField((byte) 15, 19),
			new TField((byte) 10, 20),
			new TField((byte) 10, 21),
			new TField((byte) 14, 22),
			new TField((byte) 14, 23),
			new TField((byte) 14, 24),
			new TField((byte) 14, 25),
			new TField((byte) 14, 26),
			new TField((byte) 14, 27) };
}
