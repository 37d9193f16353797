/*
 * Holds one page of TLine records, a total count and a TLineRunTime value, and encodes or decodes
 * them as a Thrift struct. read walks the incoming fields by id, builds the list element by
 * element and maps the run-time number to an enum. write reverses this, emitting only non-null
 * fields in id order. The private serialization hooks reuse both methods over the binary protocol.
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

public class TLinePage implements TBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Write headers: field 1 is a list (15), field 2 a 64-bit integer (10), and field 3 a 32-bit
	 * integer (8) carrying the enum's number.
	 */
	public static TField _META[] = {new TField((byte)15, 1), new TField((byte)10, 2), new TField((byte)8, 3)};
	private List<TLine> items;
	private Long total;
	private TLineRunTime runTime;

	/**
	 * Deserialization hook over the Thrift binary protocol; a TException becomes an IOException
	 * with only its message.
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
	 * Only total gets a default of 0; items and runTime start null and are not written until set.
	 */
	public TLinePage()
	{
		total = Long.valueOf(0L);
	}

	public List<TLine> getItems()
	{
		return items;
	}

	public TLineRunTime getRunTime()
	{
		return runTime;
	}

	public Long getTotal()
	{
		return total;
	}

	public void read(TProtocol tprotocol)
		throws TException
	{
		// Reads fields until type 0 (stop); any id not handled below, or a handled id with the
		// wrong type, is skipped.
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
					// The list is presized from the header count and replaces any previous items;
					// each TLine decodes itself.
					items = new ArrayList<TLine>(tlist.size);
					for(int i = 0; i < tlist.size; i++)
					{
						TLine tline = new TLine();
						tline.read(tprotocol);
						items.add(tline);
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
				if(tfield.type == 8)
				{
					// The wire value is a 32-bit number, and whatever TLineRunTime.findByValue
					// returns for it is stored.
					runTime = TLineRunTime.findByValue(tprotocol.readI32());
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

	public void setItems(List<TLine> items)
	{
		this.items = items;
	}

	public void setRunTime(TLineRunTime runTime)
	{
		this.runTime = runTime;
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
		validate();
		if(items != null)
		{
			tprotocol.writeFieldBegin(_META[0]);
			// Declares struct elements (type 12) and the list's current size before the elements
			// follow.
			tprotocol.writeListBegin(new TList((byte)12, items.size()));
			TLine tline;
			for(Iterator<TLine> iterator = items.iterator(); iterator.hasNext(); tline.write(tprotocol))
				tline = iterator.next();

			tprotocol.writeListEnd();
			tprotocol.writeFieldEnd();
		}
		if(total != null)
		{
			tprotocol.writeFieldBegin(_META[1]);
			tprotocol.writeI64(total.longValue());
			tprotocol.writeFieldEnd();
		}
		if(runTime != null)
		{
			tprotocol.writeFieldBegin(_META[2]);
			// Stores the enum as its getValue number, the counterpart of findByValue in read.
			tprotocol.writeI32(runTime.getValue());
			tprotocol.writeFieldEnd();
		}
		tprotocol.writeFieldStop();
	}

}
