package com.dranetro.common.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.dranetro.common.storage.CacheFileProvider;
import com.dranetro.gsimobilewslib.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Background writing of the resume html to the app's cache folder, shared through CacheFileProvider
 */
public class ResumeFileWriteTask extends AsyncTask<String, Void, Uri> {
	
	/**
	 * Callback to report updates and results
	 */
	private final ResultCallback<Uri> callback;

	/**
	 * Application context, for the cache folder
	 */
	private final Context context;

	/**
	 * Constructor stores reference to the callback
	 * @param context				context whose application context is kept
	 * @param callback				reference to ResultsCallback
	 */
	public ResumeFileWriteTask(Context context, ResultCallback<Uri> callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	/**
	 * Write resume into the app's cache folder on async thread
	 * @params			only the 1st param is used (html of resume)
	 * @return 			content Uri to displayable resume file
	 */
	protected Uri writeResumeFile(String... params) {
		File f = null;
		Uri retVal = null;
    	if (params == null || params.length == 0 || params[0] == null) {
    		
    		// No params passed to task
    		
    	} else {
    		FileOutputStream fos = null;
		    try {
		    	File dir = context.getCacheDir();
				if ( dir != null && (dir.mkdir() || dir.isDirectory()) ) {
					f = new File(dir, "resume.html" );
					fos = new FileOutputStream(f);
					fos.write(params[0].getBytes());
					retVal = CacheFileProvider.getUri(context, f.getName());
				}
        	} catch ( Exception e ) {
        		e.printStackTrace();
			} finally {
				try {
					if ( fos != null )
						fos.close();
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
    	}
    	
    	// Return URI to file
    	return retVal;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final Uri result) {
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected Uri doInBackground(String... params) {
        return writeResumeFile(params);
    }

    @Override
    protected void onPostExecute(Uri result) {
    	this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	if (this.callback != null) {
    		this.callback.onMessage("");
    	}
    }
}
