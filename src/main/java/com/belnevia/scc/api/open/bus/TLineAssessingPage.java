/*
 * Holds one page of TLineAssessing records with a total count and a line id, and converts it to
 * and from the Thrift wire format. read fills the fields by field id from any protocol, and write
 * emits the non-null ones in id order using the _META headers. The two private serialization hooks
 * send Java object streams through the same read and write using the binary protocol. Both
 * directions call validate, whose body is empty, so nothing is rejected.
 */
package com.belnevia.scc.api.open.bus;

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

public class TLineAssessingPage implements TBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Headers used by write, by index: index 0 is field 1 as a list (type 15), and indexes 1 and 2
	 * are fields 2 and 3 as 64-bit integers (type 10).
	 */
	public static TField _META[] = {new TField((byte)15, 1), new TField((byte)10, 2), new TField((byte)10, 3)};
	private List<TLineAssessing> items;
	private Long total;
	private Long lineId;

	/**
	 * Replaces default field-by-field deserialization: the state is decoded from the stream with
	 * the Thrift binary protocol, and a TException is rethrown as an IOException carrying only its
	 * message.
	 */
	private void readObject(ObjectInputStream objectinputstream)
		throws IOException, ClassNotFoundException
	{
		try
		{
			read(new TBinaryProtocol(new TIOStreamTransport(objectinputstream)));
			return;
		}
		catch(TException texception)
		{
			throw new IOException(texception.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream objectoutputstream)
		throws IOException
	{
		try
		{
			write(new TBinaryProtocol(new TIOStreamTransport(objectoutputstream)));
			return;
		}
		catch(TException texception)
		{
			throw new IOException(texception.getMessage());
		}
	}

	/**
	 * total and lineId start at 0, so a fresh page writes both fields; items stays null and is
	 * left out of the output until set.
	 */
	public TLineAssessingPage()
	{
		total = Long.valueOf(0L);
		lineId = Long.valueOf(0L);
	}

	public List<TLineAssessing> getItems()
	{
		// Returns the stored list itself, so changes the caller makes to it appear in the next
		// write.
		return items;
	}

	public Long getLineId()
	{
		return lineId;
	}

	public Long getTotal()
	{
		return total;
	}

	public void read(TProtocol tprotocol)
		throws TException
	{
		// Reads fields until the stop marker (type 0). A field with an unknown id or an unexpected
		// type is skipped, and fields absent from the input keep their current values.
		do
		{
			TField tfield = tprotocol.readFieldBegin();
			if(tfield.type == 0)
				break;
			switch(tfield.id)
			{
			case 1:
				if(tfield.type == 15)
				{
					TList tlist = tprotocol.readListBegin();
					// The element count from the list header sizes the new list, which replaces
					// any earlier one. Each element then decodes itself through
					// TLineAssessing.read.
					items = new ArrayList<TLineAssessing>(tlist.size);
					for(int i = 0; i < tlist.size; i++)
					{
						TLineAssessing tlineassessing = new TLineAssessing();
						tlineassessing.read(tprotocol);
						items.add(tlineassessing);
					}

					tprotocol.readListEnd();
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 2:
				if(tfield.type == 10)
				{
					total = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 3:
				if(tfield.type == 10)
				{
					lineId = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			default:
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;
			}
			tprotocol.readFieldEnd();
		} while(true);
		validate();
	}

	public void setItems(List<TLineAssessing> items)
	{
		this.items = items;
	}

	public void setLineId(Long lineId)
	{
		this.lineId = lineId;
	}

	public void setTotal(Long total)
	{
		this.total = total;
	}

	public void validate()
		throws TException
	{}

	public void write(TProtocol tprotocol)
		throws TException
	{
		// Null fields are omitted entirely. For example, a page with items and lineId null and
		// total 5 writes only field 2 and then the stop marker.
		validate();
		if(items != null)
		{
			tprotocol.writeFieldBegin(_META[0]);
			// Element type 12 marks the entries as structs, and the count is items.size() at this
			// moment.
			tprotocol.writeListBegin(new TList((byte)12, items.size()));
			TLineAssessing tlineassessing;
			// Each pass fetches the next element in the loop body, then writes it in the update
			// clause.
			for(Iterator<TLineAssessing> iterator = items.iterator(); iterator.hasNext(); tlineassessing.write(tprotocol))
				tlineassessing = iterator.next();

			tprotocol.writeListEnd();
			tprotocol.writeFieldEnd();
		}
		if(total != null)
		{
			tprotocol.writeFieldBegin(_META[1]);
			tprotocol.writeI64(total.longValue());
			tprotocol.writeFieldEnd();
		}
		if(lineId != null)
		{
			tprotocol.writeFieldBegin(_META[2]);
			tprotocol.writeI64(lineId.longValue());
			tprotocol.writeFieldEnd();
		}
		tprotocol.writeFieldStop();
	}

}
