/*
 * Downloads a file from an HTTPS URL into the public Downloads directory. It reports the saved
 * file's URI string to an optional callback, or an empty string on any failure. setCookieValue
 * must be called before execute, because without a non-blank value downloadFile returns an empty
 * string without connecting. The AsyncTask flow matches the other tasks: onPreExecute sends an
 * empty message, doInBackground runs downloadFile on a worker thread, and onPostExecute passes the
 * result through deliverResult.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dranetro.gsimobilewslib.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class FileDownloadTask2 extends AsyncTask<String, Integer, String> {
    private final ResultCallback<String> callback;
    private String cookieValue = null;

    public FileDownloadTask2(ResultCallback<String> callback) {
        this.callback = callback;
    }

    protected String downloadFile(String... params) {
        URL url;
        String filePath = null;
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutput = null;

        if (params == null || params.length == 0 || params[0] == null) {
            return "";
        }

        if (cookieValue == null || "".equals(cookieValue.trim())) {
            return "";
        }

        try {
            // The cast to HttpsURLConnection below means a non-HTTPS URL throws, is caught, and
            // ends with an empty result.
            url = new URL(params[0]);
            HttpCookie cookie = new HttpCookie("lang", "en");
            cookie.setDomain("portal.example");
            cookie.setPath("/");
            cookie.setVersion(0);
            cookie.setValue(cookieValue); 

            urlConnection = (HttpsURLConnection) url.openConnection();

            // Timeouts are in milliseconds: 15 seconds to read and 7.5 seconds to connect.
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(7500);
            urlConnection.setRequestProperty("Cookie", cookie.getValue()); 

            urlConnection.connect();

            if (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                String ext = null;
                String contentType = urlConnection.getContentType();

                inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    // Take the file extension from the end of the content type
                    if (contentType != null && contentType.lastIndexOf(".") > 0) {
                        // The extension is the part of the content type after its last dot if
                        // there is one, else after its last slash: "application/pdf" gives "pdf"
                        // and "application/vnd.ms-excel" gives "ms-excel".
                        ext = contentType.substring(contentType.lastIndexOf(".") + 1, contentType.length());
                    } else if (contentType != null && contentType.contains("/")) {
                        ext = contentType.substring(contentType.lastIndexOf("/") + 1, contentType.length());
                    }
                    // With no content type, or one containing neither a dot nor a slash, ext stays
                    // null and nothing is written.
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (ext != null && directory != null) {
                        if (directory.mkdirs() || directory.isDirectory()) {
                            // The name is the current time in milliseconds plus the extension, so
                            // each download gets a new name unless two start in the same
                            // millisecond.
                            File file = new File(directory, System.currentTimeMillis() + "." + ext);
                            // The download is written only when the directory reports at least
                            // 5,000,000 bytes free; otherwise the result is an empty string.
                            if (directory.getFreeSpace() >= 5000000L) {
                                fileOutput = new FileOutputStream(file);

                                byte data[] = new byte[1024];
                                int count;
                                while ((count = inputStream.read(data)) != -1) {
                                    fileOutput.write(data, 0, count);
                                }

                                // filePath is set only after the whole stream has been copied, so
                                // an exception during the copy leaves the result empty.
                                Uri fileUri = Uri.fromFile(file);
                                filePath = fileUri.toString();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The output stream, the input stream and the connection are closed on every path,
            // success or failure.
            try {
                if (fileOutput != null) {
                    fileOutput.flush();
                    fileOutput.close();
                }
                if (inputStream != null) inputStream.close();
                if (urlConnection != null) urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (filePath == null) {
            filePath = "";
        }

        return filePath;
    }

    public void setCookieValue(String value) {
        cookieValue = value;
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    protected void onPostExecute(String filePathUrl) {
        deliverResult(filePathUrl);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage("");
        }
    }
}
