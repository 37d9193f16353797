/*
 * Carries seven on/off flags under ids 1 to 7 and converts them to and from Thrift encoding. Every
 * flag starts false rather than null, so write sends all seven boolean fields plus STOP unless a
 * setter has stored null. read overwrites only the flags that arrive with a boolean wire type.
 * Java serialization reuses the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

public final class TUserDataOptions implements org.apache.thrift.TBase {
	private static final long serialVersionUID = 1L;

	// fields
	public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(
			(byte) (2), (short) 1), new org.apache.thrift.protocol.TField(
			(byte) (2), (short) 2), new org.apache.thrift.protocol.TField(
			(byte) (2), (short) 3), new org.apache.thrift.protocol.TField(
			(byte) (2), (short) 4), new org.apache.thrift.protocol.TField(
			(byte) (2), (short) 5),
			new org.apache.thrift.protocol.TField((byte) (2), (short) 6),
			new org.apache.thrift.protocol.TField((byte) (2), (short) 7), };

	/**
	 * Id 1. The flag is boxed so that null can mean absent: write leaves out a null flag but still
	 * sends false.
	 */
	private java.lang.Boolean all = false;
	private java.lang.Boolean school = false;
	private java.lang.Boolean cert = false;
	private java.lang.Boolean contact = false;
	private java.lang.Boolean extra = false;
	private java.lang.Boolean time = false;

	/**
	 * Id 7. It is the last entry in _META and the last field written.
	 */
	private java.lang.Boolean attribute = false;

	// methods

	private void readObject(java.io.ObjectInputStream stream)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		// Java serialization hook: it rebuilds the flags from the binary protocol encoding, and a
		// TException comes out as an IOException with only its message.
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
			// Mirrors readObject, so the two stay paired as long as both use TBinaryProtocol.
			write(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(stream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	public final void read(final org.apache.thrift.protocol.TProtocol _iprot)
			throws org.apache.thrift.TException {
		// Loops field by field until STOP. Flags missing from the input keep their current values,
		// so on a new object they stay false.
		while (true) {
			org.apache.thrift.protocol.TField __field = _iprot
					.readFieldBegin();
			if (__field.type == org.apache.thrift.protocol.TType.STOP) { break; }

			switch (__field.id) {
				case 1: // all
					// A boolean under id 1 sets all. Any other type under that id is skipped, and
					// the flag is left untouched.
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.all = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 2: // school
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.school = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 3: // cert
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.cert = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 4: // contact
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.contact = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 5: // extra
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.extra = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 6: // time
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.time = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 7: // attribute
					if (__field.type == org.apache.thrift.protocol.TType.BOOL) {
						this.attribute = _iprot.readBool();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// Ids outside 1 to 7 are skipped by their wire type, so extra fields in the input
				// do not stop the read.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
							__field.type);

			}
			_iprot.readFieldEnd();
		}
		// validate is empty, so no combination of flags is rejected.
		validate();
	}

	/**
	 * Passing null removes the flag from the next write instead of sending false. The other
	 * setters behave the same way.
	 */
	public final void setAll(java.lang.Boolean all) {
		this.all = all;
	}

	public final void setAttribute(java.lang.Boolean attribute) {
		this.attribute = attribute;
	}

	public final void setCert(java.lang.Boolean cert) {
		this.cert = cert;
	}

	public final void setContact(java.lang.Boolean contact) {
		this.contact = contact;
	}

	public final void setExtra(java.lang.Boolean extra) {
		this.extra = extra;
	}

	public final void setSchool(java.lang.Boolean school) {
		this.school = school;
	}

	public final void setTime(java.lang.Boolean time) {
		this.time = time;
	}

	/**
	 * The body is empty, so the calls to it in read and write never throw from here.
	 */
	public final void validate() throws org.apache.thrift.TException {
	}

	public final void write(final org.apache.thrift.protocol.TProtocol _oprot)
			throws org.apache.thrift.TException {
		validate();
		// Example: after setSchool(true) on a new object, the output is ids 1 to 7 as booleans
		// with only id 2 true, then STOP. _META is indexed from 0, so entry 0 is id 1.
		if (this.all != null) {
			_oprot.writeFieldBegin(_META[(byte) 0]);
			_oprot.writeBool(this.all);
			_oprot.writeFieldEnd();
		}
		if (this.school != null) {
			_oprot.writeFieldBegin(_META[(byte) 1]);
			_oprot.writeBool(this.school);
			_oprot.writeFieldEnd();
		}
		if (this.cert != null) {
			_oprot.writeFieldBegin(_META[(byte) 2]);
			_oprot.writeBool(this.cert);
			_oprot.writeFieldEnd();
		}
		if (this.contact != null) {
			_oprot.writeFieldBegin(_META[(byte) 3]);
			_oprot.writeBool(this.contact);
			_oprot.writeFieldEnd();
		}
		if (this.extra != null) {
			_oprot.writeFieldBegin(_META[(byte) 4]);
			_oprot.writeBool(this.extra);
			_oprot.writeFieldEnd();
		}
		if (this.time != null) {
			_oprot.writeFieldBegin(_META[(byte) 5]);
			_oprot.writeBool(this.time);
			_oprot.writeFieldEnd();
		}
		if (this.attribute != null) {
			_oprot.writeFieldBegin(_META[(byte) 6]);
			_oprot.writeBool(this.attribute);
			_oprot.writeFieldEnd();
		}
		// STOP ends the field list, and the loop in read depends on it to finish.
		_oprot.writeFieldStop();
	}
}
