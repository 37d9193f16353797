/*
 * Carries the paging and filter values for a line-assessment query: offset, limit, line id, and a
 * nested TQueryNum for the assessing time. read decodes fields by id, and write encodes the
 * non-null ones in id order with the _META headers. The private serialization hooks pass Java
 * object streams through the same two methods using the binary protocol, so both paths produce
 * identical bytes.
 */
package com.belnevia.scc.api.open.bus;

import com.belnevia.scc.api.type.TQueryNum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class TLineAssessingQuery implements TBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Index i holds the header for field i+1: three 64-bit integers (type 10), then a struct (type
	 * 12) for assessingTime.
	 */
	public static TField _META[] = {new TField((byte)10, 1), new TField((byte)10, 2), new TField((byte)10, 3), new TField((byte)12, 4)};
	private Long offset;
	private Long limit;
	private Long lineId;
	private TQueryNum assessingTime;

	/**
	 * Deserialization hook: decodes with the Thrift binary protocol and turns a TException into an
	 * IOException that keeps only the message.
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

	/**
	 * Serialization hook mirroring readObject; it writes through write, so null fields are left
	 * out here too.
	 */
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
	 * offset, limit and lineId default to 0 and are therefore always written unless set to null;
	 * assessingTime stays null and is omitted until set.
	 */
	public TLineAssessingQuery()
	{
		offset = Long.valueOf(0L);
		limit = Long.valueOf(0L);
		lineId = Long.valueOf(0L);
	}

	public TQueryNum getAssessingTime()
	{
		return assessingTime;
	}

	public Long getLimit()
	{
		return limit;
	}

	public Long getLineId()
	{
		return lineId;
	}

	public Long getOffset()
	{
		return offset;
	}

	public void read(TProtocol tprotocol)
		throws TException
	{
		// Loops until the stop marker (type 0). Unknown ids and mismatched types are skipped, so
		// input from a differently shaped struct is tolerated, and missing fields keep their
		// defaults.
		do
		{
			TField tfield = tprotocol.readFieldBegin();
			if(tfield.type == 0)
				break;
			switch(tfield.id)
			{
			case 1:
				if(tfield.type == 10)
				{
					offset = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 2:
				if(tfield.type == 10)
				{
					limit = Long.valueOf(tprotocol.readI64());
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

			case 4:
				if(tfield.type == 12)
				{
					// A new TQueryNum is built each time field 4 appears. It reads its own fields
					// through its own stop marker, leaving the outer loop positioned at this
					// struct's next field.
					assessingTime = new TQueryNum();
					assessingTime.read(tprotocol);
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

	public void setAssessingTime(TQueryNum assessingTime)
	{
		this.assessingTime = assessingTime;
	}

	public void setLimit(Long limit)
	{
		this.limit = limit;
	}

	public void setLineId(Long lineId)
	{
		this.lineId = lineId;
	}

	public void setOffset(Long offset)
	{
		this.offset = offset;
	}

	public void validate()
		throws TException
	{}

	public void write(TProtocol tprotocol)
		throws TException
	{
		// Writes fields in id order. For example, a query with only the defaults emits fields 1, 2
		// and 3, each as 0, then the stop marker.
		validate();
		if(offset != null)
		{
			tprotocol.writeFieldBegin(_META[0]);
			tprotocol.writeI64(offset.longValue());
			tprotocol.writeFieldEnd();
		}
		if(limit != null)
		{
			tprotocol.writeFieldBegin(_META[1]);
			tprotocol.writeI64(limit.longValue());
			tprotocol.writeFieldEnd();
		}
		if(lineId != null)
		{
			tprotocol.writeFieldBegin(_META[2]);
			tprotocol.writeI64(lineId.longValue());
			tprotocol.writeFieldEnd();
		}
		if(assessingTime != null)
		{
			tprotocol.writeFieldBegin(_META[3]);
			// The nested struct writes its own fields and stop marker between this field's begin
			// and end.
			assessingTime.write(tprotocol);
			tprotocol.writeFieldEnd();
		}
		// The stop marker is what ends the reader's loop in read.
		tprotocol.writeFieldStop();
	}

}
