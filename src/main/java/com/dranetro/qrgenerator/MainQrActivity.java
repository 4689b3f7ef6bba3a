/*
 * Builds a full-screen black RelativeLayout in onCreate holding one centered ImageView, then in
 * onStart fills that view with a bitmap. The bitmap comes from an n instance given the
 * contents_text string resource plus two further strings. onStart relies on the imageView field
 * that onCreate sets, so the lifecycle order matters. Any exception while producing the bitmap is
 * only printed.
 */
package com.dranetro.qrgenerator;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.n;

public class MainQrActivity extends Activity {

    ImageView imageView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rLayoutParams);
        layout.setBackgroundColor(Color.BLACK);

        imageView = new ImageView(this);
        RelativeLayout.LayoutParams iLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        iLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView.setLayoutParams(iLayoutParams);
        imageView.setContentDescription("QR CODE");
        imageView.setId(ResourceIds.ImageIds.image_test_target);
        layout.addView(imageView);

        setContentView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //QR Code
        try {
        
        	Resources resources = getResources();
        	String contents = resources.getString(ResourceIds.StringIds.contents_text);
        	
            // A new instance is built on every onStart, so coming back to the activity produces
            // the bitmap again.
            n encoder = new n(200, false);
            encoder.a(new String[]{contents,  "URL_KEY",
                    "http://www.vendor.example"});
            Bitmap bitmap = encoder.a();
            // A null result leaves whatever image the view already shows.
            if( bitmap != null ) {
                imageView.setImageBitmap(bitmap);
            }
        } catch( Exception exception ) {
            // Failures, such as a missing string resource, are only logged, leaving a black screen
            // with an empty view.
            exception.printStackTrace();
        }
    }
}
