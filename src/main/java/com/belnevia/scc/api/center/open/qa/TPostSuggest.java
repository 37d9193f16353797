/*
 * Summarizes a post with an id, body text, a reply count and a solved flag, encoded as a Thrift
 * struct. Field 1 is an i64, 2 a string, 3 an i64 and 4 a bool. read decodes until the stop marker
 * and skips unknown or mistyped fields. write emits non-null fields in id order and then a stop.
 * Java serialization goes through the same pair of methods using the binary protocol.
 */
package com.belnevia.scc.api.center.open.qa;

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

public class TPostSuggest implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Positions 0 to 3 map to ids 1 to 4 with Thrift type codes 10 for i64, 11 for string and 2
	 * for bool.
	 */
	public static TField[] _META = {
			new TField((byte) 10, (short) 1), new TField((byte) 11, (short) 2),
			new TField((byte) 10, (short) 3), new TField((byte) 2, (short) 4), };

	/**
	 * id starts at 0 and solved at false, while body and replyCount start null, so a fresh
	 * instance writes only fields 1 and 4.
	 */
	private Long id = Long.valueOf(0L);
	private String body;
	/**
	 * A null replyCount means the field is absent, and a reader gives null rather than 0 when
	 * field 3 is missing.
	 */
	private Long replyCount;
	private Boolean solved = false;

	/**
	 * Only the TException message survives in the thrown IOException.
	 */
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

	public String getBody() {
		return body;
	}

	public Long getId() {
		return id;
	}

	public Long getReplyCount() {
		return replyCount;
	}

	public Boolean isSolved() {
		return solved;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == (short) 0)
				break;
			switch (field.id) {
			case 1:
				if (field.type == 10) {
					id = Long.valueOf(iprot.readI64());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					body = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				// A mismatched type leaves the old value, so a field 3 that is not an i64 keeps
				// replyCount unchanged.
				if (field.type == 10) {
					replyCount = Long.valueOf(iprot.readI64());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == 2) {
					solved = Boolean.valueOf(iprot.readBool());
				} else {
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

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setReplyCount(Long replyCount) {
		this.replyCount = replyCount;
	}

	public void setSolved(Boolean solved) {
		this.solved = solved;
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		validate();
		if (id != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(id.longValue());
			oprot.writeFieldEnd();
		}
		if (body != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(body);
			oprot.writeFieldEnd();
		}
		if (replyCount != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeI64(replyCount.longValue());
			oprot.writeFieldEnd();
		}
		// A null solved flag is omitted, and a reader then keeps its default of false rather than
		// null.
		if (solved != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeBool(solved.booleanValue());
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
	}
}
