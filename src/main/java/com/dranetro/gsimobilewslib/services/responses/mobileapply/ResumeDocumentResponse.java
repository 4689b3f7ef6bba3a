/*
 * Holds one resume document. Gson fills its id, name, file extension and data from the JSON keys
 * named in @SerializedName, while a URI string and the requesting call sit alongside in transient
 * fields. Every field has a getter and a setter except id and request, which have setters only.
 * toString prints all of them.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ResumeDocumentResponse extends BaseResponse {

    /**
     * Starts at -1 until setId or parsing assigns it.
     */
    @SerializedName("ID")
    private int id = -1;

    @SerializedName("Name")
    private String name;

    @SerializedName("FileExtension")
    private String fileExtension;

    @SerializedName("Data")
    private String data = null;

    /**
     * Set only through setUriString, and never read from or written to JSON because it is
     * transient.
     */
    private transient String uriString = null;
    
    private transient VosResumeDocumentRequest request = null;

    public String getUriString() {
        return uriString;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequest(VosResumeDocumentRequest request) {
        this.request = request;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

	public String getName() {
		return name;
	}

    public void setName(String name) {
		this.name = name;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

    @Override
    public String toString() {
        // Prints data in full, so the line grows with the size of the document.
        return getClass().getName() + "[" +
                "baseHttpResponse=" + super.httpResponse +
                ", geoCoordinates=" + super.userLatLng +
                ", ksMessage=" + super.ksMessage +
                ", applicationKilled=" + super.applicationKilled +
                ", request=" + request +
                ", ID=" + id +
                ", name=" + name +
                ", fileExtension=" + fileExtension +
                ", data=" + data +
                ", uriString=" + uriString +
                ']';
    }
}
