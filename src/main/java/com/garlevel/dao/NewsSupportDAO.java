package com.garlevel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.exception.DbException;

/**
 * The news this phone has liked (a SQLite table news_support.db: newsid, time).
 */
public class NewsSupportDAO {
	private final SQLiteOpenHelper helper;

	public NewsSupportDAO(Context context) {
		helper = new SQLiteOpenHelper(context, "news_support.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE support (newsid INTEGER PRIMARY KEY, time INTEGER NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** The news id when this phone has liked the news, else null. */
	public Integer findByNewsId(int newsId) throws DbException {
		try {
			Cursor c = helper.getReadableDatabase().query("support", new String[] { "newsid" }, "newsid = ?",
					new String[] { String.valueOf(newsId) }, null, null, null);
			try {
				return c.moveToFirst() ? Integer.valueOf(c.getInt(0)) : null;
			} finally {
				c.close();
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}
}
