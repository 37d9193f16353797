/*
 * Stand-in server (test scope): the paths a hybrid web app's page reaches through its bridge
 * (com.belnevia.jslibrary.http.HttpHelper.HEAD_URL = {apiUrl}/hybrid/). A page's collection c is the
 * store's array "hybrid.c". Parameters are those of the query and, for POST, of the form.
 *   GET|POST /hybrid/data/{c}   the objects whose fields equal every parameter -> {"data":[...]}
 *   POST     /hybrid/save/{c}   saves an object of the parameters (an "id" replaces that one) -> {"data":[saved]}
 *   POST     /hybrid/upload     multipart, part "file" (StandInServer) -> {"data":[{"fileId":id}]}
 * Replies escape ' (the bridge hands a "post" reply to the page inside '...').
 */
package com.belnevia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

class HybridHandler {
    private static final Gson GSON = new Gson();

    static void serve(Store store, HttpExchange ex, String path) throws IOException {
        Map<String, String> params = StandInServer.query(ex.getRequestURI().getRawQuery());
        boolean post = "POST".equals(ex.getRequestMethod());
        if (post) {
            params.putAll(StandInServer.query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String[] parts = path.split("/");
        List<JsonObject> data;
        if (parts.length == 2 && parts[0].equals("data")) {
            data = store.find("hybrid." + parts[1], o -> params.entrySet().stream()
                    .allMatch(p -> o.has(p.getKey()) && o.get(p.getKey()).isJsonPrimitive()
                    && o.get(p.getKey()).getAsString().equals(p.getValue())));
        } else if (parts.length == 2 && parts[0].equals("save") && post) {
            JsonObject o = new JsonObject();
            params.forEach((k, v) -> {
                if (k.equals("id")) {
                    o.addProperty(k, Long.parseLong(v));
                } else {
                    o.addProperty(k, v);
                }
            });
            data = List.of(store.save("hybrid." + parts[1], o));
        } else {
            StandInServer.reply(ex, 404, "text/plain", ("no hybrid path " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray array = new JsonArray();
        data.forEach(array::add);
        reply(ex, array);
    }

    static JsonObject uploaded(JsonObject file) {
        JsonObject id = new JsonObject();
        id.addProperty("fileId", file.get("id").getAsLong());
        JsonArray array = new JsonArray();
        array.add(id);
        JsonObject out = new JsonObject();
        out.add("data", array);
        return out;
    }

    private static void reply(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject out = new JsonObject();
        out.add("data", data);
        // Gson's HTML-safe writer escapes ' as \u0027.
        StandInServer.reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }
}
