package com.belnevia.sdk.model.entity;

/** A command request: a key naming the operation and its optional data. */
public class Request {
    private final int key;
    private final Object data;

    /**
     * A request without data. getData then returns null.
     */
    public Request(int key) {
        this(key, null);
    }

    public Request(int key, Object data) {
        this.key = key;
        this.data = data;
    }

    public int getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
