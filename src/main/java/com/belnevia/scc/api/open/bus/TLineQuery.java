/*
 * Describes a search for lines: a keyword, a direction id, run-time and order enums, offset and
 * limit paging, and a longitude and latitude pair. read fills these from a Thrift protocol by
 * field id, and write emits the non-null ones in id order using _META. The two enums travel as
 * 32-bit numbers, converted with findByValue on read and getValue on write. The private
 * serialization hooks run Java object streams through the same methods with the binary protocol.
 */
package com.belnevia.scc.api.open.bus;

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

public class TLineQuery implements TBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Headers by index for fields 1 to 8: string (11), 64-bit integer (10), two 32-bit integers
	 * (8) for the enums, two 64-bit integers, and two doubles (4).
	 */
	public static TField _META[] = {new TField((byte)11, 1), new TField((byte)10, 2), new TField((byte)8, 3), new TField((byte)8, 4), 
		new TField((byte)10, 5), new TField((byte)10, 6), new TField((byte)4, 7), new TField((byte)4, 8)};
	private String keyword;
	private Long directionId;
	private TLineRunTime runTime;
	private TLineOrder order;
	private Long offset;
	private Long limit;
	/**
	 * Wire field 7; the spelling is part of the getter and setter names.
	 */
	private Double longtitude;
	private Double latitude;

	/**
	 * Deserialization hook: decodes the stream as a Thrift binary struct and rethrows a TException
	 * as an IOException with only its message.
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
	 * Paging and coordinates default to 0, so they are written unless set to null; keyword,
	 * directionId, runTime and order start null and are omitted until set.
	 */
	public TLineQuery()
	{
		offset = Long.valueOf(0L);
		limit = Long.valueOf(0L);
		longtitude = Double.valueOf(0D);
		latitude = Double.valueOf(0D);
	}

	public Long getDirectionId()
	{
		return directionId;
	}

	public String getKeyword()
	{
		return keyword;
	}

	public Double getLatitude()
	{
		return latitude;
	}

	public Long getLimit()
	{
		return limit;
	}

	public Double getLongtitude()
	{
		return longtitude;
	}

	public Long getOffset()
	{
		return offset;
	}

	public TLineOrder getOrder()
	{
		return order;
	}

	public TLineRunTime getRunTime()
	{
		return runTime;
	}

	public void read(TProtocol tprotocol)
		throws TException
	{
		// Reads fields until the stop marker (type 0). A wrong type or unknown id is skipped
		// rather than failing, and fields not present keep their prior values.
		do
		{
			TField tfield = tprotocol.readFieldBegin();
			if(tfield.type == 0)
				break;
			switch(tfield.id)
			{
			case 1:
				if(tfield.type == 11)
				{
					// Type 11 is the Thrift string type; the decoded text replaces any earlier
					// keyword.
					keyword = tprotocol.readString();
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 2:
				if(tfield.type == 10)
				{
					directionId = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 3:
				if(tfield.type == 8)
				{
					// The 32-bit number is mapped through TLineRunTime.findByValue, and its result
					// is stored as-is.
					runTime = TLineRunTime.findByValue(tprotocol.readI32());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 4:
				if(tfield.type == 8)
				{
					// Same mapping as field 3, using TLineOrder.findByValue.
					order = TLineOrder.findByValue(tprotocol.readI32());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 5:
				if(tfield.type == 10)
				{
					offset = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 6:
				if(tfield.type == 10)
				{
					limit = Long.valueOf(tprotocol.readI64());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 7:
				if(tfield.type == 4)
				{
					// Type 4 is a double; the value is boxed into longtitude.
					longtitude = Double.valueOf(tprotocol.readDouble());
					break;
				}
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;

			case 8:
				if(tfield.type == 4)
				{
					latitude = Double.valueOf(tprotocol.readDouble());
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

	public void setDirectionId(Long directionId)
	{
		this.directionId = directionId;
	}

	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	public void setLatitude(Double latitude)
	{
		this.latitude = latitude;
	}

	public void setLimit(Long limit)
	{
		this.limit = limit;
	}

	public void setLongtitude(Double longtitude)
	{
		this.longtitude = longtitude;
	}

	public void setOffset(Long offset)
	{
		this.offset = offset;
	}

	public void setOrder(TLineOrder order)
	{
		this.order = order;
	}

	public void setRunTime(TLineRunTime runTime)
	{
		this.runTime = runTime;
	}

	public void validate()
		throws TException
	{}

	public void write(TProtocol tprotocol)
		throws TException
	{
		// Writes only non-null fields, in id order. For example, a new query with just keyword set
		// writes fields 1, 5, 6, 7 and 8, because the four defaults are 0 rather than null.
		validate();
		if(keyword != null)
		{
			tprotocol.writeFieldBegin(_META[0]);
			tprotocol.writeString(keyword);
			tprotocol.writeFieldEnd();
		}
		if(directionId != null)
		{
			tprotocol.writeFieldBegin(_META[1]);
			tprotocol.writeI64(directionId.longValue());
			tprotocol.writeFieldEnd();
		}
		if(runTime != null)
		{
			tprotocol.writeFieldBegin(_META[2]);
			// Enums are sent as their getValue numbers, which read turns back through findByValue.
			tprotocol.writeI32(runTime.getValue());
			tprotocol.writeFieldEnd();
		}
		if(order != null)
		{
			tprotocol.writeFieldBegin(_META[3]);
			tprotocol.writeI32(order.getValue());
			tprotocol.writeFieldEnd();
		}
		if(offset != null)
		{
			tprotocol.writeFieldBegin(_META[4]);
			tprotocol.writeI64(offset.longValue());
			tprotocol.writeFieldEnd();
		}
		if(limit != null)
		{
			tprotocol.writeFieldBegin(_META[5]);
			tprotocol.writeI64(limit.longValue());
			tprotocol.writeFieldEnd();
		}
		if(longtitude != null)
		{
			tprotocol.writeFieldBegin(_META[6]);
			tprotocol.writeDouble(longtitude.doubleValue());
			tprotocol.writeFieldEnd();
		}
		if(latitude != null)
		{
			tprotocol.writeFieldBegin(_META[7]);
			tprotocol.writeDouble(latitude.doubleValue());
			tprotocol.writeFieldEnd();
		}
		// The stop marker ends the field loop in a reader's read.
		tprotocol.writeFieldStop();
	}

}
