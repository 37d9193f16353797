/*
 * Holds one crawl-user record and moves it to and from an Apache Thrift protocol stream. The
 * record has numeric ids and times, a credential-source enum, token strings and a nested TUser.
 * read dispatches on field id until the stop marker. write emits each non-null field through a
 * _META header. The Java serialization hooks reuse both over a binary protocol. refreshtoken uses
 * field id 65, so ids 1 to 5 and 7 to 10 appear with no 6, and write sends field 65 last.
 */
package com.belnevia.scc.api.internal.weibo;

import com.belnevia.scc.api.internal.identity.TCredentialType;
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
import org.apache.thrift.transport.TIOStreamTransport;

public final class TWboCrawluser
  implements TBase
{
  private static final long serialVersionUID = 1L;
  private Long idCrawluser;
  private TCredentialType boundSource;
  private String nameUser;
  private String uid;
  private String accesstoken;
  private String tokensecret;
  private Long timeTokenout;
  private Long timeCreate;
  private String refreshtoken;
  private TUser tAdminCreator;
  /**
   * Index 5 holds id 65 for refreshtoken; the other indices hold ids 1-5 and 7-10 in order. write
   * picks headers by index, so reordering this array means changing write too. Type codes: 8 i32,
   * 10 i64, 11 string, 12 struct.
   */
  public static TField[] _META = { new TField((byte)10, 1), new TField((byte)8, 2), new TField((byte)11, 3), new TField((byte)11, 4), new TField((byte)11, 5), new TField((byte)11, 65), new TField((byte)11, 7), new TField((byte)10, 8), new TField((byte)10, 9), new TField((byte)12, 10) };

  /**
   * idCrawluser, timeTokenout and timeCreate default to 0, so a new instance writes ids 1, 8 and 9
   * even when unset. All other fields start null and are left out.
   */
  public TWboCrawluser()
  {
    this.idCrawluser = Long.valueOf(0L);

    this.timeTokenout = Long.valueOf(0L);

    this.timeCreate = Long.valueOf(0L);
  }

  /**
   * Empty body, so no field values are rejected during read or write.
   */
  public final void validate()
    throws TException
  {
  }

  /**
   * Deserializes through read over a binary protocol. A TException becomes an IOException holding
   * only the message text.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public final String getAccesstoken()
  {
    return this.accesstoken;
  }

  public final TCredentialType getBoundSource() {
    return this.boundSource;
  }

  public final Long getIdCrawluser() {
    return this.idCrawluser;
  }

  public final String getNameUser() {
    return this.nameUser;
  }

  public final String getRefreshtoken() {
    return this.refreshtoken;
  }

  public final TUser getTAdminCreator() {
    return this.tAdminCreator;
  }

  public final Long getTimeCreate() {
    return this.timeCreate;
  }

  public final Long getTimeTokenout() {
    return this.timeTokenout;
  }

  public final String getTokensecret() {
    return this.tokensecret;
  }

  public final String getUid() {
    return this.uid;
  }

  /**
   * Fields are applied as they arrive. An unknown id, or a known id with an unexpected type code,
   * is skipped. Fields absent from the stream keep their current values.
   */
  public final void read(TProtocol iprot)
    throws TException
  {
    while (true) {
      TField __field = iprot.readFieldBegin();
      if (__field.type == 0) {
        break;
      }
      switch (__field.id)
      {
      case 1:
        if (__field.type == 10)
          this.idCrawluser = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 2:
        // The credential source arrives as an i32 and is turned back into an enum by
        // TCredentialType.findByValue. This pairs with getValue() in write.
        if (__field.type == 8)
          this.boundSource = TCredentialType.findByValue(iprot.readI32()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 3:
        if (__field.type == 11)
          this.nameUser = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 4:
        if (__field.type == 11)
          this.uid = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 5:
        if (__field.type == 11)
          this.accesstoken = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      // Field 65 fills refreshtoken. The position of a case in a switch does not matter, so this
      // value is taken whenever it appears in the stream.
      case 65:
        if (__field.type == 11)
          this.refreshtoken = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 7:
        if (__field.type == 11)
          this.tokensecret = iprot.readString(); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 8:
        if (__field.type == 10)
          this.timeTokenout = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 9:
        if (__field.type == 10)
          this.timeCreate = Long.valueOf(iprot.readI64()); else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      case 10:
        if (__field.type == 12) {
          // A new TUser is built for each occurrence, replacing any earlier one, and it reads its
          // own nested struct from the same protocol.
          this.tAdminCreator = new TUser();
          this.tAdminCreator.read(iprot);
        } else
          TProtocolUtil.skip(iprot, __field.type);
        break;
      // Unknown ids, including 6, are skipped here.
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  public final void setAccesstoken(String accesstoken) {
    this.accesstoken = accesstoken;
  }

  public final void setBoundSource(TCredentialType boundSource) {
    this.boundSource = boundSource;
  }

  public final void setIdCrawluser(Long idCrawluser) {
    this.idCrawluser = idCrawluser;
  }

  public final void setNameUser(String nameUser) {
    this.nameUser = nameUser;
  }

  public final void setRefreshtoken(String refreshtoken) {
    this.refreshtoken = refreshtoken;
  }

  public final void setTAdminCreator(TUser tAdminCreator) {
    this.tAdminCreator = tAdminCreator;
  }

  public final void setTimeCreate(Long timeCreate) {
    this.timeCreate = timeCreate;
  }

  public final void setTimeTokenout(Long timeTokenout) {
    this.timeTokenout = timeTokenout;
  }

  public final void setTokensecret(String tokensecret) {
    this.tokensecret = tokensecret;
  }

  public final void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * Writes ids 1-5 and 7-10 in order, then 65, so the stream stays in ascending id order. read
   * dispatches by id and does not depend on order anyway.
   */
  public final void write(TProtocol oprot) throws TException {
    validate();

    if (this.idCrawluser != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.idCrawluser.longValue());
      oprot.writeFieldEnd();
    }
    if (this.boundSource != null) {
      oprot.writeFieldBegin(_META[1]);
      // Sends the enum's integer value; read maps it back with findByValue.
      oprot.writeI32(this.boundSource.getValue());
      oprot.writeFieldEnd();
    }
    if (this.nameUser != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.nameUser);
      oprot.writeFieldEnd();
    }
    if (this.uid != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.uid);
      oprot.writeFieldEnd();
    }
    if (this.accesstoken != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeString(this.accesstoken);
      oprot.writeFieldEnd();
    }
    // _META is ordered by declaration (field 65 sits at index 5), so indices follow the field ids read above
    if (this.tokensecret != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(this.tokensecret);
      oprot.writeFieldEnd();
    }
    if (this.timeTokenout != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI64(this.timeTokenout.longValue());
      oprot.writeFieldEnd();
    }
    if (this.timeCreate != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeI64(this.timeCreate.longValue());
      oprot.writeFieldEnd();
    }
    if (this.tAdminCreator != null) {
      oprot.writeFieldBegin(_META[9]);
      this.tAdminCreator.write(oprot);
      oprot.writeFieldEnd();
    }
    // Written last because its id, 65, is the highest. The header comes from index 5 and carries
    // id 65, so read routes it to refreshtoken.
    if (this.refreshtoken != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.refreshtoken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }
}
