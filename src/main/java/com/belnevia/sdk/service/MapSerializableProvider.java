/*
 * Saves one value per key in a private preferences file by Java-serialising it and encoding the
 * bytes as single-line Base64, and loads it by reversing both steps. Keys are used only through
 * String.valueOf, so two keys with the same string form share one entry.
 */
package com.belnevia.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.inject.Inject;

/**
 * A persistent map of Serializable values, kept Java-serialised in SharedPreferences under
 * String.valueOf(key).
 */
public class MapSerializableProvider<K, V extends Serializable> {
    private static final String TAG = "MapSerializable";

    private final SharedPreferences prefs;

    @Inject
    public MapSerializableProvider(Context context) {
        // Every instance uses the same file, so different K and V types share one key space.
        prefs = context.getSharedPreferences("map_serializable", Context.MODE_PRIVATE);
    }

    /** The stored value, or defValue when none is stored or it can't be read back. */
    @SuppressWarnings("unchecked")
    public V get(K key, V defValue) {
        String stored = prefs.getString(String.valueOf(key), null);
        if (stored == null) {
            return defValue;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            try {
                // The cast is unchecked; a stored value of another type fails only where the
                // caller uses it as V.
                return (V) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "unreadable value for " + key, e);
            return defValue;
        }
    }

    public void put(K key, V value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A null value is stored too, and get then returns null rather than defValue.
            out.writeObject(value);
            out.close();
            // commit writes to disk synchronously before put returns.
            prefs.edit().putString(String.valueOf(key), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            throw new IllegalArgumentException("value is not serialisable: " + value, e);
        }
    }
}
