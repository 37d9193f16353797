/*
 * Holds a user's basic profile record and converts it to and from the Apache Thrift wire format.
 * read walks incoming fields by numeric id and stores each one whose wire type matches. write
 * emits every non-null field in ascending id order using the descriptors in _META, then a stop
 * marker. The private readObject and writeObject hooks route Java serialization through those same
 * two methods with a binary protocol, so both paths produce the same bytes.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TCredentialType;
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
 * 用户基本信息
 */
public final class TWboUserBase implements TBase {

	/**
	 * Pins the Java serialization identifier; the stream content itself is the Thrift encoding
	 * produced by writeObject.
	 */
	private static final long serialVersionUID = 1L;

	// METADATA

	public static TField[] _META = new TField[] {
			new TField((byte) 10, 1),
			new TField((byte) 8, 2),
			new TField((byte) 11, 3),
			new TField((byte) 11, 4),
			new TField((byte) 11, 5),
			new TField((byte) 12, 6),
			new TField((byte) 10, 7),
			new TField((byte) 8, 8),
			new TField((byte) 8, 9),
			new TField((byte) 10, 10) };

	/**
	 * Travels as the int from getValue under id 2 and is turned back into an enum through
	 * findByValue; null by default, so write leaves it out until it is set.
	 */
	private TCredentialType boundSource;
	private String iconUrl;
	private String introduction;
	private String nameUser;
	/**
	 * Nested struct under id 6; read builds a fresh TSchool each time, so an incoming value
	 * replaces the old instance rather than merging into it.
	 */
	private TSchool schoolInfo;
	/**
	 * 默认标记
	 */
	private TWboUserDefault flagDefault = TWboUserDefault.UNDEFAULT;
	/**
	 * 账号域id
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
	 * 订阅状态
	 */
	private TSubscriptionStatus status = TSubscriptionStatus.YES;

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// When reached through Java deserialization, the declared field initializers have not
			// run, so fields absent from the stream stay null instead of taking defaults such as
			// 0L or UNDEFAULT.
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			// Only the TException's message is carried into the IOException that serialization
			// callers see.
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
	 * 图标
	 */
	public final String getIconUrl() {
		return this.iconUrl;
	}

	/**
	 * 账号域id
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
	 * 订阅状态
	 */
	public final TSubscriptionStatus getStatus() {
		return this.status;
	}

	/**
	 * 创建时间
	 */
	public final Long getTimeCreate() {
		return this.timeCreate;
	}

	/**
	 * Overwrites only the fields present in the stream; absent ones keep their current value,
	 * whether a declared default or one set earlier, so reading into a reused instance can mix old
	 * and new data.
	 */
	public final void read(TProtocol _iprot) throws TException {
		TField _field;
		while (true) {
			_field = _iprot.readFieldBegin();
			// The stop marker that write emits last ends the struct; without this check the loop
			// would run on into whatever follows in the stream.
			if (_field.type == TType.STOP) {
				break;
			}

			// Each case also checks the wire type and skips a mismatch instead of reading it, e.g.
			// id 3 arriving as I64 is discarded and nameUser keeps its value.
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
				if (_field.type == TType.STRING) {
					this.nameUser = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.STRING) {
					this.introduction = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 5:
				if (_field.type == TType.STRING) {
					this.iconUrl = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 6:
				if (_field.type == TType.STRUCT) {
					this.schoolInfo = new TSchool();
					// The nested reader consumes up to and including its own stop marker, which
					// leaves the protocol at this struct's next field.
					this.schoolInfo.read(_iprot);
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 7:
				if (_field.type == TType.I64) {
					this.timeCreate = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 8:
				if (_field.type == TType.I32) {
					this.status = TSubscriptionStatus.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 9:
				if (_field.type == TType.I32) {
					this.flagDefault = TWboUserDefault.findByValue(_iprot.readI32());
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 10:
				if (_field.type == TType.I64) {
					this.idDomain = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			// Ids this class does not define are skipped by wire type, so a stream carrying extra
			// fields still parses.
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
	 * 图标
	 */
	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * 账号域id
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
	 * 订阅状态
	 */
	public final void setStatus(TSubscriptionStatus status) {
		this.status = status;
	}

	/**
	 * 创建时间
	 */
	public final void setTimeCreate(Long timeCreate) {
		this.timeCreate = timeCreate;
	}

	/**
	 * Has an empty body, so neither read nor write rejects null or missing fields.
	 */
	public final void validate() throws TException {
	}

	/**
	 * _META[k] describes field id k+1. A fresh instance with only nameUser set writes ids 1 (0),
	 * 3, 7 (0), 8 (YES), 9 (UNDEFAULT) and 10 (0), then the stop marker, because those five other
	 * fields start non-null.
	 */
	public final void write(TProtocol _oprot) throws TException {
		validate();

		// For fields that have a declared default, passing null to the setter is the only way to
		// leave them out of the output.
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
		if (this.nameUser != null) {
			_oprot.writeFieldBegin(_META[2]);
			_oprot.writeString(this.nameUser);
			_oprot.writeFieldEnd();
		}
		if (this.introduction != null) {
			_oprot.writeFieldBegin(_META[3]);
			_oprot.writeString(this.introduction);
			_oprot.writeFieldEnd();
		}
		if (this.iconUrl != null) {
			_oprot.writeFieldBegin(_META[4]);
			_oprot.writeString(this.iconUrl);
			_oprot.writeFieldEnd();
		}
		if (this.schoolInfo != null) {
			_oprot.writeFieldBegin(_META[5]);
			this.schoolInfo.write(_oprot);
			_oprot.writeFieldEnd();
		}
		if (this.timeCreate != null) {
			_oprot.writeFieldBegin(_META[6]);
			_oprot.writeI64(this.timeCreate.longValue());
			_oprot.writeFieldEnd();
		}
		if (this.status != null) {
			_oprot.writeFieldBegin(_META[7]);
			_oprot.writeI32(this.status.getValue());
			_oprot.writeFieldEnd();
		}
		if (this.flagDefault != null) {
			_oprot.writeFieldBegin(_META[8]);
			_oprot.writeI32(this.flagDefault.getValue());
			_oprot.writeFieldEnd();
		}
		if (this.idDomain != null) {
			_oprot.writeFieldBegin(_META[9]);
			_oprot.writeI64(this.idDomain.longValue());
			_oprot.writeFieldEnd();
		}
		// Ends the struct; the reader's loop stops when it meets this marker.
		_oprot.writeFieldStop();
	}
}
