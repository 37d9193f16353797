/*
 * Carries a line record made of scalar, string, string-list, struct-list and enum-valued members,
 * and moves it to and from the Thrift wire format. read() loops over incoming fields, dispatching
 * on field id to fill the matching member. Nested TStation elements and the collect status are
 * decoded through their own types. write() emits every non-null member in ascending field id with
 * the matching _META header, then a stop marker. Java serialization reuses the same binary
 * encoding through readObject and writeObject.
 */
package com.belnevia.scc.api.open.bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TLine implements TBase {
  private static final long serialVersionUID = 1L;
  /**
   * Entry k-1 is the header for field id k, for nineteen ids in all. Each type byte must match the
   * type that read() checks for that id, or a reader of this class drops the field.
   */
  public static TField[] _META = new TField[] {new TField((byte) (10), 1), new TField((byte) (11), 2), 
    new TField((byte) (15), 3), new TField((byte) (11), 4), 
    new TField((byte) (11), 5), new TField((byte) (11), 6), 
    new TField((byte) (11), 7), new TField((byte) (11), 8), 
    new TField((byte) (8), 9), new TField((byte) (8), 10), 
    new TField((byte) (15), 11), new TField((byte) (11), 12), 
    new TField((byte) (10), 13), new TField((byte) (8), 14), 
    new TField((byte) (11), 15), new TField((byte) (8), 16), 
    new TField((byte) (4), 17), new TField((byte) (4), 18), 
    new TField((byte) (10), 19)};
  /**
   * Every member starts as null except the two coordinates, so a freshly built record writes only
   * the coordinate fields until setters fill the rest.
   */
  private Long id;
  private String lineName;
  private List<String> runTime;
  private String travelBeginTime;
  private String travelEndTime;
  private String beginStationName;
  private String endStationName;
  private String no;
  private Integer star;
  private Integer seats;
  private List<TStation> stations;
  private String driverName;
  private String driverTel;
  private Long iconId;
  private Integer commentCount;
  private TCollectStatus collectStatus;
  /**
   * Both coordinates default to 0.0, so write() always emits fields 17 and 18 unless they are set
   * to null. A reader that gets neither field keeps 0.0 rather than null.
   */
  private Double longtitude = 0.0d;
  private Double latitude = 0.0d;
  private Long currentTimeStamp;

  private void readObject(java.io.ObjectInputStream oos) throws IOException, ClassNotFoundException {
    try {
      // Any TException from the Thrift read becomes an IOException with only the original message,
      // dropping the exception itself.
      read(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public String getBeginStationName() {
    return beginStationName;
  }

  public TCollectStatus getCollectStatus() {
    return collectStatus;
  }

  public Integer getCommentCount() {
    return commentCount;
  }

  public Long getCurrentTimeStamp() {
    return currentTimeStamp;
  }

  public String getDriverName() {
    return driverName;
  }

  public String getDriverTel() {
    return driverTel;
  }

  public String getEndStationName() {
    return endStationName;
  }

  public Long getIconId() {
    return iconId;
  }

  public Long getId() {
    return id;
  }

  public Double getLatitude() {
    return latitude;
  }

  public String getLineName() {
    return lineName;
  }

  public Double getLongtitude() {
    return longtitude;
  }

  public String getNo() {
    return no;
  }

  public List<String> getRunTime() {
    return runTime;
  }

  public Integer getSeats() {
    return seats;
  }

  public Integer getStar() {
    return star;
  }

  public List<TStation> getStations() {
    return stations;
  }

  public String getTravelBeginTime() {
    return travelBeginTime;
  }

  public String getTravelEndTime() {
    return travelEndTime;
  }

  /**
   * Members absent from the stream keep their current values, because nothing is cleared first.
   * Unknown ids and known ids with the wrong type are passed to TProtocolUtil.skip, which consumes
   * the value so the next field header lines up. For example, field 9 sent as a string leaves star
   * unchanged.
   */
  public void read(TProtocol iprot) throws TException {
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.I64) {
            id = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            lineName = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.LIST) {
            TList list = iprot.readListBegin();
            // The capacity comes from the count in the stream, and the new list replaces any
            // earlier runTime. Each element is read as a plain string.
            runTime = new ArrayList<String>(list.size);
            for (int i = 0; i < list.size; i ++) {
              String _elem;
              _elem = iprot.readString();
              runTime.add(_elem);
            }
            iprot.readListEnd();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.STRING) {
            travelBeginTime = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.STRING) {
            travelEndTime = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.STRING) {
            beginStationName = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == TType.STRING) {
            endStationName = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8:
          if (field.type == TType.STRING) {
            no = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 9:
          if (field.type == TType.I32) {
            star = iprot.readI32();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 10:
          if (field.type == TType.I32) {
            seats = iprot.readI32();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 11:
          if (field.type == TType.LIST) {
            TList list = iprot.readListBegin();
            // Each station is a new TStation that reads its own nested fields up to its own stop
            // marker before the next element starts.
            stations = new ArrayList<TStation>(list.size);
            for (int i = 0; i < list.size; i ++) {
              TStation _elem;
              _elem = new TStation();
              _elem.read(iprot);
              stations.add(_elem);
            }
            iprot.readListEnd();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 12:
          if (field.type == TType.STRING) {
            driverName = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 13:
          if (field.type == TType.I64) {
            iconId = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 14:
          if (field.type == TType.I32) {
            commentCount = iprot.readI32();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 15:
          // Field ids do not follow member declaration order here: id 15 fills driverTel, while
          // driverName is id 12.
          if (field.type == TType.STRING) {
            driverTel = iprot.readString();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 16:
          if (field.type == TType.I32) {
            // The wire carries a plain int, and the stored member is whatever
            // TCollectStatus.findByValue returns for it.
            collectStatus = TCollectStatus.findByValue(iprot.readI32());
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 17:
          if (field.type == TType.DOUBLE) {
            longtitude = iprot.readDouble();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 18:
          if (field.type == TType.DOUBLE) {
            latitude = iprot.readDouble();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 19:
          if (field.type == TType.I64) {
            currentTimeStamp = iprot.readI64();
          } 
          else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    // With an empty body, no check runs after decoding, so a record missing any or all fields is
    // accepted.
    validate();
  }

  public void setBeginStationName(String beginStationName) {
    this.beginStationName = beginStationName;
  }

  public void setCollectStatus(TCollectStatus collectStatus) {
    this.collectStatus = collectStatus;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  public void setCurrentTimeStamp(Long currentTimeStamp) {
    this.currentTimeStamp = currentTimeStamp;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public void setDriverTel(String driverTel) {
    this.driverTel = driverTel;
  }

  public void setEndStationName(String endStationName) {
    this.endStationName = endStationName;
  }

  public void setIconId(Long iconId) {
    this.iconId = iconId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLineName(String lineName) {
    this.lineName = lineName;
  }

  public void setLongtitude(Double longtitude) {
    this.longtitude = longtitude;
  }

  public void setNo(String no) {
    this.no = no;
  }

  public void setRunTime(List<String> runTime) {
    this.runTime = runTime;
  }

  public void setSeats(Integer seats) {
    this.seats = seats;
  }

  public void setStar(Integer star) {
    this.star = star;
  }

  public void setStations(List<TStation> stations) {
    this.stations = stations;
  }

  public void setTravelBeginTime(String travelBeginTime) {
    this.travelBeginTime = travelBeginTime;
  }

  public void setTravelEndTime(String travelEndTime) {
    this.travelEndTime = travelEndTime;
  }

  public void validate() throws TException {
  }

  /**
   * Fields go out in ascending id, and each null member is omitted rather than written as an empty
   * value. The closing stop marker is what ends the reader's loop.
   */
  public void write(TProtocol oprot) throws TException {
    validate();
    if (id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(id);
      oprot.writeFieldEnd();
    }
    if (lineName != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(lineName);
      oprot.writeFieldEnd();
    }
    if (runTime != null) {
      oprot.writeFieldBegin(_META[2]);
      // The list header carries the string element type and count; two run times, for example,
      // give a header of count 2 followed by two strings.
      oprot.writeListBegin(new TList(TType.STRING, runTime.size()));
      for (String _item0 : runTime) {
        oprot.writeString(_item0);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (travelBeginTime != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(travelBeginTime);
      oprot.writeFieldEnd();
    }
    if (travelEndTime != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeString(travelEndTime);
      oprot.writeFieldEnd();
    }
    if (beginStationName != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(beginStationName);
      oprot.writeFieldEnd();
    }
    if (endStationName != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeString(endStationName);
      oprot.writeFieldEnd();
    }
    if (no != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeString(no);
      oprot.writeFieldEnd();
    }
    if (star != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeI32(star);
      oprot.writeFieldEnd();
    }
    if (seats != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeI32(seats);
      oprot.writeFieldEnd();
    }
    if (stations != null) {
      oprot.writeFieldBegin(_META[10]);
      // Stations are written as nested structs, each ending with its own stop marker. A null entry
      // in the list would fail at its write call.
      oprot.writeListBegin(new TList(TType.STRUCT, stations.size()));
      for (TStation _item0 : stations) {
        _item0.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (driverName != null) {
      oprot.writeFieldBegin(_META[11]);
      oprot.writeString(driverName);
      oprot.writeFieldEnd();
    }
    if (iconId != null) {
      oprot.writeFieldBegin(_META[12]);
      oprot.writeI64(iconId);
      oprot.writeFieldEnd();
    }
    if (commentCount != null) {
      oprot.writeFieldBegin(_META[13]);
      oprot.writeI32(commentCount);
      oprot.writeFieldEnd();
    }
    if (driverTel != null) {
      oprot.writeFieldBegin(_META[14]);
      oprot.writeString(driverTel);
      oprot.writeFieldEnd();
    }
    if (collectStatus != null) {
      oprot.writeFieldBegin(_META[15]);
      // The enum's int from getValue() goes on the wire, which mirrors the findByValue conversion
      // in read().
      oprot.writeI32(collectStatus.getValue());
      oprot.writeFieldEnd();
    }
    if (longtitude != null) {
      oprot.writeFieldBegin(_META[16]);
      oprot.writeDouble(longtitude);
      oprot.writeFieldEnd();
    }
    if (latitude != null) {
      oprot.writeFieldBegin(_META[17]);
      oprot.writeDouble(latitude);
      oprot.writeFieldEnd();
    }
    if (currentTimeStamp != null) {
      oprot.writeFieldBegin(_META[18]);
      oprot.writeI64(currentTimeStamp);
      oprot.writeFieldEnd();
    }
    // Without this marker, a reader's loop would read past the end of this struct.
    oprot.writeFieldStop();
  }
}
