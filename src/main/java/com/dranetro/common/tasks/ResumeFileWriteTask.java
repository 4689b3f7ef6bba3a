/*
 * Writes a resume's HTML text to resume.html in the external storage directory on a background
 * thread and delivers a file Uri for it to the callback on the UI thread. A null Uri means nothing
 * was written, either because no text was passed or because the write failed.
 */
package com.dranetro.common.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dranetro.gsimobilewslib.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Background writing of the resume html to external storage
 */
public class ResumeFileWriteTask extends AsyncTask<String, Void, Uri> {
	
	/**
	 * Callback to report updates and results
	 */
	private final ResultCallback<Uri> callback;

	/**
	 * Constructor stores reference to the callback
	 * @param callback				reference to ResultsCallback
	 */
	public ResumeFileWriteTask(ResultCallback<Uri> callback) {
		this.callback = callback;
	}

	/**
	 * Write resume into external storage on async thread
	 * @params			only the 1st param is used (html of resume)
	 * @return 			Uri to displayable resume file
	 */
	protected Uri writeResumeFile(String... params) {
		File f = null;
		Uri retVal = null;
    	if (params == null || params.length == 0 || params[0] == null) {
    		
    		// No params passed to task
    		
    	} else {
    		FileOutputStream fos = null;
		    try {
		    	File dir = Environment.getExternalStorageDirectory();
				// The file is written only when the storage directory exists or can be created;
				// otherwise the result stays null.
				if ( dir != null && (dir.mkdir() || dir.isDirectory()) ) {
					f = new File(dir, "resume.html" );
					fos = new FileOutputStream(f);
					// The text is encoded with the platform's default charset, and any earlier
					// resume.html is overwritten.
					fos.write(params[0].getBytes());
					// The Uri is set only after the write succeeds, so a failed write returns
					// null.
					retVal = Uri.fromFile(f);
				}
        	} catch ( Exception e ) {
        		e.printStackTrace();
			} finally {
				// The stream is closed whether or not the write failed, and a failure to close is
				// only printed.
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
