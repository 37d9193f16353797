/*
 * Holds a group of lookup values (ids, two string keys, two sets, integers, time bounds and a
 * nested TOrder) and converts them to and from the Thrift format. write() emits every non-null
 * field in id order 1 to 11, with the sets encoded as element counts followed by their values and
 * the order as a nested struct, and ends with a stop marker. read() walks field headers until that
 * marker, taking each field whose id and wire type match and skipping the rest. Java serialization
 * reuses the same encoding through the Thrift binary protocol.
 */
package com.belnevia.scc.api.center.open.imagelist;

import com.belnevia.scc.api.type.TOrder;
import com.belnevia.scc.api.type.TStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 图集明细查询类
 */
public class TImageItemQuery implements TBase {

	// PRIVATE VARIABLES
	private static final long serialVersionUID = 1L;
	/**
	 * idList, timeEnd, timeStart, type, offset and limit start at zero, so they are written unless
	 * set to null. The keys, both sets and order start null and are omitted until set.
	 */
	private Long idList,timeEnd,timeStart;
	private String domainKey,listKey;
	private Set<TStatus> status;
	private Set<Long> excludes;
	private Integer type,offset,limit;
	private TOrder order;

	// Fields metadata
	public static TField[] _META = new TField[] {
		new TField((byte) 10, 1),
		new TField((byte) 11, 2),
		new TField((byte) 11, 3),
		new TField((byte) 14, 4),
		new TField((byte) 14, 5),
		new TField((byte) 8, 6),
		new TField((byte) 10, 7),
		new TField((byte) 10, 8),
		new TField((byte) 8, 9),
		new TField((byte) 8, 10),
		new TField((byte) 12, 11)};

	public TImageItemQuery() {
		this.idList = 0L;
		this.type = 0;
		this.timeEnd = 0L;
		this.timeStart = 0L;
		this.offset = 0;
		this.limit = 0;
	}

	/* 自定义串行化处理 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Java deserialization runs read() over the binary protocol; only the TException message
		// survives in the IOException.
		try {
			this.read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/* 自定义串行化处理 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			this.write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	// getters and setters.

	public String getDomainKey() {
		return this.domainKey;
	}

	public Set<Long> getExcludes() {
		return this.excludes;
	}

	public Long getIdList() {
		return this.idList;
	}

	public Integer getLimit() {
		return this.limit;
	}

	public String getListKey() {
		return this.listKey;
	}

	public Integer getOffset() {
		return this.offset;
	}

	public TOrder getOrder() {
		return this.order;
	}

	public Set<TStatus> getStatus() {
		return this.status;
	}

	public Long getTimeEnd() {
		return this.timeEnd;
	}

	public Long getTimeStart() {
		return this.timeStart;
	}

	public Integer getType() {
		return this.type;
	}


	@Override
	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type != org.apache.thrift.protocol.TType.STOP) {
				switch (field.id) {
					case 1:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.idList = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 2:
						if(field.type == org.apache.thrift.protocol.TType.STRING) {
							this.domainKey = iprot.readString();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 3:
						if(field.type == org.apache.thrift.protocol.TType.STRING) {
							this.listKey = iprot.readString();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 4:
						// The set arrives as 32-bit values, each mapped by TStatus.findByValue.
						// Equal results collapse in the HashSet, so the set can end up smaller
						// than its header count.
						if(field.type == org.apache.thrift.protocol.TType.SET) {
							TSet setStatusList1 = iprot.readSetBegin();
							// The capacity is twice the header count, which keeps filling below
							// the default 0.75 load factor; e.g. 3 entries give capacity 6, which
							// HashSet rounds to a table of 8 with a resize threshold of 6.
							this.status = new HashSet<TStatus>(2 * setStatusList1.size);
							for (int _i2 = 0; _i2 < setStatusList1.size; _i2++) {
								TStatus _elem0;
								_elem0 = TStatus.findByValue(iprot.readI32());
								this.status.add(_elem0);
							}
							iprot.readSetEnd();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 5:
						if(field.type == org.apache.thrift.protocol.TType.SET) {
							TSet setExcludesList3 = iprot.readSetBegin();
							// Duplicate ids on the wire collapse to one entry, and any existing
							// excludes set is replaced, not merged.
							this.excludes = new HashSet<Long>(2 * setExcludesList3.size);
							for (int _i4 = 0; _i4 < setExcludesList3.size; _i4++) {
								Long _elem2;
								_elem2 = iprot.readI64();
								this.excludes.add(_elem2);
							}
							iprot.readSetEnd();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 6:
						if(field.type == org.apache.thrift.protocol.TType.I32) {
							this.type = iprot.readI32();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 7:
						// Field ids do not follow name order: 7 is timeEnd and 8 is timeStart.
						// Swapping them here or in write() would exchange the two bounds for the
						// other side.
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.timeEnd = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 8:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.timeStart = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 9:
						if(field.type == org.apache.thrift.protocol.TType.I32) {
							this.offset = iprot.readI32();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 10:
						if(field.type == org.apache.thrift.protocol.TType.I32) {
							this.limit = iprot.readI32();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 11:
						if(field.type == org.apache.thrift.protocol.TType.STRUCT) {
							// A fresh TOrder replaces any earlier one and reads its own fields up
							// to its nested stop marker, after which this loop resumes with the
							// query's next field.
							this.order = new TOrder();
							this.order.read(iprot);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					default:
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						break;
				}
				iprot.readFieldEnd();
			} else {
				break;
			}
		}
		// validate() is empty, so a query that carries no fields is accepted and keeps its
		// existing values.
		validate();
	}

	public void setDomainKey(String domainKey) {
		this.domainKey = domainKey;
	}

	public void setExcludes(Set<Long> excludes) {
		this.excludes = excludes;
	}

	public void setIdList(Long idList) {
		this.idList = idList;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setListKey(String listKey) {
		this.listKey = listKey;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setOrder(TOrder order) {
		this.order = order;
	}

	public void setStatus(Set<TStatus> status) {
		this.status = status;
	}

	public void setTimeEnd(Long timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStart(Long timeStart) {
		this.timeStart = timeStart;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public void validate() throws TException {
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		// _META[n] is the header for id n+1, and each block below writes only when its value is
		// non-null.
		validate();
		if (this.idList != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(this.idList);
			oprot.writeFieldEnd();
		}
		if (this.domainKey != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(this.domainKey);
			oprot.writeFieldEnd();
		}
		if (this.listKey != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeString(this.listKey);
			oprot.writeFieldEnd();
		}
		if (this.status != null) {
			oprot.writeFieldBegin(_META[3]);
			// The element type is I32 and each TStatus is written through getValue(), so every
			// element must be non-null. The count comes from size(), so the set must not change
			// during the loop.
			oprot.writeSetBegin(new TSet(org.apache.thrift.protocol.TType.I32, this.status.size()));
			for (TStatus _iter5 : this.status) {
				oprot.writeI32(_iter5.getValue());
			}
			oprot.writeSetEnd();
			oprot.writeFieldEnd();
		}
		if (this.excludes != null) {
			oprot.writeFieldBegin(_META[4]);
			// writeI64 unboxes each element, so a null entry throws NullPointerException. The
			// values go out in whatever order the set iterates.
			oprot.writeSetBegin(new TSet(org.apache.thrift.protocol.TType.I64, this.excludes.size()));
			for (Long _iter6 : this.excludes) {
				oprot.writeI64(_iter6);
			}
			oprot.writeSetEnd();
			oprot.writeFieldEnd();
		}
		if (this.type != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeI32(this.type);
			oprot.writeFieldEnd();
		}
		if (this.timeEnd != null) {
			oprot.writeFieldBegin(_META[6]);
			oprot.writeI64(this.timeEnd);
			oprot.writeFieldEnd();
		}
		if (this.timeStart != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeI64(this.timeStart);
			oprot.writeFieldEnd();
		}
		if (this.offset != null) {
			oprot.writeFieldBegin(_META[8]);
			oprot.writeI32(this.offset);
			oprot.writeFieldEnd();
		}
		if (this.limit != null) {
			oprot.writeFieldBegin(_META[9]);
			oprot.writeI32(this.limit);
			oprot.writeFieldEnd();
		}
		if (this.order != null) {
			oprot.writeFieldBegin(_META[10]);
			// The nested struct writes its own fields and stop marker between this field's begin
			// and end.
			this.order.write(oprot);
			oprot.writeFieldEnd();
		}
		// Ends the query struct so that read() on the other side leaves its loop.
		oprot.writeFieldStop();
	}

}
