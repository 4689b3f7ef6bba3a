package com.dranetro.common.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.dranetro.gsimobilewslib.model.CodedItem;
import com.dranetro.gsimobilewslib.model.DefaultCodedItem;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * <p>
 * AssetContentLoader.java - Helper class that loads agency stylesheets, application JavaScript file and 
 *                           title lists from the ANDROID assets collection. 
 * </p>
 *
 */
public class AssetContentLoader {
	
	// Class level member variables...
	private AssetManager   assets;
	private DetailRequest request;
	
	/**
	 * A null context leaves assets null, so every loader returns its empty default.
	 */
	public AssetContentLoader(Context context, DetailRequest request) {
		this.assets = (context != null ? context.getAssets() : null);
		this.request = request;
	}
	
	/**
	 * Simple helper method that opens an InputStream to read the custom_content.css or mobilereg.css 
	 * stylesheet from the package's ANDROID asset collection. 
	 * 
	 * @return String[] - Returns a String array containing two members:
	 * 
	 *                    [ 0 ]  custom_content.css or mobilereg.css stylesheet bodyContent
	 *                    [ 1 ]  Key value of the request
	 */
    public String[] loadStylesheets() {

    	// The result still has two elements, so callers can index [0] and [1] without a length
    	// check.
    	if (assets == null) {return new String[]{"", ""};}

		// Open the correct CSS file. Either the custom_content.css stylesheet or the basic 
    	// mobilereg.css stylesheet...
    	InputStream is = null; ByteArrayOutputStream baos = null;
    	String   cssSnippet = null;
		// Only a Spanish request gets custom_content.css. A null or non-Spanish request gets
		// mobilereg.css.
		try {
    		is = assets.open((request != null && request.isSpanish() ?
    						  "css/custom_content.css" : "css/mobilereg.css"));
    	    if (is != null) {
	    		byte[] bo = new byte[1024];
		    	baos = new ByteArrayOutputStream();
		    	int in = 0;
		    	while ((in = is.read(bo, 0, bo.length)) != -1) {
		    		baos.write(bo, 0, in);
		    	} cssSnippet = new String(baos.toByteArray());
		   }
		}
		catch (IOException ioe) {ioe.printStackTrace();}
		finally {
			try {
				if (baos != null) {baos.close();}
				if (is != null)   {is.close();}
			}
			catch (Exception e)   {e.printStackTrace();}
		}
    	// Neither element is ever null; a missing stylesheet or key becomes "".
    	return new String[]{(cssSnippet != null ? cssSnippet : ""), 
    						(request != null && request.getKey() != null ? request.getKey() : "")};
	}

    /**
     * Simple helper method that opens an InputStream to read one of the application files stored in the
     * ANDROID asset collection; either mobilereg.css (agency stylesheet); mobilereghelp.css (help 
     * system stylesheet); or scripts/mobilereg.js (agency JavaScript). 
     * 	
     * @return ServiceUrlResponse     - ServiceUrlResponse instance containing the file requested.
     * @see    ServiceUrlResponse
     */
	public ServiceUrlResponse loadContent() {

		// Holds response sent back to the caller...
		ServiceUrlResponse response = new ServiceUrlResponse();
		// A null request gives type 0 and an empty URL, and no HTTP response is set.
		response.setServiceType((request != null ? request.getType() : 0));
		response.setUrlToLoad((request != null && request.getKey() != null ? request.getKey() : ""));
		
		if (assets != null && request != null) {
    		InputStream is = null; ByteArrayOutputStream baos = null;
	    	try {
	    		
	    		// Determines whether agency stylesheet, help stylesheet, or agency JavaScript is desired
	    		switch (request.getType()) {
		    		// Type 0 loads the agency stylesheet and type 2 the help stylesheet. Every
		    		// other type, including 1, falls to the JavaScript file.
		    		case 0: // agency stylesheet
		        	    is = assets.open("css/mobilereg.css");
		    			break;
		    		case 2: // help stylesheet
		        	    is = assets.open("css/mobilereghelp.css");
		    			break;
		    		default:
		    		    is = assets.open("scripts/mobilereg.js");
		    			break;
	    		}
	    		
	    	    // Content was loaded from the assets onto InputStream object, so load onto 
	    		// ByteArrayOutputStream instance...
	    	    if (is != null) {
		    		byte[] bo = new byte[1024];
			    	baos = new ByteArrayOutputStream();
			    	for (int length; (length = is.read(bo)) != -1; ) {baos.write(bo, 0, length);}
			    	
			    	// Set entire content of the requested file in HttpResponseDetails object...
				    HttpResponseDetails httpResponse = new HttpResponseDetails();
				    httpResponse.setResponseData(baos.toString());
				    // The HTTP response is set only after a full read. If opening fails, this
				    // response has no HTTP response assigned.
				    response.setHttpResponse(httpResponse);
			    }
	        }
			catch (IOException ioe) {ioe.printStackTrace();}
			catch (Exception ex)    {ex.printStackTrace();}
	    	finally {
	    		try {
	    			if (baos != null) {baos.close();}
	    			if (is != null)   {is.close();}
	    		}
	    		catch (Exception e)   {e.printStackTrace();}
	    	}
		}
		return response;
	}
	
	/**
	 * Simple helper method that opens an InputStream to read an ONET or NAICS titles file (the full 
	 * titles list, or the file for the request's offset) stored in the ANDROID asset collection and 
	 * returns a CodedItem list parsed from its pipe-delimited lines.
	 * 
	 * @return ArrayList<CodedItem> - CodedItem objects, with the code and description for each 
	 *                                CodedItem derived from the pipe-delimited titles file.
     * @see    CodedItem
	 */
	public ArrayList<CodedItem> loadTitles() {

    	// The list is returned empty, not null, when assets or request are missing, the type is
    	// not 1000 or 1001, or the file can't be opened.
    	InputStream is = null; BufferedReader reader = null; 
    	ArrayList<CodedItem> titleList = new ArrayList<CodedItem>();
    	if (assets != null && request != null) {
	    	try {
	    		
	    		// Open the correct file's InputStream. Either the titles for ONET (type 1000) or the 
	    		// titles for NAICS (type 1001)...
	    		is = null;
	    		// Offset -1 selects the full titles list; any other offset names a file, e.g. type
	    		// 1000 with offset 12 opens "onet/12.txt".
	    		if (request.getType() == 1000) {
	        	    is = (request.getOffset() == -1 ? assets.open("onet/onet_titles.txt") : 
	        	    									  assets.open("onet/" + request.getOffset() + ".txt"));
	    		}
	    		else if (request.getType() == 1001) {
	        	    is = (request.getOffset() == -1 ? assets.open("naics/naics_titles.txt") : 
	        	    									  assets.open("naics/" + request.getOffset() + ".txt"));
	    		}
	    	    if (is != null) {
		    	    // The reader decodes with the platform default charset.
		    	    reader = new BufferedReader(new InputStreamReader(is));
		            String line = null;

	    		    // Loop through each pipe-delimited line of titles data. Line will be in the format 
		    	    // of "CODE|TITLE" for either ONET or NAICS title files.
	    		    while ((line = reader.readLine()) != null) {
	    		    	CodedItem item = null;
	    		    	// The full list's rows are categories the picker opens; a category file's rows are picks.
	    		    	if (request.getOffset() != -1)
	    		    	     {item = new CodedItem(request.getType());}
	    		    	else {item = new DefaultCodedItem(request.getType());}
	    		    	// Lines without a pipe, or just "|", are skipped. The split is at the
	    		    	// first pipe, so "12|Title|X" gives code "12" and description "Title|X".
	    		    	if (line.contains("|") && line.length() > 1) {
	    		    		item.setCode(line.substring(0, line.indexOf("|")));
	    		    		item.setDescription(line.substring(line.indexOf("|") + 1, line.length()));
	    		    		titleList.add(item);
	    		    	}
	    		    }
	    	    }
	    	}
	    	catch (Exception ex) {ex.printStackTrace();}
			finally {
				try {
    				if (reader != null) {reader.close();}
					if (is != null)     {is.close();}
    			}
    			catch (Exception ex1) {ex1.printStackTrace();}
    	    }
    	}
		return titleList;
	}
}
