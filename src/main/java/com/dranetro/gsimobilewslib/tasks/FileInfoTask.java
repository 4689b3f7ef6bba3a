/*
 * Looks up a file by name in the public Downloads folder and reports, through a callback, whether
 * it exists, its size, paths and URI, and a MIME type guessed from its extension. onPreExecute
 * sends an empty message, doInBackground runs loadFileInfo on a worker thread, and onPostExecute
 * hands the ApplicationAttachment to the callback through deliverFileInfo. A name that resolves
 * outside Downloads, or a file that is missing, yields an attachment whose fields this code leaves
 * unset.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.ApplicationAttachment;

import java.io.File;
import java.io.IOException;

public class FileInfoTask extends AsyncTask<String, Object, ApplicationAttachment> {

    private final ResultCallback<ApplicationAttachment> callback;

    public FileInfoTask(final ResultCallback<ApplicationAttachment> callback) {
        this.callback = callback;
    }

    /**
     * Canonical paths with a trailing separator on the base, so a name like "../x" or a sibling
     * folder sharing the base's prefix does not count as inside.
     */
    private static boolean isWithinFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * params[0] is a file name relative to Downloads, such as "remoteFile.pdf". Null or empty
     * params throw inside the try and are only logged, so a fresh attachment is returned in every
     * case, never null.
     */
    protected ApplicationAttachment loadFileInfo(String... params) {
        ApplicationAttachment result = new ApplicationAttachment();

        File file = null;
        try {
            File device = null;
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (folder != null) {
                if (folder.mkdir() || folder.isDirectory()) {
                    File candidate = new File(folder, params[0]);
                    // A name that resolves outside Downloads leaves device null, and no field is
                    // filled.
                    if (isWithinFolder(folder, candidate)) {
                        device = candidate;
                    }
                }
            }

            if (device != null) {
                if (device.exists()) {
                    file = device;
                }
            }

            if (file != null) {
                if (file.exists()) {
                    result.setExists(file.exists());
                    result.setByteLength(file.length());
                    result.setPath(file.getPath());
                    result.setAbsPath(file.getAbsolutePath());
                    result.setUri(Uri.fromFile(file));
                    // The extension after the last dot is matched case-insensitively: "CV.PDF"
                    // gives application/pdf, "docx" is reported as application/msword like "doc",
                    // and an unlisted one such as "zip" becomes "application/zip". A name without
                    // a dot gets no MIME type.
                    if (file.getName().contains(".")) {
                        String fileExt = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());

                        if ("pdf".equals(fileExt.toLowerCase())) {
                            result.setMimeType("application/pdf");
                        } else if ("doc".equals(fileExt.toLowerCase())) {
                            result.setMimeType("application/msword");
                        } else if ("docx".equals(fileExt.toLowerCase())) {
                            result.setMimeType("application/msword");
                        } else if ("rtf".equals(fileExt.toLowerCase())) {
                            result.setMimeType("text/rtf");
                        } else {
                            result.setMimeType("application/" + fileExt);
                        }
                    }
                }
            }
        } catch (Exception se) {
            se.printStackTrace();
        }

        return result;
    }

    /**
     * The callback gets the attachment on the UI thread; a null callback drops it.
     */
    protected void deliverFileInfo(final ApplicationAttachment result) {
        super.onPostExecute(result);
        if (callback != null) callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) callback.onMessage("");
    }

    @Override
    protected ApplicationAttachment doInBackground(String... params) {
        return loadFileInfo(params);
    }

    @Override
    protected void onPostExecute(ApplicationAttachment result) {
        deliverFileInfo(result);
    }

}
