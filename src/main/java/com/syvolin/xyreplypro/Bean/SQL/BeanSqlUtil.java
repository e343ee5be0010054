/*
 * Generic store for one SQLite table of beans, shared by the note and question stores. A subclass
 * supplies the table name, the event to post and newBean, which turns a row into its own bean
 * type. Reads return rows ordered by the autoincrement id, which is insertion order. Writes match
 * rows by xid, updating a row in place or inserting a new one, then post the refresh event on the
 * default EventBus. One static DBHelper serves every subclass, and it creates both tables together
 * when the database file is first made.
 */
package com.syvolin.xyreplypro.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.xyreplypro.App.MyApp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of beans in the app's database, kept in the order they were added. Every write posts
 * the table's refresh event, so an open list reloads.
 */
abstract class BeanSqlUtil<T extends SqlBean> {
    /**
     * The order matters: query reads the cursor by position in this order, and newBean takes the
     * values in the same order.
     */
    private static final String[] COLUMNS = {"id", "xid", "type", "name", "text", "img", "ext1", "ext2", "num", "ext3", "time", "start"};
    /**
     * Shared by every subclass; db() replaces it when the application context changes.
     */
    private static DBHelper helper;

    private final String mTable;
    private final Object mFreshEvent;

    BeanSqlUtil(String table, Object freshEvent) {
        mTable = table;
        mFreshEvent = freshEvent;
    }

    abstract T newBean(Long id, String xID, String type, String name, String text, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart);

    private static SQLiteDatabase db() {
        // The contexts are compared by identity, so a different MyApp context closes the old
        // helper and opens a new one.
        if (helper == null || helper.mContext != MyApp.getContext()) {
            if (helper != null) helper.close();
            helper = new DBHelper(MyApp.getContext());
        }
        return helper.getWritableDatabase();
    }

    public List<T> searchAll() {
        return query(null, null);
    }

    List<T> query(String where, String[] args) {
        List<T> list = new ArrayList<>();
        // Rows are ordered by id ascending; a null where clause returns every row.
        Cursor c = db().query(mTable, COLUMNS, where, args, null, null, "id");
        try {
            while (c.moveToNext()) {
                // A stored 0 in "start" reads as false, and any other number reads as true.
                list.add(newBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getInt(8), c.getString(9), c.getString(10), c.getInt(11) != 0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Saves the bean over the row with its ID, in place, or as a new last row.
     */
    public void add(T bean) {
        save(bean);
        EventBus.getDefault().post(mFreshEvent);
    }

    public void addList(List<T> list) {
        for (T bean : list) {
            save(bean);
        }
        // A batch posts one event after all its saves rather than one per bean.
        EventBus.getDefault().post(mFreshEvent);
    }

    public void delByID(String id) {
        // Deletes by xid, not by row id. An unknown id deletes nothing but still posts the event.
        db().delete(mTable, "xid = ?", new String[]{id});
        EventBus.getDefault().post(mFreshEvent);
    }

    private void save(T bean) {
        ContentValues values = new ContentValues();
        values.put("xid", bean.xID);
        values.put("type", bean.type);
        values.put("name", bean.name);
        values.put("text", bean.text);
        values.put("img", bean.imgPath);
        values.put("ext1", bean.ext1);
        values.put("ext2", bean.ext2);
        values.put("num", bean.num);
        values.put("ext3", bean.ext3);
        values.put("time", bean.time);
        values.put("start", bean.isStart ? 1 : 0);
        // Because xid is UNIQUE, the update changes 0 or 1 rows. A result of 0 means the bean is
        // new, so it is inserted as the last row.
        if (db().update(mTable, values, "xid = ?", new String[]{bean.xID}) == 0) {
            // insert returns -1 on failure, and that value then becomes the bean's id.
            bean.id = db().insert(mTable, null, values);
        }
    }

    private static class DBHelper extends SQLiteOpenHelper {
        private final Context mContext;

        DBHelper(Context context) {
            // onCreate runs only when the database file does not yet exist.
            super(context, "xyreplypro.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both tables share one schema, and the UNIQUE xid column is what lets save update by
            // xid.
            for (String table : new String[]{NoteBeanSqlUtil.TABLE, QuestionBeanSqlUtil.TABLE}) {
                db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, xid TEXT UNIQUE, type TEXT, name TEXT,"
                        + " text TEXT, img TEXT, ext1 TEXT, ext2 TEXT, num INTEGER, ext3 TEXT, time TEXT, start INTEGER)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
