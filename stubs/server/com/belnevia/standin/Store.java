/*
 * Stand-in server (test scope): the one in-memory store behind every handler, filled from a JSON data file.
 * The file is an object of named arrays of objects ("accounts", "yellowpages", "files", ...); objects carry
 * the field names of the API structs, plus link fields such as "parentId". Also holds the sessions and the
 * bytes of stored files.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.type.TSccException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Store {
    /** The code by which the client learns that its session is missing or no longer valid. */
    public static final int SESSION_FAILED = 202;
    public static final int WRONG_CREDENTIAL = 201;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<Long, byte[]> fileBytes = new ConcurrentHashMap<>();
    private final ThreadLocal<String> token = new ThreadLocal<>();
    private long lastId;

    public Store(File dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> kind : data.entrySet()) {
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                JsonElement id = e.getAsJsonObject().get("id");
                lastId = Math.max(lastId, id == null ? 0 : id.getAsLong());
            }
        }
        for (JsonObject f : list("files")) {
            fileBytes.put(f.get("id").getAsLong(), Files.readAllBytes(new File(dataFile.getParentFile(), f.get("path").getAsString()).toPath()));
        }
    }

    public synchronized List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public List<JsonObject> find(String kind, Predicate<JsonObject> test) {
        List<JsonObject> out = list(kind);
        out.removeIf(test.negate());
        return out;
    }

    public JsonObject get(String kind, long id) {
        List<JsonObject> hits = find(kind, o -> o.get("id").getAsLong() == id);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Adds the object, or replaces the one with its id; an object without an id gets a new one. */
    public synchronized JsonObject save(String kind, JsonObject o) {
        if (!o.has("id") || o.get("id").getAsLong() == 0) {
            o.addProperty("id", ++lastId);
        }
        JsonArray all = array(kind);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsLong() == o.get("id").getAsLong()) {
                all.set(i, o);
                return o;
            }
        }
        all.add(o);
        return o;
    }

    /** Removes the object with the id; false when there is none. */
    public synchronized boolean remove(String kind, long id) {
        return array(kind).asList().removeIf(e -> e.getAsJsonObject().get("id").getAsLong() == id);
    }

    public <T> T as(JsonElement e, Type type) {
        return gson.fromJson(e, type);
    }

    public JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    /** The items from offset (default 0), at most limit of them (default all). */
    public <T> List<T> page(List<JsonObject> all, Long offset, Long limit, Class<T> type) {
        List<T> out = new ArrayList<>();
        long from = offset == null ? 0 : offset;
        long to = limit == null ? all.size() : Math.min(all.size(), from + limit);
        for (long i = from; i < to; i++) {
            out.add(as(all.get((int) i), type));
        }
        return out;
    }

    // Sessions: the server binds the request's SCC-ST token before a handler runs.

    void bind(String sessionToken) {
        token.set(sessionToken);
    }

    public String login(String name, String password) {
        for (JsonObject a : find("accounts", a -> a.get("name").getAsString().equals(name))) {
            if (a.get("password").getAsString().equals(password)) {
                String t = UUID.randomUUID().toString();
                sessions.put(t, a.get("id").getAsLong());
                return t;
            }
        }
        throw error(WRONG_CREDENTIAL, "用户名或密码错误");
    }

    /** The account of the current request's session. */
    public JsonObject account() {
        String t = token.get();
        JsonObject a = t == null || !sessions.containsKey(t) ? null : get("accounts", sessions.get(t));
        if (a == null) {
            throw error(SESSION_FAILED, "会话已失效，请重新登录");
        }
        return a;
    }

    public void logout() {
        account();
        sessions.remove(token.get());
    }

    // Files: metadata in "files", bytes kept here.

    public JsonObject addFile(JsonObject meta, byte[] bytes) {
        meta.addProperty("size", bytes.length);
        meta.addProperty("updateAt", System.currentTimeMillis());
        save("files", meta);
        fileBytes.put(meta.get("id").getAsLong(), bytes);
        return meta;
    }

    public byte[] fileBytes(long id) {
        return fileBytes.get(id);
    }

    public static TSccException error(int code, String msg) {
        TSccException e = new TSccException();
        e.setCode(code);
        e.setMsg(msg);
        return e;
    }

    private JsonArray array(String kind) {
        if (!data.has(kind)) {
            data.add(kind, new JsonArray());
        }
        return data.getAsJsonArray(kind);
    }
}
