/*
 * Defines the SQLite schema the storage classes use. favDataTbl and viewedDataTbl share the same
 * job columns, jobSearchTbl holds saved search requests, and jobSearchCountTbl holds search
 * counts. onCreate builds all four tables on a fresh database. onUpgrade drops them, along with
 * four other table names, and then rebuilds them through onCreate.
 */
package com.dranetro.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * SQLiteOpenHelper calls onUpgrade when the version stored in the database file is lower than
   * the version passed here, and calls onCreate when the file has no tables yet.
   */
  public DatabaseHelper(Context context, String dbName,
                        SQLiteDatabase.CursorFactory factory, int version) {

    super(context, dbName, factory, version);

  }

  @Override
  public void onCreate(SQLiteDatabase db) {

    // job_ID is UNIQUE with ON CONFLICT REPLACE. Writing a job_ID that already exists deletes the
    // old row and inserts a new one with a new _id.
    db.execSQL("CREATE TABLE favDataTbl(_id INTEGER PRIMARY KEY " +
        "AUTOINCREMENT NOT NULL, lat TEXT, lng TEXT, state TEXT, city TEXT, zip TEXT, " +
        "min_salary TEXT, max_salary TEXT, sal_desc TEXT, job_title TEXT, job_empl TEXT, " +
        "postDate TEXT, onetCodeList TEXT, hours TEXT, positions INTEGER, jobScore TEXT, " +
        "status TEXT, _kwr INTEGER, keywords TEXT, andorexact TEXT, job_source TEXT, " +
        "job_ID TEXT,  UNIQUE (job_ID) ON CONFLICT REPLACE);");


    // JobSearchDao fills gen_key with each request's search key. The REPLACE rule keeps one row
    // per key, so saving the same search again replaces the earlier row.
    db.execSQL("CREATE TABLE jobSearchTbl(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "state TEXT, city TEXT, zip TEXT, search_area INTEGER, keywords TEXT, " +
        "searchFields TEXT, socGroupList TEXT, onetCodeList TEXT, sinceDate TEXT, lat TEXT," +
        " lng TEXT, searchperiod TEXT, date TEXT, gen_key TEXT,  UNIQUE (gen_key) ON CONFLICT REPLACE);");

    db.execSQL("CREATE TABLE viewedDataTbl(_id INTEGER PRIMARY KEY " +
        "AUTOINCREMENT NOT NULL, lat TEXT, lng TEXT, state TEXT, city TEXT, zip TEXT, " +
        "min_salary TEXT, max_salary TEXT, sal_desc TEXT, job_title TEXT, job_empl TEXT, " +
        "postDate TEXT, onetCodeList TEXT, hours TEXT, positions INTEGER, jobScore TEXT, " +
        "status TEXT, _kwr INTEGER, keywords TEXT, andorexact TEXT, job_source TEXT, " +
        "job_ID TEXT,  UNIQUE (job_ID) ON CONFLICT REPLACE);");


    // search_key is unique, so SearchCountDao keeps at most one count row per key.
    db.execSQL("CREATE TABLE jobSearchCountTbl(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, _count INTEGER," +
        " search_date TEXT, search_key TEXT,  UNIQUE (search_key) ON CONFLICT REPLACE);");

  }

  /**
   * Drops the current and legacy tables when the database version is raised.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

      db.execSQL("DROP TABLE IF EXISTS favDataTbl");

      db.execSQL("DROP TABLE IF EXISTS jobSearchTbl");

      db.execSQL("DROP TABLE IF EXISTS viewedDataTbl");

      db.execSQL("DROP TABLE IF EXISTS jobSearchCountTbl");

      db.execSQL("DROP TABLE IF EXISTS favorite_job");

      db.execSQL("DROP TABLE IF EXISTS job_count");

      db.execSQL("DROP TABLE IF EXISTS search_criteria");


      db.execSQL("DROP TABLE IF EXISTS recently_viwed");

      // Every stored row is lost on upgrade. Rebuilding through onCreate makes an upgraded
      // database match a fresh install.
      onCreate(db);


  }



}
