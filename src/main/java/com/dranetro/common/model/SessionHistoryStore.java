/*
 * Persists search history text to a single file in the app cache directory and reads it back
 * formatted for display. A SessionWriteRequest supplies the content and says whether to append to
 * the file or overwrite it, and loadHistory reads whatever saveHistory has accumulated. I/O errors
 * are printed and swallowed rather than thrown.
 */
package com.dranetro.common.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class SessionHistoryStore {
	
	private File cacheDirectory = null;
	private SessionWriteRequest writeRequest = null;

	public SessionHistoryStore(Context context, SessionWriteRequest writeRequest) {
		this.writeRequest = writeRequest;
		// With a null context the directory stays null, so saveHistory writes nothing and
		// loadHistory returns an empty string.
		this.cacheDirectory = context != null ? context.getCacheDir() : null;
	}
	
	public void saveHistory() { //output: data is written to a session history cache file
		
		if(writeRequest == null || writeRequest.getContent() == null || "".equals(writeRequest.getContent().trim())) {
			return;
		}
		
		FileOutputStream outputStream = null;
		
		try {
			
			// mkdir returns false when the directory already exists, and the isDirectory check
			// lets that case go ahead.
			if(cacheDirectory != null && (cacheDirectory.mkdir() || cacheDirectory.isDirectory())) {

				File cacheFile = new File(cacheDirectory, "session_history.txt");
				
				outputStream = new FileOutputStream(cacheFile, writeRequest.isAppend());
		        // getBytes encodes with the platform default charset.
		        outputStream.write(writeRequest.getContent().getBytes());
			}
		}
		catch(Exception e) {
			
			e.printStackTrace();
		} 
		finally {
			
			if(outputStream != null) {
				
				try { outputStream.flush(); outputStream.close(); }
				catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
 
	public String loadHistory() {
		
		BufferedReader buffReader = null;
		File cacheFile = null;
		StringBuilder tempBuilder = null;
		String strHistoryLine = null;
		String strFileContent = null;
		
		try {

			if(cacheDirectory != null && (cacheDirectory.mkdir() || cacheDirectory.isDirectory())) {
				
				cacheFile = new File(cacheDirectory, "session_history.txt");

				if(!cacheFile.exists()) { return ""; }
				
				buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile)));
				tempBuilder = new StringBuilder();

				// Lines are trimmed and joined with no separator, so the two lines "a|" and "b|"
				// become "a|b|".
				do { //read each line and append it trimmed
					
					strHistoryLine = buffReader.readLine();
					
					if(strHistoryLine != null) {
						
						tempBuilder.append(strHistoryLine.trim());
					}
				} while(strHistoryLine != null);
				
				strFileContent = tempBuilder.toString();
			}
		}
		catch(Exception e) { e.printStackTrace(); } 
		finally {
			
			if(buffReader != null) {
				
				try { buffReader.close(); }
				catch (Exception e) { e.printStackTrace(); }
			}
		}
		
		String strReturn = (strFileContent != null && !"".equals(strFileContent.trim()) && strFileContent.contains("|")) ? strFileContent : "";

		if(strReturn.length() > 0) { //format for display: | separated groups in reverse order, comma separated

			// For "a|b|c|", split drops the trailing empty group and the loop builds " c, b, a,".
			// The final comma is then cut, and the leading space is kept.
			String[] arrayGroups = strFileContent.split("\\|");
			StringBuilder strBldrSearchInfo = new StringBuilder();

			if (arrayGroups.length > 1) {

				for (int j = arrayGroups.length; j > 0; j--) { //reverse order

					strBldrSearchInfo.append((arrayGroups[j - 1] != null && !"".equals(arrayGroups[j - 1].trim()))
							? (" " + arrayGroups[j - 1].trim() + ",") : "");
				}

				strReturn = strBldrSearchInfo.toString();

				if(strReturn.length() > 1 && strReturn.lastIndexOf("|") == (strReturn.length() - 1)) { //removing last char if it is a | char
					strReturn = strReturn.substring(0, strBldrSearchInfo.lastIndexOf("|"));
				}
				else if(strReturn.length() > 1 && strReturn.lastIndexOf(",") == (strReturn.length() - 1)) { //...or , char

					strReturn = strReturn.substring(0, strBldrSearchInfo.lastIndexOf(","));
				}
			}
			else {

				// A single group such as "a|" is returned trimmed, with its bar kept.
				strReturn = strFileContent != null ? strFileContent.trim() : "";
			}
		}
		else {

			// Content without any bar is returned trimmed as it is. A missing directory or a
			// failed read leaves the content null and yields an empty string.
			strReturn = strFileContent != null ? strFileContent.trim() : "";
		}
		
		return strReturn;
	}
}
