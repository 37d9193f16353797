/*
 * Carries a user's account binding record of eleven fields, including a user id, an enum type,
 * several token and expiry strings, a binding integer and a record id, and converts it to and from
 * a Thrift protocol. read() loops over incoming fields until STOP, assigns each known id only when
 * its wire type matches, and skips the rest. write() emits the non-null fields in id order through
 * _META and closes with STOP. Java serialization reuses both methods over a binary protocol.
 */
package com.belnevia.scc.api.internal.weibo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 新浪用户
 * 
 */
@SuppressWarnings("all") public final class TWboShare implements TBase {
/**
 * Fixed at 1; the serialized content is the Thrift encoding produced in writeObject.
 */
private static final long serialVersionUID = 1L;


  /**
   * Starts at 0 like binding and id, so these three are written even when never set, unless
   * explicitly set to null.
   */
  private Long idUser = 0L;
  /**
   * @see TWboType
   */
  private TWboType weiboType;
  /**
   * The token, nick, expiry and id strings default to null and are left out of write() until set.
   */
  private String accessToken;
  private String reAccessToken;
  private String nick;
  private String tokenSecret;
  /**
   * Both expiry values are kept and sent as plain strings; nothing here parses or compares them as
   * times.
   */
  private String expiresIn;
  private String expiresTime;
  private String weiboId;
  private Integer binding = 0;
  private Long id = 0L;


  /**
   * Holds one descriptor per field, indexed by field id minus one; for example, _META[9] is field
   * 10, binding. The wire type in each entry must match the type that read() expects for that id.
   */
  public static TField[] _META = new TField[] { new TField((byte) (10), (short) (1)),
      new TField((byte) (8), (short) (2)), new TField((byte) (11), (short) (3)),
      new TField((byte) (11), (short) (4)), new TField((byte) (11), (short) (5)),
      new TField((byte) (11), (short) (6)), new TField((byte) (11), (short) (7)),
      new TField((byte) (11), (short) (8)), new TField((byte) (11), (short) (9)),
      new TField((byte) (8), (short) (10)), new TField((byte) (10), (short) (11))};

  public TWboShare() {
  }


  public final Long getIdUser() {
    return this.idUser;
  }

  /**
   * @see TWboType
   */
  public final TWboType getWeiboType() {
    return this.weiboType;
  }

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getReAccessToken() {
    return this.reAccessToken;
  }

  public final String getNick() {
    return this.nick;
  }

  public final String getTokenSecret() {
    return this.tokenSecret;
  }

  public final String getExpiresIn() {
    return this.expiresIn;
  }

  public final String getExpiresTime() {
    return this.expiresTime;
  }

  public final String getWeiboId() {
    return this.weiboId;
  }

  public final Integer getBinding() {
    return this.binding;
  }

  public final Long getId() {
    return this.id;
  }

  /**
   * 用户标识
   */
  public final void setIdUser(Long idUser) {
    this.idUser = idUser;
  }

  /**
   * @see TWboType
   */
  public final void setWeiboType(TWboType weiboType) {
    this.weiboType = weiboType;
  }

  /**
   * 授权码
   */
  public final void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public final void setReAccessToken(String reAccessToken) {
    this.reAccessToken = reAccessToken;
  }

  /**
   * 用户昵称
   */
  public final void setNick(String nick) {
    this.nick = nick;
  }

  public final void setTokenSecret(String tokenSecret) {
    this.tokenSecret = tokenSecret;
  }

  /**
   * 过期时间
   */
  public final void setExpiresIn(String expiresIn) {
    this.expiresIn = expiresIn;
  }

  public final void setExpiresTime(String expiresTime) {
    this.expiresTime = expiresTime;
  }

  public final void setWeiboId(String weiboId) {
    this.weiboId = weiboId;
  }

  /**
   * 绑定情况
   */
  public final void setBinding(Integer binding) {
    this.binding = binding;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final void read(TProtocol _iprot) throws TException {
    TField _field;
    // Reads field headers until the STOP marker; each field is consumed fully, either by a typed
    // read or by skip, so the next header lines up.
    while (true) {
      _field = _iprot.readFieldBegin();
      if (_field.type == TType.STOP) {
        break;
      }
      // Ids outside 1 to 11, and known ids with an unexpected type, are skipped. Fields not
      // present keep whatever value the instance already had.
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
            // The integer on the wire is turned into a TWboType through findByValue, the same
            // value that write() sends via getValue().
            this.weiboType = TWboType.findByValue(_iprot.readI32());
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 3:
          if (_field.type == TType.STRING) {
            this.accessToken = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 4:
          if (_field.type == TType.STRING) {
            this.reAccessToken = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 5:
          if (_field.type == TType.STRING) {
            this.nick = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 6:
          if (_field.type == TType.STRING) {
            this.tokenSecret = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 7:
          if (_field.type == TType.STRING) {
            this.expiresIn = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 8:
          if (_field.type == TType.STRING) {
            this.expiresTime = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 9:
          if (_field.type == TType.STRING) {
            this.weiboId = _iprot.readString();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 10:
          if (_field.type == TType.I32) {
            // binding travels as a plain integer with no mapping, so any value the peer sends is
            // stored as is.
            this.binding = _iprot.readI32();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        case 11:
          if (_field.type == TType.I64) {
            this.id = _iprot.readI64();
          } else {
            TProtocolUtil.skip(_iprot, _field.type);
          }
          break;
        default:
          TProtocolUtil.skip(_iprot, _field.type);
          break;
      }
      _iprot.readFieldEnd();
    }

    // validate has no checks, so any combination of present fields is accepted after reading.
    validate();
  }

  public final void write(TProtocol _oprot) throws TException {
    validate();

    // Fields are written in ascending id order, and each block is guarded by a null check so only
    // set fields appear on the wire.
    if (this.idUser != null) {
      _oprot.writeFieldBegin(_META[0]);
      _oprot.writeI64(this.idUser);
      _oprot.writeFieldEnd();
    }
    if (this.weiboType != null) {
      _oprot.writeFieldBegin(_META[1]);
      _oprot.writeI32(this.weiboType.getValue());
      _oprot.writeFieldEnd();
    }
    if (this.accessToken != null) {
      _oprot.writeFieldBegin(_META[2]);
      _oprot.writeString(this.accessToken);
      _oprot.writeFieldEnd();
    }
    if (this.reAccessToken != null) {
      _oprot.writeFieldBegin(_META[3]);
      _oprot.writeString(this.reAccessToken);
      _oprot.writeFieldEnd();
    }
    if (this.nick != null) {
      _oprot.writeFieldBegin(_META[4]);
      _oprot.writeString(this.nick);
      _oprot.writeFieldEnd();
    }
    if (this.tokenSecret != null) {
      _oprot.writeFieldBegin(_META[5]);
      _oprot.writeString(this.tokenSecret);
      _oprot.writeFieldEnd();
    }
    if (this.expiresIn != null) {
      _oprot.writeFieldBegin(_META[6]);
      _oprot.writeString(this.expiresIn);
      _oprot.writeFieldEnd();
    }
    if (this.expiresTime != null) {
      _oprot.writeFieldBegin(_META[7]);
      _oprot.writeString(this.expiresTime);
      _oprot.writeFieldEnd();
    }
    if (this.weiboId != null) {
      _oprot.writeFieldBegin(_META[8]);
      _oprot.writeString(this.weiboId);
      _oprot.writeFieldEnd();
    }
    if (this.binding != null) {
      _oprot.writeFieldBegin(_META[9]);
      _oprot.writeI32(this.binding);
      _oprot.writeFieldEnd();
    }
    if (this.id != null) {
      _oprot.writeFieldBegin(_META[10]);
      _oprot.writeI64(this.id);
      _oprot.writeFieldEnd();
    }
    // Marks the end of the struct for the reader's loop.
    _oprot.writeFieldStop();
  }

  public final void validate() throws TException {
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization reads the Thrift binary form directly from the object stream,
      // replacing default field restoration.
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new java.io.IOException(e.getMessage());
    }
  }


  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      // The IOException carries only the TException message, not its cause.
      throw new java.io.IOException(e.getMessage());
    }
  }

}
