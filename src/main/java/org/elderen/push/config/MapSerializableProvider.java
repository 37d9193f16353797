/*
 * Keeps a HashMap in SharedPreferences as one Base64 string of its Java serialisation. The
 * constructor decodes the stored string once. put and remove change the in-memory map, then
 * rewrite the whole map under the key. size, entrySet and contain read only the in-memory map and
 * never reread the preferences. A missing or unreadable value starts an empty map, which the next
 * write stores over it.
 */
package org.elderen.push.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map kept Java-serialised in the preferences under one key. It is read when made and written
 * back on every change, so each new instance sees what earlier ones stored.
 */
public class MapSerializableProvider<K, V> {

    private SharedPreferences mPreferences;

    private String mStoreKey;

    private HashMap<K, V> mMap;

    @SuppressWarnings("unchecked")
    public MapSerializableProvider(Context context, SharedPreferences preferences, String storeKey) {
        mPreferences = preferences;
        mStoreKey = storeKey;
        String stored = preferences.getString(storeKey, null);
        if (stored == null) {
            mMap = new HashMap<>();
            return;
        }
        try {
            // The stored text is the Base64 form of an ObjectOutputStream image, the same form
            // that save writes.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            // The cast is unchecked, so any stored object is taken as the map. A wrong key or
            // value type only fails later, when an entry is used.
            mMap = (HashMap<K, V>) in.readObject();
            in.close();
        } catch (IOException | ClassNotFoundException e) {
            L.e("unreadable " + storeKey + ": " + e);
            // A corrupt value is only logged and replaced in memory. The preference keeps the bad
            // text until the next put or remove overwrites it.
            mMap = new HashMap<>();
        }
    }

    public int size() {
        return mMap.size();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        // Removing through this live set changes the map without calling save. Such a change is
        // stored only with the next put or remove.
        return mMap.entrySet();
    }

    public boolean contain(K key) {
        return mMap.containsKey(key);
    }

    public void put(K key, V value) {
        mMap.put(key, value);
        save();
    }

    public void remove(K key) {
        mMap.remove(key);
        save();
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(mMap);
            out.close();
            // commit writes synchronously on the calling thread, and every change rewrites the
            // entire map.
            mPreferences.edit().putString(mStoreKey, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            // A key or value that is not Serializable fails here, from put or remove, after the
            // in-memory map has already changed.
            throw new IllegalArgumentException("not serialisable: " + mMap, e);
        }
    }
}
