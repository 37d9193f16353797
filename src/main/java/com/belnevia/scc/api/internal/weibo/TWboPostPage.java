/*
 * Wraps one page of results: a list of post structs under field 1 and a Long total under field 2,
 * encoded to and from a Thrift protocol. The list is written as a header with its length, followed
 * by each post's own struct encoding. It is read back by building a new ArrayList of that length
 * and letting each new post read itself.
 */
package com.belnevia.scc.api.internal.weibo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 分页信息
 */
public final  class TWboPostPage implements TBase {
	private static final long serialVersionUID = 1L;

	public static TField[] _META = new TField[] {
		new TField((byte) 15, (short)1),
		new TField((byte) 10, (short)2)
	};

	/**
	 * Stays null until set or read; write then omits field 1 entirely rather than sending an empty
	 * list.
	 */
	private List<TWboPost> items;
	/**
	 * Defaults to 0 and is written unless set to null. It is carried on its own and is not derived
	 * from the size of items.
	 */
	private Long total = 0L;

	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(aInputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(aOutputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final List<TWboPost> getItems() {
		return this.items;
	}

	public final Long getTotal() {
		return this.total;
	}

	public final void read(TProtocol iprot) throws TException {
		while (true) {
			TField tf = iprot.readFieldBegin();
			if (tf.type == TType.STOP) { break; }
			switch (tf.id) {
				case 1:
					if (tf.type == TType.LIST) {
						{
							// The list header gives the element count, and the loop reads exactly
							// that many posts. For example, a header of 3 yields three new
							// TWboPost objects appended in order, replacing any list held before.
							TList _list0 = iprot.readListBegin();
							this.items = new ArrayList<TWboPost>(_list0.size);
							for (int _i1 = 0; _i1 < _list0.size; ++_i1) {
								TWboPost _elem2;
								_elem2 = new TWboPost();
								_elem2.read(iprot);
								this.items.add(_elem2);
							}
							iprot.readListEnd();
						}
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 2:
					if (tf.type == TType.I64) {
						this.total = iprot.readI64();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				default: TProtocolUtil.skip(iprot, tf.type); 
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public final void setItems(List<TWboPost> items) {
		this.items = items;
	}

	public final void setTotal(Long total) {
		this.total = total;
	}

	public final void validate() throws TException {
	}

	public final void write(TProtocol oprot) throws TException {
		validate();
		if (this.items != null) {
			oprot.writeFieldBegin(_META[0]);
			{
				// The header records items.size() as the count that read's loop later consumes.
				// Every element must be non-null, since write is called on each one.
				oprot.writeListBegin(new TList((byte) 12, this.items.size()));
				for (TWboPost _iter3 : this.items) {
					_iter3.write(oprot);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}

		if (this.total != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(this.total);
			oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}
}
