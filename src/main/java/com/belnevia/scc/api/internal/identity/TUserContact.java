/*
 * Holds one user's contact record and converts it to and from Thrift field encoding. The record is
 * a numeric id, a nested region struct and six text fields. write sends each non-null field in id
 * order 1 to 8, using the type and id pairs in _META, and then a STOP marker. read loops over
 * incoming fields until STOP, dispatches on the id, stores values whose wire type matches and
 * skips everything else. Java serialization goes through the same read and write pair over the
 * binary protocol, so both paths share one wire layout. Null fields are left out of the output,
 * and fields absent from the input keep whatever value the object already held.
 */
package com.belnevia.scc.api.internal.identity;

public final class TUserContact implements org.apache.thrift.TBase {
	private static final long serialVersionUID = 1L;

	// fields
	public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 1), new org.apache.thrift.protocol.TField(
			(byte) (12), (short) 2), new org.apache.thrift.protocol.TField(
			(byte) (11), (short) 3), new org.apache.thrift.protocol.TField(
			(byte) (11), (short) 4), new org.apache.thrift.protocol.TField(
			(byte) (11), (short) 5),
			new org.apache.thrift.protocol.TField((byte) (11), (short) 6),
			new org.apache.thrift.protocol.TField((byte) (11), (short) 7),
			new org.apache.thrift.protocol.TField((byte) (11), (short) 8), };

	/**
	 * Field id 3. Like the other String fields, it starts null, so it is not written until it is
	 * set.
	 */
	private java.lang.String address;
	private java.lang.String email;
	private java.lang.String mobile;
	private java.lang.String qq;
	/**
	 * Field id 2, held as the nested struct instance itself. getRegion returns this same object,
	 * so changes made through it appear in the next write.
	 */
	private com.belnevia.scc.api.internal.standard.TRegion region;
	private java.lang.String telephone;

	private java.lang.String zipcode;
	/**
	 * Field id 1. It defaults to 0 rather than null, so a new object writes uid 0 unless
	 * setUid(null) is called.
	 */
	private java.lang.Long uid = 0L;

	// methods

	private void readObject(java.io.ObjectInputStream stream)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		// Java serialization hook: it decodes the object from the stream with the binary protocol
		// and turns any TException into an IOException that carries only its message.
		try {
			read(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(stream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	private void writeObject(java.io.ObjectOutputStream stream)
			throws java.io.IOException {
		try {
			// Uses the same encoding as readObject, so the bytes written here are what readObject
			// expects.
			write(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(stream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	public final java.lang.String getAddress() {
		return this.address;
	}

	public final java.lang.String getEmail() {
		return this.email;
	}

	public final java.lang.String getMobile() {
		return this.mobile;
	}

	public final java.lang.String getQq() {
		return this.qq;
	}

	public final com.belnevia.scc.api.internal.standard.TRegion getRegion() {
		return this.region;
	}

	public final java.lang.String getTelephone() {
		return this.telephone;
	}

	public final java.lang.Long getUid() {
		return this.uid;
	}

	public final java.lang.String getZipcode() {
		return this.zipcode;
	}

	public final void read(final org.apache.thrift.protocol.TProtocol _iprot)
			throws org.apache.thrift.TException {
		// Reads fields until STOP. No struct begin or end markers are consumed, which matches
		// write, since write emits none.
		while (true) {
			org.apache.thrift.protocol.TField __field = _iprot
					.readFieldBegin();
			if (__field.type == org.apache.thrift.protocol.TType.STOP) { break; }

			switch (__field.id) {
				case 1: // uid
					// A field with id 1 but a different wire type is skipped whole, and uid keeps
					// its previous value instead of the read failing.
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.uid = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 2: // region
					if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
						// A new TRegion is built for each incoming region field, so any region
						// object held before is replaced rather than updated. Its read consumes
						// the nested fields from the same protocol.
						this.region = new com.belnevia.scc.api.internal.standard.TRegion();
						this.region.read(_iprot);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 3: // address
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.address = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 4: // zipcode
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.zipcode = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 5: // telephone
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.telephone = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 6: // qq
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.qq = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 7: // mobile
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.mobile = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 8: // email
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.email = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// Ids other than 1 to 8 are skipped by their wire type, so input carrying extra
				// fields can still be read.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
							__field.type);

			}
			_iprot.readFieldEnd();
		}
		// validate has an empty body, so no field is required. An input holding only STOP leaves
		// every field unchanged.
		validate();
	}

	public final void setAddress(java.lang.String address) {
		this.address = address;
	}

	public final void setEmail(java.lang.String email) {
		this.email = email;
	}

	public final void setMobile(java.lang.String mobile) {
		this.mobile = mobile;
	}

	public final void setQq(java.lang.String qq) {
		this.qq = qq;
	}

	public final void setRegion(
			com.belnevia.scc.api.internal.standard.TRegion region) {
		this.region = region;
	}

	public final void setTelephone(java.lang.String telephone) {
		this.telephone = telephone;
	}

	public final void setUid(java.lang.Long uid) {
		this.uid = uid;
	}

	public final void setZipcode(java.lang.String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * The body is empty, so read and write both accept any mix of null and set fields.
	 */
	public final void validate() throws org.apache.thrift.TException {
	}

	public final void write(final org.apache.thrift.protocol.TProtocol _oprot)
			throws org.apache.thrift.TException {
		validate();
		// _META is indexed by position, not by id: entry 0 carries id 1. Example: with only uid
		// (default 0) and email set, the output is id 1 with 0, then id 8 with the string, then
		// STOP.
		if (this.uid != null) {
			_oprot.writeFieldBegin(_META[(byte) 0]);
			_oprot.writeI64(this.uid);
			_oprot.writeFieldEnd();
		}
		if (this.region != null) {
			_oprot.writeFieldBegin(_META[(byte) 1]);
			// The nested struct writes itself between this field's begin and end markers.
			this.region.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.address != null) {
			_oprot.writeFieldBegin(_META[(byte) 2]);
			_oprot.writeString(this.address);
			_oprot.writeFieldEnd();
		}
		if (this.zipcode != null) {
			_oprot.writeFieldBegin(_META[(byte) 3]);
			_oprot.writeString(this.zipcode);
			_oprot.writeFieldEnd();
		}
		if (this.telephone != null) {
			_oprot.writeFieldBegin(_META[(byte) 4]);
			_oprot.writeString(this.telephone);
			_oprot.writeFieldEnd();
		}
		if (this.qq != null) {
			_oprot.writeFieldBegin(_META[(byte) 5]);
			_oprot.writeString(this.qq);
			_oprot.writeFieldEnd();
		}
		if (this.mobile != null) {
			_oprot.writeFieldBegin(_META[(byte) 6]);
			_oprot.writeString(this.mobile);
			_oprot.writeFieldEnd();
		}
		if (this.email != null) {
			_oprot.writeFieldBegin(_META[(byte) 7]);
			_oprot.writeString(this.email);
			_oprot.writeFieldEnd();
		}
		// The STOP marker ends the loop in read. Without it, a reader would take the following
		// bytes as another field header.
		_oprot.writeFieldStop();
	}
}
