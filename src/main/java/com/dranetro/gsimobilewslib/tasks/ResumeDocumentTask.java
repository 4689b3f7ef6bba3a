/*
 * Fetches a resume document whose content arrives as a string, decodes it from Base64, and saves
 * it in the public Downloads directory, recording the saved file's URI string on the response.
 * sendRequest calls the service and then saveDocument. saveDocument relies on decodeContent for
 * the bytes and on isInsideDirectory to keep the target inside Downloads. The task then follows
 * the same AsyncTask flow as the others, delivering the response to an optional callback on the UI
 * thread.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeDocumentResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ResumeDocumentTask extends AsyncTask<VosResumeDocumentRequest, Void, ResumeDocumentResponse> {
    private final ResultCallback<ResumeDocumentResponse> callback;

    /**
     * Decodes standard Base64; if the decoder returns null, the raw UTF-8 bytes of the string are
     * used instead.
     */
    private byte[] decodeContent(String strData) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(strData, Base64.DEFAULT);
        if (data == null) {
            data = strData.getBytes("UTF-8");
        }

        return data;
    }

    /**
     * Compares canonical paths, which resolve ".." segments. A separator is appended to the base
     * so that a sibling such as "/x/Download2" does not count as inside "/x/Download".
     */
    private boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private void saveDocument(ResumeDocumentResponse response) throws IOException {
        // Nothing is saved when the response, its data or its name is null or blank; a missing or
        // blank extension also skips saving further down.
        if (response == null || response.getData() == null || "".equals(response.getData().trim()) ||
                response.getName() == null || "".equals(response.getName().trim())) return;

        File file = null;
        FileOutputStream fileOutput = null;
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdir creates only the last directory level; if the directory already exists,
        // isDirectory lets the save go on.
        if (directory != null && (directory.mkdir() || directory.isDirectory())) {
            if (response.getFileExtension() != null && !"".equals(response.getFileExtension().trim())) {
                try {
                    // The extension is appended exactly as given, so name "cv" with extension
                    // ".pdf" gives "cv.pdf". A name that climbs out of Downloads through "../"
                    // fails the check below, and nothing is written.
                    file = new File(directory, response.getName() + response.getFileExtension());
                    if (!isInsideDirectory(directory, file)) {
                        return;
                    }

                    byte[] data = decodeContent(response.getData());
                    if (data != null) {
                        fileOutput = new FileOutputStream(file);

                        fileOutput.write(data);
                        fileOutput.flush();
                        fileOutput.close();

                        Uri fileUri = Uri.fromFile(file);
                        String fileUrl = fileUri.toString();

                        // The URI is set only after the bytes are written; exceptions during
                        // decoding or writing are caught below and leave it unset by this method.
                        response.setUriString(fileUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutput != null) {
                        fileOutput.close();
                    }
                }
            }
        }
    }

    protected ResumeDocumentResponse sendRequest(VosResumeDocumentRequest... params) {
        ResumeDocumentResponse response = null;
        try {
            response = VosMobileApplyService.getResumeDocument(params[0]);
            // saveDocument returns at once for a null response, which is then replaced by an empty
            // one so the callback never receives null.
            saveDocument(response);
            if (response == null) {
                response = new ResumeDocumentResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();

            response = new ResumeDocumentResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(ResumeDocumentResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public ResumeDocumentTask(ResultCallback<ResumeDocumentResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected ResumeDocumentResponse doInBackground(VosResumeDocumentRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(ResumeDocumentResponse result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage("");
        }
    }
}
