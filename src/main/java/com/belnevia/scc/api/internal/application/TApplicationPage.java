/*
 * Holds one page of TApplication records plus a total count, and converts it to and from the
 * Thrift wire format. read loops over incoming fields by id, filling items from a list of structs
 * and total from a 64-bit integer, and skips anything unknown or mistyped. write emits only the
 * non-null fields, then a stop marker. Java serialization goes through the same binary encoding
 * via readObject and writeObject.
 */
package com.belnevia.scc.api.internal.application;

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
import org.apache.thrift.transport.TIOStreamTransport;

public final class TApplicationPage implements TBase {
	private static final long serialVersionUID = 1L;

	private List<TApplication> items;
	private Long total = 0L;

	/**
	 * Field descriptors used by write: id 1 is a list (type 15) and id 2 an i64 (type 10), so
	 * indexes 0 and 1 must stay in that order.
	 */
	public static TField[] _META = new TField[] {
			new TField((byte)0xf, (short)1),
			new TField((byte)0xa, (short)2),
	};

	public TApplicationPage() {
	}

	private void readObject(ObjectInputStream inputStream)
	throws IOException, ClassNotFoundException {
		try {
			// Deserialization delegates to read, so the stream holds Thrift binary data rather
			// than default object fields; a TException becomes an IOException that keeps only its
			// message.
			read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream outputStream)
	throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final List<TApplication> getItems() {
		return items;
	}

	public final Long getTotal() {
		return total;
	}

	public final void read(TProtocol iprot) throws TException {
		while (true)
		{
			TField field = iprot.readFieldBegin();
			if (field.type == org.apache.thrift.protocol.TType.STOP) { 
				break;
			}

			switch (field.id)
			{
				case 1:
						// A field 1 of any non-list type is skipped, leaving items as it was.
						if (field.type != 0xf) {
							TProtocolUtil.skip(iprot, field.type);
						} else {
							{
								TList list = iprot.readListBegin();
								// Replaces any earlier list, sized from the declared count; a
								// count of 3 gives three TApplication reads in order.
								items = new ArrayList<TApplication>(list.size);
									for (int i = 0; i < list.size; ++i)
									{
										TApplication element;
										element = new TApplication();
										element.read(iprot);
										items.add(element);
									}
								iprot.readListEnd();
							}
						}
					break;
				case 2:
						if (field.type != 0xa) {
							TProtocolUtil.skip(iprot, field.type);
						} else {
							total = iprot.readI64();
						}
					break;
				default:
						// Unknown ids are skipped, so input with extra fields still parses.
						TProtocolUtil.skip(iprot, field.type);
					break;
			}
			iprot.readFieldEnd();
		}

		validate();
	}

	public final void setItems(final List<TApplication> items) {
		this.items = items;
	}

	public final void setTotal(final Long total) {
		this.total = total;
	}

	public final void validate() throws TException {
	}

	public final void write(TProtocol oprot) throws TException {
	        validate();
	        // Null fields are left out; total starts at 0, so it is written unless set to null.
	        if (this.items != null) {
			oprot.writeFieldBegin(_META[0]);
				// Elements are tagged as structs (type 12).
				oprot.writeListBegin(new TList((byte)0xc, items.size()));
				for (TApplication application : items)
				{
					application.write(oprot);
				}
				oprot.writeListEnd();
			oprot.writeFieldEnd();
	        }
	        if (this.total != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(total);
			oprot.writeFieldEnd();
	        }
		oprot.writeFieldStop();
	}

	
}
