/*
 * Holds one post's core data as a Thrift struct: ids, text, a nested author struct, three picture
 * links and a creation time. write emits each non-null field under the id and type code taken from
 * _META, then a stop marker. read loops over incoming fields until that marker, matching on both
 * field id and type. Java serialization is routed through the same pair using the binary protocol,
 * so both paths share one byte layout. The author struct is encoded by delegating to its own read
 * and write on the same protocol.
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
 * 微博基本信息
 */
public final  class TWboPostBase implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Positional: write uses entry i for the i-th field it emits, as a type code plus field id.
	 * The ids and codes here must agree with the case labels and TType checks in read, or a
	 * written object is skipped field by field when read back.
	 */
	public static TField[] _META = new TField[] {
		new TField((byte) 10, (short)1),
		new TField((byte) 11, (short)2),
		new TField((byte) 12, (short)3),
		new TField((byte) 11, (short)4),
		new TField((byte) 11, (short)5),
		new TField((byte) 11, (short)6),
		new TField((byte) 11, (short)7),
		new TField((byte) 10, (short)8)
	};

	/**
	 * Starts at 0 rather than null, so write sends field 1 even when it was never set; only
	 * setIdPost(null) leaves it out. timeCreate behaves the same way.
	 */
	private Long idPost = 0L;
	private String codePost;
	private TWboUser tWboUser;
	private String contPost;
	private String urlThumbpic;
	private String urlMiddlepic;
	private String urlOriginalpic;
	private Long timeCreate = 0L;

	/**
	 * Serialization hook that replaces default Java field serialization with a Thrift binary read
	 * from the object stream. A TException is rethrown as an IOException carrying only its
	 * message.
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

	public final Long getIdPost() {
		return this.idPost;
	}

	public final String getCodePost() {
		return this.codePost;
	}

	public final TWboUser getTWboUser() {
		return this.tWboUser;
	}

	public final String getContPost() {
		return this.contPost;
	}

	public final String getUrlThumbpic() {
		return this.urlThumbpic;
	}

	public final String getUrlMiddlepic() {
		return this.urlMiddlepic;
	}

	public final String getUrlOriginalpic() {
		return this.urlOriginalpic;
	}

	public final Long getTimeCreate() {
		return this.timeCreate;
	}

	/**
	 * Nothing is reset first, so a field absent from the input keeps its earlier value: 0 for the
	 * two Long fields of a fresh object, null for the rest. A known id with the wrong type is
	 * skipped and the field is unchanged; for example, id 2 sent as I64 leaves codePost as it was.
	 * Unknown ids are skipped as well.
	 */
	public final void read(TProtocol iprot) throws TException {
		while (true) {
			TField tf = iprot.readFieldBegin();
			if (tf.type == TType.STOP) { break; }
			switch (tf.id) {
				case 1:
					if (tf.type == TType.I64) {
						this.idPost = iprot.readI64();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 2:
					if (tf.type == TType.STRING) {
						this.codePost = iprot.readString();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 3:
					if (tf.type == TType.STRUCT) {
						// A new author object is built for each occurrence of field 3, so a
						// repeated field replaces the earlier one rather than merging into it.
						this.tWboUser= new TWboUser();
						this.tWboUser.read(iprot);
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 4:
					if (tf.type == TType.STRING) {
						this.contPost = iprot.readString();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 5:
					if (tf.type == TType.STRING) {
						this.urlThumbpic = iprot.readString();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 6:
					if (tf.type == TType.STRING) {
						this.urlMiddlepic = iprot.readString();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 7:
					if (tf.type == TType.STRING) {
						this.urlOriginalpic = iprot.readString();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 8:
					if (tf.type == TType.I64) {
						this.timeCreate = iprot.readI64();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				default: TProtocolUtil.skip(iprot, tf.type); 
			}
			iprot.readFieldEnd();
		}
		validate();
	}

	public final void setIdPost(Long idPost) {
		this.idPost = idPost;
	}

	public final void setCodePost(String codePost) {
		this.codePost = codePost;
	}

	public final void setTWboUser(TWboUser tWboUser) {
		this.tWboUser = tWboUser;
	}

	public final void setContPost(String contPost) {
		this.contPost = contPost;
	}

	public final void setUrlThumbpic(String urlThumbpic) {
		this.urlThumbpic = urlThumbpic;
	}

	public final void setUrlMiddlepic(String urlMiddlepic) {
		this.urlMiddlepic = urlMiddlepic;
	}

	public final void setUrlOriginalpic(String urlOriginalpic) {
		this.urlOriginalpic = urlOriginalpic;
	}

	public final void setTimeCreate(Long timeCreate) {
		this.timeCreate = timeCreate;
	}

	public final void validate() throws TException {
	}

	/**
	 * Writes fields in id order 1 to 8 and leaves out any null field. The closing stop marker is
	 * what ends read's loop on the other side.
	 */
	public final void write(TProtocol oprot) throws TException {
		validate();
		if (this.idPost != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(this.idPost);
			oprot.writeFieldEnd();
		}

		if (this.codePost != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(this.codePost);
			oprot.writeFieldEnd();
		}

		if (this.tWboUser != null) {
			oprot.writeFieldBegin(_META[2]);
			this.tWboUser.write(oprot);
			oprot.writeFieldEnd();
		}

		if (this.contPost != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeString(this.contPost);
			oprot.writeFieldEnd();
		}

		if (this.urlThumbpic != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeString(this.urlThumbpic);
			oprot.writeFieldEnd();
		}

		if (this.urlMiddlepic != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeString(this.urlMiddlepic);
			oprot.writeFieldEnd();
		}

		if (this.urlOriginalpic != null) {
			oprot.writeFieldBegin(_META[6]);
			oprot.writeString(this.urlOriginalpic);
			oprot.writeFieldEnd();
		}

		if (this.timeCreate != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeI64(this.timeCreate);
			oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}
}
