/*
 * Holds one session record as a Thrift struct, moved to and from a TProtocol by hand. read walks
 * field headers until the stop marker, stores each known id whose wire type matches, skips the
 * rest and then calls validate. write calls validate, emits each non-null field in id order 1 to 9
 * with its _META header, and ends with a stop marker. The nested account, credential, terminal
 * environment, time and user values read and write themselves inline on the same protocol, and
 * Java serialization reuses this binary form.
 */
package com.belnevia.scc.api.internal.session;

import com.belnevia.scc.api.internal.identity.TAccount;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public final class TSession implements TBase {
	/**
	 * Write headers, where index i is field id i+1: i64 (Thrift type 10) for id, string (11) for
	 * token, struct (12) for the nested objects, map (13) for attributes and i32 (8) for status.
	 * Each type here must equal the one read checks for that id, or read skips the field.
	 */
	public static TField[] _META = {new TField((byte) 10, (short) 1), new TField((byte) 11, (short) 2), new TField((byte) 12, (short) 3), new TField((byte) 12, (short) 4), new TField((byte) 12, (short) 5), new TField((byte) 12, (short) 6), new TField((byte) 13, (short) 7), new TField((byte) 8, (short) 8), new TField((byte) 12, (short) 9)};
	private static final long serialVersionUID = 1L;
	private TAccount account;
	private TUser activeUser;
	private Map<String, String> attributes;
	private TCredential loginCredential;
	private TSessionStatus status;
	private TTerminalEnvironment terminalEnv;
	private TSessionTime time;
	private String token;
	/**
	 * Starts at 0, so a new session still writes field 1. Every other field starts null and is
	 * left out of write until it is set.
	 */
	private Long id = Long.valueOf(0L);

	/**
	 * Java serialization hook that parses the stream as Thrift binary. A TException is rethrown as
	 * an IOException that keeps only its message.
	 */
	private void readObject(ObjectInputStream obj) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Writes the Thrift binary form in place of default field serialization, wrapping a TException
	 * the same way readObject does.
	 */
	private void writeObject(ObjectOutputStream obj) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final TAccount getAccount() {
		return account;
	}

	public final TUser getActiveUser() {
		return activeUser;
	}

	public final Map<String, String> getAttributes() {
		return attributes;
	}

	public final Long getId() {
		return id;
	}

	public final TCredential getLoginCredential() {
		return loginCredential;
	}

	public final TSessionStatus getStatus() {
		return status;
	}

	public final TTerminalEnvironment getTerminalEnv() {
		return terminalEnv;
	}

	public final TSessionTime getTime() {
		return time;
	}

	public final String getToken() {
		return token;
	}

	/**
	 * Fields match by id, not by position. A field absent from the input keeps this instance's
	 * current value, and a repeated id overwrites the earlier value.
	 */
	public final void read(TProtocol iprot) throws TException {
		while (true) {
			TField field = iprot.readFieldBegin();

			// Type 0 is the stop marker that ends the struct; the loop exits here without calling
			// readFieldEnd for it.
			if (field.type == (byte) 0) {
				break;
			}

			switch (field.id) {
			case 1:

				if (field.type == (byte) 10) {
					id = Long.valueOf(iprot.readI64());
				} else

				{
					// A known id with the wrong wire type is skipped whole, so the next header
					// stays aligned.
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 2:

				if (field.type == (byte) 11) {
					token = iprot.readString();
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 3:

				if (field.type == (byte) 12) {
					// A new nested object is built before reading, so nothing of a previously held
					// account survives the read.
					account = new TAccount();
					account.read(iprot);
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 4:

				if (field.type == (byte) 12) {
					loginCredential = new TCredential();
					loginCredential.read(iprot);
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 5:

				if (field.type == (byte) 12) {
					terminalEnv = new TTerminalEnvironment();
					terminalEnv.read(iprot);
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 6:

				if (field.type == (byte) 12) {
					time = new TSessionTime();
					time.read(iprot);
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 7:

				if (field.type == (byte) 13) {
					TMap map = iprot.readMapBegin();
					// A capacity of twice the entry count keeps the map from resizing. Entries
					// keep wire order, and a repeated key keeps the value read last.
					attributes = new LinkedHashMap<>(map.size * 2);

					for (int i = 0; i < map.size; i++) {
						String key = iprot.readString();
						String val = iprot.readString();
						attributes.put(key, val);
					}

					iprot.readMapEnd();
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 8:

				if (field.type == (byte) 8) {
					// Status travels as its enum's int value: write sends getValue and read maps
					// the int back with findByValue.
					status = TSessionStatus.findByValue(iprot.readI32());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 9:

				if (field.type == (byte) 12) {
					activeUser = new TUser();
					activeUser.read(iprot);
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			// Unknown ids are skipped, so fields this class does not know do not break the read.
			default:
				TProtocolUtil.skip(iprot, field.type);
			}

			iprot.readFieldEnd();
		}

		validate();
	}

	public final void setAccount(TAccount account) {
		this.account = account;
	}

	public final void setActiveUser(TUser activeUser) {
		this.activeUser = activeUser;
	}

	public final void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setLoginCredential(TCredential loginCredential) {
		this.loginCredential = loginCredential;
	}

	public final void setStatus(TSessionStatus status) {
		this.status = status;
	}

	public final void setTerminalEnv(TTerminalEnvironment terminalEnv) {
		this.terminalEnv = terminalEnv;
	}

	public final void setTime(TSessionTime time) {
		this.time = time;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void validate() throws TException {
	}

	public final void write(TProtocol oprot) throws TException {
		validate();

		if (id != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(id.longValue());
			oprot.writeFieldEnd();
		}

		if (token != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(token);
			oprot.writeFieldEnd();
		}

		if (account != null) {
			oprot.writeFieldBegin(_META[2]);
			account.write(oprot);
			oprot.writeFieldEnd();
		}

		if (loginCredential != null) {
			oprot.writeFieldBegin(_META[3]);
			loginCredential.write(oprot);
			oprot.writeFieldEnd();
		}

		if (terminalEnv != null) {
			oprot.writeFieldBegin(_META[4]);
			terminalEnv.write(oprot);
			oprot.writeFieldEnd();
		}

		if (time != null) {
			oprot.writeFieldBegin(_META[5]);
			time.write(oprot);
			oprot.writeFieldEnd();
		}

		if (attributes != null) {
			oprot.writeFieldBegin(_META[6]);
			// Key and value types are both string (11), matching the two readString calls per
			// entry in read. The count is the map's own size, so it equals the number of entries
			// iterated below.
			oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, attributes.size()));
			Iterator<Map.Entry<String, String>> iterator = attributes.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				oprot.writeString(entry.getKey());
				oprot.writeString(entry.getValue());
			}

			oprot.writeMapEnd();
			oprot.writeFieldEnd();
		}

		if (status != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeI32(status.getValue());
			oprot.writeFieldEnd();
		}

		if (activeUser != null) {
			oprot.writeFieldBegin(_META[8]);
			activeUser.write(oprot);
			oprot.writeFieldEnd();
		}

		// The stop marker is what read's type-0 check waits for.
		oprot.writeFieldStop();
	}
}
