/*
 * Holds a user's school enrolment record and converts it to and from Thrift encoding. The record
 * has a user id and an enter date, and it holds school, department and specialty each twice: as a
 * nested struct and as a separate text name. write sends the non-null fields in id order 1 to 8
 * (uid, school, enterDate, department, departmentName, specialty, specialtyName, schoolName) and
 * then STOP, and read dispatches on those ids until STOP. The struct and the name for the same
 * entity are stored and written separately, and nothing here keeps them in agreement. Java
 * serialization goes through the same read and write over the binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

public final class TUserSchool implements org.apache.thrift.TBase {
	private static final long serialVersionUID = 1L;

	// fields
	public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 1), new org.apache.thrift.protocol.TField(
			(byte) (12), (short) 2), new org.apache.thrift.protocol.TField(
			(byte) (10), (short) 3), new org.apache.thrift.protocol.TField(
			(byte) (12), (short) 4), new org.apache.thrift.protocol.TField(
			(byte) (11), (short) 5),
			new org.apache.thrift.protocol.TField((byte) (12), (short) 6),
			new org.apache.thrift.protocol.TField((byte) (11), (short) 7),
			new org.apache.thrift.protocol.TField((byte) (11), (short) 8), };

	/**
	 * Id 4. This nested struct is written through its own write and read into a new instance.
	 */
	private com.belnevia.scc.api.internal.standard.TDepartment department;

	/**
	 * Id 5. It is kept apart from department, so either one can be set without the other.
	 */
	private java.lang.String departmentName;
	/**
	 * Id 3. It defaults to 0, so it is written even when never set, and the code gives it no unit.
	 */
	private java.lang.Long enterDate = 0L;
	private com.belnevia.scc.api.internal.standard.TSchool school;

	/**
	 * Id 8, the last field written, even though it is declared next to school.
	 */
	private java.lang.String schoolName;
	private com.belnevia.scc.api.internal.standard.TSpecialty specialty;
	private java.lang.String specialtyName;
	/**
	 * Id 1. It defaults to 0 and is written unless it is set to null.
	 */
	private java.lang.Long uid = 0L;

	// methods

	private void readObject(java.io.ObjectInputStream stream)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		// Java serialization hook. It decodes with the binary protocol and turns a TException into
		// an IOException that carries only its message.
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

	/**
	 * Returns the held instance, so changes made to it appear in the next write. The same holds
	 * for getSchool and getSpecialty.
	 */
	public final com.belnevia.scc.api.internal.standard.TDepartment getDepartment() {
		return this.department;
	}

	public final java.lang.String getDepartmentName() {
		return this.departmentName;
	}

	public final java.lang.Long getEnterDate() {
		return this.enterDate;
	}

	public final com.belnevia.scc.api.internal.standard.TSchool getSchool() {
		return this.school;
	}

	public final java.lang.String getSchoolName() {
		return this.schoolName;
	}

	public final com.belnevia.scc.api.internal.standard.TSpecialty getSpecialty() {
		return this.specialty;
	}

	public final java.lang.String getSpecialtyName() {
		return this.specialtyName;
	}

	public final java.lang.Long getUid() {
		return this.uid;
	}

	public final void read(final org.apache.thrift.protocol.TProtocol _iprot)
			throws org.apache.thrift.TException {
		// Loops until STOP. Fields absent from the input keep their earlier values, so reading
		// into a reused object can mix old and new data.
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

				case 2: // school
					if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
						// A new TSchool is made for each school field, and it reads its own nested
						// fields from the same protocol.
						this.school = new com.belnevia.scc.api.internal.standard.TSchool();
						this.school.read(_iprot);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 3: // enterDate
					// enterDate uses the same I64 check as uid. A field with a mismatched type is
					// skipped, not converted.
					if (__field.type == org.apache.thrift.protocol.TType.I64) {
						this.enterDate = _iprot.readI64();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 4: // department
					if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
						this.department = new com.belnevia.scc.api.internal.standard.TDepartment();
						this.department.read(_iprot);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 5: // departmentName
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.departmentName = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 6: // specialty
					if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
						this.specialty = new com.belnevia.scc.api.internal.standard.TSpecialty();
						this.specialty.read(_iprot);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				case 7: // specialtyName
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.specialtyName = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// schoolName is id 8 while school is id 2. The two are separate fields on the
				// wire.
				case 8: // schoolName
					if (__field.type == org.apache.thrift.protocol.TType.STRING) {
						this.schoolName = _iprot.readString();
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
								__field.type);
					}
					break;

				// Unknown ids are skipped by their wire type.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(_iprot,
							__field.type);

			}
			_iprot.readFieldEnd();
		}
		// validate is empty, so any mix of set and null fields is accepted.
		validate();
	}

	public final void setDepartment(
			com.belnevia.scc.api.internal.standard.TDepartment department) {
		this.department = department;
	}

	public final void setDepartmentName(java.lang.String departmentName) {
		this.departmentName = departmentName;
	}

	public final void setEnterDate(java.lang.Long enterDate) {
		this.enterDate = enterDate;
	}

	public final void setSchool(
			com.belnevia.scc.api.internal.standard.TSchool school) {
		this.school = school;
	}

	public final void setSchoolName(java.lang.String schoolName) {
		this.schoolName = schoolName;
	}

	public final void setSpecialty(
			com.belnevia.scc.api.internal.standard.TSpecialty specialty) {
		this.specialty = specialty;
	}

	public final void setSpecialtyName(java.lang.String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public final void setUid(java.lang.Long uid) {
		this.uid = uid;
	}

	public final void validate() throws org.apache.thrift.TException {
	}

	public final void write(final org.apache.thrift.protocol.TProtocol _oprot)
			throws org.apache.thrift.TException {
		validate();
		// Example: a new object with only setSchoolName("X") writes id 1 with 0, id 3 with 0, then
		// id 8 with "X", then STOP. _META[7] is the entry for id 8.
		if (this.uid != null) {
			_oprot.writeFieldBegin(_META[(byte) 0]);
			_oprot.writeI64(this.uid);
			_oprot.writeFieldEnd();
		}
		if (this.school != null) {
			_oprot.writeFieldBegin(_META[(byte) 1]);
			// The nested struct writes its own fields between this field's begin and end markers.
			this.school.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.enterDate != null) {
			_oprot.writeFieldBegin(_META[(byte) 2]);
			_oprot.writeI64(this.enterDate);
			_oprot.writeFieldEnd();
		}
		if (this.department != null) {
			_oprot.writeFieldBegin(_META[(byte) 3]);
			this.department.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.departmentName != null) {
			_oprot.writeFieldBegin(_META[(byte) 4]);
			_oprot.writeString(this.departmentName);
			_oprot.writeFieldEnd();
		}
		if (this.specialty != null) {
			_oprot.writeFieldBegin(_META[(byte) 5]);
			this.specialty.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.specialtyName != null) {
			_oprot.writeFieldBegin(_META[(byte) 6]);
			_oprot.writeString(this.specialtyName);
			_oprot.writeFieldEnd();
		}
		if (this.schoolName != null) {
			_oprot.writeFieldBegin(_META[(byte) 7]);
			_oprot.writeString(this.schoolName);
			_oprot.writeFieldEnd();
		}
		// STOP marks the end of the fields for the loop in read.
		_oprot.writeFieldStop();
	}
}
