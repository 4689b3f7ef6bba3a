package com.dranetro.gsimobilewslib.model;

import android.net.Uri;

/**
 * Resource locators (URI and simple path) to the application attachment.
 *
 */
public class ApplicationAttachment
{
	/**
	 * Specifies whether or not the resource exists, merely the state of the 
	 * attachment.
	 */
	private boolean exists = false;
	
	/**
	 * Specifies the total byte length of the resource.
	 */
	private long byteLength = 0;
	
	/**
	 * A simple path to the app resource in its data locality.
	 */
	private String path = null;
	
	/**
	 * The full path to the resource if available and is accessible.
	 */
	private String absPath = null;
	
	/**
	 * Mime type if discernable.
	 */
	private String mimeType = null;
	
	/**
	 * The Android-unique URI for the resource.
	 */
	private Uri uri = null;
	
	/**
	 * @return the uri
	 */
	public Uri getUri()
	{
		return uri;
	}
	/**
	 * @param byteLength the byteLength to set
	 */
	public void setByteLength(long byteLength)
	{
		this.byteLength = byteLength;
	}
	/**
	 * @param uri the uri to set
	 */
	public void setUri(Uri uri)
	{
		this.uri = uri;
	}
	/**
	 * @param path the path set
	 */
	public void setPath(String path)
	{
		this.path = path;
	}
	/**
	 * @param exists the exists set
	 */
	public void setExists(boolean exists)
	{
		this.exists = exists;
	}
	/**
	 * @param absPath the absPath to set
	 */
	public void setAbsPath(String absPath)
	{
		this.absPath = absPath;
	}
	/**
	 * @return the exists
	 */
	public boolean getExists()
	{
		return exists;
	}
	/**
	 * @return the byteLength
	 */
	public long getByteLength()
	{
		return byteLength;
	}
	/**
	 * @param mimeType the strMimeType to set
	 */
	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}
	/**
	 * @return the strMimeType
	 */
	public String getMimeType()
	{
		return mimeType;
	}
	/**
	 * Retrieves the associated text name of the intent used to view this attachment.
	 * The mime type is matched if one is set, otherwise the URI text is matched.
	 * 
	 * @return String something like "viewApplicationPdf", or an empty string
	 * if no URI is set
	 */
	public String getViewType()
	{
		String strType = "";
		// Without a URI there is no view type, even when a mime type is set.
		if (uri == null) return strType;
		// A non-blank mime type takes precedence; the URI text is examined only when the mime type
		// is null or blank. In both branches ".docx" must be tested before ".doc", since ".doc" is
		// a substring of ".docx" and swapping them would report DOCX files as DOC.
		if (mimeType != null && !"".equals(mimeType.trim()))
		{
			// match mimetype first
			strType = (
				(mimeType.contains(".pdf") || mimeType.contains("/pdf")) ? "viewApplicationPdf" : 
				((mimeType.contains(".docx") || mimeType.contains("wordprocessingml")) ? "viewApplicationDocX" : 
					((mimeType.contains(".doc") || mimeType.contains("msword")) ? "viewApplicationDoc" : 
						((mimeType.contains(".rtf") || mimeType.contains("/rtf")) ? "viewApplicationRtf" : 
							"viewUnrecognizedMimeType"
						)
					)
				)
			);
		}
		else
		{
			// match file extension
			String s = uri.toString();
			strType = (
				s.contains(".pdf") ? "viewApplicationPdf" : 
				(s.contains(".docx") ? "viewApplicationDocX" : 
					(s.contains(".doc") ? "viewApplicationDoc" : 
						(s.contains(".rtf") ? "viewApplicationRtf" : 
							"viewUnrecognizedDataType"
						)
					)
				)
			);
		}
		// The fallback text shows which branch ran: viewUnrecognizedMimeType for the mime type,
		// viewUnrecognizedDataType for the URI.
		return strType;
	}
	@Override
	public boolean equals(Object obj)
	{
		// Starts true. Mismatches in the earlier fields return false at once, while the byteLength
		// and uri checks only clear this flag.
		boolean v = true;
		if (this == obj) {
			v = true;
		}
		else if (obj == null) {
			v = false;
		}
		else if (getClass() != obj.getClass()) {
			v = false;
		}
		else
		{
			ApplicationAttachment other = (ApplicationAttachment) obj;
			// All six fields are compared, the same six that hashCode combines, so equal objects
			// hash alike.
			if (exists) {
				if (!other.exists)
					return false;
			} else if (other.exists)
				return false;
			if (path == null)
			{
				if (other.path != null)
					return false;
			} else if (!path.equals(other.path))
				return false;
			if (absPath == null)
			{
				if (other.absPath != null)
					return false;
			} else if (!absPath.equals(other.absPath))
				return false;
			if (byteLength != other.byteLength)
			{
				v = false;
			}
			else
			{
				if (mimeType == null) {
					if (other.mimeType != null)
						return false;
				} else if (!mimeType.equals(other.mimeType))
					return false;
				if (uri == null)
				{
					if (other.uri != null)
						v = false;
				} else if (!uri.equals(other.uri))
					v = false;
			}
		}
		return v;
	}
	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + (exists ? 1 : 0);
		result = PRIME * result + ((path == null) ? 0 : path.hashCode());
		result = PRIME * result	+ ((absPath == null) ? 0 : absPath.hashCode());
		// Folds the 64-bit length into an int the same way Long.hashCode does; for example, a
		// length of 5 contributes 5.
		result = PRIME * result
				+ (int) (byteLength ^ (byteLength >>> 32));
		result = PRIME * result + ((uri == null) ? 0 : uri.hashCode());	
		result = PRIME * result + ((mimeType == null) ? 0 : mimeType.hashCode());	
		return result;
	}
	@Override
	public String toString()
	{
		// The URI is left out of this text.
		return this.getClass().getName() 
				+ "[bExists=" + exists
				+ ", path=" + path
				+ ", absPath=" + absPath
				+ ", strMimeType=" + mimeType
				+ ", byteLength=" + byteLength
				+ "]";
	}
}
