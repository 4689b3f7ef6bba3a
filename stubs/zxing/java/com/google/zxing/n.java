/*
 * Stand-in for the QR-to-Bitmap helper the app calls as com.google.zxing.n (not part of the served
 * zxing core, which has no Android Bitmap). It encodes the value field as a QR code with zxing
 * core's QRCodeWriter and draws it black on white.
 */
package com.google.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class n {

    private final int dimension;
    private String contents = null;

    /**
     * @param dimension width and height of the image in pixels
     * @param contactFormat no caller asks for the contact format; plain text is encoded
     */
    public n(int dimension, boolean contactFormat) {
        this.dimension = dimension;
    }

    /**
     * @param fields content type, key (URL_KEY, NOTE_KEY ...) and the value to encode
     */
    public void a(String[] fields) {
        contents = (fields != null && fields.length > 2) ? fields[2] : null;
    }

    public Bitmap a() throws WriterException {
        if (contents == null || contents.isEmpty() || dimension <= 0) {
            return null;
        }
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
