/*
 * Carries six 64-bit session timing values as a Thrift struct with ids 1 to 6, read and written by
 * hand over a TProtocol. read keeps each id that arrives as an i64 and skips anything else up to
 * the stop marker. write emits each non-null value in id order and closes with a stop marker. Java
 * serialization passes through the same binary form.
 */
package com.belnevia.scc.api.internal.session;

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

public final class TSessionTime implements TBase {
	/**
	 * Write headers, where index i is field id i+1. All six carry type 10 (i64), the same type
	 * read requires for every id.
	 */
	public static TField[] _META = {new TField((byte) 10, (short) 1), new TField((byte) 10, (short) 2), new TField((byte) 10, (short) 3), new TField((byte) 10, (short) 4), new TField((byte) 10, (short) 5), new TField((byte) 10, (short) 6)};
	private static final long serialVersionUID = 1L;
	private Long sid;
	private Long createTime;
	private Long ttl;
	private Long tti;
	private Long updateTime;
	private Long endTime;

	/**
	 * All six start at 0, so a new instance writes every field. Only a setter given null drops a
	 * field from write, and read leaves a missing field at its current value.
	 */
	public TSessionTime() {
		sid = Long.valueOf(0L);
		createTime = Long.valueOf(0L);
		ttl = Long.valueOf(0L);
		tti = Long.valueOf(0L);
		updateTime = Long.valueOf(0L);
		endTime = Long.valueOf(0L);
	}

	/**
	 * Java serialization hook that parses the stream as Thrift binary. A TException is rethrown as
	 * an IOException that holds only its message.
	 */
	private void readObject(ObjectInputStream obj) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream obj) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final Long getCreateTime() {
		return createTime;
	}

	public final Long getEndTime() {
		return endTime;
	}

	public final Long getSid() {
		return sid;
	}

	public final Long getTti() {
		return tti;
	}

	public final Long getTtl() {
		return ttl;
	}

	public final Long getUpdateTime() {
		return updateTime;
	}

	public final void read(TProtocol iprot) throws TException {
		do {
			TField field = iprot.readFieldBegin();

			// Type 0 marks the end of the struct; breaking out here skips readFieldEnd for that
			// marker.
			if (field.type == (byte) 0) {
				break;
			}

			switch (field.id) {
			case 1:

				if (field.type == (byte) 10) {
					sid = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 2:

				if (field.type == (byte) 10) {
					createTime = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 3:

				if (field.type == (byte) 10) {
					ttl = Long.valueOf(iprot.readI64());
				} else

				{
					// A non-i64 value under id 3, for example an i32, is skipped. ttl then keeps
					// its earlier value and the read does not fail.
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 4:

				if (field.type == (byte) 10) {
					tti = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 5:

				if (field.type == (byte) 10) {
					updateTime = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 6:

				if (field.type == (byte) 10) {
					endTime = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			// Ids outside 1 to 6 are skipped whole, so the next header lines up.
			default:
				TProtocolUtil.skip(iprot, field.type);
			}

			iprot.readFieldEnd();
		} while (true);

		validate();
	}

	public final void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public final void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public final void setSid(Long sid) {
		this.sid = sid;
	}

	public final void setTti(Long tti) {
		this.tti = tti;
	}

	public final void setTtl(Long ttl) {
		this.ttl = ttl;
	}

	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public final void validate() throws TException {
	}

	/**
	 * The order of the checks below fixes the output as ids 1 to 6. A null value writes nothing,
	 * so a reader sees it as absent and keeps its own value for that field.
	 */
	public final void write(TProtocol oprot) throws TException {
		validate();

		if (sid != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(sid.longValue());
			oprot.writeFieldEnd();
		}

		if (createTime != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(createTime.longValue());
			oprot.writeFieldEnd();
		}

		if (ttl != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeI64(ttl.longValue());
			oprot.writeFieldEnd();
		}

		if (tti != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeI64(tti.longValue());
			oprot.writeFieldEnd();
		}

		if (updateTime != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeI64(updateTime.longValue());
			oprot.writeFieldEnd();
		}

		if (endTime != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeI64(endTime.longValue());
			oprot.writeFieldEnd();
		}

		// The stop marker ends the struct and is what read's type-0 check stops on.
		oprot.writeFieldStop();
	}
}
