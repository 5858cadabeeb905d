// Stand-in for LitePal's DataSupport API (org.litepal.crud.DataSupport): the base of the app's stored models.
// Each model is a row of its class's table in SQLite (see Store); conditions are LitePal-style
// {"col = ? and col2 = ?", value1, value2}, the values always bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class DataSupport {
    /** the row id once saved (0 before) */
    long baseObjId;

    /**
     * Inserts the object, or, once saved, writes it over its row (inserting it again under the same id
     * when that row has been deleted meanwhile). Returns whether it is stored.
     */
    public synchronized boolean save() {
        SQLiteDatabase db = Store.db(getClass());
        ContentValues cv = Store.values(this);
        String table = "\"" + Store.table(getClass()) + "\"";
        if (baseObjId > 0) {
            if (db.update(table, cv, Store.ID + " = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            cv.put(Store.ID, baseObjId);
        }
        long id = db.insert(table, null, cv);
        if (id == -1) {
            return false;
        }
        assignId(id);
        return true;
    }

    /** writes the object over the rows the conditions match (taking the first one's id), else inserts it */
    private synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = Store.db(getClass());
        String table = "\"" + Store.table(getClass()) + "\"";
        String clause = Store.clause(conditions);
        String[] args = Store.args(conditions);
        Cursor c = db.query(table, new String[]{Store.ID}, clause, args, null, null, Store.ID, "1");
        long first;
        try {
            first = c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
        if (first == 0) {
            baseObjId = 0;
            return save();
        }
        db.update(table, Store.values(this), clause, args);
        assignId(first);
        return true;
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saveOrUpdate(conditions);
            }
        });
    }

    void assignId(long id) {
        baseObjId = id;
        for (Field f : Store.fields(getClass())) {
            if (Store.isIdField(f)) {
                try {
                    Store.set(f, this, id);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // ------------------------------------------------------------------ static API

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static <T> FindMultiExecutor findAllAsync(Class<T> modelClass) {
        return new ClusterQuery().findAsync(modelClass);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    /** deletes the rows the conditions match (all rows without conditions); returns how many */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Store.db(modelClass);
        return db.delete("\"" + Store.table(modelClass) + "\"", Store.clause(conditions), Store.args(conditions));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, conditions);
            }
        });
    }

    /** saves every object in one transaction; returns false (storing none) when one fails */
    public static synchronized <T extends DataSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = Store.db(null);
        List<T> items = new ArrayList<>(collection);
        long[] ids = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).baseObjId;
        }
        boolean done = false;
        db.beginTransaction();
        try {
            for (T item : items) {
                if (!item.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            done = true;
            return true;
        } finally {
            db.endTransaction();
            if (!done) {
                // rolled back: the objects keep the ids they had before
                for (int i = 0; i < ids.length; i++) {
                    items.get(i).assignId(ids[i]);
                }
            }
        }
    }

    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saveAll(collection);
            }
        });
    }
}
