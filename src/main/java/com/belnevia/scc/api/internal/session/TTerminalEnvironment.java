/*
 * Carries a session's terminal details and converts them to and from the Thrift wire format. These
 * details are a session id, a nested terminal struct, user agent, OS and client version strings,
 * network and operator enum values, IP, IMEI, device token and a longitude/latitude pair. read
 * walks the incoming fields until a stop marker, assigns those whose id and type match, and skips
 * the rest. write emits each non-null field in field-id order and then a stop marker, which is
 * exactly what read expects. Java serialization goes through the same two methods over a binary
 * protocol, so both paths share one encoding.
 */
package com.belnevia.scc.api.internal.session;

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

public final class TTerminalEnvironment
  implements TBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Wire headers used by write, in the same order as its steps; each entry holds a Thrift type
   * code (10 = i64, 12 = struct, 11 = string, 8 = i32, 4 = double) and a field id. Id 4 is not
   * used, so index 3 carries id 5 and index 11 carries id 13. These pairs must match the case
   * labels and type checks in read, or a written field would be skipped when read back.
   */
  public static TField[] _META = { new TField((byte)10, (short)1), new TField((byte)12, (short)2), new TField((byte)11, (short)3), new TField((byte)11, (short)5), new TField((byte)11, (short)6), new TField((byte)8, (short)7), new TField((byte)8, (short)8), new TField((byte)11, (short)9), new TField((byte)11, (short)10), new TField((byte)11, (short)11), new TField((byte)4, (short)12), new TField((byte)4, (short)13) };
  /**
   * Starts at 0 rather than null, so a fresh object still writes field 1; only an explicit
   * setSid(null) leaves it out of the output.
   */
  private Long sid = Long.valueOf(0L);
  private TTerminal terminal;
  private String userAgent;
  private String osVersion;
  private String clientVersion;
  private TTerminalNetwork network;
  private TOperatorsType operators;
  private String ip;
  private String imei;
  private String deviceToken;
  /**
   * Both coordinates start at 0.0 and are therefore written unless set to null; a read whose input
   * lacks field 12 or 13 keeps whatever value the object already held.
   */
  private Double longtitude = Double.valueOf(0.0D);
  private Double latitude = Double.valueOf(0.0D);

  /**
   * Java deserialization hook: the object's state is the Thrift binary encoding read straight off
   * the object stream, in place of default field-by-field serialization.
   */
  private void readObject(ObjectInputStream inputStream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
    }
    catch (TException te)
    {
      // Only the message is carried over; the TException is not attached as the cause.
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Mirror of readObject, so data written here can only be restored through readObject's call to
   * read.
   */
  private void writeObject(ObjectOutputStream outputStream) throws IOException
  {
    try
    {
      write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
    }
    catch (TException te)
    {
      throw new IOException(te.getMessage());
    }
  }

  public final String getClientVersion()
  {
    return this.clientVersion;
  }

  public final String getDeviceToken()
  {
    return this.deviceToken;
  }

  public final String getImei()
  {
    return this.imei;
  }

  public final String getIp()
  {
    return this.ip;
  }

  public final Double getLatitude()
  {
    return this.latitude;
  }

  public final Double getLongtitude()
  {
    return this.longtitude;
  }

  public final TTerminalNetwork getNetwork()
  {
    return this.network;
  }

  public final TOperatorsType getOperators()
  {
    return this.operators;
  }

  public final String getOsVersion()
  {
    return this.osVersion;
  }

  public final Long getSid()
  {
    return this.sid;
  }

  public final TTerminal getTerminal()
  {
    return this.terminal;
  }

  public final String getUserAgent()
  {
    return this.userAgent;
  }

  /**
   * Fills this object in place; fields absent from the input are not reset, so reading into an
   * already used object merges old and new values.
   */
  public final void read(TProtocol protocol) throws TException
  {
    TField field;
    for (;;)
    {
      field = protocol.readFieldBegin();
      // Type 0 is the stop marker that write emits last; without this check the loop would keep
      // reading past the end of the struct.
      if (field.type == 0)
      {
        break;
      }
      switch (field.id)
      {
      default:
        // Ids this class does not know are skipped by their type, so input carrying extra fields
        // still parses.
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        // Both the id and the type must match; for example, a field 1 sent as a string is skipped
        // and sid keeps its prior value.
        if (field.type == 10)
        {
          this.sid = Long.valueOf(protocol.readI64());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == 12)
        {
          // A fresh TTerminal is built for each occurrence, and its own read consumes the nested
          // struct's fields.
          this.terminal = new TTerminal();
          this.terminal.read(protocol);
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.userAgent = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == 11)
        {
          this.osVersion = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == 11)
        {
          this.clientVersion = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 7:
        if (field.type == 8)
        {
          // The i32 is turned back into an enum through TTerminalNetwork.findByValue; what an
          // unknown number yields is decided by that method.
          this.network = TTerminalNetwork.findByValue(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 8:
        if (field.type == 8)
        {
          this.operators = TOperatorsType.findByValue(protocol.readI32());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 9:
        if (field.type == 11)
        {
          this.ip = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 10:
        if (field.type == 11)
        {
          this.imei = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 11:
        if (field.type == 11)
        {
          this.deviceToken = protocol.readString();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 12:
        if (field.type == 4)
        {
          this.longtitude = Double.valueOf(protocol.readDouble());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 13:
        if (field.type == 4)
        {
          this.latitude = Double.valueOf(protocol.readDouble());
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      // Runs after every field, including skipped ones, so the protocol stays in step before the
      // next readFieldBegin.
      protocol.readFieldEnd();
    }
    // Called only after the stop marker, once all fields are in.
    validate();
  }

  public final void setClientVersion(String clientVersion)
  {
    this.clientVersion = clientVersion;
  }

  public final void setDeviceToken(String deviceToken)
  {
    this.deviceToken = deviceToken;
  }

  public final void setImei(String imei)
  {
    this.imei = imei;
  }

  public final void setIp(String ip)
  {
    this.ip = ip;
  }

  public final void setLatitude(Double latitude)
  {
    this.latitude = latitude;
  }

  public final void setLongtitude(Double longtitude)
  {
    this.longtitude = longtitude;
  }

  public final void setNetwork(TTerminalNetwork network)
  {
    this.network = network;
  }

  public final void setOperators(TOperatorsType operators)
  {
    this.operators = operators;
  }

  public final void setOsVersion(String osVersion)
  {
    this.osVersion = osVersion;
  }

  public final void setSid(Long sid)
  {
    this.sid = sid;
  }

  public final void setTerminal(TTerminal terminal)
  {
    this.terminal = terminal;
  }

  public final void setUserAgent(String userAgent)
  {
    this.userAgent = userAgent;
  }

  /**
   * Holds no checks, so read and write accept any mix of set and null fields.
   */
  public final void validate()
    throws TException
  {
  }

  public final void write(TProtocol protocol)
    throws TException
  {
    // Runs before any byte is written, so a check added here would stop output entirely.
    validate();

    // Every field has a null guard; a null field is left out of the output, and the receiving read
    // then keeps its own value for it.
    if (this.sid != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.sid.longValue());
      protocol.writeFieldEnd();
    }
    if (this.terminal != null) {
      protocol.writeFieldBegin(_META[1]);
      this.terminal.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.userAgent != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeString(this.userAgent);
      protocol.writeFieldEnd();
    }
    if (this.osVersion != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeString(this.osVersion);
      protocol.writeFieldEnd();
    }
    if (this.clientVersion != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeString(this.clientVersion);
      protocol.writeFieldEnd();
    }
    if (this.network != null) {
      protocol.writeFieldBegin(_META[5]);
      // Enums travel as their getValue() integer, which read maps back with findByValue.
      protocol.writeI32(this.network.getValue());
      protocol.writeFieldEnd();
    }
    if (this.operators != null) {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeI32(this.operators.getValue());
      protocol.writeFieldEnd();
    }
    if (this.ip != null) {
      protocol.writeFieldBegin(_META[7]);
      protocol.writeString(this.ip);
      protocol.writeFieldEnd();
    }
    if (this.imei != null) {
      protocol.writeFieldBegin(_META[8]);
      protocol.writeString(this.imei);
      protocol.writeFieldEnd();
    }
    if (this.deviceToken != null) {
      protocol.writeFieldBegin(_META[9]);
      protocol.writeString(this.deviceToken);
      protocol.writeFieldEnd();
    }
    if (this.longtitude != null) {
      protocol.writeFieldBegin(_META[10]);
      protocol.writeDouble(this.longtitude.doubleValue());
      protocol.writeFieldEnd();
    }
    if (this.latitude != null) {
      protocol.writeFieldBegin(_META[11]);
      protocol.writeDouble(this.latitude.doubleValue());
      protocol.writeFieldEnd();
    }
    // Ends the field list; read loops until it sees this marker, including when this struct is
    // nested inside another.
    protocol.writeFieldStop();
  }
}
