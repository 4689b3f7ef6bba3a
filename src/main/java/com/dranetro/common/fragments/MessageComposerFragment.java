/*
 * Builds a message-writing screen in code, used for a new message or, when the "composer_mode"
 * argument is 1, for a reply to the message given by "reply_message_id". Text watchers on the
 * subject and body, plus onResume, call validateForm, which enables the send button only when the
 * subject, body and recipient all hold text. Send and back actions first call submitRequest with
 * an action name and then report to the host activity through the JobSearchCallbacks obtained in
 * onAttach. One confirmation dialog at a time is kept in the dialog field, and it is dismissed
 * before a new one is shown and when the view is destroyed.
 */
package com.dranetro.common.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;

public class MessageComposerFragment extends LayoutFragment implements View.OnClickListener {
	/**
	 * Set from the host context in onAttach; every use below is still null-checked.
	 */
	private SearchListeners.JobSearchCallbacks callbacks = null;
	private AlertDialog dialog = null;
	/**
	 * A value of 1 selects reply mode, which sets the reply title and takes the replyToMessage
	 * send path; any other value, including the default 0, is handled as a new message.
	 */
	private int composerMode = 0;
	private int replyMessageId = 0;
	/**
	 * Set in onCreate, which runs before any back request. It picks the back-dialog preset and
	 * decides whether that dialog's positive button saves or only closes.
	 */
	private boolean tabletLayout = false;
	
	public MessageComposerFragment() {}
	
	/**
	 * Dismisses the tracked dialog only if it is still showing, and always drops the reference, so
	 * a repeat call or a call with no dialog does nothing.
	 */
	private void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
	}
	
	//check the plausibility of the values in the form
	private void validateForm() {
		SessionManager.getInstance().log("MCFG", "checkFormState --- START");
		// Every lookup is null-checked because this runs from text watchers and onResume; if any
		// of the three fields is missing, the send button keeps its current state.
		if (getView() != null && getView().findViewById(Id.etSubject) != null &&
				getView().findViewById(Id.etTextArea) != null &&
				getView().findViewById(Id.tvRecipientSelection) != null) {
			EditText etSubject = (EditText)getView().findViewById(Id.etSubject);
			EditText etBody = (EditText)getView().findViewById(Id.etTextArea);
			TextView tvRecipient = (TextView)getView().findViewById(Id.tvRecipientSelection);
			
			boolean flagSubject = etSubject.getText() != null && !"".equals(etSubject.getText().toString());
			boolean flagBody = etBody.getText() != null && !"".equals(etBody.getText().toString());
			boolean flagRecipient = tvRecipient.getText() != null && !"".equals(tvRecipient.getText().toString());
			
			if (getView().findViewById(Id.tvSend) != null) {
				// Example: subject "Hi", an empty body and a recipient set give flagBody false, so
				// send stays disabled until body text is typed.
				if (flagSubject && flagBody && flagRecipient) {
					getView().findViewById(Id.tvSend).setClickable(true);
					getView().findViewById(Id.tvSend).setEnabled(true);
				}
				else {
					getView().findViewById(Id.tvSend).setEnabled(false);
					getView().findViewById(Id.tvSend).setClickable(false);
				}
			}
		}
	}
	
	/**
	 * bGoBack goes unchanged to the callback: it is true from the tablet back dialog's save button
	 * and false from the send button.
	 */
	private void sendMessage(boolean bGoBack) {
		SessionManager.getInstance().log("MCFG", "onClick tvSend");
		if (getView() != null && getView().findViewById(Id.etSubject) != null &&
				getView().findViewById(Id.etTextArea) != null &&
				getView().findViewById(Id.tvRecipientSelection) != null) {
			EditText etSubject = (EditText)getView().findViewById(Id.etSubject);
			EditText etBody = (EditText)getView().findViewById(Id.etTextArea);
			TextView tvRecipient = (TextView)getView().findViewById(Id.tvRecipientSelection);
			CheckBox cbReadReceipt = null;
			// The read-request view is optional; if no CheckBox is there, the receipt flag is sent
			// as false.
			if (getView().findViewById(Id.cbReadRequest) != null && 
					getView().findViewById(Id.cbReadRequest) instanceof CheckBox) 
				cbReadReceipt = (CheckBox)getView().findViewById(Id.cbReadRequest);
			
			boolean flagSubject = etSubject.getText() != null && !"".equals(etSubject.getText().toString());
			boolean flagBody = etBody.getText() != null && !"".equals(etBody.getText().toString());
			boolean flagRecipient = tvRecipient.getText() != null && !"".equals(tvRecipient.getText().toString());
			
			// Only the recipient gates sending here; an empty subject or body is passed on as "".
			if (flagRecipient) {
				SessionManager.getInstance().log("MCFG", "onClick tvSend SEND");
				
				// Reply mode sends the stored replyMessageId with the body and no subject or
				// recipient; new-message mode sends the recipient, subject and body.
				if (composerMode == 1) {
					submitRequest("replyToMessage");
					if (callbacks != null)
						callbacks.deliverSearchPageFlags(replyMessageId, (flagBody) ? etBody.getText().toString() : "", (cbReadReceipt != null && cbReadReceipt.isChecked()) ? true : false, bGoBack);
				}
				else {
					submitRequest("sendNewMessage");
					if (callbacks != null)
						callbacks.deliverSearchParams(tvRecipient.getText().toString(), (flagSubject) ? etSubject.getText().toString() : "", (flagBody) ? etBody.getText().toString() : "", (cbReadReceipt != null && cbReadReceipt.isChecked()) ? true : false, bGoBack);
				}
			}
		}
	}
	
	//Asks for confirmation before leaving the composer
	@Override
	protected void onBackRequested() {
		// Any earlier dialog is dropped first, so only one confirmation is shown and tracked.
		dismissDialog();
		SessionManager.getInstance().log("MCFG", "onClick --- imgBack/tvGoBack");
		AlertPresetBuilder bdConfirmGoBack = new AlertPresetBuilder(getActivity(), (tabletLayout) ? 76 : 78);
		bdConfirmGoBack.setCancelable(false);
		// On tablet layouts the positive button saves by sending with bGoBack true; elsewhere it
		// only closes the dialog and the user stays in the composer.
		if (tabletLayout)
			bdConfirmGoBack.setPositiveButton(SessionPrefs.getStringResource(getActivity(), StringIds.save), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendMessage(true);
					dialog.dismiss();
				}
			});
		else bdConfirmGoBack.setPositiveButton(SessionPrefs.getStringResource(getActivity(), StringIds.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Discard leaves without sending: it submits backFromComposer, then calls
		// setSearching(true) and isValueSet with the composer's tag on the host, in that order.
		bdConfirmGoBack.setNegativeButton(SessionPrefs.getStringResource(getActivity(), StringIds.dashboard_messages_discard), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitRequest("backFromComposer");
				if (callbacks != null) {
					callbacks.setSearching(true);
					callbacks.isValueSet("MessageComposerFG");
				}
				dialog.dismiss();
			}
		});
		
		// The shown dialog is kept so that onDestroyView and onPause can dismiss it.
		dialog = bdConfirmGoBack.show();
	}
	
	public void goBack() {
		onBackRequested();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int iPad = 5;
		iPad = ViewStyles.scale(iPad, SessionManager.getInstance().getDensity());
		// Arguments are optional; without them the screen opens as a new message with reply id 0
		// and no subject.
		composerMode = (getArguments() != null) ? getArguments().getInt("composer_mode", 0) : 0;
		replyMessageId = (getArguments() != null) ? getArguments().getInt("reply_message_id", 0) : 0;
		String strSubject = (getArguments() != null && getArguments().getString("reply_subject") != null) ? getArguments().getString("reply_subject") : "";
		String strTitle =  SessionPrefs.getStringResource(getActivity(), (composerMode == 1) ? StringIds.messages_reply : StringIds.new_message);
		SessionManager.getInstance().log("MCFG", "onCreateView --- mode:"+composerMode+", messageId:"+replyMessageId);
		
		RelativeLayout rNewJobFragmentHeader = createHeaderLayout(Id.relFragmentHeader, getAccentColor(), LayoutParams.MATCH_PARENT, new int[]{iPad, iPad, iPad, 0}, true);
		//------- BACK BUTTON AREA ---------
		View imgBack = createBackButton(LayoutParams.MATCH_PARENT, Id.imgBack, this);
		// The back icon stays in the header but is invisible; the cancel label after it is created
		// with its id, and a click on either one reaches onBackRequested through onClick.
		imgBack.setVisibility(View.INVISIBLE);
		rNewJobFragmentHeader.addView(imgBack);
		rNewJobFragmentHeader.addView(createLabelButtonWithFlag(LayoutParams.MATCH_PARENT, Id.tvGoBack, Id.imgBack, SessionPrefs.getStringResource(getActivity(), StringIds.cancel), true, this, "back"));
		
		rNewJobFragmentHeader.addView(createCenteredText(LayoutParams.MATCH_PARENT, strTitle, getAccentColor()));
		
		TextView tvSend = createPaddedTextButton(LayoutParams.MATCH_PARENT, Id.tvSend, LayoutParams.MATCH_PARENT, SessionPrefs.getStringResource(getActivity(), StringIds.send_message), this, "disabled");
		// Send starts disabled; validateForm enables it once all three fields have text.
		tvSend.setEnabled(false);
		tvSend.setClickable(false);
		rNewJobFragmentHeader.addView(tvSend);
		
		//SUBJECT
		RelativeLayout rSubjectBlock = createSubjectBlock(this);
		EditText etSubject = createEditText(0xffe0e0e0, Id.etSubject, Id.tvSubjectTitle, 
				SessionPrefs.getStringResource(getActivity(), StringIds.message_subject_hint), false, true);
		etSubject.setTextColor(getAccentColor());
		// A subject is prefilled only in reply mode and only if it is not blank. It is set before
		// the watcher is added, so the prefill does not run validateForm; onResume runs it
		// instead.
		if (composerMode == 1 && strSubject != null && !"".equals(strSubject.trim())) {
			etSubject.setText(strSubject);
		}
		etSubject.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				validateForm();
			}
		});
		rSubjectBlock.addView(etSubject);
		
		RelativeLayout rlContainer = createClickableLayout(0xff000000, this);
		rlContainer.addView(rNewJobFragmentHeader);
		rlContainer.addView(createRecipientBlock(composerMode, this));
		rlContainer.addView(createReadReceiptBlock(this));
		rlContainer.addView(rSubjectBlock);
		rlContainer.addView(createMessageBodyBlock(new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				validateForm();
			}
		}));
		
		return rlContainer;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must implement JobSearchCallbacks, or this cast throws
		// ClassCastException.
		callbacks = (SearchListeners.JobSearchCallbacks)context;
	}
	
	public void setRecipient(String strRecipient) {
		SessionManager.getInstance().log("MCFG", "setRecipientSelection --- START, strRecipient:"+((strRecipient != null) ? strRecipient : ""));
		// Does nothing if the view is not built yet. No watcher is attached to the recipient view,
		// so the send state is updated on the next edit or resume, and onResume keeps the text set
		// here because it only fills an empty recipient.
		if (getView() != null && getView().findViewById(Id.tvRecipientSelection) != null) {
			((TextView)getView().findViewById(Id.tvRecipientSelection)).setText(strRecipient);
		}
	}

	@Override
	public void onDestroyView() {
		dismissDialog();
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Evaluated once per fragment instance, before the view is created.
		tabletLayout = SessionPrefs.isUserTypeTwo(getActivity()) || SessionManager.getInstance().isTablet();
	}
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			if (v.getId() == Id.imgBack ||
				v.getId() == Id.tvGoBack) {
				onBackRequested();
			}
			//----- RECIPIENT SELECTION -----------
			else if (v.getId() == Id.relRecipientBlock) {
				SessionManager.getInstance().log("MCFG", "onClick ---- relRecipientBlock");
				// A tap on the recipient block submits showRecipientsList and then calls
				// deliverNamedIndex on the host with an empty name.
				submitRequest("showRecipientsList");
				if (callbacks != null)
					callbacks.deliverNamedIndex("", 30);
			}
			else if (v.getId() == Id.tvSend) {
				SessionManager.getInstance().log("MCFG", "onClick tvSend");
				sendMessage(false);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		String strRecipient = "";
		// Mode 0 prefills from strFirstRecipientInList and any other mode from reply_recipient;
		// both default to empty.
		if (composerMode == 0) {
			strRecipient = (getArguments() != null && getArguments().getString("strFirstRecipientInList") != null) ? getArguments().getString("strFirstRecipientInList") : "";
		}
		else strRecipient = (getArguments() != null && getArguments().getString("reply_recipient") != null) ? getArguments().getString("reply_recipient") : "";
		
		if (getView() != null) {
			if (getView().findViewById(Id.tvRecipientSelection) != null) {
				TextView tvRecipient = (TextView)getView().findViewById(Id.tvRecipientSelection);
				// Only an empty or blank recipient is overwritten, so one chosen through
				// setRecipient survives a return to this screen.
				if (tvRecipient.getText() == null || "".equals(tvRecipient.getText().toString().trim())) {
					tvRecipient.setText((strRecipient == null) ? "" : strRecipient);
				}
			}
			// Recomputes the send state after any recipient prefill, which also covers a subject
			// prefilled in onCreateView.
			validateForm();
		}
	}

	@Override
	public void onPause() {
		// If the activity is only pausing, the dialog stays up; onDestroyView dismisses it in
		// every case.
		if (getActivity().isFinishing())
			dismissDialog();
		super.onPause();
	}
}
