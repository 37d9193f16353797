/*
 * Holds a fuller user record, including the administrators who created and last modified it,
 * timestamps, a deletion flag and an online status, and converts it to and from the Thrift wire
 * format. read dispatches incoming fields by ids 1 to 15, storing a value only when its wire type
 * matches and skipping the rest. write emits each non-null field in ascending id order with its
 * _META descriptor, followed by a stop marker. Shared properties use different ids than in
 * TWboUserBase (the nickname is id 3 there, 5 here), so bytes written by one class land in the
 * wrong fields when read by the other.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TCredentialType;
import com.belnevia.scc.api.internal.identity.TUser;
import com.belnevia.scc.api.internal.standard.TSchool;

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
 * 用户信息类
 */
public final class TWboUserDetail implements TBase {

	/**
	 * Pins the Java serialization identifier; the stream content is the Thrift encoding produced
	 * by writeObject.
	 */
	private static final long serialVersionUID = 1L;

	// METADATA

	public static TField[] _META = new TField[] {
			new TField((byte) 10, 1),
			new TField((byte) 8, 2),
			new TField((byte) 12, 3),
			new TField((byte) 12, 4),
			new TField((byte) 11, 5),
			new TField((byte) 11, 6),
			new TField((byte) 11, 7),
			new TField((byte) 12, 8),
			new TField((byte) 10, 9),
			new TField((byte) 10, 10),
			new TField((byte) 8, 11),
			new TField((byte) 8, 12),
			new TField((byte) 11, 13),
			new TField((byte) 8, 14),
			new TField((byte) 10, 15) };

	/**
	 * 绑定来源
	 */
	private TCredentialType boundSource;
	/**
	 * 图标
	 */
	private String iconUrl;
	/**
	 * 简介
	 */
	private String introduction;
	/**
	 * Sent as a string under id 5; null by default, so write omits it until it is set.
	 */
	private String nameUser;
	/**
	 * 学校信息
	 */
	private TSchool schoolInfo;
	/**
	 * 管理员创建者
	 */
	private TUser tAdminCreator;
	/**
	 * 管理员修改者
	 */
	private TUser tAdminModifier;
	/**
	 * 用户的uid
	 */
	private String uid;
	/**
	 * 默认标记
	 */
	private TWboUserDefault flagDefault = TWboUserDefault.UNDEFAULT;
	/**
	 * 删除标记
	 */
	private TWboUserFlagDel flagDel = TWboUserFlagDel.UNDEL;
	/**
	 * 所属域id
	 */
	private Long idDomain = 0L;
	/**
	 * 用户id
	 */
	private Long idUser = 0L;
	/**
	 * 创建时间
	 */
	private Long timeCreate = 0L;
	/**
	 * 最近修改时间
	 */
	private Long timeModify = 0L;
	/**
	 * 在线状态
	 */
	private TWboUserStatus status = TWboUserStatus.OFFLINE;

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Java deserialization skips the declared initializers, so any id missing from the
			// stream leaves its field null rather than 0L, OFFLINE, UNDEL or UNDEFAULT.
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			// Only the TException's message survives into the IOException.
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * 绑定来源
	 */
	public final TCredentialType getBoundSource() {
		return this.boundSource;
	}

	/**
	 * 默认标记
	 */
	public final TWboUserDefault getFlagDefault() {
		return this.flagDefault;
	}

	/**
	 * 删除标记
	 */
	public final TWboUserFlagDel getFlagDel() {
		return this.flagDel;
	}

	/**
	 * 图标
	 */
	public final String getIconUrl() {
		return this.iconUrl;
	}

	/**
	 * 所属域id
	 */
	public final Long getIdDomain() {
		return this.idDomain;
	}

	/**
	 * 用户id
	 */
	public final Long getIdUser() {
		return this.idUser;
	}

	/**
	 * 简介
	 */
	public final String getIntroduction() {
		return this.introduction;
	}

	/**
	 * 昵称
	 */
	public final String getNameUser() {
		return this.nameUser;
	}

	/**
	 * 学校信息
	 */
	public final TSchool getSchoolInfo() {
		return this.schoolInfo;
	}

	/**
	 * 在线状态
	 */
	public final TWboUserStatus getStatus() {
		return this.status;
	}

	/**
	 * 管理员创建者
	 */
	public final TUser getTAdminCreator() {
		return this.tAdminCreator;
	}

	/**
	 * 管理员修改者
	 */
	public final TUser getTAdminModifier() {
		return this.tAdminModifier;
	}

	/**
	 * 创建时间
	 */
	public final Long getTimeCreate() {
		return this.timeCreate;
	}

	/**
	 * 最近修改时间
	 */
	public final Long getTimeModify() {
		return this.timeModify;
	}

	/**
	 * 用户的uid
	 */
	public final String getUid() {
		return this.uid;
	}

	/**
	 * Only fields present in the stream are overwritten. Reading a stream that holds just id 1
	 * into a reused instance leaves uid, timeModify and both admin users as they were.
	 */
	public final void read(TProtocol _iprot) throws TException {
		TField _field;
		while (true) {
			_field = _iprot.readFieldBegin();
			// The stop marker that write emits last ends this struct; the loop must stop here or
			// it would read past the record.
			if (_field.type == TType.STOP) {
				break;
			}

			// Every case checks the wire type before reading, e.g. id 13 arriving as I32 is
			// skipped and uid stays unchanged.
			switch (_field.id) {
			case 1:
				if (_field.type == TType.I64) {
					this.idUser = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.I32) {
					this.boundSource = TCredentialType.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.STRUCT) {
					// A fresh TUser reads its own fields through its own stop marker, then control
					// returns here for the next field of this record; a repeated id 3 replaces the
					// earlier creator.
					this.tAdminCreator = new TUser();
					this.tAdminCreator.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.STRUCT) {
					this.tAdminModifier = new TUser();
					this.tAdminModifier.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 5:
				if (_field.type == TType.STRING) {
					this.nameUser = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 6:
				if (_field.type == TType.STRING) {
					this.introduction = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 7:
				if (_field.type == TType.STRING) {
					this.iconUrl = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 8:
				if (_field.type == TType.STRUCT) {
					this.schoolInfo = new TSchool();
					this.schoolInfo.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 9:
				if (_field.type == TType.I64) {
					this.timeCreate = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 10:
				if (_field.type == TType.I64) {
					this.timeModify = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 11:
				if (_field.type == TType.I32) {
					// The int is converted through findByValue; write sends the value from
					// getValue, and the same pairing applies to flagDel (id 12) and flagDefault
					// (id 14).
					this.status = TWboUserStatus.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 12:
				if (_field.type == TType.I32) {
					this.flagDel = TWboUserFlagDel.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 13:
				if (_field.type == TType.STRING) {
					this.uid = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 14:
				if (_field.type == TType.I32) {
					this.flagDefault = TWboUserDefault.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 15:
				if (_field.type == TType.I64) {
					this.idDomain = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			// Ids outside 1 to 15 are skipped by wire type, so a stream with extra fields still
			// parses.
			default:
				TProtocolUtil.skip(_iprot, _field.type);
				break;
			}
			_iprot.readFieldEnd();
		}
		validate();
	}

	/**
	 * 绑定来源
	 */
	public final void setBoundSource(TCredentialType boundSource) {
		this.boundSource = boundSource;
	}

	/**
	 * 默认标记
	 */
	public final void setFlagDefault(TWboUserDefault flagDefault) {
		this.flagDefault = flagDefault;
	}

	/**
	 * 删除标记
	 */
	public final void setFlagDel(TWboUserFlagDel flagDel) {
		this.flagDel = flagDel;
	}

	/**
	 * 图标
	 */
	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * 所属域id
	 */
	public final void setIdDomain(Long idDomain) {
		this.idDomain = idDomain;
	}

	/**
	 * 用户id
	 */
	public final void setIdUser(Long idUser) {
		this.idUser = idUser;
	}

	/**
	 * 简介
	 */
	public final void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * 昵称
	 */
	public final void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	/**
	 * 学校信息
	 */
	public final void setSchoolInfo(TSchool schoolInfo) {
		this.schoolInfo = schoolInfo;
	}

	/**
	 * 在线状态
	 */
	public final void setStatus(TWboUserStatus status) {
		this.status = status;
	}

	/**
	 * 管理员创建者
	 */
	public final void setTAdminCreator(TUser tAdminCreator) {
		this.tAdminCreator = tAdminCreator;
	}

	/**
	 * 管理员修改者
	 */
	public final void setTAdminModifier(TUser tAdminModifier) {
		this.tAdminModifier = tAdminModifier;
	}

	/**
	 * 创建时间
	 */
	public final void setTimeCreate(Long timeCreate) {
		this.timeCreate = timeCreate;
	}

	/**
	 * 最近修改时间
	 */
	public final void setTimeModify(Long timeModify) {
		this.timeModify = timeModify;
	}

	/**
	 * 用户的uid
	 */
	public final void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Has an empty body; read and write both call it but nothing is rejected.
	 */
	public final void validate() throws TException {
	}

	/**
	 * _META[k] describes id k+1. A fresh instance writes seven fields: ids 1, 9, 10, 11, 12, 14
	 * and 15 (idUser, timeCreate, timeModify, status, flagDel, flagDefault, idDomain), all
	 * non-null by default. The seven others, including uid and both admin users, are omitted until
	 * set.
	 */
	public final void write(TProtocol _oprot) throws TException {
		validate();

		if (this.idUser != null) {
			_oprot.writeFieldBegin(_META[0]);
			_oprot.writeI64(this.idUser.longValue());
			_oprot.writeFieldEnd();
		}
		if (this.boundSource != null) {
			_oprot.writeFieldBegin(_META[1]);
			_oprot.writeI32(this.boundSource.getValue());
			_oprot.writeFieldEnd();
		}
		// The nested user writes its own fields and stop marker between this field's begin and
		// end; read expects STRUCT for ids 3 and 4 and skips anything else.
		if (this.tAdminCreator != null) {
			_oprot.writeFieldBegin(_META[2]);
			this.tAdminCreator.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.tAdminModifier != null) {
			_oprot.writeFieldBegin(_META[3]);
			this.tAdminModifier.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.nameUser != null) {
			_oprot.writeFieldBegin(_META[4]);
			_oprot.writeString(this.nameUser);
			_oprot.writeFieldEnd();
		}
		if (this.introduction != null) {
			_oprot.writeFieldBegin(_META[5]);
			_oprot.writeString(this.introduction);
			_oprot.writeFieldEnd();
		}
		if (this.iconUrl != null) {
			_oprot.writeFieldBegin(_META[6]);
			_oprot.writeString(this.iconUrl);
			_oprot.writeFieldEnd();
		}
		if (this.schoolInfo != null) {
			_oprot.writeFieldBegin(_META[7]);
			this.schoolInfo.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.timeCreate != null) {
			_oprot.writeFieldBegin(_META[8]);
			_oprot.writeI64(this.timeCreate.longValue());
			_oprot.writeFieldEnd();
		}
		if (this.timeModify != null) {
			_oprot.writeFieldBegin(_META[9]);
			_oprot.writeI64(this.timeModify.longValue());
			_oprot.writeFieldEnd();
		}
		if (this.status != null) {
			_oprot.writeFieldBegin(_META[10]);
			_oprot.writeI32(this.status.getValue());
			_oprot.writeFieldEnd();
		}
		if (this.flagDel != null) {
			_oprot.writeFieldBegin(_META[11]);
			_oprot.writeI32(this.flagDel.getValue());
			_oprot.writeFieldEnd();
		}
		// uid goes out under id 13 via _META[12]; changing an id here also requires changing case
		// 13 in read.
		if (this.uid != null) {
			_oprot.writeFieldBegin(_META[12]);
			_oprot.writeString(this.uid);
			_oprot.writeFieldEnd();
		}
		if (this.flagDefault != null) {
			_oprot.writeFieldBegin(_META[13]);
			_oprot.writeI32(this.flagDefault.getValue());
			_oprot.writeFieldEnd();
		}
		if (this.idDomain != null) {
			_oprot.writeFieldBegin(_META[14]);
			_oprot.writeI64(this.idDomain.longValue());
			_oprot.writeFieldEnd();
		}
		// Closes the struct; the reader's loop ends on this marker.
		_oprot.writeFieldStop();
	}
}
