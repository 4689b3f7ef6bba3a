/*
 * Displays a single message: the sender, subject and a relative date in text fields, and the HTML
 * body in a WebView, with trash and reply buttons below. The message comes from the fragment
 * arguments, either as a serialized DetailMessage or as a JSON string that is parsed when no
 * object is given, and it is applied to the views in onActivityCreated, after onCreateView has
 * built them. The message id, sender name and box type are kept in fields so the delete
 * confirmation and the reply button can pass them to the host activity through JobSearchCallbacks.
 * The reply bundle uses the same argument keys that MessageComposerFragment reads.
 */
package com.dranetro.common.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.gsimobilewslib.communications.DetailMessage;

public class MessageDetailFragment extends LayoutFragment implements View.OnClickListener {
	private SearchListeners.JobSearchCallbacks callbacks = null;
	private AlertDialog dialog = null;
	/**
	 * Stays 0 until parseDetailMessage runs; the delete and reply actions use it.
	 */
	private int messageId = 0;
	private String fromName = null;
	/**
	 * Read from the arguments with a default of "" and passed through unchanged to delete and
	 * reply.
	 */
	private String boxType = null;
	
	public MessageDetailFragment() {}
	
	private void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
	}
	
	/**
	 * The id and sender are saved before the view check, so delete and reply still have them when
	 * no view exists.
	 */
	private void parseDetailMessage() {
		int intBnumber = (getArguments() != null) ? getArguments().getInt("boxNumber", 0) : 0;
		// A DetailMessage in the arguments takes precedence; the instanceof check turns any other
		// serialized type into null, so the JSON path is used instead.
		DetailMessage dmCurrent = ((getArguments() != null) && (getArguments().getSerializable("DETAIL_MESSAGE") != null) && (getArguments().getSerializable("DETAIL_MESSAGE") instanceof DetailMessage)) ? (DetailMessage)getArguments().getSerializable("DETAIL_MESSAGE") : null;
		String strJsonStringMessage = (getArguments() != null) ? getArguments().getString("MESSAGE_DETAIL_JSON", "") : "";
		boxType = (getArguments() != null) ? getArguments().getString("detail_message_box_type", "") : "";
		
		SessionManager.getInstance().log("MCFG", "onCreateView --- strBoxType:"+boxType+"boxNumber, "+intBnumber);
		SessionManager.getInstance().log("MDFG", "parseDetailMessage --- data:"+((strJsonStringMessage != null) ? strJsonStringMessage : ""));
		if (dmCurrent == null) 
			dmCurrent = DetailMessage.parse(strJsonStringMessage);
		
		//------ SAVING MESSAGE ID AND SENDER INFO -----------
		messageId = dmCurrent.getMessageId();
		fromName = dmCurrent.getFromName();
		
		// Without a view nothing is displayed. The body is loaded into the WebView as HTML with no
		// base URL, and a null body shows a placeholder paragraph.
		if (getView() != null) {
			//SENDER
			if (getView().findViewById(Id.tvSender) != null) {
				((TextView)getView().findViewById(Id.tvSender)).setText((dmCurrent.getFromName() != null && !"".equals(dmCurrent.getFromName().trim())) ? dmCurrent.getFromName()+"\n" : "");
			}
			// A non-blank sender or subject gets a trailing newline, and a blank or null one
			// clears the field. The reply button later reads the subject back from this view with
			// the newline included.
			if (getView().findViewById(Id.tvSubjectTitle) != null) {
				((TextView)getView().findViewById(Id.tvSubjectTitle)).setText((dmCurrent.getSubject() != null && !"".equals(dmCurrent.getSubject().trim())) ? dmCurrent.getSubject()+"\n" : "");
			}
			// A null result from DateUtils.formatRelativeDate clears the date field.
			if (getView().findViewById(Id.tvDate) != null && getView().findViewById(Id.tvDate) instanceof TextView) {
				String strTodayDate = DateUtils.formatRelativeDate(dmCurrent.getMessageDate());
				SessionManager.getInstance().log("MDFG", "parseDetailMessage --- display date:"+((strTodayDate != null) ? strTodayDate : ""));
				((TextView)getView().findViewById(Id.tvDate)).setText((strTodayDate == null) ? "" : strTodayDate);
			}
			//DETAIL
			if (getView().findViewById(Id.wvDetailMessage) != null && getView().findViewById(Id.wvDetailMessage) instanceof WebView) 
				((WebView)getView().findViewById(Id.wvDetailMessage)).loadDataWithBaseURL(null, (dmCurrent.getMessageBody() != null) ? dmCurrent.getMessageBody() : "<p>No data</p>", "text/html", "UTF-8", null);
		}
	}
	
	@Override
	protected void onBackRequested() {
		SessionManager.getInstance().log("MDFG", "onClick ---- tvGoBack imgBack");
		// Back asks for no confirmation; it calls showMessage, setSearching(true) and isValueSet
		// with this fragment's tag on the host, in that order.
		if (callbacks != null) callbacks.showMessage(true, "dismiss MessageDetailFG");
		
		if (callbacks != null) callbacks.setSearching(true);
			
		if (callbacks != null) callbacks.isValueSet("MessageDetailFG");
	}
	
	public void goBack() {
		onBackRequested();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Text for the back label, taken from "back_label_value" with a default of "".
		String strLabelMsg = (getArguments() != null) ? getArguments().getString("back_label_value", "") : "";
		SessionManager.getInstance().log("MDFG", "onCreateView --- label message:"+((strLabelMsg != null) ? strLabelMsg : ""));
		
		RelativeLayout rTitleMessageDetail = createSectionLayout(Id.relTitleModule, getAccentColor());
		//HEADER
		rTitleMessageDetail.addView(createCenteredText(LayoutParams.MATCH_PARENT, "", getAccentColor()));
		//------- BACK BUTTON AREA ---------
		rTitleMessageDetail.addView(createBackButtonWithTag(LayoutParams.MATCH_PARENT, Id.imgBack, this, Integer.valueOf(0)));
		rTitleMessageDetail.addView(createLabelButtonWithFlag(LayoutParams.MATCH_PARENT, Id.tvGoBack, Id.imgBack, strLabelMsg, true, this, Integer.valueOf(0)));
		ViewStyles.setBackgroundCompat(rTitleMessageDetail, ViewStyles.createColorBorderDrawable(rTitleMessageDetail.getWidth(), rTitleMessageDetail.getHeight(), getAccentColor()));
		
		//BLOCK OF FIELDS
		int innerPad = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		RelativeLayout rMessageDetail = createBlockLayout(Id.relDetailMessage, Id.relTitleModule, LayoutParams.MATCH_PARENT, false, false);
		// These label texts are placeholders that parseDetailMessage replaces with the message's
		// sender, subject and date.
		rMessageDetail.addView(createTitleText(Id.tvSender, LayoutParams.MATCH_PARENT, SessionPrefs.getStringResource(getActivity(), StringIds.title), true, false));
		rMessageDetail.addView(createTitleText(Id.tvSubjectTitle, Id.tvSender, SessionPrefs.getStringResource(getActivity(), StringIds.message_subject), false, false));
		rMessageDetail.addView(createTitleText(Id.tvDate, Id.tvSubjectTitle, SessionPrefs.getStringResource(getActivity(), StringIds.dashboard_messages_date), false, true));
		rMessageDetail.addView(createPaddedLayout(LayoutParams.MATCH_PARENT, Id.tvDate, 0xff000000, ViewStyles.scale(1, SessionManager.getInstance().getDensity()), LayoutParams.MATCH_PARENT, new int[]{0, innerPad, 0, innerPad}));
		
		//FOOTER OPTIONS
		RelativeLayout.LayoutParams rlpFooterOptions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The footer icons sit centered below the divider inside the support block, with
		// density-scaled top and bottom margins.
		rlpFooterOptions.addRule(RelativeLayout.BELOW, Id.relDivider);
		rlpFooterOptions.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlpFooterOptions.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		rlpFooterOptions.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		RelativeLayout rlFooterMessageOptions = new RelativeLayout(getActivity());
		//TRASH
		rlFooterMessageOptions.addView(createIconButton(getAccentColor(), Id.imgTrash, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, DrawableIds.detail_trash, SessionPrefs.getStringResource(getActivity(), StringIds.messages_trash), this));
		//REPLY
		rlFooterMessageOptions.addView(createIconButton(getAccentColor(), Id.imgReply, Id.relDivider, Id.imgTrash, DrawableIds.detail_share, SessionPrefs.getStringResource(getActivity(), StringIds.messages_reply), this));
		rlFooterMessageOptions.setLayoutParams(rlpFooterOptions);
				
		//MESSAGE DETAIL SUPPORT BLOCK
		RelativeLayout rMessageDetailSupportBlock = createBlockLayout(Id.relDetailSupportBlock, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true, false);
		rMessageDetailSupportBlock.addView(createLayout(Id.relDivider, LayoutParams.MATCH_PARENT, getAccentColor(), ViewStyles.scale(1, SessionManager.getInstance().getDensity())));
		rMessageDetailSupportBlock.addView(rlFooterMessageOptions);
				
		WebView wvDetail = new WebView(getActivity());
		wvDetail.setId(Id.wvDetailMessage);
		RelativeLayout.LayoutParams rlpWebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The WebView fills the space between the fields block above it and the support block
		// below it; both rules depend on the ids set on those layouts.
		rlpWebView.addRule(RelativeLayout.ABOVE, Id.relDetailSupportBlock);
		rlpWebView.addRule(RelativeLayout.BELOW, Id.relDetailMessage);
		wvDetail.setLayoutParams(rlpWebView);
		// Link taps are not loaded inside the WebView: returning true stops its navigation, and
		// the URL goes to IntentHelper.openHelpLink instead.
		wvDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				IntentHelper.openHelpLink(getActivity(), url, 2);
				return true;
			}
		});
		RelativeLayout rlContainer = createClickableLayout(LayoutParams.MATCH_PARENT, this);
		rlContainer.addView(rTitleMessageDetail);
		rlContainer.addView(rMessageDetail);
		rlContainer.addView(rMessageDetailSupportBlock);
		rlContainer.addView(wvDetail);
		
		return rlContainer;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must implement JobSearchCallbacks, or this cast throws
		// ClassCastException.
		callbacks = (SearchListeners.JobSearchCallbacks)context;
	}

	@Override
	public void onDestroyView() {
		dismissDialog();
		super.onDestroyView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so the views that parseDetailMessage fills already exist.
		parseDetailMessage();
	}
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			if (v.getId() == Id.imgBack ||
					v.getId() == Id.tvGoBack) {
				onBackRequested();
			}
			else if (v.getId() == Id.imgTrash) {
				// No dialog is shown while the activity is finishing, and any earlier dialog is
				// dismissed first so only one is tracked.
				if (!getActivity().isFinishing()) {
					dismissDialog();
					AlertPresetBuilder bdConfirmDelete = new AlertPresetBuilder(getActivity(), 75);
					// The only button is the negative delete button; confirming passes the saved
					// messageId and boxType to deliverSearchPage.
					bdConfirmDelete.setNegativeButton(SessionPrefs.getStringResource(getActivity(), StringIds.delete_up), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callbacks != null) callbacks.deliverSearchPage(messageId, boxType);
							dialog.dismiss();
						}
					});
					dialog = bdConfirmDelete.show();
				}
			}
			else if (v.getId() == Id.imgReply) {
				String strSubject = "";
				if (getView() != null && getView().findViewById(Id.tvSubjectTitle) != null) {
					TextView tvSubject = (TextView)getView().findViewById(Id.tvSubjectTitle);
					strSubject = (tvSubject.getText() != null) ? tvSubject.getText().toString() : "";
				}
				// Passed through from this fragment's own arguments, defaulting to 0.
				int iHeight = (getArguments() != null) ? getArguments().getInt("header_height", 0) : 0;
				
				Bundle b = new Bundle();
				// Mode 1 makes the composer open as a reply; reply_recipient is the sender name
				// saved from the message, and reply_subject is the displayed subject text.
				b.putInt("composer_mode", 1);
				b.putInt("reply_message_id", messageId);
				b.putString("reply_subject", strSubject);
				b.putString("reply_recipient", fromName);
				b.putString("detail_message_box_type", boxType);
				b.putInt("header_height", iHeight);
				if (callbacks != null) callbacks.deliverBundle(28, b);
			}
		}
	}

	@Override
	public void onPause() {
		// The dialog is dismissed only when the activity is finishing; onDestroyView dismisses it
		// in other cases.
		if (getActivity().isFinishing())
			dismissDialog();
		super.onPause();
	}
}
