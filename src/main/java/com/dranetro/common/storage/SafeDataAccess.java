/*
 * Static wrappers that send each call to the CommonDataSource singleton for the given Context and
 * catch any exception, printing its stack trace. Callers get a default result instead of an error:
 * an empty list, false, a new JobCount, or in some methods null. Several public methods combine
 * steps. addRecentlyViewed checks for the job id before saving. addSearchMenuItems loads the saved
 * searches, looks up a count for each and appends a menu item. removeJobHeader uses a menu item id
 * to choose between deleting a favorite and deleting a recently viewed job.
 */
package com.dranetro.common.storage;

import android.content.Context;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Class provides database access through CommonDataSource and 
 * catches the exceptions thrown by it.
 * 
 * @see CommonDataSource
 *
 */
public class SafeDataAccess {

	/**
	 * @see CommonDataSource#getSearchRequests(boolean)
	 */
	public static List<VosJobSearchRequest> getSearchRequestsSafe(Context context){
		// Never returns null. The private helper already catches its own exceptions and returns
		// null, which this method turns into an empty list; the outer catch covers anything else.
		List<VosJobSearchRequest> ret = null;
		try{
			ret = getSearchRequests(context, true);
			
			if (ret == null){
				ret = new ArrayList<VosJobSearchRequest>();
			}
			
		} catch (Exception e){
			e.printStackTrace();
			
			ret = new ArrayList<VosJobSearchRequest>();
		}
		
		return ret;
	}
	
	/**
	 * Returns null on failure, so callers must check for null before using the list.
	 */
	private static List<VosJobSearchRequest> getSearchRequests(Context context, boolean withKeywords){
		List<VosJobSearchRequest> ret = null;
		
		try{
			
			ret = CommonDataSource.getInstance(context).getSearchRequests(withKeywords);
			
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public static void saveSearchRequest(Context context, VosJobSearchRequest request){
		
		try{
			CommonDataSource.getInstance(context).saveSearchRequest(request);
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	public static void deleteSearchRequest(Context context, VosJobSearchRequest request){
		
		try{
			CommonDataSource.getInstance(context).deleteSearchRequest(request);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * @see CommonDataSource#saveJobCount(JobCount)
	 */
	public static void saveJobCountSafe(Context context, JobCount count){
		
		try{
			CommonDataSource.getInstance(context).saveJobCount(count);
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * @see CommonDataSource#getJobCount(String)
	 */
	private static JobCount getJobCountForRequest(Context context, VosJobSearchRequest request){
		// Uses the request's stored key when it is non-blank; otherwise it generates one. For
		// example, a key of "  " trims to empty, so generateSearchKey(false) is used instead. A
		// null request or null key yields a new JobCount, but a generated key that is blank leaves
		// the result null.
		JobCount ret = null;
		
		if (request == null){
			ret = new JobCount();
		} else{
			String key = request.getSearchKey() != null && !"".equals(request.getSearchKey().trim()) ? 
					request.getSearchKey() : request.generateSearchKey(false);   
			
			if (key != null){
				if (!"".equals(key.trim())){
					try{
						// The stored count may itself be null; it is passed through unchanged, and
						// addSearchMenuItems shows a null count as 0.
						ret = CommonDataSource.getInstance(context).getJobCount(key);
					} catch (Exception e){
						e.printStackTrace();
						ret = new JobCount();
					}
				}
			} else{
				ret = new JobCount();
			}
		}
		
		return ret;
	}

	/**
	 * @see CommonDataSource#isRecentlyViewed(String)
	 */
	private static boolean isRecentlyViewed(Context context, String jobId){
		// A failed lookup reports false, which makes addRecentlyViewed go on and try to save.
		boolean ret = false;

		try{
			ret = CommonDataSource.getInstance(context).isRecentlyViewed(jobId);
		} catch (Exception e){
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * @see CommonDataSource#saveFavoriteJob(VosJobDetailHeader)
	 */
	private static void saveFavorite(Context context, Object detail){
		
		// Chooses the store by runtime type, testing for a detail header first. Any other type,
		// and null, is ignored without an error.
		if (detail != null){
			try{
				
				if (detail instanceof VosJobDetailHeader){
					CommonDataSource.getInstance(context).saveFavoriteJob((VosJobDetailHeader) detail);
				} else if (detail instanceof VosJobSearchHeader){
					CommonDataSource.getInstance(context).saveFavoriteJobHeader((VosJobSearchHeader) detail);
				}
				
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * @see CommonDataSource#saveRecentlyViewedJob(VosJobSearchHeader)
	 * @param context
	 * @param header
	 */
	private static void saveRecentlyViewed(Context context, VosJobSearchHeader header){
		
		try{
			CommonDataSource.getInstance(context).saveRecentlyViewedJob(header);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * @see CommonDataSource#getRecentlyViewedJobs(boolean)
	 * @param context
	 * @param includeLocation
	 * @return
	 */
	public static List<VosJobSearchHeader> getRecentlyViewed(Context context, boolean includeLocation){
		// Unlike getSearchRequestsSafe, this returns null on failure instead of an empty list.
		List<VosJobSearchHeader> ret = null;
		try{
			ret = CommonDataSource.getInstance(context).getRecentlyViewedJobs(includeLocation);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * @see CommonDataSource#getFavoriteJobs()
	 * @param context
	 * @return
	 */
	public static List<VosJobSearchHeader> getFavoriteJobs(Context context){
		List<VosJobSearchHeader> ret = null;
		try{
			ret = CommonDataSource.getInstance(context).getFavoriteJobs();
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * @see CommonDataSource#saveFavoriteJob(VosJobDetailHeader)
	 */
	public static void saveFavoriteJobDetail(Context context, VosJobDetailHeader detail){
		// The flag is set on the caller's object before the save, so it stays set even if the save
		// fails.
		if (detail != null){
			detail.setAsFavorite(true);
		}
		
		try{
			saveFavorite(context, detail);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the header as recently viewed unless its job id is already stored.
	 * 
	 * @see VosJobSearchHeader
	 * @see CommonDataSource#saveRecentlyViewedJob(VosJobSearchHeader)
	 * @param context
	 * @param header
	 */
	public static void addRecentlyViewed(Context context, VosJobSearchHeader header){
		
		try{
			
			if (header != null){
				// Duplicates are detected by job id alone, so two headers with the same id but
				// different sources are stored only once.
				if (!isRecentlyViewed(context, header.getId())){
					saveRecentlyViewed(context, header);
				}
			}
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Add search request labels to the menu. For each saved search there is a 
	 * label and a job count for the listed jobs.
	 * 
	 * @param context
	 * @param items
	 */
	public static void addSearchMenuItems(Context context, List<SlideMenuItem> items){
		
		// This goes through the null-returning helper, so a failed load adds no items. Otherwise
		// items are appended in the order the searches are returned.
		List<VosJobSearchRequest> searchRequestList = getSearchRequests(context, true);
		
		if (searchRequestList != null && searchRequestList.size() > 0){
			VosJobSearchRequest tmpSearch;
			
			SlideMenuSearchItem tmpMenuItem;
			
			for (int i=0; i<searchRequestList.size(); i++){
				
				tmpSearch = searchRequestList.get(i);
				
				if (tmpSearch != null){
					
					JobCount jobCount = getJobCountForRequest(context, tmpSearch);
					
					tmpMenuItem = new SlideMenuSearchItem(tmpSearch, jobCount != null ? 
							jobCount.getCount() : 0);
					
					items.add(tmpMenuItem);
				}
			}
		}
		
	}
	
	/**
	 * Any item id not listed in the switch, or a null header, does nothing.
	 */
	public static void removeJobHeader(Context context, int itemId, VosJobSearchHeader jobHeader){
		
		if (jobHeader != null){
			switch(itemId){
			// favorite jobs
			case 39:
			case 41:
				try{
					CommonDataSource.getInstance(context).deleteFavoriteJob(jobHeader); 
					
				} catch (Exception e){
					e.printStackTrace();
				}
				break;
			// recently viewed jobs
			case 40:
			case 42:
				
				try{
					CommonDataSource.getInstance(context).deleteRecentlyViewedJob(jobHeader);
				} catch (Exception e){
					e.printStackTrace();
				}
				break;
				
			}
		}
		
	}
	
}
