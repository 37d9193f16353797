/*
 * Holds a post's full record as a Thrift struct, twelve fields in all. It has the same eight
 * fields and ids as the base post struct, plus a crawl time, a status enum, a block time and a
 * nested admin user. read walks incoming fields until the stop marker and dispatches on id and
 * type; write emits every non-null field in id order using _META. The two nested structs use their
 * own read and write, and the status travels as the enum's integer. Java serialization reuses this
 * pair through the binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TUser;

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
 * 微博detail内容信息
 */
public final  class TWboPostDetail implements TBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Positional: write uses entry i for the i-th field, so entries 0 to 11 map to ids 1 to 12.
	 * Their type codes must agree with the TType checks in read's cases.
	 */
	public static TField[] _META = new TField[] {
		new TField((byte) 10, (short)1),
		new TField((byte) 11, (short)2),
		new TField((byte) 12, (short)3),
		new TField((byte) 11, (short)4),
		new TField((byte) 11, (short)5),
		new TField((byte) 11, (short)6),
		new TField((byte) 11, (short)7),
		new TField((byte) 10, (short)8),
		new TField((byte) 10, (short)9),
		new TField((byte) 8, (short)10),
		new TField((byte) 10, (short)11),
		new TField((byte) 12, (short)12)
	};

	/**
	 * Starts at 0L like the other Long fields here, so each is written even when never set.
	 */
	private Long idPost = 0L;
	private String codePost;
	private TWboUser tWboUser;
	private String contPost;
	private String urlThumbpic;
	private String urlMiddlepic;
	private String urlOriginalpic;
	private Long timeCreate = 0L;
	private Long timeCrawl = 0L;
	/**
	 * Defaults to UNBLOCK, so an object whose status was never set still sends field 10 with that
	 * constant's value.
	 */
	private TWboPostStatus status = TWboPostStatus.UNBLOCK;
	private Long timeBlock = 0L;
	private TUser tAdminModifier;

	/**
	 * Java serialization hook decoding the Thrift binary layout from the object stream. Any
	 * TException surfaces as an IOException with only its message.
	 */
	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(aInputStream)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Writes the same layout that readObject decodes.
	 */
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

	public final Long getTimeCrawl() {
		return this.timeCrawl;
	}

	public final TWboPostStatus getStatus() {
		return this.status;
	}

	public final Long getTimeBlock() {
		return this.timeBlock;
	}

	public final TUser getTAdminModifier() {
		return this.tAdminModifier;
	}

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
				case 9:
					if (tf.type == TType.I64) {
						this.timeCrawl = iprot.readI64();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 10:
					if (tf.type == TType.I32) {
						// The wire carries only the enum's integer; findByValue maps it back, so
						// status holds whatever that lookup returns, including for an integer it
						// does not recognise.
						this.status= TWboPostStatus.findByValue(iprot.readI32());
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 11:
					if (tf.type == TType.I64) {
						this.timeBlock = iprot.readI64();
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				case 12:
					if (tf.type == TType.STRUCT) {
						// A new TUser is created for each occurrence of field 12, so a repeated
						// field replaces the earlier value instead of merging into it.
						this.tAdminModifier= new TUser();
						this.tAdminModifier.read(iprot);
					} else { TProtocolUtil.skip(iprot, tf.type); }
					break;
				default: TProtocolUtil.skip(iprot, tf.type); 
			}
			// Paired with every readFieldBegin, skipped fields included, so the protocol stays
			// aligned for the next field.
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

	public final void setTimeCrawl(Long timeCrawl) {
		this.timeCrawl = timeCrawl;
	}

	public final void setStatus(TWboPostStatus status) {
		this.status = status;
	}

	public final void setTimeBlock(Long timeBlock) {
		this.timeBlock = timeBlock;
	}

	public final void setTAdminModifier(TUser tAdminModifier) {
		this.tAdminModifier = tAdminModifier;
	}

	public final void validate() throws TException {
	}

	/**
	 * Null fields are left out rather than written as empty. A round trip into a fresh object
	 * therefore restores them to their defaults, not to null; for instance, status set to null
	 * comes back as UNBLOCK.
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

		if (this.timeCrawl != null) {
			oprot.writeFieldBegin(_META[8]);
			oprot.writeI64(this.timeCrawl);
			oprot.writeFieldEnd();
		}

		if (this.status != null) {
			oprot.writeFieldBegin(_META[9]);
			// Sends the enum's integer value, which is the form findByValue converts back in read.
			oprot.writeI32(this.status.getValue());
			oprot.writeFieldEnd();
		}

		if (this.timeBlock != null) {
			oprot.writeFieldBegin(_META[10]);
			oprot.writeI64(this.timeBlock);
			oprot.writeFieldEnd();
		}

		// The admin user writes its own fields and stop marker inside this field's begin and end.
		if (this.tAdminModifier != null) {
			oprot.writeFieldBegin(_META[11]);
			this.tAdminModifier.write(oprot);
			oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();
	}
}
