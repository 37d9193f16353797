/*
 * Represents one page of post results: a list of TPost records plus a total count, encoded as a
 * Thrift struct. Field 1 is a list of structs and field 2 is an i64. Each list element is decoded
 * and encoded by that TPost's own read and write, so this class only frames the list. Java
 * serialization passes through the same methods using the binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TPostPage implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Position 0 is field id 1 with type 15, Thrift's list code. Position 1 is id 2 with type 10,
	 * its i64 code.
	 */
	public static TField[] _META = {
			new TField((byte) 15, (short) 1), new TField((byte) 10, (short) 2), };

	/**
	 * Starts null, so an unset list is omitted from the output and reads back as null, not as an
	 * empty list.
	 */
	private List<TPost> postItems;
	/**
	 * total is stored independently of postItems; nothing here ties it to the number of items in
	 * the list.
	 */
	private Long total = Long.valueOf(0L);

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

	public List<TPost> getPostItems() {
		return postItems;
	}

	public Long getTotal() {
		return total;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == (short) 0)
				break;
			switch (field.id) {
			case 1:
				if (field.type == 15) {
					// The list header's count presizes the ArrayList and bounds the loop, and each
					// new TPost then consumes its own fields from the same protocol.
					TList _list3 = iprot.readListBegin();
					this.postItems = new ArrayList(_list3.size);
					for (int _i5 = 0; _i5 < _list3.size; _i5++) {
						TPost _elem4 = new TPost();
						_elem4.read(iprot);
						this.postItems.add(_elem4);
					}
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				// A total sent with a type other than i64 is skipped, and total keeps its prior
				// value, 0 on a fresh instance.
				if (field.type == 10)
					this.total = Long.valueOf(iprot.readI64());
				else {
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

	public void setPostItems(List<TPost> postItems) {
		this.postItems = postItems;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		validate();
		if (postItems != null) {
			oprot.writeFieldBegin(_META[0]);
			// Element type 12 is Thrift's struct code. The header count is taken from the list
			// before iterating, so the list must not change while write runs.
			oprot.writeListBegin(new TList((byte) 12, postItems.size()));
			Iterator _iter6 = postItems.iterator();
			while (_iter6.hasNext()) {
				TPost _iter7 = (TPost) _iter6.next();
				_iter7.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		if (total != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(total.longValue());
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
	}
}
