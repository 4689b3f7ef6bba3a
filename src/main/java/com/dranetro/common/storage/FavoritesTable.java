/*
 * Converts job headers to and from rows of the favDataTbl table, using whatever database the
 * caller's SQLiteOpenHelper opens. Two write paths, one for detail headers and one for search
 * headers, flatten their object into the same set of columns and insert a new row. Reading returns
 * every row, highest _id first, and rebuilds each row as a search header through
 * cursorToSearchHeader, whatever path wrote it. Deleting matches rows by source and id, or by
 * title and id, adding the employer when one is given. The class holds no state besides its lazily
 * created single instance.
 */
package com.dranetro.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.util.ArrayList;

/**
 * Work with "favorites" as saved in the internal database.
 *
 */
public class FavoritesTable {

	/**
	 * The only field; every method works on the helper passed in, so the same instance can serve
	 * any database.
	 */
	private static FavoritesTable instance = null;
	
	private FavoritesTable(){
		super();
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FavoritesTable getInstance(){
		if (instance == null){
			instance = new FavoritesTable();
		}
		return instance;
	}
	
	/**
	 * Rebuilds a header from the cursor's current row without moving the cursor. Each column is
	 * looked up by name, so a missing column (index -1) is tolerated. Text columns that are
	 * missing or null become "", so these getters on the result never return null. Numbers stored
	 * as text are parsed with Float.valueOf: empty or missing values leave the header's own
	 * default, and unparsable values become 0.
	 */
	private VosJobSearchHeader cursorToSearchHeader(Cursor cursor){
		VosJobSearchHeader searchHeader = new VosJobSearchHeader();
		
		if (cursor.getColumnIndex("job_source") != -1 && 
				cursor.getString(cursor.getColumnIndex("job_source")) != null){
			searchHeader.setSource(cursor.getString(cursor.getColumnIndex("job_source")));
		}else{
			searchHeader.setSource("");
		}
		
		if (cursor.getColumnIndex("job_ID") != -1 && 
				cursor.getString(cursor.getColumnIndex("job_ID")) != null){
			searchHeader.setId(cursor.getString(cursor.getColumnIndex("job_ID")));
		}else{
			searchHeader.setId("");
		}
		
		// Coordinates are set only when both columns exist and both strings are non-empty. For
		// example, lat "40.7" with lng "" sets neither, which matches how putDetailHeader stores a
		// zero coordinate as "".
		if (cursor.getColumnIndex("lat") != -1 && 
				cursor.getColumnIndex("lng") != -1){
			String latitudeString = cursor.getString(cursor.getColumnIndex("lat"));
			String longitudeString = cursor.getString(cursor.getColumnIndex("lng"));
			
			if (latitudeString != null && !latitudeString.equalsIgnoreCase("") && 
					longitudeString != null && !longitudeString.equalsIgnoreCase("")){
				try{
					Float latitude = Float.valueOf(latitudeString);
					Float longitude = Float.valueOf(longitudeString);
					searchHeader.setLatitude(latitude);
					searchHeader.setLongitude(longitude);
				} catch (NumberFormatException e){
					e.printStackTrace();
					searchHeader.setLatitude(0f);
					searchHeader.setLongitude(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("city") != -1 && 
				cursor.getString(cursor.getColumnIndex("city")) != null){
			searchHeader.setCity(cursor.getString(cursor.getColumnIndex("city")));
		}else{
			searchHeader.setCity("");
		}
		
		if (cursor.getColumnIndex("state") != -1 && 
				cursor.getString(cursor.getColumnIndex("state")) != null){
			searchHeader.setState(cursor.getString(cursor.getColumnIndex("state")));
		}else{
			searchHeader.setState("");
		}
		
		if (cursor.getColumnIndex("zip") != -1 && 
				cursor.getString(cursor.getColumnIndex("zip")) != null){
			searchHeader.setZip(cursor.getString(cursor.getColumnIndex("zip")));
		}else{
			searchHeader.setZip("");
		}
		
		// Salaries are written with String.valueOf, so 50000f is stored as "50000.0" and
		// Float.valueOf reads it back as 50000.0.
		if (cursor.getColumnIndex("max_salary") != -1){
			String maxSalaryString = cursor.getString(cursor.getColumnIndex("max_salary"));
			
			if (maxSalaryString != null && !maxSalaryString.equalsIgnoreCase("")){
				try{
					Float maxSalary = Float.valueOf(maxSalaryString);
					searchHeader.setMaxSalary(maxSalary);
				} catch (NumberFormatException e){
					e.printStackTrace();
					searchHeader.setMaxSalary(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("min_salary") != -1){
			String minSalaryString = cursor.getString(cursor.getColumnIndex("min_salary"));
			
			if (minSalaryString != null && !minSalaryString.equalsIgnoreCase("")){
				try{
					Float minSalary = Float.valueOf(minSalaryString);
					searchHeader.setMinSalary(minSalary);
				} catch (NumberFormatException e){
					e.printStackTrace();
					searchHeader.setMinSalary(0f);
				}
			}
		}
		
		
		if (cursor.getColumnIndex("sal_desc") != -1 && 
				cursor.getString(cursor.getColumnIndex("sal_desc")) != null){
			searchHeader.setSalaryUnitDescription(cursor.getString(cursor.getColumnIndex("sal_desc")));
		}else{
			searchHeader.setSalaryUnitDescription("");
		}
		
		if (cursor.getColumnIndex("job_title") != -1 && 
				cursor.getString(cursor.getColumnIndex("job_title")) != null){
			searchHeader.setJobTitle(cursor.getString(cursor.getColumnIndex("job_title")));
		}else{
			searchHeader.setJobTitle("");
		}
		
		if (cursor.getColumnIndex("job_empl") != -1 && 
				cursor.getString(cursor.getColumnIndex("job_empl")) != null){
			searchHeader.setEmployer(cursor.getString(cursor.getColumnIndex("job_empl")));
		}else{
			searchHeader.setEmployer("");
		}
		
		if (cursor.getColumnIndex("postDate") != -1 && 
				cursor.getString(cursor.getColumnIndex("postDate")) != null){
			searchHeader.setPostDate(cursor.getString(cursor.getColumnIndex("postDate")));
		}else{
			searchHeader.setPostDate("");
		}
		
		if (cursor.getColumnIndex("onetCodeList") != -1 && 
				cursor.getString(cursor.getColumnIndex("onetCodeList")) != null){
			searchHeader.setOnetCode(cursor.getString(cursor.getColumnIndex("onetCodeList")));
		}else{
			searchHeader.setOnetCode("");
		}
		
		if (cursor.getColumnIndex("hours") != -1 && 
				cursor.getString(cursor.getColumnIndex("hours")) != null){
			searchHeader.setHours(cursor.getString(cursor.getColumnIndex("hours")));
		}else{
			searchHeader.setHours("");
		}
		
		// Unlike the text columns, positions is read directly as an int, with no null check or
		// fallback value.
		if (cursor.getColumnIndex("positions") != -1){
			searchHeader.setPositions(cursor.getInt(cursor.getColumnIndex("positions")));
		}
		
		// Rows written by putDetailHeader always hold "1" here, so favorites saved from a detail
		// header read back with a score of 1.0.
		if (cursor.getColumnIndex("jobScore") != -1){
			
			String jobScoreString = cursor.getString(cursor.getColumnIndex("jobScore"));
			
			if (jobScoreString != null && !jobScoreString.equalsIgnoreCase("")){
				try{
					Float jobScore = Float.valueOf(jobScoreString);
					searchHeader.setJobScore(jobScore);
				} catch (NumberFormatException e){
					e.printStackTrace();
					searchHeader.setJobScore(0f);
				}
			}
		}
		
		if (cursor.getColumnIndex("status") != -1 && 
				cursor.getString(cursor.getColumnIndex("status")) != null){
			searchHeader.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		}else{
			searchHeader.setStatus("");
		}
		
		if (cursor.getColumnIndex("_kwr") != -1){
			searchHeader.setKwr(cursor.getInt(cursor.getColumnIndex("_kwr")));
		}
		
		if (cursor.getColumnIndex("keywords") != -1 && 
				cursor.getString(cursor.getColumnIndex("keywords")) != null){
			searchHeader.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
		}else{
			searchHeader.setKeywords("");
		}
		
		if (cursor.getColumnIndex("andorexact") != -1 && 
				cursor.getString(cursor.getColumnIndex("andorexact")) != null){
			searchHeader.setAndOrExact(cursor.getString(cursor.getColumnIndex("andorexact")));
		}else{
			searchHeader.setAndOrExact("");
		}
		
		// Always returns a new header, so each row of the cursor yields exactly one list entry.
		return searchHeader;
	}
	
	/**
	 * Flattens a detail header into column values. A latitude or longitude of exactly 0 is stored
	 * as "" so the reader skips it rather than producing a 0,0 point. Null strings become "", and
	 * jobScore and status get fixed values instead of coming from the header.
	 */
	private void putDetailHeader(ContentValues values, VosJobDetailHeader detailHeader){
		if (detailHeader.getLatitude() != 0f){
			values.put("lat", String.valueOf(detailHeader.getLatitude()));
		}else{
			values.put("lat", "");
		}
		
		if (detailHeader.getLongitude() != 0f){
			values.put("lng", String.valueOf(detailHeader.getLongitude()));
		}else{
			values.put("lng", "");
		}
		
		values.put("city", detailHeader.getCity() != null ? detailHeader.getCity() : "");
		values.put("state", detailHeader.getState() != null ? detailHeader.getState() : "");
		values.put("zip", detailHeader.getZip() != null ? detailHeader.getZip() : "");
		// Salaries are always stored, even when zero: 0f becomes "0.0", which reads back as 0.0.
		values.put("min_salary", String.valueOf(detailHeader.getMinSalary()));
		values.put("max_salary", String.valueOf(detailHeader.getMaxSalary()));
		values.put("sal_desc", detailHeader.getSalaryUnitDescription() != null ? 
									detailHeader.getSalaryUnitDescription() : "");
		values.put("job_title", detailHeader.getJobTitle() != null ? detailHeader.getJobTitle() : "");
		values.put("job_empl", detailHeader.getEmployer() != null ? detailHeader.getEmployer() : "");
		values.put("postDate", detailHeader.getPostDate() != null ? detailHeader.getPostDate() : "");
		values.put("onetCodeList", detailHeader.getOnetCode() != null ? detailHeader.getOnetCode() : "");
		values.put("hours", detailHeader.getHours() != null ? detailHeader.getHours() : "");
		values.put("positions", detailHeader.getPositions());
		values.put("jobScore", "1");
		values.put("status", "");
		values.put("_kwr", detailHeader.getKwr());
		values.put("keywords", detailHeader.getKeywords() != null ? detailHeader.getKeywords() : "");
		values.put("andorexact", detailHeader.getAndOrExact() != null ? detailHeader.getAndOrExact() : "");
		values.put("job_source", detailHeader.getSource() != null ? detailHeader.getSource() : "");
		values.put("job_ID", detailHeader.getId() != null ? detailHeader.getId() : "");
	}
	
	/**
	 * Flattens a search header using the same columns as putDetailHeader, with three differences.
	 * Coordinates are always stored, so 0f becomes "0.0" and reads back as 0.0 instead of being
	 * skipped. jobScore and status come from the header. Null keywords and andorexact are stored
	 * as "No keywords" rather than "".
	 */
	private void putSearchHeader(ContentValues values, VosJobSearchHeader searchHeader){
		values.put("lat", String.valueOf(searchHeader.getLatitude()));
		values.put("lng", String.valueOf(searchHeader.getLongitude()));
		values.put("city", searchHeader.getCity() != null ? searchHeader.getCity() : "");
		values.put("state", searchHeader.getState() != null ? searchHeader.getState() : "");
		values.put("zip", searchHeader.getZip() != null ? searchHeader.getZip() : "");
		values.put("min_salary", String.valueOf(searchHeader.getMinSalary()));
		values.put("max_salary", String.valueOf(searchHeader.getMaxSalary()));
		values.put("sal_desc", searchHeader.getSalaryUnitDescription() != null ? 
					searchHeader.getSalaryUnitDescription() : "");
		values.put("job_title", searchHeader.getJobTitle() != null ? searchHeader.getJobTitle() : "");
		values.put("job_empl", searchHeader.getEmployer() != null ? searchHeader.getEmployer() : "");
		values.put("postDate", searchHeader.getPostDate() != null ? searchHeader.getPostDate() : "");
		values.put("onetCodeList", searchHeader.getOnetCode() != null ? searchHeader.getOnetCode() : "");
		values.put("hours", searchHeader.getHours() != null ? searchHeader.getHours() : "");
		values.put("positions", searchHeader.getPositions());
		values.put("jobScore", String.valueOf(searchHeader.getJobScore()));
		values.put("status", searchHeader.getStatus() != null ? searchHeader.getStatus() : "");
		values.put("_kwr", searchHeader.getKwr());
		values.put("keywords", searchHeader.getKeywords() != null ? searchHeader.getKeywords() : 
			"No keywords");
		values.put("andorexact", searchHeader.getAndOrExact() != null ? searchHeader.getAndOrExact() : 
			"No keywords");
		values.put("job_source", searchHeader.getSource() != null ? searchHeader.getSource() : "");
		values.put("job_ID", searchHeader.getId() != null ? searchHeader.getId() : "");
	}
	
	/**
	 * Returns -1 for a null item or a null database. Otherwise it returns the value from
	 * SQLiteDatabase.insert, which is the new row id or -1 on error. Each call inserts a row;
	 * nothing here checks for an existing row for the same job.
	 */
	public long saveDetailHeader(SQLiteOpenHelper helper, VosJobDetailHeader dataItem){
		long ret = -1;
		if (dataItem != null){
			SQLiteDatabase db = helper.getWritableDatabase();
			
			if (db != null){
				ContentValues cv = new ContentValues();
				
				putDetailHeader(cv, dataItem);
				
				ret = db.insert("favDataTbl", null, cv);
			}
		}
		
		return ret;
	}
	
	/**
	 * Same contract as saveDetailHeader, but it flattens the value through putSearchHeader.
	 */
	public long saveSearchHeader(SQLiteOpenHelper helper, VosJobSearchHeader searchHeader){
		long ret = -1;
		if (searchHeader != null){
			SQLiteDatabase db = helper.getWritableDatabase();
			
			if (db != null){
				ContentValues cv = new ContentValues();
				
				putSearchHeader(cv, searchHeader);
				
				ret = db.insert("favDataTbl", null, cv);
			}
		}
		
		return ret;
	}
	
	/**
	 * Never returns null: a null database, an empty table or a failed query each yield an empty
	 * list. If reading fails partway, the rows built before the failure are still returned.
	 */
	public ArrayList<VosJobSearchHeader> getAllFavorites(SQLiteOpenHelper helper){
		SQLiteDatabase db = helper.getReadableDatabase();
		ArrayList<VosJobSearchHeader> ret = null;
		if (db == null){
			ret = new ArrayList<VosJobSearchHeader>();
		} else{
			ret = new ArrayList<VosJobSearchHeader>();
			Cursor c = null;
			try{
				String sql = "SELECT * FROM favDataTbl ORDER BY _id DESC";
				c = db.rawQuery(sql, null);
				// moveToFirst returns false on an empty result, which leaves the list empty.
				// Otherwise the first row is read here and the loop below reads the rest.
				if (c != null && c.moveToFirst()){
					VosJobSearchHeader searchHeader = this.cursorToSearchHeader(c);
					if (searchHeader != null){
						ret.add(searchHeader);
					}
					while (c.moveToNext()){
						VosJobSearchHeader searchHeaderTmp = this.cursorToSearchHeader(c);
						if (searchHeaderTmp != null){
							ret.add(searchHeaderTmp);
						}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			} finally{
				// Runs after both a normal read and a caught exception, so the cursor is closed on
				// every path.
				if (c != null){
					c.close();
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the number of rows deleted, or -1 when the database is null or neither key pair is
	 * usable. The header must not be null, because its getters are called without a check. Source
	 * plus id takes priority; title plus id is used only when the source or id is empty.
	 */
	public long deleteFavorite(SQLiteOpenHelper helper, VosJobSearchHeader header){
		long ret = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db != null){
			
			if (header.getSource() != null && !header.getSource().equalsIgnoreCase("") && 
					header.getId() != null && !header.getId().equalsIgnoreCase("")){
				
				// Because the save paths store a null employer as "", a header whose employer is
				// null uses the looser two-column match. For example, source "A" and id "12" with
				// a null employer deletes every row with that source and id, whatever its
				// employer.
				if (header.getEmployer() != null){
					ret = db.delete("favDataTbl", "job_source=? AND job_ID=? AND job_empl=?", 
						new String[]{header.getSource(), header.getId(), header.getEmployer()});
				}else{
					ret = db.delete("favDataTbl", "job_source=? AND job_ID=?", 
							new String[]{header.getSource(), header.getId()});
				}
				
			}else if (header.getJobTitle() != null && !header.getJobTitle().equalsIgnoreCase("") && 
					header.getId() != null && !header.getId().equalsIgnoreCase("")){
				
				// Fallback used when the source is null or empty. It follows the same employer
				// rule as the source branch but matches on the title column instead.
				if (header.getEmployer() != null){
					ret = db.delete("favDataTbl", "job_title=? AND job_ID=? AND job_empl=?", 
							new String[]{header.getJobTitle(), header.getId(), header.getEmployer()});
				}else{
					ret = db.delete("favDataTbl", "job_title=? AND job_ID=?", 
							new String[]{header.getJobTitle(), header.getId()});
				}
			}
		}
		
		return ret;
	}
}
