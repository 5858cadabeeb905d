// Stand-in for LitePal (org.litepal.crud.ClusterQuery): a query built from where(...) / order(...) and run
// against a model's table by find, findFirst and their async forms.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ClusterQuery {
    private String[] conditions;
    private String orderBy;

    ClusterQuery() {
    }

    /** conditions[0] is the where clause with ? marks, the rest are its values */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                return new ArrayList<Object>(find(modelClass));
            }
        });
    }

    public <T> FindExecutor findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor(new Callable<Object>() {
            @Override
            public Object call() {
                return findFirst(modelClass);
            }
        });
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        SQLiteDatabase db = Store.db(modelClass);
        List<T> list = new ArrayList<>();
        Cursor c = db.query("\"" + Store.table(modelClass) + "\"", null, Store.clause(conditions), Store.args(conditions),
                null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                list.add(Store.read(modelClass, c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
