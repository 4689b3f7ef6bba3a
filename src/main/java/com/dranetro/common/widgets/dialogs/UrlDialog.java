/*
 * Alert dialog that asks before opening a URL. Both constructors funnel into setup, which stores
 * the URL, fills the title and message (turning null into empty text) and wires Cancel to dismiss.
 * The positive button opens the link only when a non-blank URL was given; otherwise it just closes
 * the dialog.
 */
package com.dranetro.common.widgets.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionPrefs;

/**
 * Extension of Android's AlertDialog allowing for URL prompts.
 */
public class UrlDialog extends AlertDialog {
	/**
	 * Protected so subclasses can read or replace it; the positive listener reads it through
	 * getUrl at click time, not the value captured in setup.
	 */
	protected String url = null;
	
	public UrlDialog(Context context, String url) {
		super(context);
		setup(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.load_url_title),
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.load_url_message),
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok),
				url);
	}
	
	public UrlDialog(Context context, String title, String message, String label, String url) {
		super(context);
		setup(title, message, label, url);
	}
	
	public String getUrl() {
		return url;
	}
	
	protected void setup(String title, String message, String label, final String url) {
		this.url = url;
		this.setTitle((title == null) ? "" : title);
		this.setMessage((message == null) ? "" : message);
		
		this.setButton(DialogInterface.BUTTON_NEGATIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		
		// A null or blank label falls back to the localized OK string.
		if(label == null || "".equals(label.trim()))
			label = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok);
		
		// A blank URL gets a positive button that only dismisses, so openHelpLink is never reached
		// with empty input.
		if(url == null || "".equals(url.trim())) {
			this.setButton(DialogInterface.BUTTON_POSITIVE, label, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
		} else {
			this.setButton(DialogInterface.BUTTON_POSITIVE, label, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// AlertDialog passes itself as the DialogInterface, so the cast holds; because
					// the URL is read here, any later change to url is what gets opened.
					if(dialog != null && dialog instanceof UrlDialog)
						IntentHelper.openHelpLink(getContext(), ((UrlDialog)dialog).getUrl(), 100);
					dialog.dismiss();
				}
			});
		}
	}
}
