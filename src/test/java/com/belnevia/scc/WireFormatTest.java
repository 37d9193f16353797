/*
 * Checks Thrift binary encoding of the generated structs and how a generated service client reads
 * replies. The first test builds a nested application struct and encodes it. It then decodes it
 * and re-encodes it, and requires the same bytes; a Java-serialized copy must also re-encode to
 * those same bytes. The second test writes reply bytes by hand, including fields the client does
 * not know. It feeds these to the client and checks the returned value, the thrown exception, and
 * the request bytes the client sent.
 */
package com.belnevia.scc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belnevia.scc.api.internal.application.TAppCategory;
import com.belnevia.scc.api.internal.application.TAppDetail;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.application.TApplicationStatus;
import com.belnevia.scc.api.internal.identity.TPrivilege;
import com.belnevia.scc.api.internal.identity.TRole;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.scc.api.type.TSccException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.Test;

/** The binary wire format of the generated structs and service clients. */
public class WireFormatTest {

    @Test
    public void nestedStructSurvivesBinaryProtocolAndJavaSerialization() throws Exception {
        TPrivilege privilege = new TPrivilege();
        privilege.setId(9L);
        privilege.setOperations(Collections.singleton("read"));
        privilege.setAttributes(Collections.singletonMap("scope", "all"));
        TRole role = new TRole();
        role.setName("student");
        // The second privilege has nothing set, so the list also covers an empty struct.
        role.setPrivileges(Arrays.asList(privilege, new TPrivilege()));
        TAppCategory category = new TAppCategory();
        category.setName("tools");
        TAppDetail detail = new TAppDetail();
        detail.setCategory(category);
        detail.setTags(Arrays.asList("a", "b"));
        detail.setScreenShots(Arrays.asList(5L, 6L));
        TApplication app = new TApplication();
        app.setId(42L);
        app.setName("课程表");
        app.setOsType(TOSType.Android);
        app.setStatus(TApplicationStatus.OFFLINE);
        app.setDetailInfo(detail);
        app.setAttributes(Collections.singletonMap("k", "v"));
        app.setRoles(Collections.singleton(role));

        byte[] bytes = encode(app);
        TApplication read = new TApplication();
        read.read(protocol(bytes, null));
        // Identical bytes after a decode and re-encode show that every field set above, however
        // deeply nested, was read back.
        assertArrayEquals(bytes, encode(read));
        assertEquals("课程表", read.getName());
        assertEquals(TOSType.Android, read.getOsType());
        assertEquals(Arrays.asList("a", "b"), read.getDetailInfo().getTags());
        assertEquals("tools", read.getDetailInfo().getCategory().getName());
        assertEquals("read", read.getRoles().iterator().next().getPrivileges().get(0).getOperations().iterator().next());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectOutputStream(out).writeObject(app);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
        // The deserialized copy must encode exactly like the original, so Java serialization keeps
        // all field values.
        assertArrayEquals(bytes, encode((TBase) copy));
    }

    @Test
    public void clientReturnsFieldZeroThrowsFieldOneAndSkipsUnknownFields() throws Exception {
        TYellowPage entry = new TYellowPage();
        entry.setName("图书馆");
        TYellowPagePage page = new TYellowPagePage();
        page.setItems(Collections.singletonList(entry));
        page.setTotal(1L);

        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        TProtocol p = protocol(null, reply);
        // Field 7 is not a field of the result struct, so the client must skip this one-string
        // list by its type before it reaches the real result.
        p.writeFieldBegin(new TField(TType.LIST, 7));
        p.writeListBegin(new TList(TType.STRING, 1));
        p.writeString("unknown");
        // Field 0 carries the method's normal return value.
        p.writeFieldBegin(new TField(TType.STRUCT, 0));
        page.write(p);
        p.writeFieldStop();
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // The client writes its call into request and reads the reply bytes built above.
        TYellowPagePage got = new OYellowPageService.Client(protocol(reply.toByteArray(), request)).queryYellowPage("图", 0L, 15L);
        assertEquals("图书馆", got.getItems().get(0).getName());
        assertEquals(Long.valueOf(1), got.getTotal());
        TProtocol sent = protocol(request.toByteArray(), null);
        // The request holds the call's first argument, the query string, as field 1.
        TField first = sent.readFieldBegin();
        assertEquals(1, first.id);
        assertEquals("图", sent.readString());

        TSccException error = new TSccException();
        error.setCode(3502);
        error.setMsg("full");
        // The reply stream is cleared and reused, because p still writes into it.
        reply.reset();
        // Another unknown field, an I32 with id 9, comes before the result so the client must skip
        // it too.
        p.writeFieldBegin(new TField(TType.I32, 9));
        p.writeI32(1);
        // Field 1 carries the declared exception, which the client must throw rather than return.
        p.writeFieldBegin(new TField(TType.STRUCT, 1));
        error.write(p);
        p.writeFieldStop();
        try {
            new OYellowPageService.Client(protocol(reply.toByteArray(), new ByteArrayOutputStream())).queryYellowPageById(1L, 0L, 15L);
            // Reaching this line means the client returned normally instead of throwing.
            fail("no exception");
        } catch (TSccException e) {
            assertEquals(Integer.valueOf(3502), e.getCode());
            assertEquals("full", e.getMsg());
        }
    }

    private static byte[] encode(TBase struct) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        struct.write(protocol(null, out));
        return out.toByteArray();
    }

    private static TProtocol protocol(byte[] in, ByteArrayOutputStream out) {
        // Callers pass null for the side they do not use: a null input for writing only, and a
        // null output for reading only.
        return new TBinaryProtocol(new TIOStreamTransport(in == null ? null : new ByteArrayInputStream(in), out));
    }
}
