/*
 * Confirmation alert for opening an employer profile link: the type code picks the title and the
 * body text is fixed. OK opens the stored URL through IntentHelper.openHelpLink and then
 * dismisses, while Cancel only dismisses.
 */
package com.dranetro.common.widgets.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.widgets.ThemedAlertDialog;

/**
 * Simple dialog used to prompt for web research of an employer.
 */
public class EmployerResearchDialog extends ThemedAlertDialog {
	/**
	 * Set once in the constructor and read by the OK listener when it is clicked.
	 */
	private String profileUrl = null;

	public EmployerResearchDialog(final Context context, final String url, final int type) {
		super(context);
		
		this.profileUrl = url;
		// Types 1, 2 and 3 select the twitter, facebook and glassdoor title strings; any other
		// value, including 0 or a negative number, falls back to the generic load-URL title.
		if(type == 1)
			this.setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.employer_research_twitter));
		else if(type == 2)
			this.setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.employer_research_facebook));
		else if(type == 3)
			this.setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.employer_research_glassdoor));
		else
			this.setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.load_url_title));
		
		this.setMessage(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.employer_research_body));
		
		this.setButton(DialogInterface.BUTTON_NEGATIVE,
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		
		this.setButton(DialogInterface.BUTTON_POSITIVE,
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The URL is forwarded here without any null or blank check, and 100 is passed
				// through unchanged.
				IntentHelper.openHelpLink(getContext(), profileUrl, 100);
				dialog.dismiss();
			}
		});
	}
}
