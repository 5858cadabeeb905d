/*
 * Stores analytics events in a local SQLite table so they can wait there for a later batch send,
 * with one row per event holding 27 text columns plus an auto-incrementing _id. DatabaseHelper
 * creates the table from DATABASE_CREATE and drops and recreates it when DATABASE_VERSION is
 * raised. Callers construct the adapter, call open() to get the writable db, then insert, read,
 * update or delete rows, and finally close(). The create statement, insertEvent, updateEvent and
 * all three queries share the same column constants, so adding or renaming a column means touching
 * each of them.
 */
package com.galvovex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据分析SDK数据库操作类
 * 
 */

public class DBAdapter
{
    private static final String TAG = "REC";
    /*
     * Change this to new database version so that the database tables get
     * recreated
     */
    private static final int DATABASE_VERSION = 3;

    /* the database table name */
    private static final String DATABASE_TABLE = "dataanaly";
    /**
     * Built once when the class is initialized, so appid must already be set by then. A later
     * change to appid does not rename the database, and a null appid yields the suffix "null"
     * through string concatenation. Each appid therefore gets its own database file.
     */
    private static final String DATABASE_NAME = "db_founder" +DataAnalySdkInit.appid;

    /* Fields in database */
    private static final String KEY_ROWID   = "_id";
    /**
     * Besides the row id, urlsign is the only column any query filters on.
     */
    private static final String KEY_URLSIGN = "urlsign";

    private static final String KEY_UID   = "uid";
    private static final String KEY_V = "v";
    private static final String KEY_MAINVERSION = "mainVersion";
    private static final String KEY_CNAME  = "cname";
    private static final String KEY_AID = "aid";
    private static final String KEY_BID = "bid";
    private static final String KEY_RT = "rt";
    private static final String KEY_RULE_VIEW = "rule_view";
    private static final String KEY_PARAM_VIEW = "param_view";
    private static final String KEY_ROW = "row";
    private static final String KEY_RTYPE = "rtype";
    private static final String KEY_ETIME = "etime";
    private static final String KEY_RULE = "rule";
    private static final String KEY_ATTRS = "attrs";
    private static final String KEY_SEPARATOR = "separator";
    private static final String KEY_debug = "debug";
    private static final String KEY_CHTYPE = "chtype";
    private static final String KEY_WORD = "word";
    private static final String KEY_MEDIA_NAME = "mediaName";
    private static final String KEY_MEDIA_URL = "mediaUrl";
    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final String KEY_MEDIA_COVERPIC = "coverPic";
    private static final String KEY_MEDIA_CREATETIME = "createTime";
    private static final String KEY_MEDIA_EVENTTYPE = "eventType";
    private static final String KEY_MEDIA_PROGRESS = "progress";
    private static final String KEY_MEDIA_DURATION = "duration";

    /**
     * Owns the database file. The db field below is only valid between open() and close(), and
     * every data method dereferences it, so calling one before open() throws NullPointerException.
     */
    protected DatabaseHelper DBHelper;
    protected SQLiteDatabase db;

    final Context context;

    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Creates the table on first use of a database file and discards it on an upgrade.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // A failure here is only printed, not rethrown. Because onCreate then returns
            // normally, SQLiteOpenHelper still records the new version, so creation is not retried
            // on the next open.
            try
            {
                db.execSQL(DATABASE_CREATE);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            if (DataAnalySdkInit.debuggable)
            {
                Log.wtf(TAG, "Upgrading database from version " + oldVersion +
                        "to " + newVersion + ", which will destroy all old data");
            }
            // Queued events are not migrated. For example, going from version 2 to 3 drops every
            // unsent row before the table is recreated with the current columns.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

    /**
     * Must be called before any insert, query, update or delete. It returns this so construction
     * and opening can be chained, and it propagates the exception if the database cannot be opened
     * for writing.
     */
    public DBAdapter open() throws SQLException
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's database, but the db field still points at it afterwards, so open() must
     * run again before further use.
     */
    public void close()
    {
        DBHelper.close();
    }

    /**
     * Writes one event row, mapping each argument by name to its column and storing a null
     * argument as SQL NULL. Returns the new _id, or -1 when SQLite rejects the insert, because
     * insert reports errors that way instead of throwing.
     */
    public long insertEvent(String urlsign,String uid, String v, String mainVersion, String cname, String aid,
                              String bid,String rt, String rule_view, String param_view, String row, String rtype,
                              String etime, String rule, String attrs, String separator, String debug,
                              String chtype, String word, String mediaName, String mediaUrl,String mediaType, 
                              String coverPic, String createTime, String eventType, String progress,String duration)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_URLSIGN, urlsign);
        initialValues.put(KEY_UID, uid);
        initialValues.put(KEY_V, v);
        initialValues.put(KEY_MAINVERSION, mainVersion);
        initialValues.put(KEY_CNAME, cname);
        initialValues.put(KEY_AID, aid);
        initialValues.put(KEY_BID, bid);
        initialValues.put(KEY_RT, rt);
        initialValues.put(KEY_RULE_VIEW, rule_view);
        initialValues.put(KEY_PARAM_VIEW, param_view);
        initialValues.put(KEY_ROW, row);
        initialValues.put(KEY_RTYPE, rtype);
        initialValues.put(KEY_ETIME, etime);
        initialValues.put(KEY_RULE, rule);
        initialValues.put(KEY_ATTRS, attrs);
        initialValues.put(KEY_SEPARATOR, separator);
        initialValues.put(KEY_debug, debug);
        initialValues.put(KEY_CHTYPE, chtype);
        initialValues.put(KEY_WORD, word);
        initialValues.put(KEY_MEDIA_NAME, mediaName);
        initialValues.put(KEY_MEDIA_URL, mediaUrl);
        initialValues.put(KEY_MEDIA_TYPE, mediaType);
        initialValues.put(KEY_MEDIA_COVERPIC, coverPic);
        initialValues.put(KEY_MEDIA_CREATETIME, createTime);
        initialValues.put(KEY_MEDIA_EVENTTYPE, eventType);
        initialValues.put(KEY_MEDIA_PROGRESS, progress);
        initialValues.put(KEY_MEDIA_DURATION, duration);
        if (DataAnalySdkInit.debuggable)
        {
            Log.i(TAG, "已将事件[" + urlsign + "]存入SQLite数据库，等待批量发送。");
        }
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * The long id is concatenated into the where clause, so rowId 5 gives "_id=5". The result is
     * true only when a row with that id existed and was removed.
     */
    public boolean deleteEvent(long rowId)
    {
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Returns every queued row with no filter or ordering. The projection puts _id at index 0 and
     * urlsign at 1, followed by the other columns in table order, and any index-based reader
     * depends on that. The cursor is left before the first row, and the caller must close it.
     */
    public Cursor getAllEvents()
    {
        return db.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_URLSIGN, KEY_UID, KEY_V,KEY_MAINVERSION,
                KEY_CNAME, KEY_AID, KEY_BID, KEY_RT, KEY_RULE_VIEW, KEY_PARAM_VIEW, KEY_ROW, KEY_RTYPE,
                KEY_ETIME, KEY_RULE, KEY_ATTRS, KEY_SEPARATOR, KEY_debug, KEY_CHTYPE, KEY_WORD, KEY_MEDIA_NAME,
                KEY_MEDIA_URL, KEY_MEDIA_TYPE, KEY_MEDIA_COVERPIC, KEY_MEDIA_CREATETIME, KEY_MEDIA_EVENTTYPE, 
                KEY_MEDIA_PROGRESS,KEY_MEDIA_DURATION}, null, null, null, null, null);
    }

    public Cursor getEvent(long rowId) throws SQLException
    {
        Cursor mCursor = null;
        try
        {
            // Any exception from the query is printed and swallowed, which leaves mCursor null.
            mCursor = db.query(true, DATABASE_TABLE, new String[]{KEY_ROWID, KEY_URLSIGN, KEY_UID, KEY_V,KEY_MAINVERSION,
                    KEY_CNAME, KEY_AID, KEY_BID, KEY_RT, KEY_RULE_VIEW, KEY_PARAM_VIEW, KEY_ROW, KEY_RTYPE,
                    KEY_ETIME, KEY_RULE, KEY_ATTRS, KEY_SEPARATOR, KEY_debug, KEY_CHTYPE, KEY_WORD, KEY_MEDIA_NAME,
                    KEY_MEDIA_URL, KEY_MEDIA_TYPE, KEY_MEDIA_COVERPIC, KEY_MEDIA_CREATETIME, KEY_MEDIA_EVENTTYPE, 
                    KEY_MEDIA_PROGRESS,KEY_MEDIA_DURATION}, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // moveToFirst returns false when no row has this id, but the empty cursor is still
        // returned, so callers must check the cursor's count as well as null.
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * urlsign is bound as a parameter, not concatenated. Unlike getEvent, exceptions propagate
     * to the caller here.
     */
    public Cursor getEventsByUrlsign(String urlsignstr) throws SQLException
    {
        // Passing true for distinct has no effect in practice, because _id in the projection
        // already makes every row unique. String.valueOf turns a null argument into the text
        // "null", so it matches rows storing that text rather than rows with a NULL urlsign.
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[]{KEY_ROWID, KEY_URLSIGN, KEY_UID, KEY_V,KEY_MAINVERSION,
                                KEY_CNAME, KEY_AID, KEY_BID, KEY_RT, KEY_RULE_VIEW, KEY_PARAM_VIEW, KEY_ROW, KEY_RTYPE,
                                KEY_ETIME, KEY_RULE, KEY_ATTRS, KEY_SEPARATOR, KEY_debug, KEY_CHTYPE, KEY_WORD, KEY_MEDIA_NAME,
                                KEY_MEDIA_URL, KEY_MEDIA_TYPE, KEY_MEDIA_COVERPIC, KEY_MEDIA_CREATETIME, KEY_MEDIA_EVENTTYPE, 
                                KEY_MEDIA_PROGRESS,KEY_MEDIA_DURATION}, KEY_URLSIGN + "=?",
                        new String[]{String.valueOf(urlsignstr)},
                        null, null, null, null);
        // Positions the cursor on the first match if there is one. Zero matches still give an
        // empty cursor rather than null.
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Replaces all 27 value columns of the row at once, so an argument passed as null overwrites
     * its column with NULL instead of leaving it unchanged. Returns true only when a row with
     * rowId was found.
     */
    public boolean updateEvent(long rowId, String urlsign,String uid, String v, String mainVersion, String cname,
                                 String aid, String bid,String rt, String rule_view, String param_view, String row,
                                 String rtype, String etime, String rule, String attrs, String separator, String debug,
                                 String chtype, String word, String mediaName, String mediaUrl,String mediaType, 
                                 String coverPic, String createTime, String eventType, String progress,String duration)
    {
        ContentValues args = new ContentValues();
        args.put(KEY_URLSIGN, urlsign);
        args.put(KEY_UID, uid);
        args.put(KEY_V, v);
        args.put(KEY_MAINVERSION, mainVersion); 
        args.put(KEY_CNAME, cname);
        args.put(KEY_AID, aid);
        args.put(KEY_BID, bid);
        args.put(KEY_RT, rt);
        args.put(KEY_RULE_VIEW, rule_view);
        args.put(KEY_PARAM_VIEW, param_view);
        args.put(KEY_ROW, row);
        args.put(KEY_RTYPE, rtype);
        args.put(KEY_ETIME, etime);
        args.put(KEY_RULE, rule);
        args.put(KEY_ATTRS, attrs);
        args.put(KEY_SEPARATOR, separator);
        args.put(KEY_debug, debug);
        args.put(KEY_CHTYPE, chtype);
        args.put(KEY_WORD, word);
        args.put(KEY_MEDIA_NAME, mediaName);
        args.put(KEY_MEDIA_URL, mediaUrl);
        args.put(KEY_MEDIA_TYPE, mediaType);
        args.put(KEY_MEDIA_COVERPIC, coverPic);
        args.put(KEY_MEDIA_CREATETIME, createTime);
        args.put(KEY_MEDIA_EVENTTYPE, eventType);
        args.put(KEY_MEDIA_PROGRESS, progress);
        args.put(KEY_MEDIA_DURATION, duration);
        return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /*
     * Change the field type or name to something you want Make sure all
     * fields are listed as parameters in the insert insertEvent()
     * method. Also change the constants from above and update both the
     * array and the create statement
     */
    private static final String DATABASE_CREATE =
            "create table " + DATABASE_TABLE + "( " +
                    KEY_ROWID + " integer primary key autoincrement, " +
                    KEY_URLSIGN + " text," +
                    KEY_UID + " text," +
                    KEY_V + " text," +
                    KEY_MAINVERSION +" text,"+
                    KEY_CNAME + " text," +
                    KEY_AID + " text," +
                    KEY_BID + " text," +
                    KEY_RT + " text," +
                    KEY_RULE_VIEW + " text," +
                    KEY_PARAM_VIEW + " text," +
                    KEY_ROW + " text," +
                    KEY_RTYPE + " text," +
                    KEY_ETIME + " text," +
                    KEY_RULE + " text," +
                    KEY_ATTRS + " text," +
                    KEY_SEPARATOR + " text," +
                    KEY_debug + " text," +
                    KEY_CHTYPE + " text," +
                    KEY_WORD + " text," +                    
                    KEY_MEDIA_NAME + " text," +
                    KEY_MEDIA_URL + " text," +
                    KEY_MEDIA_TYPE + " text," +
                    KEY_MEDIA_COVERPIC + " text," +
                    KEY_MEDIA_CREATETIME + " text," +
                    KEY_MEDIA_EVENTTYPE + " text," +
                    KEY_MEDIA_PROGRESS + " text," +
                    KEY_MEDIA_DURATION + " text)";
}
