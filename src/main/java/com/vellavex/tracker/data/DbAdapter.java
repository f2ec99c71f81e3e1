/*
 * Stores tracked events as JSON text rows in a per-package SQLite file and hands them out oldest
 * first, in batches, for upload. A caller must first create the shared instance with
 * getInstance(context, packageName). The no-argument getInstance only returns that instance.
 * addJSON appends a row and reports the new total, generateDataString reads up to limit of the
 * oldest rows, and cleanupEvents removes rows up to the last _id of a batch once it has been sent.
 * The login ID lives in a one-row table and is cached in memory after its first read or write, and
 * every public instance method is synchronized on the instance.
 */
package com.vellavex.tracker.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.vellavex.tracker.VgLog;

import org.json.JSONObject;

/**
 * 事件存储：SQLite 表 events（_id 自增, data 事件 JSON, created_at），登录 ID 存在表 login_id。
 */
public class DbAdapter {
    private static final String TAG = "Vg.DbAdapter";
    private static final String TABLE_EVENTS = "events";
    private static final int DB_VERSION = 1;

    /**
     * Shared instance, replaced whenever getInstance receives a different application Context.
     */
    private static DbAdapter sInstance;

    private final Context mContext;
    private final DatabaseHelper mDbHelper;
    /**
     * Cached login ID, meaningful only once mLoginIdLoaded is true, because a cached null is also
     * valid and means logged out.
     */
    private String mLoginId;
    /**
     * Separates "not read yet" from "read and absent", so a missing row is queried only once.
     */
    private boolean mLoginIdLoaded;

    private DbAdapter(Context context, String packageName) {
        mContext = context;
        // The file name is derived from the package name; for example, package a.b gives
        // a.b.vgtracker.db.
        mDbHelper = new DatabaseHelper(context, packageName + ".vgtracker.db");
    }

    /**
     * 创建（或在应用 Context 变化时重建）实例
     */
    public static synchronized DbAdapter getInstance(Context context, String packageName) {
        // Normalising to the application Context keeps the comparison below stable when callers
        // pass different Activity contexts, and the instance never keeps the passed Activity.
        Context appContext = context.getApplicationContext();
        // This is a reference comparison: a new instance is built only on the first call or when
        // the application Context object differs, and packageName is otherwise ignored.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DbAdapter(appContext, packageName);
        }
        return sInstance;
    }

    /**
     * Never creates an instance; it only returns the one built by the two-argument overload.
     */
    public static synchronized DbAdapter getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("DbAdapter.getInstance(context, packageName) 尚未调用");
        }
        return sInstance;
    }

    /**
     * 保存一条事件
     *
     * @return 保存后的事件条数；-1 保存失败；-2 数据库已满（需立即上传）
     */
    public synchronized int addJSON(JSONObject json) {
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data", json.toString());
            values.put("created_at", System.currentTimeMillis());
            // insert reports failure by returning -1 without throwing, which maps to the same -1
            // as the generic exception path.
            if (db.insert(TABLE_EVENTS, null, values) == -1) {
                return -1;
            }
            // The value comes from a fresh COUNT(*), so it includes rows stored earlier; for
            // example, two pending rows plus this one return 3.
            return countEvents(db);
        } catch (SQLiteFullException e) {
            VgLog.i(TAG, "Database full", e);
            return -2;
        } catch (Exception e) {
            VgLog.i(TAG, "Could not add data to table", e);
            return -1;
        }
    }

    private int countEvents(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_EVENTS, null);
        try {
            // An empty result set yields 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * 取最早的至多 limit 条事件
     *
     * @return {最后一条的 _id, 事件 JSON 数组文本}；无数据时为 null
     */
    public synchronized String[] generateDataString(String table, int limit) {
        // Any table name other than events gives null, the same result as an empty table.
        if (!TABLE_EVENTS.equals(table)) {
            return null;
        }
        Cursor c = null;
        try {
            // Rows come in ascending _id order, so the batch is oldest first and its last _id is
            // the highest one included; limit is passed as a bound string argument.
            c = mDbHelper.getReadableDatabase().rawQuery(
                    "SELECT _id, data FROM " + TABLE_EVENTS + " ORDER BY _id ASC LIMIT ?",
                    new String[]{String.valueOf(limit)});
            // Each data value is already JSON object text, so joining the values with commas
            // inside brackets forms a JSON array without reparsing. For example, rows with _id 4
            // and 7 give a two-element array and lastId "7".
            StringBuilder data = new StringBuilder("[");
            String lastId = null;
            while (c.moveToNext()) {
                // The comma goes before every row except the first, which is detected by lastId
                // still being null.
                if (lastId != null) {
                    data.append(',');
                }
                lastId = c.getString(0);
                data.append(c.getString(1));
            }
            // No rows read means there is no batch, and null tells the caller there is nothing to
            // send.
            if (lastId == null) {
                return null;
            }
            return new String[]{lastId, data.append(']').toString()};
        } catch (Exception e) {
            VgLog.i(TAG, "Could not read data from table", e);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 删除 _id 不大于 lastId 的事件
     */
    public synchronized void cleanupEvents(String lastId) {
        try {
            // Deletes by range rather than by listed ids, so any row with a lower _id goes too.
            // With AUTOINCREMENT, rows added after the batch was read get higher ids and survive.
            mDbHelper.getWritableDatabase().delete(TABLE_EVENTS, "_id <= ?", new String[]{lastId});
        } catch (Exception e) {
            VgLog.i(TAG, "Could not clean sent data from table", e);
        }
    }

    /**
     * Unlike the other writers here, this lets database exceptions propagate to the caller.
     */
    public synchronized void deleteAllEvents() {
        mDbHelper.getWritableDatabase().delete(TABLE_EVENTS, null, null);
    }

    public synchronized String getLoginId() {
        if (!mLoginIdLoaded) {
            // Reads the single row with id 1, which is the row commitLoginId writes.
            Cursor c = mDbHelper.getReadableDatabase().rawQuery("SELECT value FROM login_id WHERE id = 1", null);
            try {
                mLoginId = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                c.close();
            }
            mLoginIdLoaded = true;
        }
        return mLoginId;
    }

    /**
     * 保存登录 ID，null 表示退出登录
     */
    public synchronized void commitLoginId(String loginId) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (loginId == null) {
            // Logout removes the row, so a later fresh instance reads null.
            db.delete("login_id", null, null);
        } else {
            ContentValues values = new ContentValues();
            values.put("id", 1);
            values.put("value", loginId);
            // CONFLICT_REPLACE on the fixed id 1 keeps at most one login row and overwrites any
            // previous login.
            db.insertWithOnConflict("login_id", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Updating the cache after the write means getLoginId needs no query afterwards.
        mLoginId = loginId;
        mLoginIdLoaded = true;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String name) {
            // DB_VERSION 1 is the only schema version, and onCreate runs only when the file does
            // not yet exist.
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_EVENTS
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
            // id is the primary key, which is what lets CONFLICT_REPLACE in commitLoginId target
            // the single row.
            db.execSQL("CREATE TABLE login_id (id INTEGER PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
