/*
 * Keeps job search headers in the SQLite table viewedDataTbl, using whatever SQLiteOpenHelper the
 * caller passes to each method, since the store itself holds no database handle. On the way in,
 * putHeaderValues flattens a header into one row, with null strings written as "" and numeric
 * fields as text. On the way out, cursorToHeader rebuilds a header from each row, skipping absent
 * columns and falling back to defaults. Rows can be inserted, listed in full or as the newest
 * twenty, looked up by job ID, and deleted by source or title together with the ID.
 */
package com.dranetro.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.util.ArrayList;

/**
 * DB accessor class for Job metadata storage and local retrieval.
 */
public class ViewedJobStore {

	/**
	 * The shared instance, created on the first getInstance call.
	 */
	public static ViewedJobStore instance;
	
	private ViewedJobStore() {} 
	
	/**
	 * Creates the store on the first call and returns that same object afterwards; sharing works
	 * because every method gets its database through the helper argument.
	 */
	public static ViewedJobStore getInstance() {
		
		if (instance == null) {
			
			instance = new ViewedJobStore();
		}
		
		return instance;
	}
	
	/**
	 * Reads the row the cursor is on now, so the caller must position the cursor first. Each
	 * column is looked up by name, and one missing from the result set (index -1) is skipped.
	 * String fields fall back to "" when the column is absent or holds SQL NULL. Numeric text
	 * fields stay unset when absent or blank, and become 0 when they fail to parse.
	 */
	private VosJobSearchHeader cursorToHeader(Cursor cursor) {
		
		VosJobSearchHeader header = new VosJobSearchHeader();
		
		if (cursor.getColumnIndex("job_source") != -1 &&
				cursor.getString(cursor.getColumnIndex("job_source")) != null) {
			
			header.setSource(cursor.getString(cursor.getColumnIndex("job_source")));			}
			else {
			
				header.setSource("");
			}
		
		if (cursor.getColumnIndex("job_ID") != -1 &&
				cursor.getString(cursor.getColumnIndex("job_ID")) != null) {
			
			header.setId(cursor.getString(cursor.getColumnIndex("job_ID")));
		}
		else {
			
			header.setId("");
		}
		
		// Latitude and longitude are handled as a pair: both must be present and non-blank before
		// either is set, so lat "40.7" with lng "" leaves both untouched.
		if (cursor.getColumnIndex("lat") != -1 &&
				cursor.getColumnIndex("lng") != -1) {
			
			String lat = cursor.getString(cursor.getColumnIndex("lat"));
			String lng = cursor.getString(cursor.getColumnIndex("lng"));
		
			if (lat != null && !"".equals(lat.trim()) &&
					lng != null && !"".equals(lng.trim())) {
			
				Float latFloat = null;
				Float lngFloat = null;
				
				// The setters run only after both values parse. So lat "40.7" with lng "abc"
				// reaches the catch with nothing set, and both become 0f.
				try {
				
					latFloat = Float.valueOf(lat);
					lngFloat = Float.valueOf(lng);
					
					header.setLatitude(latFloat);
					header.setLongitude(lngFloat);
				}
				catch (NumberFormatException e) {
				
					e.printStackTrace();
					
					header.setLatitude(0f);
					header.setLongitude(0f);
				}
			}	
		}
		
		if (cursor.getColumnIndex("city") != -1 &&
				cursor.getString(cursor.getColumnIndex("city")) != null) {
			header.setCity(cursor.getString(cursor.getColumnIndex("city")));
		}
		else {
			
			header.setCity("");
		}
		
		if (cursor.getColumnIndex("state") != -1 &&
				cursor.getString(cursor.getColumnIndex("state")) != null) {
			header.setState(cursor.getString(cursor.getColumnIndex("state")));
		}
		else {
			
			header.setState("");
		}
		
		if (cursor.getColumnIndex("zip") != -1 &&
				cursor.getString(cursor.getColumnIndex("zip")) != null) {
			header.setZip(cursor.getString(cursor.getColumnIndex("zip")));
		}
		else {
			
			header.setZip("");
		}
		
		// putHeaderValues writes the salary as String.valueOf text, which Float.valueOf reads back
		// here.
		if (cursor.getColumnIndex("max_salary") != -1) {
			
			String maxSalary = cursor.getString(cursor.getColumnIndex("max_salary"));
			
			if (maxSalary != null && !"".equals(maxSalary.trim())) {
				
				try {
				
					header.setMaxSalary(Float.valueOf(maxSalary));
				}
				catch (NumberFormatException e) {
				
					e.printStackTrace();
					
					header.setMaxSalary(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("min_salary") != -1) {
			
			String minSalary = cursor.getString(cursor.getColumnIndex("min_salary"));
			
			if (minSalary != null && !"".equals(minSalary.trim())) {
				
				try {
				
					header.setMinSalary(Float.valueOf(minSalary));
				}
				catch (NumberFormatException e) {
				
					e.printStackTrace();
					
					header.setMinSalary(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("sal_desc") != -1 &&
				cursor.getString(cursor.getColumnIndex("sal_desc")) != null) {
			
			header.setSalaryUnitDescription(cursor.getString(cursor.getColumnIndex("sal_desc")));
		}
		else {
			
			header.setSalaryUnitDescription("");
		}
		
		if (cursor.getColumnIndex("job_title") != -1 &&
				cursor.getString(cursor.getColumnIndex("job_title")) != null) {
			
			header.setJobTitle(cursor.getString(cursor.getColumnIndex("job_title")));
		}
		else {
			
			header.setJobTitle("");
		}
		
		if (cursor.getColumnIndex("job_empl") != -1 &&
				cursor.getString(cursor.getColumnIndex("job_empl")) != null) {
			
			header.setEmployer(cursor.getString(cursor.getColumnIndex("job_empl")));
		}
		else {
			
			header.setEmployer("");
		}

		if (cursor.getColumnIndex("postDate") != -1 &&
				cursor.getString(cursor.getColumnIndex("postDate")) != null) {
			
			header.setPostDate(cursor.getString(cursor.getColumnIndex("postDate")));
		}
		else {
			
			header.setPostDate("");
		}
			
		if (cursor.getColumnIndex("onetCodeList") != -1 &&
				cursor.getString(cursor.getColumnIndex("onetCodeList")) != null) {
			
			header.setOnetCode(cursor.getString(cursor.getColumnIndex("onetCodeList")));
		}
		else {
			
			header.setOnetCode("");
		}
		
		if (cursor.getColumnIndex("hours") != -1 &&
				cursor.getString(cursor.getColumnIndex("hours")) != null) {
			
			header.setHours(cursor.getString(cursor.getColumnIndex("hours")));
		}
		else {
			
			header.setHours("");
		}
		
		// Unlike the text columns, positions is read as an integer with no null or blank check.
		if (cursor.getColumnIndex("positions") != -1) {
			
			header.setPositions(cursor.getInt(cursor.getColumnIndex("positions")));
		}
		
		if (cursor.getColumnIndex("jobScore") != -1) {
			
			String jobScoreString = cursor.getString(cursor.getColumnIndex("jobScore"));
			
			if (jobScoreString != null && !"".equals(jobScoreString.trim())) {
				
				try {
					
					header.setJobScore(Float.valueOf(jobScoreString));
				}
				catch (NumberFormatException e) {
				
					e.printStackTrace();
					
					header.setJobScore(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("status") != -1 &&
				cursor.getString(cursor.getColumnIndex("status")) != null) {
			
			header.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		}
		else {
			
			header.setStatus("");
		}
		
		// _kwr is stored with Integer.valueOf in putHeaderValues and is read back as an integer in
		// the same way as positions.
		if (cursor.getColumnIndex("_kwr") != -1) {
			
			header.setKwr(cursor.getInt(cursor.getColumnIndex("_kwr")));
		}
		
		if (cursor.getColumnIndex("keywords") != -1 &&
				cursor.getString(cursor.getColumnIndex("keywords")) != null) {
			
			header.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
		}
		else {
			
			header.setKeywords("");
		}
		
		if (cursor.getColumnIndex("andorexact") != -1 &&
				cursor.getString(cursor.getColumnIndex("andorexact")) != null) {
			
			header.setAndOrExact(cursor.getString(cursor.getColumnIndex("andorexact")));
		}
		else {
			
			header.setAndOrExact("");
		}
		
		return header;
	}
	
	/**
	 * Fills every column of viewedDataTbl except _id. Null strings become "", so a row never holds
	 * SQL NULL in those columns, and cursorToHeader returns "" for them either way. Coordinates,
	 * salaries and score are written as their String.valueOf form so they can be parsed back as
	 * floats.
	 */
	private void putHeaderValues(ContentValues cv, VosJobSearchHeader header) {
		
		cv.put("lat", String.valueOf(header.getLatitude()));
		cv.put("lng", String.valueOf(header.getLongitude()));
		cv.put("city", (header.getCity() != null ? header.getCity() : ""));
		cv.put("state", (header.getState() != null ? header.getState() : ""));
		cv.put("zip", (header.getZip() != null ? header.getZip() : ""));
		cv.put("min_salary", String.valueOf(header.getMinSalary()));
		cv.put("max_salary", String.valueOf(header.getMaxSalary()));
		cv.put("sal_desc", (header.getSalaryUnitDescription() != null ? header.getSalaryUnitDescription() : ""));
		cv.put("job_title", (header.getJobTitle() != null ? header.getJobTitle() : ""));
		cv.put("job_empl", (header.getEmployer() != null ? header.getEmployer() : ""));
		cv.put("postDate", (header.getPostDate() != null ? header.getPostDate() : ""));
		cv.put("onetCodeList", (header.getOnetCode() != null ? header.getOnetCode() : ""));
		cv.put("hours", (header.getHours() != null ? header.getHours() : ""));
		cv.put("positions", Integer.valueOf(header.getPositions()));
		cv.put("jobScore", String.valueOf(header.getJobScore()));
		cv.put("status", (header.getStatus() != null ? header.getStatus() : ""));
		cv.put("_kwr", Integer.valueOf(header.getKwr()));
		cv.put("keywords", (header.getKeywords() != null ? header.getKeywords() : ""));
		cv.put("andorexact", (header.getAndOrExact() != null ? header.getAndOrExact() : ""));
		cv.put("job_source", (header.getSource() != null ? header.getSource() : ""));
		cv.put("job_ID", (header.getId() != null ? header.getId() : ""));
	}
	
	/**
	 * Returns -1 when the header is null or no database is obtained; otherwise it returns whatever
	 * db.insert returns. Nothing here checks for an existing row, so inserting the same job twice
	 * stores two rows; containsJob can be asked first.
	 */
	public long insertHeader(SQLiteOpenHelper dbHelper, VosJobSearchHeader header) {
		
		long newRow = -1;
		
		if (header != null) {

			SQLiteDatabase db = dbHelper.getWritableDatabase();

			if (db != null) {
			
				ContentValues cv = new ContentValues();
			
				putHeaderValues(cv, header);
		
				newRow = db.insert("viewedDataTbl", null, cv);
			}
		}
		
		return newRow;
	}
	
	/**
	 * With lastTwentyHitsOnly, the query returns the twenty rows with the highest _id, newest
	 * first; otherwise it returns the whole table in no stated order. The result is never null: an
	 * empty table gives an empty list. If an exception occurs, it is printed and the headers read
	 * up to that point are returned.
	 */
	public ArrayList<VosJobSearchHeader> loadHeaders(SQLiteOpenHelper dbHelper, boolean lastTwentyHitsOnly) {
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
		
		Cursor cursor = null;
		
		try {
		
			if (db != null) {
		
				String queryStr;
				
				if (lastTwentyHitsOnly) {
					
					queryStr = "SELECT * FROM viewedDataTbl ORDER BY _id DESC LIMIT 20";
				}
				else {
					
					queryStr = "SELECT * FROM viewedDataTbl";
				}
				
				// The query takes no user input, so no bind arguments are passed.
				cursor = db.rawQuery(queryStr, null);
			
				// moveToFirst returns false for an empty result. Because it has already put the
				// cursor on row one, that row is read before the moveToNext loop takes the rest.
				if (cursor != null && cursor.moveToFirst()) {
			
					VosJobSearchHeader header = cursorToHeader(cursor);
			
					if (header != null) {
				
						headers.add(header);
					}
			
					while (cursor.moveToNext()) {
			
						VosJobSearchHeader nextHeader = cursorToHeader(cursor);
						
						if (nextHeader != null) {
							
							headers.add(nextHeader);
						}
					}
				}
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		finally {
			
			// The cursor is closed on every path, including after an exception.
			if (cursor != null) {
			
				cursor.close();
			}
		}
		
		return headers;
	}
	
	/**
	 * Returns true when at least one row's job_ID equals jobID; only _id is selected because the
	 * row's contents are not needed. A failed query is printed and reported as false.
	 */
	public boolean containsJob(SQLiteOpenHelper dbHelper, String jobID) {
		
		boolean exists = false;
		
		Cursor cursor = null;
		
		// Unlike the query, opening the database is outside the try, so a failure there reaches
		// the caller.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		try {
		
			if (db != null) {
		
				cursor = db.rawQuery("SELECT _id FROM viewedDataTbl WHERE job_ID=?", new String[] { jobID });
			
				if (cursor != null && cursor.moveToFirst()) {
			
					exists = true;
				}
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		finally {
		
			if (cursor != null) {
				
				cursor.close();
			}
		}
		
		return exists;
	}
	
	/**
	 * The header must be non-null. The method returns the number of rows deleted, or -1 when no
	 * database is obtained or the header lacks a non-blank ID paired with a non-blank source or
	 * title. Source plus ID is tried first; title plus ID is used only when the source is blank.
	 * For example, source "", title "Clerk", ID "42" and a null employer deletes rows where
	 * job_title is Clerk and job_ID is 42.
	 */
	public long deleteHeader(SQLiteOpenHelper dbHelper, VosJobSearchHeader header) {
		
		long result = -1;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db != null) {
		
			if (header.getSource() != null && !"".equals(header.getSource().trim()) &&
					header.getId() != null && !"".equals(header.getId().trim())) {
			
				// A non-null employer narrows the match. Rows inserted with a null employer hold
				// "", so a header whose employer is "" matches exactly those rows.
				if (header.getEmployer() != null) {
				
					result = db.delete("viewedDataTbl",
							"job_source=? AND job_ID=? AND job_empl=?", 
							new String[] { header.getSource(), header.getId(), header.getEmployer() });
				}
				else {

					result = db.delete("viewedDataTbl",
							"job_source=? AND job_ID=?", 
							new String[] { header.getSource(), header.getId() });
				}
			}
			else if (header.getJobTitle() != null && !"".equals(header.getJobTitle().trim()) &&
					header.getId() != null && !"".equals(header.getId().trim())) {
			
				if (header.getEmployer() != null) {
				
					result = db.delete("viewedDataTbl",
							"job_title=? AND job_ID=? AND job_empl=?", 
							new String[] { header.getJobTitle(), header.getId(), header.getEmployer() });
				}
				else {
				
					result = db.delete("viewedDataTbl",
							"job_title=? AND job_ID=?", 
							new String[] { header.getJobTitle(), header.getId() });
				}
			}
		}
		
		return result;
	}
}
