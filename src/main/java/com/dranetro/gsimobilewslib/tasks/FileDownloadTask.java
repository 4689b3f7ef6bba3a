/*
 * Downloads the body found at a URL into the public Downloads folder as "remoteFile.<extension>"
 * and hands the resulting file URI string, or "" on any failure, to a callback. onPreExecute first
 * sends the callback an empty message. doInBackground then runs downloadFile on a worker thread,
 * which takes the HTTPS or HTTP path from the URL text. Each path checks the extension, connects
 * with timeouts, confines the target to Downloads through isWithinFolder, copies the body and
 * closes everything. onPostExecute finally passes the string to the callback through
 * deliverDownloadResult.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dranetro.gsimobilewslib.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * This is an AsyncTask Class for downloading files from HTTP/HTTPS URLs.
 */
public class FileDownloadTask extends AsyncTask<String, Object, String> {

    /**
     * Receives the start message and the final URI string; it may be null, and then both are
     * dropped.
     */
    private final ResultCallback<String> callback;

    public FileDownloadTask(final ResultCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved before the prefix
     * test. The separator is appended to the base so that a sibling folder does not pass: with
     * base "/data/dl" the prefix is "/data/dl/", so "/data/dl/remoteFile.pdf" passes and
     * "/data/dl2/x" fails. The folder itself also fails, since its own path lacks the trailing
     * separator.
     */
    private static boolean isWithinFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * The response body is written to Downloads as "remoteFile." plus everything after the last
     * dot in the URL's last path segment, so the query and the host name are never part of it.
     * For example, ".../cv.pdf?id=5" gives "remoteFile.pdf", and each download with the
     * same extension overwrites the previous one. Returns the file URI once the whole body is
     * written, or "" on failure.
     */
    private String downloadOverHttp(String urlToLoad) {
        String localFileUri = "";
        // A null URL gives a null name here, so the guard below returns "" instead of parsing
        // null.
        String fileName = urlToLoad != null ? Uri.parse(urlToLoad).getLastPathSegment() : null;
        // Without an extension there is nothing to name the local file after
        if (urlToLoad == null || "".equals(urlToLoad.trim()) || fileName == null || !fileName.contains(".")) {
            return localFileUri;
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        ByteArrayOutputStream baos = null;
        File file = null;

        try {
            URL url = new URL(urlToLoad);
            connection = (HttpURLConnection) url.openConnection();
            // Waits up to 15 s to connect and 7.5 s for each read; a timeout throws into the outer
            // catch and the result stays "".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(7500);
            connection.connect();
            // HttpURLConnection throws here for an error status such as 404, which also ends in
            // the outer catch with "" returned.
            input = connection.getInputStream();
            if (input != null) {
                // Takes everything after the last dot, so "report.v2.docx" gives "docx"; a name
                // ending in a dot gives an empty extension and a file called "remoteFile.".
                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

                File device;
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (folder != null) {
                    // mkdirs also creates missing parent folders; isDirectory covers the usual
                    // case, where the folder already exists and mkdirs returns false.
                    if (folder.mkdirs() || folder.isDirectory()) {
                        device = new File(folder, "remoteFile." + fileExt);
                        // An extension holding separators and ".." could point the target outside
                        // Downloads; such a name is refused, and the IOException reaches the outer
                        // catch, so "" is returned.
                        if (!isWithinFolder(folder, device)) {
                            throw new IOException("Download target is outside the download folder");
                        }
                        // Opening the stream creates or truncates the file, so the earlier
                        // download with this extension is gone from here on, even if the copy then
                        // fails.
                        output = new FileOutputStream(device);
                        try {
                            // The whole body is collected in memory and is written to the file in
                            // a single call only after the read loop reaches end of stream.
                            baos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = input.read(buffer)) != -1) {
                                baos.write(buffer, 0, bytesRead);
                            }
                            ((FileOutputStream) output).write(baos.toByteArray(), 0, baos.toByteArray().length);
                            // file is set only once the body is written, so a failed open or copy
                            // leaves it null and "" is returned.
                            file = device;
                        } catch (Exception se) {
                            // A failed read or write is only logged; file stays null, so the
                            // method returns "".
                            se.printStackTrace();
                        } finally {
                            if (baos != null) {
                                baos.flush();
                                baos.close();
                            }
                            if (output != null) {
                                ((FileOutputStream) output).close();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
                if (output != null) {
                    ((FileOutputStream) output).close();
                }
                if (input != null) {
                    input.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }

        if (file != null) {
            localFileUri = Uri.fromFile(file).toString();
        }
        return localFileUri;
    }

    /**
     * Same naming, folder and result rules as downloadOverHttp, but bytes are written to the file
     * as they arrive.
     */
    private String downloadOverHttps(String urlToLoad) {
        String localFileUri = "";
        String fileName = urlToLoad != null ? Uri.parse(urlToLoad).getLastPathSegment() : null;
        // Without an extension there is nothing to name the local file after
        if (urlToLoad == null || "".equals(urlToLoad.trim()) || fileName == null || !fileName.contains(".")) {
            return localFileUri;
        }
        HttpsURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        File file = null;

        try {
            URL url = new URL(urlToLoad);
            connection = (HttpsURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(7500);
            connection.connect();
            input = connection.getInputStream();
            if (input != null) {
                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

                File device;
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (folder != null) {
                    if (folder.mkdir() || folder.isDirectory()) {
                        device = new File(folder, "remoteFile." + fileExt);
                        if (!isWithinFolder(folder, device)) {
                            throw new IOException("Download target is outside the download folder");
                        }
                        output = new FileOutputStream(device);
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Each chunk of up to 1024 bytes goes straight to the file, so memory use
                        // does not grow with the size of the body.
                        while ((bytesRead = input.read(buffer)) != -1) {
                            ((FileOutputStream) output).write(buffer, 0, bytesRead);
                        }
                        // Reached only when the read loop hits end of stream; an exception from
                        // read or write skips this line, so "" is returned while a partial file
                        // may remain on disk.
                        file = device;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    ((FileOutputStream) output).close();
                }
                if (input != null) {
                    input.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }

        if (file != null) {
            localFileUri = Uri.fromFile(file).toString();
        }
        return localFileUri;
    }

    protected String downloadFile(String... params) {
        String localFileUri = "";
        if (params != null && params.length > 0 && params[0] != null && !"".equals(params[0].trim())) {
            if (params[0].toLowerCase().contains("https:")) {
                localFileUri = downloadOverHttps(params[0]);
            } else {
                localFileUri = downloadOverHttp(params[0]);
            }
        }
        return localFileUri;
    }

    /**
     * super.onPostExecute is AsyncTask's empty hook; the callback then gets the URI string, or ""
     * on failure, on the UI thread.
     */
    protected void deliverDownloadResult(final String result) {
        super.onPostExecute(result);
        if (callback != null) callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The empty message reaches the callback on the UI thread before doInBackground starts on
        // the worker thread.
        if (callback != null) callback.onMessage("");
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverDownloadResult(result);
    }
}
