/*
 * A singleton around one SQLite database with a single notification table, keyed by notification
 * id and user id, so each user keeps a separate set of rows. initGreenDao must run first, because
 * every other method uses the open helper it builds. Saving writes a batch in one transaction, and
 * the readers page through rows by id with the shared query method. Every read and write is
 * limited to the UserInfoHelper.getUserId() value at the moment of the call.
 */
package com.alrara.mydream11.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications kept on the device, per logged-in user. Lists come newest first (id descending);
 * a larger id is a newer notification.
 */
public class DBHelper {

    private static final String DB_NAME = "cricboss11.db";
    /**
     * onUpgrade is empty, so raising this number would leave the existing table unchanged.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "notification";

    /**
     * Created when the class loads; it has no database until initGreenDao runs.
     */
    private static final DBHelper sInstance = new DBHelper();
    /**
     * Null until initGreenDao, so any read or save before that throws NullPointerException.
     */
    private SQLiteOpenHelper mOpenHelper;

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        return sInstance;
    }

    /**
     * Uses the application context, so the helper outlives no Activity. The database file opens
     * lazily on the first readable or writable call, and calling this again replaces the helper.
     */
    public void initGreenDao(Context context) {
        mOpenHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite key lets two users store the same notification id, and turns a
                // second save of one id for one user into a conflict that CONFLICT_REPLACE
                // resolves.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER NOT NULL, user_id INTEGER NOT NULL,"
                        + " type INTEGER NOT NULL, time INTEGER NOT NULL, content TEXT,"
                        + " PRIMARY KEY (id, user_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores the list for the current user; a notification already stored is replaced. */
    public void saveNotifications(List<NotificationBean> list) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Read once, so every row of the batch goes to the same user.
        long userId = UserInfoHelper.getUserId();
        // With one transaction, either every row lands or, if an insert throws, none do.
        db.beginTransaction();
        try {
            for (NotificationBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("id", bean.getId());
                values.put("user_id", userId);
                values.put("type", bean.getType());
                values.put("time", bean.getTime());
                values.put("content", bean.getContent());
                // On a key clash the old row is deleted and this one inserted, so a re-sent
                // notification ends up with the latest type, time and content.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark, endTransaction in the finally block rolls the batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Id of the newest stored notification, 0 when none is stored. */
    public long getLastNotificationId() {
        try (Cursor cursor = mOpenHelper.getReadableDatabase().rawQuery(
                "SELECT MAX(id) FROM " + TABLE + " WHERE user_id = ?",
                new String[]{String.valueOf(UserInfoHelper.getUserId())})) {
            // MAX over no rows still returns one row holding NULL, which getLong reads as 0, so an
            // empty table gives 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** Up to count notifications older than id, newest first; id 0 gives the newest ones. */
    public List<NotificationBean> getNotificationsUnderId(long id, int count) {
        // Id 0 drops the id condition instead of using id < 0, which would skip every positive id.
        if (id == 0) {
            return query("user_id = ?", new String[]{String.valueOf(UserInfoHelper.getUserId())}, count);
        }
        // Example: with ids 10 down to 1 stored, id 6 and count 3 return 5, 4, 3.
        return query("user_id = ? AND id < ?",
                new String[]{String.valueOf(UserInfoHelper.getUserId()), String.valueOf(id)}, count);
    }

    /** Up to count notifications newer than id, newest first. */
    public List<NotificationBean> getNotificationsUpperId(long id, int count) {
        // Sorted id DESC before the limit, so with ids 1 to 10, id 3 and count 2 this returns 10
        // and 9.
        return query("user_id = ? AND id > ?",
                new String[]{String.valueOf(UserInfoHelper.getUserId()), String.valueOf(id)}, count);
    }

    /**
     * The shared reader: SQLite binds the args into selection, the order is fixed to id DESC, and
     * count becomes the LIMIT.
     */
    private List<NotificationBean> query(String selection, String[] args, int count) {
        List<NotificationBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE,
                new String[]{"id", "type", "time", "content"}, selection, args,
                null, null, "id DESC", String.valueOf(count))) {
            while (cursor.moveToNext()) {
                NotificationBean bean = new NotificationBean();
                // Indexes follow the projection order id, type, time, content, so change the two
                // together.
                bean.setId(cursor.getLong(0));
                bean.setType(cursor.getInt(1));
                bean.setTime(cursor.getLong(2));
                bean.setContent(cursor.getString(3));
                list.add(bean);
            }
        }
        return list;
    }
}
