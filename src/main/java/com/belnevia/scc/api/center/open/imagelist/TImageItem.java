/*
 * Carries one image entry and converts it to and from the Thrift wire format. write() emits each
 * non-null field under ids 1 to 9 in ascending order and then a stop marker. read() consumes field
 * headers until that marker, assigning a value only when both the id and the wire type match and
 * skipping the rest. Java serialization goes through the same two methods over the Thrift binary
 * protocol, so both paths share one encoding.
 */
package com.belnevia.scc.api.center.open.imagelist;

import com.belnevia.scc.api.type.TStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 图集明细类
 */
public class TImageItem implements TBase {

	// PRIVATE VARIABLES
	private static final long serialVersionUID = 1L;
	/**
	 * These are boxed, so a field can be null: write() leaves a null field out, and read() leaves
	 * a field untouched when its id is absent from the stream.
	 */
	private Long id,listId,idFile,timeCreate,timeUpdate;
	private String title,url;
	private TStatus status;
	private Integer index;

	// Fields metadata
	public static TField[] _META = new TField[] {
		new TField((byte) 10, 1),
		new TField((byte) 10, 2),
		new TField((byte) 10, 3),
		new TField((byte) 11, 4),
		new TField((byte) 8, 5),
		new TField((byte) 10, 6),
		new TField((byte) 11, 7),
		new TField((byte) 8, 8),
		new TField((byte) 10, 9)};

	/**
	 * The numeric fields start at zero, so a fresh object writes ids 1, 2, 3, 5, 6 and 9 even if
	 * none was set. Title, url and status stay null and are omitted until set.
	 */
	public TImageItem() {
		this.id = 0L;
		this.listId = 0L;
		this.idFile = 0L;
		this.index = 0;
		this.timeCreate = 0L;
		this.timeUpdate = 0L;
	}

	/* 自定义串行化处理 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The state is decoded from the Java stream with read() over the binary protocol; a
		// TException is rethrown as an IOException carrying only its message.
		try {
			this.read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/* 自定义串行化处理 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			this.write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	// getters and setters.

	public Long getId() {
		return this.id;
	}

	public Long getIdFile() {
		return this.idFile;
	}

	public Integer getIndex() {
		return this.index;
	}

	public Long getListId() {
		return this.listId;
	}

	public TStatus getStatus() {
		return this.status;
	}

	public Long getTimeCreate() {
		return this.timeCreate;
	}

	public Long getTimeUpdate() {
		return this.timeUpdate;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}


	@Override
	public void read(TProtocol iprot) throws TException {
		// Each pass reads one field header, and the loop ends only at the stop marker that write()
		// emits last.
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type != org.apache.thrift.protocol.TType.STOP) {
				switch (field.id) {
					case 1:
						// A wire type other than the expected one is skipped rather than rejected,
						// and the field keeps its previous value; e.g. id 1 sent as a string
						// leaves id at 0 on a fresh object.
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.id = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 2:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.listId = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 3:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.idFile = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 4:
						if(field.type == org.apache.thrift.protocol.TType.STRING) {
							this.title = iprot.readString();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 5:
						if(field.type == org.apache.thrift.protocol.TType.I32) {
							this.index = iprot.readI32();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 6:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.timeCreate = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 7:
						if(field.type == org.apache.thrift.protocol.TType.STRING) {
							this.url = iprot.readString();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 8:
						if(field.type == org.apache.thrift.protocol.TType.I32) {
							// Status travels as its integer value: findByValue maps it back here
							// and write() emits getValue(), so the two must stay in step.
							this.status = TStatus.findByValue(iprot.readI32());
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 9:
						if(field.type == org.apache.thrift.protocol.TType.I64) {
							this.timeUpdate = iprot.readI64();
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					// Unknown ids are skipped by their type, so a stream with extra fields still
					// parses.
					default:
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						break;
				}
				iprot.readFieldEnd();
			} else {
				break;
			}
		}
		// validate() is empty, so no field is required; a stream holding only the stop marker
		// changes nothing.
		validate();
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIdFile(Long idFile) {
		this.idFile = idFile;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setListId(Long listId) {
		this.listId = listId;
	}

	public void setStatus(TStatus status) {
		this.status = status;
	}

	public void setTimeCreate(Long timeCreate) {
		this.timeCreate = timeCreate;
	}

	public void setTimeUpdate(Long timeUpdate) {
		this.timeUpdate = timeUpdate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void validate() throws TException {
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		// _META[n] holds the header for id n+1. Adding a field needs a _META entry, a block here
		// and a read() case, all with the same id and type.
		validate();
		if (this.id != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(this.id);
			oprot.writeFieldEnd();
		}
		if (this.listId != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(this.listId);
			oprot.writeFieldEnd();
		}
		if (this.idFile != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeI64(this.idFile);
			oprot.writeFieldEnd();
		}
		if (this.title != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeString(this.title);
			oprot.writeFieldEnd();
		}
		if (this.index != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeI32(this.index);
			oprot.writeFieldEnd();
		}
		if (this.timeCreate != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeI64(this.timeCreate);
			oprot.writeFieldEnd();
		}
		if (this.url != null) {
			oprot.writeFieldBegin(_META[6]);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		if (this.status != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeI32(this.status.getValue());
			oprot.writeFieldEnd();
		}
		if (this.timeUpdate != null) {
			oprot.writeFieldBegin(_META[8]);
			oprot.writeI64(this.timeUpdate);
			oprot.writeFieldEnd();
		}
		// The stop marker ends this struct; read() needs it to leave its loop, and a list reader
		// needs it to move on to the next element.
		oprot.writeFieldStop();
	}

}
