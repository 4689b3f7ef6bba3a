/*
 * Builds a full-width dialog in code: a themed header bar with a close label on the left and a
 * share label on the right, sitting above a white scrolling text area that shows the string passed
 * in. Tapping share reads the text back from the view found by its id. It writes that text to a
 * fixed file in the public Downloads directory through saveDump and hands the resulting file Uri
 * to IntentHelper.shareHtmlPage. The ids set on the header, text view and scroll view tie the
 * pieces together, so they must stay distinct within this layout.
 */
package com.dranetro.common.widgets.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Dialog used to display text such as page source, with options to
 * close it or share it as a file.
 */
public class DataDumpDialog extends HeaderDialog {

	public DataDumpDialog(Context context, int theme, String title) {
		super(context, theme);
		// The no-title feature is requested before setContentView at the end of the constructor,
		// because Android rejects window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Create the TextView to hold the close button.
		TextView tvClose = new TextView(this.getContext());
		tvClose.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.close));
		tvClose.setTextColor(Color.WHITE);
		tvClose.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// The 5 is passed with the session density to ViewStyles.scale, and the pixel result is
		// used on all four sides of the close label.
		int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvClose.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Without an alignment rule, RelativeLayout places this label at the left edge, so only
		// vertical centring is needed here.
		relLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tvClose.setLayoutParams(relLp);
		tvClose.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { dismiss(); } });
		
		//Create the TextView to hold the share button.
		TextView tvShare = new TextView(this.getContext());
		tvShare.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sharing));
		tvShare.setTextColor(Color.WHITE);
		tvShare.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Pinning the share label to the right edge keeps it at the opposite end of the bar from
		// the close label.
		relLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		tvShare.setLayoutParams(relLp);
		// Share runs applyWindowStyle, which does the save-and-share sequence below; the dialog
		// stays open afterwards.
		tvShare.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { applyWindowStyle(); } });
		
		//Create the RelativeLayout container for the close and share TextViews
		RelativeLayout relTitle = new RelativeLayout(this.getContext());
		relTitle.setBackgroundColor(this.getThemeColor());
		// This id is the anchor for the scroll view's BELOW rule; if the two drift apart, the
		// scroll view falls back to the top and covers the header.
		relTitle.setId(ResourceIds.Id.relDumpTitle);
		relTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		padding = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		relTitle.setPadding(padding, padding, padding, padding);
		relTitle.addView(tvClose);
		relTitle.addView(tvShare);
		
		//Create the TextView to hold the data dump information.
		TextView tvContent = new TextView(this.getContext());
		tvContent.setGravity(Gravity.TOP);
		// applyWindowStyle looks this view up by this id to read the text to share.
		tvContent.setId(ResourceIds.Id.tvDataDump);
		tvContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The constructor's title argument becomes the body text, not a header; null is shown as
		// empty text, which also makes share do nothing.
		tvContent.setText((title == null) ? "" : title);
		tvContent.setTextColor(this.getThemeColor());
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		//Create the ScrollView to contain the data dump TextView.
		ScrollView svContent = new ScrollView(this.getContext());
		svContent.setBackgroundColor(Color.WHITE);
		svContent.setId(ResourceIds.Id.svDataDump);
		relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDumpTitle);
		svContent.setLayoutParams(relLp);
		svContent.addView(tvContent);
		
		//Create the parent RelativeLayout that will contain the title RelativeLayout and the ScrollView
		RelativeLayout relContainer = new RelativeLayout(this.getContext());
		relContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		relContainer.addView(relTitle);
		// BELOW is resolved by id rather than by add order, but it only works because both views
		// are children of this same container.
		relContainer.addView(svContent);
		
		//Attach the main container.
		this.setContentView(relContainer);
	}
	
	public DataDumpDialog(Context context, String title) {
		this(context, AppResourceIds.StyleIds.dialogAppearance, title);
	}
	
	/**
	 * Returns a file Uri for the written dump, or null in three cases: the text is null or blank,
	 * the Downloads directory is unavailable or cannot be created, or writing throws. The file
	 * name is fixed, so each share overwrites the previous dump.
	 */
	private Uri saveDump(String dump) {
		Uri uri = null;
		
		if(dump != null && !"".equals(dump.trim())) {
			File f = null;
			FileOutputStream fos = null;
			
			try {
				File dir = android.os.Environment.getExternalStoragePublicDirectory(
						android.os.Environment.DIRECTORY_DOWNLOADS);

				if(dir == null)
					return uri;
				else if(dir.mkdirs() || dir.isDirectory()) {
					f = new File(dir, "gsi_page_src.txt");
					fos = new FileOutputStream(f);
					// getBytes uses the platform default charset and is called twice, the second
					// time only to get the length.
					fos.write(dump.getBytes(), 0, dump.getBytes().length);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
				// Clearing f on any failure makes the method return null rather than a Uri for a
				// file whose write failed.
				f = null;
			} finally {
				// The stream is flushed and closed in finally, so it is released on both success
				// and failure; errors while closing are only printed and do not change f.
				if(fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			
			if(f != null) {
				uri = Uri.fromFile(f);
			}
		}
		
		return uri;
	}
	
	/**
	 * Called only by the share label; a blank text, a failed save or a null Uri ends silently
	 * apart from any printed stack trace.
	 */
	private void applyWindowStyle() {
		TextView tv = (TextView)findViewById(ResourceIds.Id.tvDataDump);
		
		// This repeats saveDump's blank check, so no file and no share intent are produced for
		// whitespace-only text.
		if(tv != null && tv.getText() != null && !"".equals(tv.getText().toString().trim())) {
			Uri uri = saveDump(tv.getText().toString());

			if(uri != null) {
				IntentHelper.shareHtmlPage(getContext(), uri);
			}
		}
	}
}
