/*
 * Holds three boolean options encoded as a Thrift struct with bool fields 1 to 3. read decodes
 * until the stop marker, write emits non-null fields and then a stop, and Java serialization
 * reuses both methods through the binary protocol. all and acceptReply start at false, but
 * replyItems starts null, so a fresh instance writes only two fields.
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

public class TPostDetailDataOptions implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Entry order matches field ids: entry 0 is id 1 for all, entry 1 is id 2 for acceptReply, and
	 * entry 2 is id 3 for replyItems.
	 */
	public static TField[] _META = {
			new TField((byte) 2, (short) 1), new TField((byte) 2, (short) 2),
			new TField((byte) 2, (short) 3), };

	private Boolean all = false;
	private Boolean acceptReply = false;
	/**
	 * There is no default: until it is set or read, isReplyItems returns null and write leaves
	 * field 3 out.
	 */
	private Boolean replyItems;

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * The binary form from write is the whole serialized state, and any TException is rethrown as
	 * an IOException carrying only its message.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	public Boolean isAcceptReply() {
		return acceptReply;
	}

	public Boolean isAll() {
		return all;
	}

	public Boolean isReplyItems() {
		return replyItems;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();
			// The byte type widens to short here, so this still tests for the stop code 0.
			if (field.type == (short) 0)
				break;
			switch (field.id) {
			case 1:
				if (field.type == 2)
					this.all = Boolean.valueOf(iprot.readBool());
				else
					TProtocolUtil.skip(iprot, field.type);
				break;
			case 2:
				if (field.type == 2)
					this.acceptReply = Boolean.valueOf(iprot.readBool());
				else
					TProtocolUtil.skip(iprot, field.type);
				break;
			case 3:
				// A type other than bool leaves replyItems unchanged, so it can stay null after a
				// read.
				if (field.type == 2)
					this.replyItems = Boolean.valueOf(iprot.readBool());
				else
					TProtocolUtil.skip(iprot, field.type);
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public void setAcceptReply(Boolean acceptReply) {
		this.acceptReply = acceptReply;
	}

	public void setAll(Boolean all) {
		this.all = all;
	}

	public void setReplyItems(Boolean replyItems) {
		this.replyItems = replyItems;
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		validate();
		if (all != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeBool(all.booleanValue());
			oprot.writeFieldEnd();
		}
		if (acceptReply != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeBool(acceptReply.booleanValue());
			oprot.writeFieldEnd();
		}
		if (replyItems != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeBool(replyItems.booleanValue());
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
	}
}
