/*
 * Carries four option flags and two nested TUserDataOptions, for the creator and the modifier, and
 * converts them to and from the Thrift wire format. read maps field ids 1 to 6 onto the fields
 * when the wire type matches and skips everything else. write emits each non-null field in id
 * order, followed by a stop marker. The Java serialization hooks delegate to these two methods
 * with a binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TUserDataOptions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 数据过滤选项
 */
public final class TWboUserDataOptions implements TBase {

	private static final long serialVersionUID = 1L;

	// METADATA

	public static TField[] _META = new TField[] {
			new TField((byte) 2, 1),
			new TField((byte) 2, 2),
			new TField((byte) 12, 3),
			new TField((byte) 12, 4),
			new TField((byte) 2, 5),
			new TField((byte) 2, 6) };

	/**
	 * The Boolean flags start false rather than null, so write emits all four even when untouched,
	 * and an explicit false encodes the same as an untouched flag.
	 */
	private Boolean all = false;
	private Boolean base = false;
	/**
	 * Null until set or read; while null, write omits id 3 entirely rather than sending an empty
	 * nested struct.
	 */
	private TUserDataOptions creator;
	private Boolean detail = false;
	private TUserDataOptions modifier;
	private Boolean subscription = false;

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Fields absent from the stream stay null here, not false, because Java
			// deserialization does not run the declared initializers.
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final TUserDataOptions getCreator() {
		return this.creator;
	}

	public final TUserDataOptions getModifier() {
		return this.modifier;
	}

	public final void read(TProtocol _iprot) throws TException {
		TField _field;
		while (true) {
			_field = _iprot.readFieldBegin();
			if (_field.type == TType.STOP) {
				break;
			}

			// Ids follow this mapping: 1 all, 2 base, 3 creator, 4 modifier, 5 detail, 6
			// subscription. This differs from the declaration order, and _META in write follows
			// the same id order.
			switch (_field.id) {
			case 1:
				if (_field.type == TType.BOOL) {
					this.all = _iprot.readBool();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.BOOL) {
					this.base = _iprot.readBool();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.STRUCT) {
					// A fresh instance is built on each occurrence, so if id 3 appears twice in
					// one stream, the second value replaces the first.
					this.creator = new TUserDataOptions();
					this.creator.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.STRUCT) {
					this.modifier = new TUserDataOptions();
					this.modifier.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 5:
				if (_field.type == TType.BOOL) {
					this.detail = _iprot.readBool();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 6:
				if (_field.type == TType.BOOL) {
					this.subscription = _iprot.readBool();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			// An unknown id, such as 7, is skipped by its wire type so the rest of the struct
			// still parses.
			default:
				TProtocolUtil.skip(_iprot, _field.type);
				break;
			}
			_iprot.readFieldEnd();
		}
		validate();
	}

	public final void setAll(Boolean all) {
		this.all = all;
	}

	public final void setBase(Boolean base) {
		this.base = base;
	}

	public final void setCreator(TUserDataOptions creator) {
		this.creator = creator;
	}

	public final void setDetail(Boolean detail) {
		this.detail = detail;
	}

	public final void setModifier(TUserDataOptions modifier) {
		this.modifier = modifier;
	}

	public final void setSubscription(Boolean subscription) {
		this.subscription = subscription;
	}

	/**
	 * Has an empty body, so any combination of set and null fields is accepted on both read and
	 * write.
	 */
	public final void validate() throws TException {
	}

	public final void write(TProtocol _oprot) throws TException {
		validate();

		// Each Boolean is unboxed only after its null check, so a flag set to null through its
		// setter is dropped from the output instead of throwing.
		if (this.all != null) {
			_oprot.writeFieldBegin(_META[0]);
			_oprot.writeBool(this.all.booleanValue());
			_oprot.writeFieldEnd();
		}
		if (this.base != null) {
			_oprot.writeFieldBegin(_META[1]);
			_oprot.writeBool(this.base.booleanValue());
			_oprot.writeFieldEnd();
		}
		if (this.creator != null) {
			_oprot.writeFieldBegin(_META[2]);
			this.creator.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.modifier != null) {
			_oprot.writeFieldBegin(_META[3]);
			this.modifier.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.detail != null) {
			_oprot.writeFieldBegin(_META[4]);
			_oprot.writeBool(this.detail.booleanValue());
			_oprot.writeFieldEnd();
		}
		if (this.subscription != null) {
			_oprot.writeFieldBegin(_META[5]);
			_oprot.writeBool(this.subscription.booleanValue());
			_oprot.writeFieldEnd();
		}
		_oprot.writeFieldStop();
	}
}
