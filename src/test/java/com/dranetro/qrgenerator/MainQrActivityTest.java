/*
 * Starts MainQrActivity through Robolectric's full lifecycle and decodes the bitmap in the target
 * image view with ZXing, so the test checks the text the code carries rather than its pixels. The
 * ARGB pixels pass through RGBLuminanceSource and HybridBinarizer into the black-and-white bitmap
 * that QRCodeReader reads; if no code is found, decode throws and the test fails.
 */
package com.dranetro.qrgenerator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainQrActivityTest {

	@Test
	public void showsTheQrCodeOfItsContents() throws Exception {
		MainQrActivity activity = Robolectric.buildActivity(MainQrActivity.class).setup().get();

		ImageView image = activity.findViewById(ResourceIds.ImageIds.image_test_target);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		assertEquals("http://www.vendor.example", new QRCodeReader().decode(binary).getText());
	}
}
