// Part of a replacement, written for this project, of LitePal:
// the SQLite storage behind LitePal and LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Maps entity classes to tables by reflection; used by LitePal, FluentQuery and LitePalSupport only. */
public final class SqlStore {

    private static final String DB_NAME = "interestingbook.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();

    private SqlStore() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sTables.clear();
    }

    public static synchronized <T> List<T> find(Class<T> type, String[] conditions) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db(type).query(table(type), null, where(conditions), args(conditions),
                null, null, "id")) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : fields(type)) {
                    int index = c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        read(c, index, f, item);
                    }
                }
                setId(item, c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        return list;
    }

    public static synchronized int deleteAll(Class<?> type, String[] conditions) {
        return db(type).delete(table(type), where(conditions), args(conditions));
    }

    public static synchronized boolean save(LitePalSupport item) {
        try {
            Class<?> type = item.getClass();
            SQLiteDatabase db = db(type);
            ContentValues values = values(item);
            long id = item.baseObjId > 0 ? item.baseObjId : declaredId(item);
            if (id > 0 && db.update(table(type), values, "id=?", new String[]{String.valueOf(id)}) > 0) {
                setId(item, id);
                return true;
            }
            id = db.insertOrThrow(table(type), null, values);
            setId(item, id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized boolean saveOrUpdate(LitePalSupport item, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return save(item);
        }
        try {
            Class<?> type = item.getClass();
            SQLiteDatabase db = db(type);
            long firstId = -1;
            try (Cursor c = db.query(table(type), new String[]{"id"}, where(conditions), args(conditions),
                    null, null, "id")) {
                if (c.moveToFirst()) {
                    firstId = c.getLong(0);
                }
            }
            if (firstId < 0) {
                item.baseObjId = 0;
                return save(item);
            }
            db.update(table(type), values(item), where(conditions), args(conditions));
            setId(item, firstId);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized boolean saveAll(Collection<? extends LitePalSupport> items) {
        if (items.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = db(items.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport item : items) {
                if (!save(item)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private static SQLiteDatabase db(Class<?> type) {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null) {
            // The database name and version 1 are fixed here, and onCreate and onUpgrade do
            // nothing. LitePal instead takes the name and version from litepal.xml and changes its
            // tables on an upgrade. In this stub the tables are made lazily below.
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = table(type);
        if (sTables.add(table)) {
            // In this stub a table is created once per process with the columns of the entity's
            // fields, and an existing table is never altered. A field added later therefore has no
            // column, and find leaves it at its default because getColumnIndex gives -1. LitePal
            // adds such columns when the version in litepal.xml is raised.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table
                    + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(type)) {
                Class<?> t = f.getType();
                String sqlType = t == String.class ? "TEXT"
                        : t == float.class || t == Float.class || t == double.class || t == Double.class
                        ? "REAL" : "INTEGER";
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Non-static, non-transient fields of supported types, up to LitePalSupport; "id" is the row id. */
    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = sFields.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class;
                    c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || !supported(f.getType()) || f.getName().equalsIgnoreCase("id")) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            sFields.put(type, list);
        }
        return list;
    }

    /**
     * In this stub only strings, booleans and int, long, float and double values are stored, and
     * any other field, including Date, byte[] and associated entities, is skipped. LitePal maps
     * Date and byte[] columns and handles associations.
     */
    private static boolean supported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class;
    }

    private static ContentValues values(Object item) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(item.getClass())) {
            Object v = f.get(item);
            String key = f.getName();
            if (v == null) {
                values.putNull(key);
            } else if (v instanceof String) {
                values.put(key, (String) v);
            } else if (v instanceof Boolean) {
                values.put(key, (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(key, ((Number) v).doubleValue());
            } else {
                values.put(key, ((Number) v).longValue());
            }
        }
        return values;
    }

    private static void read(Cursor c, int index, Field f, Object item) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(item, null);
            }
        } else if (t == String.class) {
            f.set(item, c.getString(index));
        } else if (t == int.class || t == Integer.class) {
            f.set(item, c.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(item, c.getLong(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(item, c.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(item, c.getFloat(index));
        } else {
            f.set(item, c.getDouble(index));
        }
    }

    /** The entity's own id field (int or long named "id"), if it declares one. */
    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static long declaredId(Object item) throws IllegalAccessException {
        Field f = idField(item.getClass());
        Object v = f == null ? null : f.get(item);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private static void setId(Object item, long id) throws IllegalAccessException {
        if (item instanceof LitePalSupport) {
            ((LitePalSupport) item).baseObjId = id;
        }
        Field f = idField(item.getClass());
        if (f != null) {
            Class<?> t = f.getType();
            f.set(item, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        }
    }
}
