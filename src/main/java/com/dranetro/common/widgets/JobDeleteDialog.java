/*
 * Confirms a job deletion: the caller's click listener is attached to the negative button, and the
 * positive button only closes the dialog. The mode passed as resourceId picks the texts: 4 uses
 * the favorites wording, 6 the recent wording, and any other value the job detail error wording.
 * The header, index and mode are stored so the listener, which receives this dialog as its
 * DialogInterface, can read them back through the getters and know which entry to act on.
 */
package com.dranetro.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

public class JobDeleteDialog extends AlertDialog {

	/**
	 * Holds resourceId exactly as passed, including values other than 4 and 6 that took the
	 * default branch.
	 */
	private final int mode;
	private final int index;
	private VosJobSearchHeader header;

	public JobDeleteDialog(Context ctx, VosJobSearchHeader header, int resourceId, int index, DialogInterface.OnClickListener clickListener) {
		super(ctx);
		this.mode = resourceId;
		this.index = index;

		switch (resourceId) {
		case 4:
			setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.slide_delete_favorites_title));
			setMessage(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.slide_delete_favorites_message));
			// The negative slot carries the caller's action under the ok label, and the positive
			// slot, labelled cancel, only dismisses.
			setButton(DialogInterface.BUTTON_NEGATIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok), clickListener);
			setButton(DialogInterface.BUTTON_POSITIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			break;
		case 6:
			setTitle(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.slide_delete_recent_title));
			setMessage(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.slide_delete_recent_message));
			setButton(DialogInterface.BUTTON_NEGATIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok), clickListener);
			setButton(DialogInterface.BUTTON_POSITIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			break;
		default:
			String titleStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.job_detail_error_title);
			String messageStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.job_detail_error_message);
			// The default texts are applied only when they are non-blank after trimming; a blank
			// resource leaves that title or message unset.
			if (!"".equals(titleStr.trim())) {
				setTitle(titleStr);
			}
			if (!"".equals(messageStr.trim())) {
				setMessage(messageStr);
			}
			// In this branch the caller's action sits behind the delete label, and the positive ok
			// button only closes the dialog.
			setButton(DialogInterface.BUTTON_NEGATIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.delete_up), clickListener);
			setButton(DialogInterface.BUTTON_POSITIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			break;
		}
		this.header = header;
	}

	/**
	 * Lets the listener recover the job the dialog was built for; this is null if the caller
	 * passed null.
	 */
	public VosJobSearchHeader getHeader() {
		return this.header;
	}

	public int getIndex() {
		return this.index;
	}

	public int getMode() {
		return this.mode;
	}

	@Override
	protected void onStop() {
		// Dismisses the dialog whenever it stops, so it is not left showing after that point.
		this.dismiss();
		super.onStop();
	}
}
