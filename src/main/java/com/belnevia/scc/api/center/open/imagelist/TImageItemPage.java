/*
 * Holds one page of image items together with a total count, and moves it across Thrift. The items
 * travel as field 1, a list of structs, each encoded by TImageItem.write and decoded by
 * TImageItem.read. The total travels as field 2, a 64-bit integer. Null fields are omitted on
 * write and left unchanged on read.
 */
package com.belnevia.scc.api.center.open.imagelist;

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
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 图集明细分页
 */
public class TImageItemPage implements TBase {

	// PRIVATE VARIABLES
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor creates no list, so getItems() returns null unless items were set or field 1
	 * was read.
	 */
	private List<TImageItem> items;
	private Long total;

	// Fields metadata
	public static TField[] _META = new TField[] {
		new TField((byte) 15, 1),
		new TField((byte) 10, 2)};

	public TImageItemPage() {
		this.total = 0L;
	}

	/* 自定义串行化处理 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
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

	public List<TImageItem> getItems() {
		return this.items;
	}

	public Long getTotal() {
		return this.total;
	}


	@Override
	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type != org.apache.thrift.protocol.TType.STOP) {
				switch (field.id) {
					case 1:
						if(field.type == org.apache.thrift.protocol.TType.LIST) {
							TList itemsList1 = iprot.readListBegin();
							// The list is presized from the header count. Each element's read()
							// consumes fields up to its own stop marker, which leaves the stream
							// at the next element.
							this.items = new ArrayList<TImageItem>(itemsList1.size);
							for (int _i2 = 0; _i2 < itemsList1.size; _i2++) {
								TImageItem _elem0;
								_elem0 = new TImageItem();
								_elem0.read(iprot);
								this.items.add(_elem0);
							}
							iprot.readListEnd();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 2:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.total = iprot.readI64();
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
		validate();
	}

	public void setItems(List<TImageItem> items) {
		this.items = items;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	@Override
	public void validate() throws TException {
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		validate();
		if (this.items != null) {
			oprot.writeFieldBegin(_META[0]);
			// The header count comes from items.size(), so the list must not change while it is
			// written, or the count and the elements that follow would differ. A null element
			// throws at _iter3.write.
			oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, this.items.size()));
			for (TImageItem _iter3 : this.items) {
				_iter3.write(oprot);
			}
			oprot.writeListEnd();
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
