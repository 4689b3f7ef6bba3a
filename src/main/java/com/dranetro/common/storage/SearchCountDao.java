/*
 * Saves and looks up per-search result counts in jobSearchCountTbl, keyed by search_key.
 * insertSearchCount writes one row per key and replaces any earlier row for the same key.
 * getSearchCount reads that row back into a JobCount. The shared instance holds no state, and each
 * call takes the SQLiteOpenHelper to use.
 */
package com.dranetro.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranetro.common.model.storage.JobCount;

public class SearchCountDao {
    private SearchCountDao(){};

    public static SearchCountDao instance;

    public static SearchCountDao getInstance() {
        if (instance == null) {
            instance = new SearchCountDao();
        }
        return instance;
    }

    /**
     * A null search date is stored as "No date", and getSearchCount hands it back through setDate
     * unchanged. Returns the row id, or -1 for a null jobCount, a null database or a failed
     * insert.
     */
    public long insertSearchCount(SQLiteOpenHelper sqLiteOpenHelper, JobCount jobCount) {
        if (jobCount != null) {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();

                values.put("search_key", jobCount.getSearchKey());

                if (jobCount.getSearchDate() != null) {
                    values.put("search_date", jobCount.getSearchDate());
                } else {
                    values.put("search_date", "No date");
                }

                values.put("_count", jobCount.getCount());

                return db.insertWithOnConflict("jobSearchCountTbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        return -1;
    }



    /**
     * A null or empty key skips the query and returns a new JobCount with no fields set here.
     * setFound(true) is called only when a row exists. Because search_key is unique, at most one
     * row matches, so the _count DESC order only picks that row. Query errors are printed and the
     * partly filled JobCount is returned.
     */
    public JobCount getSearchCount(SQLiteOpenHelper sqLiteOpenHelper, String key) {
        JobCount jobCount;

        if (key != null && !key.equalsIgnoreCase("")) {
            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();

            jobCount = new JobCount();

            Cursor cursor = null;
            try {

                cursor = db.query("jobSearchCountTbl", new String[]{"_count", "search_date"},
                        "search_key=?", new String[]{key}, null, null, "_count DESC");

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        jobCount.setCount(cursor.getInt(cursor.getColumnIndex("_count")));
                        jobCount.setDate(cursor.getString(cursor.getColumnIndex("search_date")));
                        jobCount.setSearchKey(key);
                        jobCount.setFound(true);
                    } else {
                        jobCount.setFound(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }

        } else {
            jobCount = new JobCount();
        }
        return jobCount;
    }
}
