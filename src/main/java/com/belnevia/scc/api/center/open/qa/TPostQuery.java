/*
 * Describes a post search: paging by offset and limit, a keyword string, sets of solved-status and
 * ordering enums, and a list of creation-time ranges. It is encoded as a Thrift struct with six
 * fields: ids 1 and 2 are i64, 3 is a string, 4 and 6 are sets of i32 enum values, and 5 is a list
 * of TRange structs. read fills fields as they arrive and skips anything unknown or mistyped.
 * write emits every non-null field in id order and then a stop marker. Java serialization is
 * routed through these two methods with the binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

import com.belnevia.scc.api.type.TRange;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.transport.TIOStreamTransport;

public class TPostQuery implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Positions 0 to 5 hold ids 1 to 6. The type codes are Thrift's 10 for i64, 11 for string, 14
	 * for set and 15 for list.
	 */
	public static TField[] _META = {
			new TField((byte) 10, (short) 1), new TField((byte) 10, (short) 2),
			new TField((byte) 11, (short) 3), new TField((byte) 14, (short) 4),
			new TField((byte) 15, (short) 5), new TField((byte) 14, (short) 6), };

	/**
	 * offset and limit start at 0, while keywords and the three collections start null and are
	 * left out of the output until set.
	 */
	private Long offset = Long.valueOf(0L);
	private Long limit = Long.valueOf(0L);
	private String keywords;
	private Set<TSlovedStatus> slovedStatus;
	private List<TRange> createTimeRanges;
	private Set<TPostOrder> postOrders;

	/**
	 * The query is serialized in its Thrift binary form, and a TException becomes an IOException
	 * carrying only its message.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	public List<TRange> getCreateTimeRanges() {
		return createTimeRanges;
	}

	public String getKeywords() {
		return keywords;
	}

	public Long getLimit() {
		return limit;
	}

	public Long getOffset() {
		return offset;
	}

	public Set<TPostOrder> getPostOrders() {
		return postOrders;
	}

	public Set<TSlovedStatus> getSlovedStatus() {
		return slovedStatus;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			// The byte type widens to short, so this matches the stop code 0 that ends the struct.
			if (field.type == (short) 0)
				break;
			switch (field.id) {
			case 1:
				if (field.type == 10) {
					offset = Long.valueOf(iprot.readI64());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 10) {
					limit = Long.valueOf(iprot.readI64());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					keywords = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == 14) {
					TSet _set12 = iprot.readSetBegin();
					// Capacity is twice the element count so the default load factor of 0.75 does
					// not force a rehash. For example, 3 values give capacity 6, and 3 stays under
					// 6 × 0.75 = 4.5.
					this.slovedStatus = new HashSet(2 * _set12.size);
					for (int _i14 = 0; _i14 < _set12.size; _i14++) {
						// Each element arrives as an i32 and is turned into the enum by
						// findByValue. Repeated values in the input collapse into one set entry.
						TSlovedStatus _elem13 = TSlovedStatus.findByValue(iprot
								.readI32());
						this.slovedStatus.add(_elem13);
					}
					iprot.readSetEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 5:
				if (field.type == 15) {
					TList _list6 = iprot.readListBegin();
					// The list header's count presizes the ArrayList, and each TRange then decodes
					// its own fields from the same protocol.
					this.createTimeRanges = new ArrayList(_list6.size);
					for (int _i8 = 0; _i8 < _list6.size; _i8++) {
						TRange _elem7 = new TRange();
						_elem7.read(iprot);
						this.createTimeRanges.add(_elem7);
					}
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 6:
				if (field.type == 14) {
					TSet _set15 = iprot.readSetBegin();
					this.postOrders = new HashSet(2 * _set15.size);
					for (int _i17 = 0; _i17 < _set15.size; _i17++) {
						TPostOrder _elem16 = TPostOrder.findByValue(iprot
								.readI32());
						this.postOrders.add(_elem16);
					}
					iprot.readSetEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public void setCreateTimeRanges(List<TRange> createTimeRanges) {
		this.createTimeRanges = createTimeRanges;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}

	public void setPostOrders(Set<TPostOrder> postOrders) {
		this.postOrders = postOrders;
	}

	public void setSlovedStatus(Set<TSlovedStatus> slovedStatus) {
		this.slovedStatus = slovedStatus;
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		validate();
		if (offset != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(offset.longValue());
			oprot.writeFieldEnd();
		}
		if (limit != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(limit.longValue());
			oprot.writeFieldEnd();
		}
		if (keywords != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeString(keywords);
			oprot.writeFieldEnd();
		}
		if (slovedStatus != null) {
			oprot.writeFieldBegin(_META[3]);
			// Set elements go out as type 8, Thrift's i32, using each enum's getValue, which read
			// reverses with findByValue.
			oprot.writeSetBegin(new TSet((byte) 8, slovedStatus.size()));
			Iterator _iter18 = slovedStatus.iterator();
			while (_iter18.hasNext()) {
				TSlovedStatus _iter19 = (TSlovedStatus) _iter18.next();
				oprot.writeI32(_iter19.getValue());
			}
			oprot.writeSetEnd();
			oprot.writeFieldEnd();
		}
		if (createTimeRanges != null) {
			oprot.writeFieldBegin(_META[4]);
			// Element type 12 marks structs, and each TRange writes its own fields between the
			// list header and end.
			oprot.writeListBegin(new TList((byte) 12, createTimeRanges.size()));
			Iterator _iter20 = createTimeRanges.iterator();
			while (_iter20.hasNext()) {
				TRange _iter21 = (TRange) _iter20.next();
				_iter21.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		if (postOrders != null) {
			oprot.writeFieldBegin(_META[5]);
			// The encoding matches the status set. The set's iteration order decides the element
			// order on the wire, so readers should not depend on it.
			oprot.writeSetBegin(new TSet((byte) 8, postOrders.size()));
			Iterator _iter22 = postOrders.iterator();
			while (_iter22.hasNext()) {
				TPostOrder _iter23 = (TPostOrder) _iter22.next();
				oprot.writeI32(_iter23.getValue());
			}
			oprot.writeSetEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
	}
}
