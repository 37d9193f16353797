/*
 * Holds one page of TReservation records and a total count, and moves them to and from the Thrift
 * wire format. read collects list elements and the total by field id, and write emits the non-null
 * fields in id order followed by a stop marker. The private serialization hooks route Java object
 * streams through the same methods over the binary protocol.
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

public class TReservationPage implements TBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Write headers: field 1 is a list (type 15) and field 2 a 64-bit integer (type 10).
	 */
	public static TField _META[] = {new TField((byte)15, 1), new TField((byte)10, 2)};
	private List<TReservation> items;
	private Long total;

	/**
	 * Deserialization hook: decodes with the Thrift binary protocol and wraps a TException's
	 * message in an IOException.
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
	 * total starts at 0 and is written by default; items starts null and is omitted until set.
	 */
	public TReservationPage()
	{
		total = Long.valueOf(0L);
	}

	public List<TReservation> getItems()
	{
		return items;
	}

	public Long getTotal()
	{
		return total;
	}

	public void read(TProtocol tprotocol)
		throws TException
	{
		// Reads until the stop marker (type 0). Unknown ids or mismatched types are skipped, and
		// absent fields keep their values.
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
					// The header count sizes a new list that replaces any earlier items; each
					// TReservation reads its own fields.
					items = new ArrayList<TReservation>(tlist.size);
					for(int i = 0; i < tlist.size; i++)
					{
						TReservation treservation = new TReservation();
						treservation.read(tprotocol);
						items.add(treservation);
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

			default:
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;
			}
			tprotocol.readFieldEnd();
		} while(true);
		validate();
	}

	public void setItems(List<TReservation> items)
	{
		this.items = items;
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
		// A null items or total is simply not written. For example, a page with a list of 2 and
		// total 2 writes field 1 with two structs, then field 2, then stop.
		validate();
		if(items != null)
		{
			tprotocol.writeFieldBegin(_META[0]);
			tprotocol.writeListBegin(new TList((byte)12, items.size()));
			TReservation treservation;
			// The body takes the next element, and the update clause writes it before hasNext is
			// checked again.
			for(Iterator<TReservation> iterator = items.iterator(); iterator.hasNext(); treservation.write(tprotocol))
				treservation = iterator.next();

			tprotocol.writeListEnd();
			tprotocol.writeFieldEnd();
		}
		if(total != null)
		{
			tprotocol.writeFieldBegin(_META[1]);
			tprotocol.writeI64(total.longValue());
			tprotocol.writeFieldEnd();
		}
		tprotocol.writeFieldStop();
	}

}
