/*
 * Stores, lists and deletes saved job-search requests in jobSearchTbl, and joins their ONET code
 * lists into one string. saveSearch trims old rows, then fillValues turns a VosJobSearchRequest
 * into column values. readRequest turns a cursor row back into a request for getSearches. Every
 * public method takes the SQLiteOpenHelper to use, so the shared instance holds no database state.
 * Blank keywords are stored as the marker No_keywords, which deleteSearch matches when it deletes
 * by location; a request that carries its _id is deleted by row instead.
 */
package com.dranetro.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;

public class JobSearchDao {
    private JobSearchDao() {
    }

    public static JobSearchDao instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static JobSearchDao getInstance() {
        if (instance == null) {
            instance = new JobSearchDao();
        }
        return instance;
    }

    /**
     * Returns the new row id from insertRequest. Returns -1 for a null request or a null database;
     * insertWithOnConflict also returns -1 when the insert fails.
     */
    public long saveSearch(SQLiteOpenHelper sqLiteOpenHelper, VosJobSearchRequest request) {
        if (request != null) {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            if (db != null) {

                // Example: with ids 1 to 5 stored, findSecondRowId returns 4. The delete below
                // removes ids 1, 2 and 3 and keeps 4 and 5, and the insert then leaves three rows.
                // Ids only grow under AUTOINCREMENT, so lower ids are older searches.
                int secondRowId = findSecondRowId(db);


                // With four or fewer rows, findSecondRowId gives -1 and nothing is deleted. With
                // distinct keys, the table grows 3, 4, 5 and then drops back to 3 on the next
                // save, so recent mode in getSearches sees at most these five.
                if (secondRowId > 0) {
                    db.delete("jobSearchTbl", "_id<?", new String[]{String.valueOf(secondRowId)});

                    return insertRequest(db, request);
                } else {
                    return insertRequest(db, request);
                }
            }
        }
        return -1;
    }

    /**
     * Find second _id from the last one to retrieve and use it later for deleting
     */
    private int findSecondRowId(SQLiteDatabase database) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT _id FROM jobSearchTbl ORDER BY _id DESC", null);

            // A cut-off is returned only when five or more rows exist. Position 1 in the
            // descending cursor is the second-newest _id. Any exception is printed and the method
            // falls back to -1, which saveSearch treats as delete nothing.
            if (cursor.getCount() > 4) {
                if (cursor.moveToPosition(1)) {
                    int rowToDeleteId = cursor.getInt(cursor.getColumnIndex("_id"));
                    return rowToDeleteId;
                } else {
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * A fresh ContentValues is built on each call and no _id is put, so SQLite assigns the next
     * AUTOINCREMENT id.
     */
    private long insertRequest(SQLiteDatabase database, VosJobSearchRequest request) {
        ContentValues values = new ContentValues();

        fillValues(values, request);

        // gen_key is UNIQUE with REPLACE. Saving a search whose key already exists removes the old
        // row and inserts one with a fresh, highest _id, which moves it to the top of the recent
        // list.
        return database.insertWithOnConflict("jobSearchTbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

    }

    private void fillValues(ContentValues values, VosJobSearchRequest request) {
        //search key
        String key;
        // The stored key is what decides which earlier row a later save replaces. A null, empty or
        // whitespace-only key on the request is replaced by a generated one.
        if (request.getSearchKey() != null && !"".equals(request.getSearchKey().trim())) {
            key = request.getSearchKey();
        } else {
            key = request.generateSearchKey(false);
        }

        values.put("gen_key", key);

        //state
        if (request.getState() != null) {
            // Null text fields are stored as empty strings rather than NULL. deleteSearch treats
            // an empty location value as absent when it picks which columns to match.
            values.put("state", request.getState());
        } else {
            values.put("state", "");
        }

        //city
        if (request.getCity() != null) {
            values.put("city", request.getCity());
        } else {
            values.put("city", "");
        }

        //zip
        if (request.getZip() != null) {
            values.put("zip", request.getZip());
        } else {
            values.put("zip", "");
        }

        //searchArea
        values.put("search_area", request.getSearchArea());

        //keywords
        if (request.getKeywords() != null && !"".equals(request.getKeywords().trim())) {
            values.put("keywords", request.getKeywords());
        } else {
            // Blank or whitespace-only keywords are stored as the marker No_keywords, which
            // deleteSearch passes as the keywords value to find these rows. readRequest returns
            // the marker as-is, not as an empty string.
            values.put("keywords", "No_keywords");
        }

        //search fields
        if (request.getSearchFields() != null) {
            values.put("searchFields", request.getSearchFields());
        } else {
            values.put("searchFields", "");
        }

        //soc group list
        if (request.getSocGroupList() != null) {
            values.put("socGroupList", request.getSocGroupList());
        } else {
            values.put("socGroupList", "");
        }

        //onet list
        if (request.getOnetCodeList() != null) {
            values.put("onetCodeList", request.getOnetCodeList());
        } else {
            values.put("onetCodeList", "");
        }

        //since date
        if (request.getSinceDate() != null) {
            values.put("sinceDate", request.getSinceDate());
        } else {
            values.put("sinceDate", "");
        }

        //lat & lng
        values.put("lat", request.getLatLng() != null ? String.valueOf(request.getLatLng().getLat()) : "0");
        // A request without coordinates stores "0" in both columns. readRequest later parses these
        // into a GeoCoordinates of 0.0, 0.0 rather than leaving the location unset.
        values.put("lng", request.getLatLng() != null ? String.valueOf(request.getLatLng().getLng()) : "0");
    }

    /**
     * Deletes either one row by _id or every row that matches keywords plus a location pair.
     * Returns the deleted-row count on the row-id path and for alertInt 2. Returns -1 for a null
     * request, a null database, an alertInt other than 1 or 2, no usable location pair, and for
     * alertInt 1, whose execSQL path reports no count.
     */
    public int deleteSearch(SQLiteOpenHelper sqLiteOpenHelper, VosJobSearchRequest request,
                            int alertInt) {

        if (request != null) {

            // Requests built by readRequest carry their _id. Only a null or -1 row id falls back
            // to matching by content.
            if (request.getRowId() == null || request.getRowId() == -1) {
                SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

                if (db != null) {
                    // Location pairs are tried in a fixed order: city and state, then zip and
                    // city, then zip and state. Only the first pair whose two values are both
                    // non-empty is used, even when a later pair would also match.
                    switch (alertInt) {
                        case 1:

                            // Example: state TX, city Austin, zip 78701 and empty keywords take
                            // this first branch. It deletes every row with keywords No_keywords,
                            // state TX and city Austin, whatever its zip.
                            if (request.getCity() != null && !request.getCity().equalsIgnoreCase("")
                                    && request.getState() != null && !request.getState()
                                    .equalsIgnoreCase("")) {

                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {

                                    db.execSQL("DELETE FROM jobSearchTbl WHERE keywords=? AND state=? AND city=?;",
                                            new Object[]{request.getKeywords(), request.getState(),
                                                    request.getCity()});

                                } else {
                                    String sql =
                                            "DELETE FROM jobSearchTbl WHERE keywords=?" +
                                                    " AND " +
                                                    "state=? AND city=?;";
                                    db.execSQL(sql, new Object[]{"No_keywords", request.getState(),
                                            request.getCity()});
                                }

                            } else if (request.getZip() != null && !request.getZip()
                                    .equalsIgnoreCase("") && request.getCity() != null && !request
                                    .getCity().equalsIgnoreCase("")) {

                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {
                                    String sql = "DELETE FROM jobSearchTbl WHERE keywords=?" +
                                            " AND zip=? AND city=?;";

                                    db.execSQL(sql, new Object[]{request.getKeywords(), request.getZip(),
                                            request.getCity()});

                                } else {
                                    String sql =
                                            "DELETE FROM jobSearchTbl WHERE keywords=?" +
                                                    " AND zip=? AND city=?;";
                                    db.execSQL(sql, new Object[]{"No_keywords", request.getZip(),
                                            request.getCity()});
                                }

                            } else if (request.getZip() != null && !request.getZip()
                                    .equalsIgnoreCase("") && request.getState() != null && !request
                                    .getState().equalsIgnoreCase("")) {

                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {
                                    String sql = "DELETE FROM jobSearchTbl WHERE keywords=?" +
                                            " AND zip=? AND state=?;";

                                    db.execSQL(sql, new Object[]{request.getKeywords(), request.getZip(),
                                            request.getState()});

                                } else {
                                    String sql =
                                            "DELETE FROM jobSearchTbl WHERE keywords=?" +
                                                    " AND zip=? AND state=?;";
                                    db.execSQL(sql, new Object[]{"No_keywords", request.getZip(),
                                            request.getState()});

                                }
                            }
                            break;

                        // Uses the same matching as case 1, but goes through db.delete so the
                        // number of removed rows is returned.
                        case 2:
                            if (request.getCity() != null && !request.getCity()
                                    .equalsIgnoreCase("") && request.getState() != null && !request
                                    .getState().equalsIgnoreCase("")) {
                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {

                                    return db.delete("jobSearchTbl", "keywords=? AND state=? AND " +
                                                    "city=?",
                                            new String[]{request.getKeywords(),
                                                    request.getState(), request.getCity()});
                                } else {
                                    return db.delete("jobSearchTbl", "keywords=? AND state=? AND " +
                                                    "city=?",
                                            new String[]{"No_keywords", request.getState(), request
                                                    .getCity()});
                                }

                            } else if (request.getZip() != null && !request.getZip()
                                    .equalsIgnoreCase("") && request.getCity() != null && !request
                                    .getCity().equalsIgnoreCase("")) {
                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {

                                    return db.delete("jobSearchTbl", "keywords=? AND zip=? AND " +
                                                    "city=?",
                                            new String[]{request.getKeywords(),
                                                    request.getZip(), request.getCity()});
                                } else {

                                    return db.delete("jobSearchTbl", "keywords=? AND zip=? AND " +
                                                    "city=?",
                                            new String[]{"No_keywords", request.getZip(), request
                                                    .getCity()});
                                }

                            } else if (request.getZip() != null && !request.getZip()
                                    .equalsIgnoreCase("") && request.getState() != null && !request
                                    .getState().equalsIgnoreCase("")) {
                                if (request.getKeywords() != null && !request.getKeywords()
                                        .equalsIgnoreCase("")) {

                                    return db.delete("jobSearchTbl", "keywords=? AND zip=? AND " +
                                                    "state=?",
                                            new String[]{request.getKeywords(),
                                                    request.getZip(), request.getState()});
                                } else {
                                    return db.delete("jobSearchTbl", "keywords=? AND zip=? AND " +
                                                    "state=?",
                                            new String[]{"No_keywords", request.getZip(), request
                                                    .getState()});
                                }
                            }
                            break;
                    }
                }
            } else {
                // Deletes only that row, and alertInt plays no part on this path.
                int rowId = deleteRowById(sqLiteOpenHelper, request.getRowId());

                return rowId;
            }
        }
        return -1;
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that _id.
     */
    private int deleteRowById(SQLiteOpenHelper sqLiteOpenHelper, int rowId) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        return db.delete("jobSearchTbl", "_id=?", new String[]{String.valueOf(rowId)});
    }


    /**
     * Recent mode returns at most the five newest searches, newest first, with every column
     * including gen_key. Otherwise all rows are read with no ORDER BY, through a column list that
     * leaves out gen_key, so those requests get no search key. DISTINCT removes nothing here
     * because the unique _id is selected in both queries. A null database gives an empty list;
     * after an exception, the rows read so far are returned.
     */
    public ArrayList<VosJobSearchRequest> getSearches(SQLiteOpenHelper sqLiteOpenHelper, boolean recentMode) {
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();

        ArrayList<VosJobSearchRequest> requests = new ArrayList<>();
        Cursor cursor = null;
        if (db != null) {
            try {
                String query;

                if (recentMode) {

                    query = "SELECT DISTINCT * FROM jobSearchTbl ORDER BY _id DESC LIMIT 5";

                } else {
                    query = "SELECT DISTINCT _id, state, city, zip, " +
                            "search_area, keywords, searchFields, socGroupList, " +
                            "onetCodeList, sinceDate, lat, lng, searchperiod, " +
                            "date FROM jobSearchTbl";
                }

                cursor = db.rawQuery(query, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // readRequest never returns null, so each row read becomes one list entry.
                        VosJobSearchRequest request = readRequest(cursor);
                        if (request != null)
                            requests.add(request);
                        while (cursor.moveToNext()) {
                            request = readRequest(cursor);
                            if (request != null)
                                requests.add(request);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return requests;
    }

    /**
     * getColumnIndex returns -1 for a column the query did not select. Each text field then falls
     * back to an empty string when its column is absent or NULL. _id falls back to -1, which
     * deleteSearch reads as no row id.
     */
    private VosJobSearchRequest readRequest(Cursor cursor) {
        VosJobSearchRequest request = new VosJobSearchRequest();

        //id
        if (cursor.getColumnIndex("_id") != -1 && cursor.getString(cursor.getColumnIndex("_id")) != null) {
            request.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        } else {
            request.setRowId(-1);
        }

        //state
        if (cursor.getColumnIndex("state") != -1 && cursor.getString(cursor.getColumnIndex("state")) != null) {
            request.setState(cursor.getString(cursor.getColumnIndex("state")));
        } else {
            request.setState("");
        }

        //city
        if (cursor.getColumnIndex("city") != -1 && cursor.getString(cursor.getColumnIndex("city")) != null) {
            request.setCity(cursor.getString(cursor.getColumnIndex("city")));
        } else {
            request.setCity("");
        }

        //zip
        if (cursor.getColumnIndex("zip") != -1 && cursor.getString(cursor.getColumnIndex("zip")) != null) {
            request.setZip(cursor.getString(cursor.getColumnIndex("zip")));
        } else {
            request.setZip("");
        }

        //searchArea
        request.setSearchArea(cursor.getInt(cursor.getColumnIndex("search_area")));

        //keywords
        if (cursor.getColumnIndex("keywords") != -1 && cursor.getString(cursor.getColumnIndex("keywords")) != null) {
            request.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
        } else {
            request.setKeywords("");
        }

        //searchFields
        if (cursor.getColumnIndex("searchFields") != -1
                && cursor.getString(cursor.getColumnIndex("searchFields")) != null) {
            request.setSearchFields(cursor.getString(cursor.getColumnIndex("searchFields")));
        } else {
            request.setSearchFields("");
        }

        //socGroupList
        if (cursor.getColumnIndex("socGroupList") != -1
                && cursor.getString(cursor.getColumnIndex("socGroupList")) != null) {
            request.setSocGroupList(cursor.getString(cursor.getColumnIndex("socGroupList")));
        } else {
            request.setSocGroupList("");
        }

        //onetCodeList
        if (cursor.getColumnIndex("onetCodeList") != -1
                && cursor.getString(cursor.getColumnIndex("onetCodeList")) != null) {
            request.setOnetCodeList(cursor.getString(cursor.getColumnIndex("onetCodeList")));
        } else {
            request.setOnetCodeList("");
        }

        //sinceDate
        if (cursor.getColumnIndex("sinceDate") != -1 && cursor.getString(cursor.getColumnIndex("sinceDate")) != null) {
            request.setSinceDate(cursor.getString(cursor.getColumnIndex("sinceDate")));
        } else {
            request.setSinceDate("");
        }

        //search key
        if (cursor.getColumnIndex("gen_key") != -1 && cursor.getString(cursor.getColumnIndex("gen_key")) != null) {
            // The search key stays unset when gen_key is absent, as in the full-list query of
            // getSearches.
            request.setSearchKey(cursor.getString(cursor.getColumnIndex("gen_key")));
        }

        //latlng
        if (cursor.getColumnIndex("lat") != -1 && cursor.getColumnIndex("lng") != -1) {
            String strLat = cursor.getString(cursor.getColumnIndex("lat"));
            String strLng = cursor.getString(cursor.getColumnIndex("lng"));

            // Coordinates are set only when both strings are non-empty; rows written by fillValues
            // hold at least "0", which parses to 0.0. Double.valueOf throws NumberFormatException
            // on non-numeric text. getSearches catches that exception and keeps the requests
            // gathered before it.
            if (strLat != null && !strLat.equalsIgnoreCase("") && strLng != null && !strLng.equalsIgnoreCase("")) {
                Double lat = Double.valueOf(strLat);
                Double lng = Double.valueOf(strLng);

                GeoCoordinates latLng = new GeoCoordinates(lat, lng);

                request.setLatLng(latLng);
            }
        }

        return request;
    }

    /**
     * Method returns all retrieved ONET codes for all recent searches
     */
    public String getAllOnetCodes(SQLiteOpenHelper sqLiteOpenHelper) {

        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();

        // Stays empty when the query throws or the table has no rows.
        String result = "";

        StringBuilder builder = new StringBuilder();

        Cursor cursor = null;
        try {
            // In SQLite, a descending sort puts empty strings and NULLs last. Non-empty lists are
            // joined with commas in that order and duplicates are kept. Example: rows "11-1021",
            // "15-1132,15-1133" and "" give "15-1132,15-1133,11-1021".
            cursor = db.rawQuery("SELECT onetCodeList FROM jobSearchTbl ORDER BY onetCodeList DESC", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    if (cursor.getColumnIndex("onetCodeList") != -1) {
                        String firstCode = cursor.getString(cursor.getColumnIndex("onetCodeList"));

                        if (firstCode != null && !"".equals(firstCode.trim())) {
                            builder.append(firstCode);
                        }
                        while (cursor.moveToNext()) {
                            String code = cursor.getString(cursor.getColumnIndex("onetCodeList"));
                            if (code != null && !code.equalsIgnoreCase("")) {
                                builder.append(",").append(code);
                            }
                        }
                    }
                }
                result = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
