/*
 * Builds a Bitmap on a background thread from the first CardScanData given to execute and hands it
 * to a ResultCallback. onPreExecute first sends the listener an empty message. doInBackground
 * narrows the raw parameters and calls buildQrBitmap, and onPostExecute casts the result and
 * routes it through deliverBitmap to onResult.
 */
package com.dranetro.common.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dranetro.common.model.storage.CardScanData;
import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.ResultCallback;

public class CardScanTask extends AsyncTask {


    private ResultCallback<Bitmap> listener = null;

    public CardScanTask(ResultCallback<Bitmap> listener) {
        super();
        this.listener = listener;
    }


    /**
     * Returns null when data is null or empty, when data[0] is null, or when building throws, so a
     * non-null listener then receives null from onResult and must handle a missing bitmap.
     * Elements after data[0] are ignored.
     */
    protected Bitmap buildQrBitmap(CardScanData... data) {
        Bitmap rawBitmap = null;

        SessionManager.getInstance().log("ScanCardDialog", "doInBackground --- START");

        if (data != null && data.length > 0 && data[0] != null) {
            try {
                SessionManager.getInstance().log("ScanCardDialog", "doInBackground --- scan card data:" + data[0].toString());

                // Encode the fields as a QR code of the set dimension and build the bitmap
                com.google.zxing.n encoder = new com.google.zxing.n(data[0].getDimension(), false);
                encoder.a(data[0].getFields());
                rawBitmap = encoder.a();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawBitmap;
    }


    protected void deliverBitmap(Bitmap bitmapData) {
        super.onPostExecute(bitmapData);
        if (listener != null) {
            listener.onResult(bitmapData);
        }
    }

    /**
     * The raw execute(...) hands over an Object[]; it is copied into the CardScanData[] that
     * buildQrBitmap takes.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // Every parameter must be a CardScanData or null; anything else makes Arrays.copyOf throw
        // ArrayStoreException here, outside buildQrBitmap's catch block.
        return buildQrBitmap(java.util.Arrays.copyOf(params, params.length, CardScanData[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverBitmap((Bitmap) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onMessage("");
        }
    }
}
