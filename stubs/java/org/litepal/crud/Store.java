// Stand-in for LitePal's storage (org.litepal): one SQLite database of the app; each model class (a
// DataSupport subclass) has a table named after the class, with an "id" primary key and one column per
// stored field (numbers, booleans, text, dates; static, transient and other-typed fields are not stored).
// Tables are made, and missing columns added, on first use. Values always go in as parameters.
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String DB_NAME = "litepal.db";
    static final String ID = "id";

    private static SQLiteOpenHelper helper;
    private static Context helperApp;
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();

    private Store() {
    }

    /** the app's Application, found without LitePal being initialised by the app */
    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("LitePal: no Application yet");
            }
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: no Application", e);
        }
    }

    static synchronized SQLiteDatabase db(Class<?> model) {
        // opened for the running Application (a new one, e.g. the next test, gets its own database)
        if (helper == null || helperApp != appContext()) {
            helperApp = appContext();
            READY.clear();
            helper = new SQLiteOpenHelper(helperApp, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (model != null && !READY.contains(model)) {
            prepareTable(db, model);
            READY.add(model);
        }
        return db;
    }

    static String table(Class<?> model) {
        return model.getSimpleName();
    }

    /** the stored fields of a model class (its own and its superclasses' up to DataSupport) */
    static synchronized List<Field> fields(Class<?> model) {
        List<Field> list = FIELDS.get(model);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = model; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(model, list);
        }
        return list;
    }

    /** true for a model field that holds the row id */
    static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return ID.equalsIgnoreCase(f.getName())
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static void prepareTable(SQLiteDatabase db, Class<?> model) {
        String table = table(model);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (c.moveToNext()) {
                have.add(c.getString(c.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            c.close();
        }
        for (Field f : fields(model)) {
            if (isIdField(f) || have.contains(f.getName().toLowerCase())) {
                continue;
            }
            db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f));
            have.add(f.getName().toLowerCase());
        }
    }

    /** the object's stored fields as column values (the id is left out) */
    static ContentValues values(Object obj) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(obj.getClass())) {
            if (isIdField(f)) {
                continue;
            }
            Object v;
            try {
                v = f.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String col = f.getName();
            if (v == null) {
                cv.putNull(col);
            } else if (v instanceof Boolean) {
                cv.put(col, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                cv.put(col, ((Date) v).getTime());
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                cv.put(col, ((Number) v).intValue());
            } else if (v instanceof Long) {
                cv.put(col, (Long) v);
            } else if (v instanceof Float || v instanceof Double) {
                cv.put(col, ((Number) v).doubleValue());
            } else {
                cv.put(col, v.toString());
            }
        }
        return cv;
    }

    /** builds a model object from the cursor's current row */
    static <T> T read(Class<T> model, Cursor c) {
        T obj;
        try {
            Constructor<T> ctor = model.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: " + model.getName() + " needs a no-argument constructor", e);
        }
        long id = c.getLong(c.getColumnIndexOrThrow(ID));
        ((DataSupport) obj).baseObjId = id;
        for (Field f : fields(model)) {
            try {
                if (isIdField(f)) {
                    set(f, obj, id);
                    continue;
                }
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(obj, c.getString(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(obj, c.getInt(i) != 0);
                } else if (t == Date.class) {
                    f.set(obj, new Date(c.getLong(i)));
                } else if (t == float.class || t == Float.class) {
                    f.set(obj, c.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(obj, c.getDouble(i));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (!s.isEmpty()) {
                        f.set(obj, s.charAt(0));
                    }
                } else {
                    set(f, obj, c.getLong(i));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return obj;
    }

    /** sets an integer-typed field from a long */
    static void set(Field f, Object obj, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(obj, (int) v);
        } else if (t == short.class || t == Short.class) {
            f.set(obj, (short) v);
        } else if (t == byte.class || t == Byte.class) {
            f.set(obj, (byte) v);
        } else {
            f.set(obj, v);
        }
    }

    /** the where clause of LitePal-style conditions: [clause, arg1, arg2, ...] */
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
