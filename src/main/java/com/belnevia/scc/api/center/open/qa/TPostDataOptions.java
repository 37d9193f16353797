/*
 * Holds three boolean flags and carries them as a Thrift struct whose fields 1, 2 and 3 are all of
 * type bool. read and write form the codec, and Java serialization is routed through them with the
 * binary protocol, so both paths produce the same encoding. Flags start at false, and a null flag
 * is left out of the output.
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

public class TPostDataOptions implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Indexed by position: entry 0 is field id 1 for all, entry 1 is id 2 for user, and entry 2 is
	 * id 3 for tags. Type 2 is Thrift's bool code.
	 */
	public static TField[] _META = new TField[] {
			new TField((byte) 2, (short) 1), new TField((byte) 2, (short) 2),
			new TField((byte) 2, (short) 3), };

	private Boolean all = false;
	private Boolean user = false;
	private Boolean tags = false;

	/**
	 * The TException is wrapped in an IOException that holds only its message, so the original
	 * cause is not chained.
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

	public Boolean isAll() {
		return all;
	}

	public Boolean isTags() {
		return tags;
	}

	public Boolean isUser() {
		return user;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the struct. Fields missing from the input keep
			// their current values.
			if (field.type == (byte) 0) {
				break;
			}

			switch (field.id) {
			case 1:
				if (field.type == (byte) 2) {
					all = Boolean.valueOf(iprot.readBool());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == (byte) 2) {
					user = Boolean.valueOf(iprot.readBool());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == (byte) 2) {
					tags = Boolean.valueOf(iprot.readBool());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			// Unknown ids are skipped, as are known ids with the wrong type, so data from a peer
			// with extra fields still reads.
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public void setAll(Boolean all) {
		this.all = all;
	}

	public void setTags(Boolean tags) {
		this.tags = tags;
	}

	public void setUser(Boolean user) {
		this.user = user;
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		validate();
		// A null flag is omitted, and a reader then keeps its default: after setAll(null), a round
		// trip yields all as false.
		if (all != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeBool(all.booleanValue());
			oprot.writeFieldEnd();
		}
		if (user != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeBool(user.booleanValue());
			oprot.writeFieldEnd();
		}
		if (tags != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeBool(tags.booleanValue());
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
	}
}
