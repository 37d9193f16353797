/*
 * Stand-in server (test scope): the form parameters of a JSON-path call. A handler answers JSON method m with
 * a public method m(Form); object parameters arrive as JSON text.
 */
package com.belnevia.standin;

import com.google.gson.Gson;

import java.util.Map;

public class Form {
    private static final Gson GSON = new Gson();
    private final Map<String, String> params;

    Form(Map<String, String> params) {
        this.params = params;
    }

    public String get(String name) {
        return params.get(name);
    }

    public <T> T json(String name, Class<T> type) {
        return GSON.fromJson(params.get(name), type);
    }
}
