package com.dranetro.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.List;

/**
 * Stores and manages database operations related to all saved 
 * local data.
 *
 */
public class CommonDataSource{

	/**
	 * Created from the first context passed. Later calls return the same instance and ignore their
	 * context.
	 */
	private static CommonDataSource instance = null;
	
	/**
	 * The only open helper for this file. The table classes receive it per call instead of holding
	 * their own.
	 */
	private SQLiteOpenHelper dbHelper;

	/** 
	 * DB file name 
	 **/
	private static final String DATABASE_NAME = "dranetro_db";
	/** 
	 * DB version 
	 **/
	private static final int DATABASE_VERSION = 18;
	
	/**
	 * Raising DATABASE_VERSION makes SQLiteOpenHelper run the helper's upgrade path on the next
	 * open of an existing database file.
	 */
	private CommonDataSource(Context context){
		dbHelper = new DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public static CommonDataSource getInstance(Context context){
		if (instance == null){
			instance = new CommonDataSource(context);
		}
		
		return instance;
	}
	
	/* jobsearch */
	public String getSearchKey(){
		return JobSearchDao.getInstance().getAllOnetCodes(dbHelper);
	}
	/**
	 * Returns the stored JobSearchRequest objects. 
	 * @return
	 */
	public List<VosJobSearchRequest> getSearchRequests(boolean withKeywords){
		return JobSearchDao.getInstance().getSearches(dbHelper, withKeywords);
	}

	/* searchCountTbl */
	/**
	 * Saves a job count object to the database.
	 * @param jobCount
	 */
	public void saveJobCount(JobCount jobCount){
		// DEBUG
		if (SessionManager.getInstance().isLoggingEnabled()){
			// Both branches insert exactly once. The result is kept only for the log line.
			long res = SearchCountDao.getInstance().insertSearchCount(dbHelper, jobCount);
			SessionManager.getInstance().log("GeoSolCommonDataSource", "saveJobCount -- RESULT:"+res);
		} else{
			SearchCountDao.getInstance().insertSearchCount(dbHelper, jobCount);
		}
	}

	/**
	 * Returns the JobCount stored for the given search key.
	 *  
	 * @return
	 * @see JobCount
	 */
	public JobCount getJobCount(String key){
		return SearchCountDao.getInstance().getSearchCount(dbHelper, key);
	}

	/* viewedTbl */
	/**
	 * Saves a recently viewed job header.  
	 * 
	 * @param dataItem
	 */
	public void saveRecentlyViewedJob(VosJobSearchHeader dataItem){
		ViewedJobStore.getInstance().insertHeader(dbHelper, dataItem);
	}

	/**
	 * Checks whether a job with the given id has been viewed. 
	 * @param jobId
	 * @return
	 */
	public boolean isRecentlyViewed(String jobId){
		return ViewedJobStore.getInstance().containsJob(dbHelper, jobId);
	}


	/**
	 * Returns the recently viewed job headers.  
	 * 
	 * @return
	 */
	public List<VosJobSearchHeader> getRecentlyViewedJobs(boolean includeLocation){
		return ViewedJobStore.getInstance().loadHeaders(dbHelper, includeLocation);
	}
	
	/**
	 * @see ViewedJobStore#deleteHeader(SQLiteOpenHelper, VosJobSearchHeader)
	 */
	public void deleteRecentlyViewedJob(VosJobSearchHeader header){
		
		SessionManager.getInstance().log("GeoSolCommonDataSource", "deleteRecentlyViewedJob --- result:"+
		ViewedJobStore.getInstance().deleteHeader(dbHelper, header));
		ViewedJobStore.getInstance().deleteHeader(dbHelper, header);
		
	}

	/* favDataTbl */
	/**
	 * Saves a detail object as a favorite item. 
	 * 
	 * @param detail
	 */
	public void saveFavoriteJob(VosJobDetailHeader detail){
		long res = FavoritesTable.getInstance().saveDetailHeader(dbHelper, detail);
		SessionManager.getInstance().log("GSCDS", "saveFavoriteJob - detail save result:"+res);
		
		FavoritesTable.getInstance().saveDetailHeader(dbHelper, detail);
	}

	/**
	 * Saves a header of a saved job to the local database.
	 * See VosJobSearchHeader documentation for more info. 
	 * 
	 * @param head
	 */
	public void saveFavoriteJobHeader(VosJobSearchHeader head){
		// Unlike saveFavoriteJob, the result of the insert is neither logged nor returned.
		FavoritesTable.getInstance().saveSearchHeader(dbHelper, head);
	}
	
	/**
	 * @see FavoritesTable#getAllFavorites(SQLiteOpenHelper)
	 * @return
	 */
	public List<VosJobSearchHeader> getFavoriteJobs(){
		return FavoritesTable.getInstance().getAllFavorites(dbHelper);
	}
	
	/**
	 * @see FavoritesTable#deleteFavorite(SQLiteOpenHelper, VosJobSearchHeader)
	 * @param header
	 */
	public void deleteFavoriteJob(VosJobSearchHeader header){
		SessionManager.getInstance().log("GeoSolCommonDataSource", "deleteFavoriteJob --- result:"+FavoritesTable.getInstance().deleteFavorite(dbHelper, header));
		FavoritesTable.getInstance().deleteFavorite(dbHelper, header);
	}

	/* jobsearch */
	/**
	 * Saves a search request into the search store. 
	 * @param searchRequest
	 */
	public void saveSearchRequest(VosJobSearchRequest searchRequest){
		// The save result is only logged; callers cannot tell whether the row was stored.
		long result = JobSearchDao.getInstance().saveSearch(dbHelper, searchRequest);
		SessionManager.getInstance().log("GCDS", "result:"+result);
	}
	
	public void deleteSearchRequest(VosJobSearchRequest searchRequest){
		
		SessionManager.getInstance().log("GeoSolCommonDataSource", "deleteSearch --- result:"+
			JobSearchDao.getInstance().deleteSearch(dbHelper,
				searchRequest, 2));
		JobSearchDao.getInstance().deleteSearch(dbHelper, searchRequest, 2);
	}
	
}
