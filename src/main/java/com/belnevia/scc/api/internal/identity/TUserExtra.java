/*
 * Holds a user's id, a birthday stored as a long and a nested birth region struct, and converts
 * them to and from Thrift encoding. write sends uid, birthday and birthRegion as ids 1 to 3 when
 * they are non-null, and then STOP. read dispatches on the same ids until STOP and skips anything
 * else. Java serialization goes through the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

public final class TUserExtra implements org.apache.thrift.TBase {
	private static final long serialVersionUID = 1L;

	// fields
	public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 1), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 2), new org.apache.thrift.protocol.TField(
			(byte) (12), (short) 3), };

	/**
	 * Id 3. It is null until set or read, and it is left out of the output while null.
	 */
	private com.belnevia.scc.api.internal.standard.TRegion birthRegion;

	/**
	 * uid and birthday both default to 0, so both are written on a new object. The code gives
	 * birthday no unit or range.
	 */
	private java.lang.Long uid = 0L;
	private java.lang.Long birthday = 0L;

	// methods

	private void readObject(java.io.ObjectInputStream stream)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		// Java serialization hook. A TException becomes an IOException that carries only its
		// message.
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
			write(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(stream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	public final com.belnevia.scc.api.internal.standard.TRegion getBirthRegion() {
		return this.birthRegion;
	}

	public final java.lang.Long getBirthday() {
		return this.birthday;
	}

	public final java.lang.Long getUid() {
		return this.uid;
	}

	public final void read(final org.apache.thrift.protocol.TProtocol _iprot)
			throws org.apache.thrift.TException {
		// Reads until STOP. Ids missing from the input leave the matching fields as they were.
		while (true) {
			org.apache.thrift.protocol.TField __field = _iprot
					.readFieldBegin();
			if (__field.type == org.apache.thrift.protocol.TType.STOP) { break; }

			switch (__field.id) {
				case 1: // uid
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.uid = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 2: // birthday
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.birthday = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 3: // birthRegion
					if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
						// A new TRegion replaces any region already held, and then reads the
						// nested fields.
						this.birthRegion = new com.belnevia.scc.api.internal.standard.TRegion();
						this.birthRegion.read(_iprot);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// Other ids are skipped according to their wire type.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
							__field.type);

			}
			_iprot.readFieldEnd();
		}
		// validate is empty, so no field is required.
		validate();
	}

	public final void setBirthRegion(
			com.belnevia.scc.api.internal.standard.TRegion birthRegion) {
		this.birthRegion = birthRegion;
	}

	public final void setBirthday(java.lang.Long birthday) {
		this.birthday = birthday;
	}

	public final void setUid(java.lang.Long uid) {
		this.uid = uid;
	}

	public final void validate() throws org.apache.thrift.TException {
	}

	public final void write(final org.apache.thrift.protocol.TProtocol _oprot)
			throws org.apache.thrift.TException {
		validate();
		// Example: a new object with only setBirthday(5L) writes id 1 with 0, then id 2 with 5,
		// then STOP. birthRegion is left out while it is null.
		if (this.uid != null) {
			_oprot.writeFieldBegin(_META[(byte) 0]);
			_oprot.writeI64(this.uid);
			_oprot.writeFieldEnd();
		}
		if (this.birthday != null) {
			_oprot.writeFieldBegin(_META[(byte) 1]);
			_oprot.writeI64(this.birthday);
			_oprot.writeFieldEnd();
		}
		if (this.birthRegion != null) {
			_oprot.writeFieldBegin(_META[(byte) 2]);
			this.birthRegion.write(_oprot);
			_oprot.writeFieldEnd();
		}
		// Ends the field list that read loops over.
		_oprot.writeFieldStop();
	}
}
