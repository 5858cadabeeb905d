package com.garlevel.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The local favourites: collected news kept in a SQLite table as their JSON, newest first. Each
 * row keeps its stype, the screen it opens with: 2 subject, 1 pictures, 0 text.
 */
public class SqlHleper {
	private static final String DB = "collect.db";
	private static final String TABLE = "collect";

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (newsid INTEGER PRIMARY KEY, json TEXT NOT NULL, time INTEGER NOT NULL)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/** Collects the news (again: it moves to the top). */
	public void addCollect(NewsPub news, Context context) {
		Gson gson = new Gson();
		JsonObject json = gson.toJsonTree(news).getAsJsonObject();
		json.addProperty("stype", stypeOf(news.getNewsPubExt()));
		ContentValues values = new ContentValues();
		values.put("newsid", news.getId());
		values.put("json", gson.toJson(json));
		values.put("time", System.currentTimeMillis());
		SQLiteDatabase db = new Helper(context).getWritableDatabase();
		try {
			db.replace(TABLE, null, values);
		} finally {
			db.close();
		}
	}

	private static int stypeOf(NewsPubExt ext) {
		if (ext == null)
			return 0;
		if (ext.getInfotype() == 2)
			return 2;
		return ext.getType() == 1 ? 1 : 0;
	}

	/** Page page (from 1) of pageSize collected news, newest first. */
	public List<NewsPub> getNewsList(Context context, int page, int pageSize) {
		List<NewsPub> list = new ArrayList<NewsPub>();
		Gson gson = new Gson();
		SQLiteDatabase db = new Helper(context).getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "json" }, null, null, null, null, "time DESC",
				(Math.max(page, 1) - 1) * pageSize + "," + pageSize);
		try {
			while (c.moveToNext())
				list.add(gson.fromJson(c.getString(0), NewsPub.class));
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	/** Removes the news from the favourites; false when it was not there. */
	public boolean deleteNews(int newsId, Context context) {
		SQLiteDatabase db = new Helper(context).getWritableDatabase();
		try {
			return db.delete(TABLE, "newsid = ?", new String[] { String.valueOf(newsId) }) > 0;
		} finally {
			db.close();
		}
	}
}
