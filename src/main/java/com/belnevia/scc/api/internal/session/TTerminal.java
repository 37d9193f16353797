/*
 * Describes a client terminal as a Thrift struct, converted by hand to and from a TProtocol, with
 * field ids 1, 2, 3, 5, 6 and 7 and no id 4. read stores each known id whose wire type matches and
 * skips the rest until the stop marker. write emits the non-null fields in id order and ends with
 * a stop marker. The device and OS kinds cross the wire as ints, through their enums' findByValue
 * and getValue.
 */
package com.belnevia.scc.api.internal.session;

import com.belnevia.scc.api.internal.standard.TDeviceType;
import com.belnevia.scc.api.internal.standard.TOSType;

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

public final class TTerminal implements TBase {
	/**
	 * Write headers in field order, not indexed by id: indexes 3, 4 and 5 hold ids 5, 6 and 7,
	 * which is why write uses _META[3] for screenX. Types are i64 (10) for id, string (11) for the
	 * model and i32 (8) for the rest.
	 */
	public static TField[] _META = {new TField((byte) 10, (short) 1), new TField((byte) 8, (short) 2), new TField((byte) 11, (short) 3), new TField((byte) 8, (short) 5), new TField((byte) 8, (short) 6), new TField((byte) 8, (short) 7)};
	private static final long serialVersionUID = 1L;
	private String deviceModel;
	private TDeviceType deviceType;
	private TOSType osType;
	/**
	 * id, screenX and screenY start at 0 and are written unless set to null. The model and both
	 * enum kinds start null and are left out of write until set.
	 */
	private Long id = Long.valueOf(0L);
	private Integer screenX = Integer.valueOf(0);
	private Integer screenY = Integer.valueOf(0);

	/**
	 * Java serialization hook that reads the Thrift binary form. A TException becomes an
	 * IOException that carries its message.
	 */
	private void readObject(ObjectInputStream obj) throws IOException, ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream obj) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(obj)));
			return;
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final String getDeviceModel() {
		return deviceModel;
	}

	public final TDeviceType getDeviceType() {
		return deviceType;
	}

	public final Long getId() {
		return id;
	}

	public final TOSType getOsType() {
		return osType;
	}

	public final Integer getScreenX() {
		return screenX;
	}

	public final Integer getScreenY() {
		return screenY;
	}

	public final void read(TProtocol iprot) throws TException {
		do {
			TField field = iprot.readFieldBegin();

			// Type 0 is the stop marker that ends the struct.
			if (field.type == (byte) 0) {
				break;
			}

			switch (field.id) {
			case 1:

				if (field.type == (byte) 10) {
					id = Long.valueOf(iprot.readI64());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 2:

				if (field.type == (byte) 8) {
					// The wire int goes through TDeviceType.findByValue; write sends getValue, so
					// the two sides agree on that number.
					deviceType = TDeviceType.findByValue(iprot.readI32());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 3:

				if (field.type == (byte) 11) {
					deviceModel = iprot.readString();
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			// Id 4 falls through to default along with any other unknown id, and its value is
			// skipped whole. Placing default before cases 5 to 7 does not change matching, because
			// a Java switch chooses by label, not by position.
			case 4:
			default:
				TProtocolUtil.skip(iprot, field.type);
				break;
			case 5:

				if (field.type == (byte) 8) {
					screenX = Integer.valueOf(iprot.readI32());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 6:

				if (field.type == (byte) 8) {
					screenY = Integer.valueOf(iprot.readI32());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			case 7:

				if (field.type == (byte) 8) {
					osType = TOSType.findByValue(iprot.readI32());
				} else

				{
					TProtocolUtil.skip(iprot, field.type);
				}

				break;
			}

			iprot.readFieldEnd();
		} while (true);

		validate();
	}

	public final void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public final void setDeviceType(TDeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setOsType(TOSType osType) {
		this.osType = osType;
	}

	public final void setScreenX(Integer screenX) {
		this.screenX = screenX;
	}

	public final void setScreenY(Integer screenY) {
		this.screenY = screenY;
	}

	public final void validate() throws TException {
	}

	/**
	 * Writes in id order 1, 2, 3, 5, 6, 7. A reader sees a null field as absent and keeps its own
	 * value for it.
	 */
	public final void write(TProtocol oprot) throws TException {
		validate();

		if (id != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(id.longValue());
			oprot.writeFieldEnd();
		}

		if (deviceType != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI32(deviceType.getValue());
			oprot.writeFieldEnd();
		}

		if (deviceModel != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeString(deviceModel);
			oprot.writeFieldEnd();
		}

		if (screenX != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeI32(screenX.intValue());
			oprot.writeFieldEnd();
		}

		if (screenY != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeI32(screenY.intValue());
			oprot.writeFieldEnd();
		}

		if (osType != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeI32(osType.getValue());
			oprot.writeFieldEnd();
		}

		// The stop marker ends the struct and matches read's type-0 exit.
		oprot.writeFieldStop();
	}
}
