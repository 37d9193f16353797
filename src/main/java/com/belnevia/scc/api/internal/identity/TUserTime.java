/*
 * Holds a user's id plus creation and update stamps, namely two time values and the creator and
 * updator values, and converts them to and from Thrift encoding. All five are longs under ids 1 to
 * 5, and each defaults to 0. write therefore sends all five and then STOP unless one has been set
 * to null. read overwrites only the ids that arrive with a 64-bit integer wire type. Java
 * serialization uses the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

public final class TUserTime implements org.apache.thrift.TBase {
	private static final long serialVersionUID = 1L;

	// fields
	public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 1), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 2), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 3), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 4), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 5), };

	/**
	 * Ids 1 to 5 follow the declaration order here, which is also the order of write and of _META.
	 */
	private java.lang.Long uid = 0L;
	/**
	 * The code sets no unit or epoch for the time fields; they are carried as raw longs.
	 */
	private java.lang.Long createTime = 0L;
	private java.lang.Long creator = 0L;
	private java.lang.Long updateTime = 0L;
	private java.lang.Long updator = 0L;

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

	public final java.lang.Long getCreateTime() {
		return this.createTime;
	}

	public final java.lang.Long getCreator() {
		return this.creator;
	}

	public final java.lang.Long getUid() {
		return this.uid;
	}

	public final java.lang.Long getUpdateTime() {
		return this.updateTime;
	}

	public final java.lang.Long getUpdator() {
		return this.updator;
	}

	public final void read(final org.apache.thrift.protocol.TProtocol _iprot)
			throws org.apache.thrift.TException {
		// Reads until STOP. Ids that do not appear leave the matching fields unchanged.
		while (true) {
			org.apache.thrift.protocol.TField __field = _iprot
					.readFieldBegin();
			if (__field.type == org.apache.thrift.protocol.TType.STOP) { break; }

			switch (__field.id) {
				case 1: // uid
					// A non-I64 value under id 1 is skipped, and uid keeps its previous value.
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.uid = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 2: // createTime
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.createTime = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 3: // creator
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.creator = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 4: // updateTime
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.updateTime = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 5: // updator
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.updator = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// Ids outside 1 to 5 are skipped by their wire type.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
							__field.type);

			}
			_iprot.readFieldEnd();
		}
		// validate is empty, so no field is required.
		validate();
	}

	public final void setCreateTime(java.lang.Long createTime) {
		this.createTime = createTime;
	}

	public final void setCreator(java.lang.Long creator) {
		this.creator = creator;
	}

	public final void setUid(java.lang.Long uid) {
		this.uid = uid;
	}

	/**
	 * Setting null drops the field from the next write. An absent field on read leaves the current
	 * value, so a null stays null.
	 */
	public final void setUpdateTime(java.lang.Long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setUpdator(java.lang.Long updator) {
		this.updator = updator;
	}

	public final void validate() throws org.apache.thrift.TException {
	}

	public final void write(final org.apache.thrift.protocol.TProtocol _oprot)
			throws org.apache.thrift.TException {
		validate();
		// Example: a new object after setCreateTime(100L) writes id 1 with 0, id 2 with 100, ids 3
		// to 5 with 0, then STOP. _META entry n holds id n+1.
		if (this.uid != null) {
			_oprot.writeFieldBegin(_META[(byte) 0]);
			_oprot.writeI64(this.uid);
			_oprot.writeFieldEnd();
		}
		if (this.createTime != null) {
			_oprot.writeFieldBegin(_META[(byte) 1]);
			_oprot.writeI64(this.createTime);
			_oprot.writeFieldEnd();
		}
		if (this.creator != null) {
			_oprot.writeFieldBegin(_META[(byte) 2]);
			_oprot.writeI64(this.creator);
			_oprot.writeFieldEnd();
		}
		if (this.updateTime != null) {
			_oprot.writeFieldBegin(_META[(byte) 3]);
			_oprot.writeI64(this.updateTime);
			_oprot.writeFieldEnd();
		}
		if (this.updator != null) {
			_oprot.writeFieldBegin(_META[(byte) 4]);
			_oprot.writeI64(this.updator);
			_oprot.writeFieldEnd();
		}
		// The STOP marker ends the field list for the loop in read.
		_oprot.writeFieldStop();
	}
}
