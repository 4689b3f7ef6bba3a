/*
 * Builds a screen with a header and a list of mailbox recipients, and hands the box of a tapped
 * recipient back to the hosting activity. onCreateView creates the list with an empty
 * RecipientAdapter. onResume then calls refreshRecipientList, which fills the list from the
 * "INBOX_LIST" argument through Mailbox.findMailboxes, but only while the list is still empty. The
 * host, cast from the Context in onAttach, receives the chosen box through deliverSearchResponse
 * and back navigation through isValueSet with a fixed tag string.
 */
package com.dranetro.common.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.adapter.RecipientAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.Mailbox;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

/**
 * Fragment for message recipient options list
 */
public class RecipientListFragment extends LayoutFragment implements View.OnClickListener {

	/**
	 * Assigned in onAttach by casting the host Context, so the host must implement
	 * JobSearchCallbacks or that cast throws. Every use checks it for null.
	 */
	private SearchListeners.JobSearchCallbacks listener = null;


	/**
	 * Display contacts list
	 */
	private void refreshRecipientList(){
		SessionManager.getInstance().logDebug("MRLFG", "refreshRecipientList ---- START");
		// Does nothing before the view is created or if the list is absent, so an early call has
		// no effect.
		if(getView() != null && getView().findViewById(Id.lvRecipients) != null){
			ListView contactlist = (ListView) getView().findViewById(Id.lvRecipients);
			// The list counts as empty when it has no adapter or no items. A list that already has
			// items is left untouched, so resuming the fragment does not reload it.
			boolean isListEmpty = true;
			if(contactlist.getAdapter() != null && contactlist.getAdapter().getCount() != 0)
				isListEmpty = false;
			if(isListEmpty){
				ArrayList<String> recipientData;
				// A missing argument bundle or key gives an empty list instead of null.
				if(getArguments() != null && getArguments().getStringArrayList("INBOX_LIST") != null)
					recipientData = getArguments().getStringArrayList("INBOX_LIST");
				else
					recipientData = new ArrayList<String>();

				ArrayList<String> recipientInfo;
				if(getArguments() != null && getArguments().getStringArrayList("RECIPIENT_LIST") != null)
					recipientInfo = getArguments().getStringArrayList("RECIPIENT_LIST");
				else
					recipientInfo = new ArrayList<String>();

				SessionManager.getInstance().logDebug("MRLFG", "refreshRecipientList ---- recipientData:"+(recipientData != null ? recipientData.toString() : ""));
				SessionManager.getInstance().logDebug("MRLFG", "refreshRecipientList ---- recipientInfo:"+(recipientInfo != null ? recipientInfo.toString() : ""));

				// With no inbox entries the list keeps the empty adapter set in onCreateView.
				if(recipientData != null && recipientData.size() != 0){
					ArrayList<Mailbox> recipients = Mailbox.findMailboxes(recipientData);
					SessionManager.getInstance().logDebug("MRLFG", "refreshRecipientList ---- recipients:"+(recipients != null ? recipients : "")+", size:"+(recipients != null ? recipients.size() : "0"));
					//init list data
					if(contactlist.getAdapter() != null && contactlist.getAdapter().getCount() == 0 && contactlist.getAdapter() instanceof RecipientAdapter){
						// Reuses the empty RecipientAdapter from onCreateView and swaps its
						// contents. When there is no adapter, a new one is installed instead.
						RecipientAdapter adapter = (RecipientAdapter) contactlist.getAdapter();
						adapter.clearRecipients();
						adapter.setRecipients(recipients);
						adapter.notifyDataSetChanged();
					}else
						contactlist.setAdapter(new RecipientAdapter(getActivity(), recipients));
				}
			}
		}
	}


	@Override
	protected void onBackRequested() {
		// Back navigation only notifies the host with this fragment's tag; onClick uses the same
		// tag.
		if(listener != null)
			listener.isValueSet("MessageRecipientListFG");
	}


	public void goBack() {
		onBackRequested();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//header spacing
		final int separatorSapce = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

		//HEADER container
		RelativeLayout headerLayout = createHeaderLayout(Id.relFragmentHeader, getAccentColor(), Color.WHITE, new int[]{separatorSapce, separatorSapce, separatorSapce, 0}, true);
		//back button
		headerLayout.addView(createBackButton(Color.WHITE, Id.imgBack, this));
		//back label/hint
		headerLayout.addView(createLabelButtonWithFlag(Color.WHITE, Id.tvGoBack, Id.imgBack, SessionPrefs.getStringResource(getActivity(), StringIds.message_hint), true, this, "back"));
		// title
		headerLayout.addView(createCenteredText(Color.WHITE, SessionPrefs.getStringResource(getActivity(), StringIds.message_recipient), getAccentColor()));

		RelativeLayout.LayoutParams selectionLPrs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places the list below the header by its id, so the header must keep
		// Id.relFragmentHeader.
		selectionLPrs.addRule(RelativeLayout.BELOW, Id.relFragmentHeader);

		ListView contactlist = new ListView(getActivity());
		contactlist.setId(Id.lvRecipients);
		contactlist.setLayoutParams(selectionLPrs);
		// Starts with an empty adapter so that refreshRecipientList sees zero items and fills it
		// on resume.
		contactlist.setAdapter(new RecipientAdapter(getActivity(), new ArrayList<Mailbox>()));
		contactlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores any item that is not a Mailbox.
				if(parent != null && parent.getAdapter().getItem(position) != null && parent.getAdapter().getItem(position) instanceof Mailbox){
					SessionManager.getInstance().logDebug("MRLFG", "onItemClick --- selection:"+parent.getAdapter().getItem(position).toString());
					Mailbox contact = (Mailbox) parent.getAdapter().getItem(position);
					// A tap is delivered only if the contact is enabled, has a box, and the box's
					// recipient name is non-blank after trimming. Any other tap does nothing.
					if(contact.isEnabled() && contact.getBox() != null){
						if(contact.getBox().getRecipientName() != null && !"".equals(contact.getBox().getRecipientName().trim())){
							if(listener != null)
								listener.deliverSearchResponse(contact.getBox());
						}
					}
				}
			}
		});
		// Animated child changes are enabled only on Jelly Bean and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			contactlist.setLayoutTransition(new LayoutTransition());

		RelativeLayout rootView = createClickableLayout(Color.WHITE, this);
		rootView.addView(headerLayout);
		rootView.addView(contactlist);

		return rootView;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the fragment's lifetime and used by both the list taps and the back controls.
		listener = (SearchListeners.JobSearchCallbacks) context;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but refreshRecipientList only fills the list while it is empty.
		refreshRecipientList();
	}

	@Override
	public void onClick(View v) {
		if(v != null){
			// The back icon and its label lead to the same host callback.
			if(v.getId() == Id.imgBack || v.getId() == Id.tvGoBack){
				SessionManager.getInstance().logDebug("MRLFG", "onClick --- imgBack/tvGoBack");
				if(listener != null)
					listener.isValueSet("MessageRecipientListFG");
			}
		}
	}
}
