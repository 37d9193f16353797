/*
 * Carries four boolean switches as a Thrift struct with ids 1 to 4. It uses the same
 * field-by-field read loop and null-skipping write as the other post structs, and Java
 * serialization goes through the binary protocol. Only setters are exposed, so values enter either
 * through them or through read.
 */
package com.belnevia.scc.api.internal.weibo;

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
 * 微博detail内容请求选项
 */
public final  class TWboPostDataOptions implements TBase {
	private static final long serialVersionUID = 1L;

	public static TField[] _META = new TField[] {
		new TField((byte) 2, (short)1),
		new TField((byte) 2, (short)2),
		new TField((byte) 2, (short)3),
		new TField((byte) 2, (short)4)
	};

	/**
	 * All four switches start as false rather than null, so write emits all four fields unless one
	 * is explicitly set to null. A reader therefore sees an explicit false instead of an absent
	 * field.
	 */
	private Boolean all = false;
	private Boolean base = false;
	private Boolean detail = false;
	private Boolean modifier = false;

	/**
	 * Java serialization hook using the Thrift binary layout; a TException becomes an IOException
	 * with only its message.
	 */
	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(aInputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(aOutputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * A switch missing from the input, or sent with a non-bool type, keeps its previous value,
	 * which is false for a fresh object. For example, input carrying only id 3 as true yields
	 * all=false, base=false, detail=true, modifier=false.
	 */
	public final void read(TProtocol iprot) throws TException {
		while (true) {
			TField tf = iprot.readFieldBegin();
			if (tf.type == TType.STOP) { break; }
			switch (tf.id) {
				case 1:
					if (tf.type == TType.BOOL) {
						this.all = iprot.readBool();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 2:
					if (tf.type == TType.BOOL) {
						this.base = iprot.readBool();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 3:
					if (tf.type == TType.BOOL) {
						this.detail = iprot.readBool();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 4:
					if (tf.type == TType.BOOL) {
						this.modifier = iprot.readBool();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				default: TProtocolUtil.skip(iprot, tf.type); 
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public final void setAll(Boolean all) {
		this.all = all;
	}

	public final void setBase(Boolean base) {
		this.base = base;
	}

	public final void setDetail(Boolean detail) {
		this.detail = detail;
	}

	public final void setModifier(Boolean modifier) {
		this.modifier = modifier;
	}

	public final void validate() throws TException {
	}

	/**
	 * Each non-null switch goes out under its _META entry in id order, followed by the stop marker
	 * that ends read's loop.
	 */
	public final void write(TProtocol oprot) throws TException {
		validate();
		if (this.all != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeBool(this.all);
			oprot.writeFieldEnd();
		}

		if (this.base != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeBool(this.base);
			oprot.writeFieldEnd();
		}

		if (this.detail != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeBool(this.detail);
			oprot.writeFieldEnd();
		}

		if (this.modifier != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeBool(this.modifier);
			oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}
}
