package com.belnevia.sdk.model.entity;

/** The result of a command, handed to onCommandSuccess with the key of its request. */
public class Response {
    private final int key;
    private final Object data;

    /**
     * data may be null. Listeners tell responses apart by key.
     */
    public Response(int key, Object data) {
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
