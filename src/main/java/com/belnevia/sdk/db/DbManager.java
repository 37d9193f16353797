package com.belnevia.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * A small object store over SQLite. An entity class maps to a table named by its simple name, created
 * on first use; each non-static, non-transient field of a plain type (String, the numeric primitives
 * and their boxes, boolean, byte[]) is a column of the same name. The field marked {@link Id} is the
 * primary key: save() replaces the row with the same key. The entity needs a no-argument constructor.
 * A new database version drops the tables.
 */
public class DbManager {

    /** Marks the primary-key field of an entity. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Id {
    }

    /** Where the database lives: context, file name and schema version. */
    public static class DbConfig {
        private Context context;
        private String dbName;
        private int dbVersion = 1;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    @Inject
    public DbManager(DbConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                List<String> tables = new ArrayList<String>();
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                        + " AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' AND name <> 'android_metadata'", null);
                try {
                    while (c.moveToNext()) {
                        tables.add(c.getString(0));
                    }
                } finally {
                    c.close();
                }
                for (String table : tables) {
                    db.execSQL("DROP TABLE IF EXISTS " + quote(table));
                }
            }
        };
    }

    /** The entity of this type whose key equals id, or null. */
    public synchronized <T> T findById(Object id, Class<T> type) {
        Cursor c = table(type).query(quote(type.getSimpleName()), null, quote(idField(type).getName()) + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
        try {
            return c.moveToFirst() ? read(c, type) : null;
        } finally {
            c.close();
        }
    }

    /** Every stored entity of this type, in insertion order. */
    public synchronized <T> List<T> findAll(Class<T> type) {
        List<T> list = new ArrayList<T>();
        Cursor c = table(type).query(quote(type.getSimpleName()), null, null, null, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(read(c, type));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Inserts the entity, replacing a stored one with the same key. */
    public synchronized void save(Object entity) {
        Class<?> type = entity.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(type)) {
                put(values, f.getName(), f.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table(type).insertWithOnConflict(quote(type.getSimpleName()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the stored entity with the key of this one. */
    public synchronized void delete(Object entity) {
        Class<?> type = entity.getClass();
        Field id = idField(type);
        try {
            table(type).delete(quote(type.getSimpleName()), quote(id.getName()) + " = ?",
                    new String[] { String.valueOf(id.get(entity)) });
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes every stored entity of this type. */
    public synchronized void deleteAll(Class<?> type) {
        table(type).delete(quote(type.getSimpleName()), null, null);
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(type.getSimpleName())).append(" (");
            List<Field> fields = columns(type);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f.isAnnotationPresent(Id.class)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @DbManager.Id field");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else {
            values.put(key, ((Number) v).longValue());
        }
    }

    private static <T> T read(Cursor c, Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || (c.isNull(i) && !f.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) {
                    v = c.getString(i);
                } else if (t == byte[].class) {
                    v = c.getBlob(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = c.getLong(i) != 0;
                } else if (t == double.class || t == Double.class) {
                    v = c.getDouble(i);
                } else if (t == float.class || t == Float.class) {
                    v = c.getFloat(i);
                } else if (t == long.class || t == Long.class) {
                    v = c.getLong(i);
                } else if (t == int.class || t == Integer.class) {
                    v = c.getInt(i);
                } else if (t == short.class || t == Short.class) {
                    v = c.getShort(i);
                } else {
                    v = (byte) c.getInt(i);
                }
                f.set(entity, v);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + type.getName(), e);
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
