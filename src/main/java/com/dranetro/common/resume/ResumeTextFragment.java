/*
 * Runs a screen for editing one free-text section of a resume: a header with title, back and undo
 * controls, a five-line editor, and a WebView that previews the typed text as HTML. The section
 * comes from the "resumeSectionMode" argument; modes 1, 2, 7, 8 and 9 map to text fields of the
 * session's status summary, and mode 19 edits the job-duties HTML passed in as "job_duties".
 * onActivityCreated loads the first preview, then onFlagChanged copies the stored text into
 * sectionData as a snapshot and into the editor. Undo and change detection both compare against
 * that snapshot. On back, modes 7 and 19 save without asking, while the other modes ask whether to
 * discard or save only when the text differs from the snapshot.
 */
package com.dranetro.common.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;

public class ResumeTextFragment extends FormLayoutFragment implements View.OnClickListener {

	/**
	 * HTML for mode 19, read from the "job_duties" argument in onCreateView and empty when that
	 * argument is absent; onFlagChanged copies it into sectionData[12] as that mode's snapshot.
	 */
	private String			jobDuties							= null;
	/**
	 * Set from the "resumeSectionMode" argument in onCreateView. Values 1, 2, 7, 8 and 9 select a
	 * status-summary field and 19 selects job duties. Any other value gets no undo control and is
	 * filled from the summary's own section text.
	 */
	private int				sectionMode							= 1;						// identifies the default
																							// section to display to
																							// the user
	private AlertDialog		dialog								= null;

	/**
	 * Closes the dialog held in the dialog field if it is still on screen, then clears the
	 * reference so a second call does nothing. Both places that open a dialog call this first, so
	 * only the newest dialog is tracked.
	 */
	private void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			dialog = null;
		}
	}

	private void showUndoDialog() {
		dismissDialog();

		AlertPresetBuilder prBuilder = new AlertPresetBuilder(getActivity(), -1, SessionPrefs.getStringResource(
				getActivity(), ResourceIds.StringIds.resume_undo_changes_title), SessionPrefs.getStringResource(
				getActivity(), ResourceIds.StringIds.resume_undo_changes_message), false);

		// The confirm button reuses the undo title string as its label. Confirming refills the
		// editor from the snapshot in sectionData through populateTextField, formatted as a plain
		// span when the session is initialized, so edits made since the screen was filled are
		// dropped.
		prBuilder.setPositiveButton(SessionPrefs.getStringResource(getActivity(),
				ResourceIds.StringIds.resume_undo_changes_title), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				populateTextField(SessionState.getInstance().isInitialized());

				dialog.dismiss();
			}
		});
		prBuilder.setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// No dialog is shown on a finishing activity; the field then stays null because
		// dismissDialog already cleared it.
		if (!getActivity().isFinishing()) {
			dialog = prBuilder.show();
		}
	}

	/**
	 * Used for mode 19 in place of validateTextArea. The editor text goes to hostListener under
	 * the current mode, passed twice, with null turned into an empty string. Nothing is sent when
	 * no hostListener is attached.
	 */
	private void sendTextToForm() {
		String statement = getFieldText(ResourceIds.Id.relTextToEdit, true);

		if (hostListener != null) {
			hostListener.deliverDetailObject(sectionMode, statement == null ? "" : statement, statement == null ? "" : statement);
		}
	}

	/**
	 * Change is measured against the snapshot in sectionData[sectionMode], case-sensitively; a null
	 * snapshot (a new resume) counts as "". It reports no change when the array is shorter than 13.
	 */
	private boolean isTextChanged() {
		String statement = getFieldText(ResourceIds.Id.relTextToEdit, true);

		// Null editor text also counts as unchanged, so handleBack then leaves without a prompt.
		// Example: snapshot null and editor "" gives no change; snapshot null and editor "a" gives
		// a change.
		return (sectionData != null && sectionData.length >= 13
				&& statement != null && !statement.equals(sectionData[sectionMode] != null ? sectionData[sectionMode] : ""));
	}

	/**
	 * Runs after a save. Modes 7 and 19 skip the form-update message, because mode 7 is written
	 * straight into the summary by validateTextArea and mode 19 already sent its text through
	 * sendTextToForm. Every mode then leaves through onBackRequested.
	 */
	private void notifyFormUpdate() {
		if (sectionMode != 19
				&& sectionMode != 7) {
			SessionManager.getInstance().logResume("RFHFG", "htmlFormCallback --- not job duties");

			if (hostListener != null) {
				hostListener.deliverDetailObject(sectionMode, "<form_update>", "<form data>");
			}
		}

		onBackRequested();
	}

	/**
	 * Back handling depends on the mode. Modes 19 and 7 save with saveMode 0 and leave without
	 * asking. The other modes leave at once when isTextChanged finds no difference, and otherwise
	 * show a three-button dialog.
	 */
	private void handleBack() {
		if (sectionMode == 19
				|| sectionMode == 7) {
			if (isValid(0)) {
				notifyFormUpdate();
			}
		} else {
			if (isTextChanged()) {
				dismissDialog();

				AlertPresetBuilder prBuilder = new AlertPresetBuilder(getActivity(), 60);

				// The positive button discards the edits: it leaves through onBackRequested
				// without writing anything to the summary.
				prBuilder.setPositiveButton(SessionPrefs.getStringResource(getActivity(),
						ResourceIds.StringIds.resume_discard_changes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onBackRequested();

						dialog.dismiss();
					}
				});
				prBuilder.setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// "No" saves with saveMode 0, which stores the text but sets no
								// confirmed flag.
								if (isValid(0)) {
									dialog.dismiss();

									notifyFormUpdate();
								}
							}
						});
				prBuilder.setNeutralButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// "Yes" saves with saveMode 1, which also sets the section's confirmed
								// flag where one exists.
								if (isValid(1)) {
									dialog.dismiss();

									notifyFormUpdate();
								}
							}
						});

				if (!getActivity().isFinishing()) {
					dialog = prBuilder.show();
				}
			} else {
				onBackRequested();
			}
		}
	}

	/**
	 * The base class's back handling runs first, then the same flow as the on-screen back
	 * controls.
	 */
	@Override
	public void handleBackPressed() {
		super.handleBackPressed();

		handleBack();
	}

	/**
	 * Leaves the screen by hiding the keyboard and reporting to hostListener under the two
	 * fragment tags shown. With no hostListener, only the keyboard is hidden.
	 */
	@Override
	protected void onBackRequested() {
		dismissKeyboard();

		if (hostListener != null) {
			hostListener.isValueSet("ResumeFormHtmlFG");
			hostListener.isValueSet("ResumeNodesEditFG");
		}
	}

	/**
	 * Builds the grey editor panel. A zero editerLId leaves the panel without an id. A non-zero
	 * relOptions[0] is the id of the view to sit below, and relOptions[1] equal to 1 centers the
	 * panel horizontally. Example: createDefaultSection passes {0, 1} when help is hidden, which
	 * gives no BELOW rule and a centered panel.
	 */
	private RelativeLayout createEditorLayout(int editerLId, int[] relOptions, String hint) {
		RelativeLayout relEditer = new RelativeLayout(getActivity());
		relEditer.setBackgroundColor(0xffe9e9e9);

		if (editerLId != 0) {
			relEditer.setId(editerLId);
		}

		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (relOptions != null && relOptions.length > 0) {
			if (relOptions[0] != 0) {
				relParams.addRule(RelativeLayout.BELOW, relOptions[0]);
			}

			if (relOptions.length >= 2 && relOptions[1] == 1) {
				relParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			}
		}

		relEditer.setLayoutParams(relParams);
		ViewStyles.setScaledPadding(relEditer, 20, SessionManager.getInstance().getDensity());

		RelativeLayout.LayoutParams relParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Padding and margins are given as plain numbers and scaled by the screen density held by
		// SessionManager.
		relParams2.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		relParams2.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		relParams2.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		relParams2.leftMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

		EditText txtEdit = new EditText(getActivity());
		txtEdit.setBackgroundColor(Color.WHITE);
		txtEdit.setHint(hint == null ? "" : hint);
		txtEdit.setLayoutParams(relParams2);
		txtEdit.setLines(5);
		txtEdit.setTextColor(Color.BLACK);
		txtEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

		// Each completed edit reloads the preview with the whole editor text, so the preview
		// follows what is typed.
		txtEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				updateBrowser(editable != null ? editable.toString() : "");
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		relEditer.addView(txtEdit);
		return relEditer;
	}

	/**
	 * Loads the trimmed text into the preview WebView as UTF-8 HTML, and does nothing when the
	 * fragment view or the WebView is absent. The asset folder is the base URL only while logging
	 * is enabled; otherwise the base is null.
	 */
	private void updateBrowser(String statement) {
		SessionManager.getInstance().logResume("RFHFG", "updateBrowser --- START s:" + (statement != null ? statement : ""));

		if (getView() != null && getView().findViewById(ResourceIds.Id.wvMark) != null) {
			SessionManager.getInstance().logResume("RFHFG", "updateBrowser --- tg fnd");

			WebView tagView = (WebView) getView().findViewById(ResourceIds.Id.wvMark);
			tagView.loadDataWithBaseURL(SessionManager.getInstance().isLoggingEnabled() ? "file:///android_asset/" : null,
					(statement != null ? statement.trim() : ""), "text/html", "UTF-8", null);
		}

	}

	/**
	 * Writes the editor text into the session's status summary for section codeDiff when it
	 * differs from the snapshot in sectionData[codeDiff]. Nothing is written when there is no
	 * summary, when sectionData is too short for codeDiff, or when the snapshot is neither null
	 * nor a String. The result is true on every path.
	 */
	private boolean validateTextArea(int codeDiff, int saveMode) {
		boolean result = true;
		String statement = getFieldText(ResourceIds.Id.relTextToEdit, true);

		SessionManager.getInstance().logResume("RFHFG",
				"validateTextArea --- START --- md:" + codeDiff + ", dt:" + (statement != null ? statement : ""));

		if (SessionState.getInstance().getStatusSummary() != null) {
			boolean isChanged = false;

			if (sectionData != null && sectionData.length > codeDiff) {
				SessionManager.getInstance().logResume("RFHFG",
						"validateTextArea --- data:" + (sectionData[codeDiff] != null ? sectionData[codeDiff].toString() : ""));

				// A null on exactly one side counts as a change. Example: snapshot null and editor
				// "Team lead" is a change; both null is not.
				if ((sectionData[codeDiff] == null && statement != null)
						|| (sectionData[codeDiff] != null && statement == null)) {
					isChanged = true;
				} else if (sectionData[codeDiff] != null && statement != null) {
					if (sectionData[codeDiff] instanceof String) {
						String md = (String) sectionData[codeDiff];

						// This check is case-sensitive, like isTextChanged, so text that differs
						// only in case is saved.
						if (!md.equals(statement)) {
							isChanged = true;
						}
					}
				}
			}

			if (isChanged) {
				SessionManager.getInstance().logResume("RFHFG", "validateTextArea --- isChanged");

				// existing records are flagged as updated, new ones as added
				if (SessionState.getInstance().getStatusSummary().getResumeId() > 0) {
					SessionState.getInstance().getStatusSummary().setEdited(true);
					SessionState.getInstance().getStatusSummary().setCreated(false);
				} else {
					SessionState.getInstance().getStatusSummary().setEdited(false);
					SessionState.getInstance().getStatusSummary().setCreated(true);
				}

				// Only modes 1, 2, 7, 8 and 9 are stored. Mode 7 has no confirmed flag, so saveMode has
				// no effect there.
				switch (codeDiff) {
					case 1: {
						SessionState.getInstance().getStatusSummary().setAbilities((statement == null ? "" : statement));

						if (saveMode == 1) {
							SessionState.getInstance().getStatusSummary().setAbilitiesUpdateAll(true);
						}

						break;
					}
					case 2: {
						SessionState.getInstance().getStatusSummary().setNotes(statement == null ? "" : statement);

						if (saveMode == 1) {
							SessionState.getInstance().getStatusSummary().setNotesUpdateAll(true);
						}

						break;
					}
					case 7: {
						SessionState.getInstance().getStatusSummary().setFreeText(statement == null ? "" : statement);
						break;
					}
					case 8: {
						SessionState.getInstance().getStatusSummary().setSummaryText((statement == null ? "" : statement));

						if (saveMode == 1) {
							SessionState.getInstance().getStatusSummary().setHonorsUpdateAll(true);
						}

						break;
					}
					case 9: {
						SessionState.getInstance().getStatusSummary().setObjective((statement == null ? "" : statement));

						if (saveMode == 1) {
							SessionState.getInstance().getStatusSummary().setObjectiveUpdateAll(true);
						}

						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Blank input falls back to the summary's own text. With wrap set, contact fields go through
	 * formatContactField and other text through formatPlainSpan. Without it, the text goes in as
	 * is.
	 */
	private void populateTextArea(int sectionCode, String statementPopulate, boolean wrap) {
		SessionManager.getInstance().logResume("RFHFG",
				"populateTextArea --- CD:" + sectionCode + ", sP:" + (statementPopulate != null ? statementPopulate : "") + ",bWrap:"
						+ wrap);

		// Example for mode 8 with blank input: with wrap true the editor gets formatContactField
		// of the summary for code 8; with wrap false it gets getSectionText(8), or "" when there
		// is no summary.
		if (statementPopulate == null || "".equals(statementPopulate.trim())) {
			if (wrap) {
				ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
				statementPopulate = formatter.formatContactField(SessionState.getInstance().getStatusSummary(), sectionCode);
			} else {
				statementPopulate = (SessionState.getInstance().getStatusSummary() != null ? SessionState.getInstance()
						.getStatusSummary().getSectionText(sectionCode) : "");
			}

			SessionManager.getInstance().logResume("RFHFG",
					"populateTextArea --- s:" + (statementPopulate != null ? statementPopulate : ""));

			setFieldText(ResourceIds.Id.relTextToEdit, statementPopulate);
		} else {
			if (wrap) {
				ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
				statementPopulate = formatter.formatPlainSpan(statementPopulate);
			}

			SessionManager.getInstance().logResume("RFHFG",
					"populateTextArea --- s:" + (statementPopulate != null ? statementPopulate : ""));

			setFieldText(ResourceIds.Id.relTextToEdit, statementPopulate);
		}

		// Focus moves to the editor after every fill, so typing can begin at once.
		if (getView() != null && getView().findViewById(ResourceIds.Id.relTextToEdit) != null) {
			getView().findViewById(ResourceIds.Id.relTextToEdit).requestFocus();
		}
	}

	/**
	 * Refills the editor from the snapshot in sectionData for the undo dialog. Modes 1, 2, 7, 8
	 * and 9 read the slot at their own index and run it through formatPlainSpan when valVerbose is
	 * set; mode 19 reads slot 12 unformatted. A null or non-String slot clears the editor, a
	 * missing or too short array leaves it as it is, and other modes do nothing.
	 */
	private void populateTextField(boolean valVerbose) {
		switch (sectionMode) {
			case 1:
			case 2:
			case 7:
			case 8:
			case 9: {
				if (sectionData != null && sectionData.length > 0 && sectionMode < sectionData.length) {
					if (sectionData[sectionMode] != null && sectionData[sectionMode] instanceof String) {
						String fText = (String) sectionData[sectionMode];

						if (valVerbose) {
							fText = new ResumeHtmlFormatter(null).formatPlainSpan(fText);
						}

						setFieldText(ResourceIds.Id.relTextToEdit, fText);
					} else {
						setFieldText(ResourceIds.Id.relTextToEdit, "");
					}
				}

				break;
			}

			case 19: {
				if (sectionData != null && sectionData.length >= 13) {
					if (sectionData[12] != null && sectionData[12] instanceof String) {
						setFieldText(ResourceIds.Id.relTextToEdit, (String) sectionData[12]);
					} else {
						setFieldText(ResourceIds.Id.relTextToEdit, "");
					}
				}

				break;
			}
		}
	}

	/**
	 * Reads the header height, section mode and job duties from the arguments. It then builds the
	 * header row, the edit section and the preview WebView, and stacks them in a clickable
	 * container. A header height of 0 makes the header wrap its content.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int hText = getArguments() != null ? getArguments().getInt("header_height", 0) : 0;
		this.sectionMode = getArguments() != null ? getArguments().getInt("resumeSectionMode", 1) : 1;
		this.jobDuties = getArguments() != null ? getArguments().getString("job_duties", "") : "";

		initDataSlots(this.sectionMode);

		TextView tvSheet = createCenteredText(0xff000000, getResumeLabel(this.sectionMode, false), 0xffffffff);
		tvSheet.setEllipsize(TextUtils.TruncateAt.END);
		tvSheet.setEms(10);
		tvSheet.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		RelativeLayout relSheet = new RelativeLayout(getActivity());
		relSheet.setBackgroundColor(Color.WHITE);
		relSheet.setId(ResourceIds.Id.relUserContainer);
		relSheet.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				(hText == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : hText)));
		relSheet.addView(tvSheet);

		relSheet.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgShift, this));

		// Only the editable modes get an undo control, pinned to the right of the header and
		// centered vertically; its clicks reach onClick through the tvUndo id.
		switch (this.sectionMode) {
			case 1:
			case 2:
			case 7:
			case 8:
			case 9:
			case 19: {
				RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				relParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

				TextView tvUndo = new TextView(getActivity());
				tvUndo.setId(ResourceIds.Id.tvUndo);
				tvUndo.setLayoutParams(relParams);
				tvUndo.setOnClickListener(this);
				tvUndo.setTag("undoText");
				tvUndo.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_undo));
				tvUndo.setTextColor(getAccentColor());
				tvUndo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

				relSheet.addView(tvUndo);
				break;
			}
			default: {
			}
		}

		relSheet.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgShift, this));
		ViewStyles.setBackgroundCompat(relSheet,
				ViewStyles.createColorBorderDrawable(relSheet.getWidth(), relSheet.getHeight(), 0xffffffff));

		// BEGIN DEFINE FORM SECTIONS
		RelativeLayout relEdit = createDefaultSection(this.sectionMode, new int[] { ResourceIds.Id.relUserContainer, 0,
				0, 1 }, true);
		// END DEFINE FORM SECTIONS

		WebView wvBrowser = new WebView(getActivity());
		wvBrowser.setId(ResourceIds.Id.wvMark);

		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The preview fills the space left below the relDataEntry view.
		relParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDataEntry);

		wvBrowser.setLayoutParams(relParams);

		wvBrowser.getSettings().setBuiltInZoomControls(true);
		wvBrowser.getSettings().setDisplayZoomControls(false);

		// The client only logs page and resource events and otherwise keeps the default WebView
		// behavior.
		wvBrowser.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				SessionManager.getInstance().logResume("RFHFG", "onLoadResource --- BEG");

				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String urlString) {
				SessionManager.getInstance().logResume("RFHFG", "onPageFinished --- BEG");

				super.onPageFinished(view, urlString);
			}

			@Override
			public void onPageStarted(WebView view, String urlString, Bitmap bitmap) {
				SessionManager.getInstance().logResume("RFHFG", "onPageStarted --- BEG");

				super.onPageStarted(view, urlString, bitmap);
			}
		});

		RelativeLayout relContainer = createClickableLayout(0xffffffff, this);
		relContainer.addView(relSheet);
		relContainer.addView(relEdit);
		relContainer.addView(wvBrowser);

		return relContainer;
	}

	/**
	 * Stacks the section from top to bottom: an optional help row, the editor panel with id
	 * relTextToEdit, a bordered strip with id relGroupItem below the editor, and the preview
	 * caption below that strip. The help row is added only when hideHelp is false, and only then
	 * does the editor get a rule to sit below it.
	 */
	@Override
	protected RelativeLayout createDefaultSection(int sectionCode, int[] relOptions, boolean hideHelp) {
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relGroupItem);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		relParams.topMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		relParams.bottomMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());

		TextView tvHint = new TextView(getActivity());
		tvHint.setBackgroundColor(Color.WHITE);
		tvHint.setGravity(Gravity.CENTER_HORIZONTAL);
		tvHint.setId(ResourceIds.Id.tvPinDescription);
		tvHint.setLayoutParams(relParams);
		tvHint.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.ma_preview));
		tvHint.setTextColor(Color.BLACK);
		tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		tvHint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		RelativeLayout relContainerInner = createSectionLayout(sectionCode, relOptions, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		relContainerInner.setBackgroundColor(Color.BLACK);

		if (!hideHelp) {
			relContainerInner.addView(createMessageRow(0, ResourceIds.Id.relExplanation, getResumeLabel(sectionCode, true)));
		}

		relContainerInner.addView(createEditorLayout(ResourceIds.Id.relTextToEdit,
				new int[] { (hideHelp ? 0 : ResourceIds.Id.relExplanation), 1 }, getResumeLabel(sectionCode, false)));
		relContainerInner.addView(createPaddedLayout(ResourceIds.Id.relGroupItem, ResourceIds.Id.relTextToEdit, 0xff000000, 2,
				0xffffffff, new int[] { 0, 1, 0, 1 }));
		relContainerInner.addView(tvHint);

		return relContainerInner;
	}

	/**
	 * Fills the editor for the current mode and records the snapshot that isTextChanged,
	 * validateTextArea and the undo dialog compare against. Nothing happens when the session has
	 * no status summary. For modes 1, 2, 7, 8 and 9 the raw summary field is stored before
	 * populateTextArea formats it, and wrapping follows whether the session is initialized.
	 * Neither parameter is read.
	 */
	@Override
	protected void onFlagChanged(boolean isVerbose, boolean isUpdate) {
		SessionManager.getInstance().logResume("RFHFG", "populateForm --- BEG --- rsm:" + this.sectionMode);

		if (SessionState.getInstance().getStatusSummary() != null) {
			switch (this.sectionMode) {
				case 1: {
					if (sectionData != null && sectionMode < sectionData.length) {
						String n = (SessionState.getInstance().getStatusSummary() != null ? SessionState
								.getInstance().getStatusSummary().getAbilities() : null);
						sectionData[sectionMode] = n;

						populateTextArea(this.sectionMode, n, SessionState.getInstance().isInitialized());
					}

					break;
				}
				case 2: {
					if (sectionData != null && sectionMode < sectionData.length) {
						String n = (SessionState.getInstance().getStatusSummary() != null ? SessionState
								.getInstance().getStatusSummary().getNotes() : null);
						sectionData[sectionMode] = n;

						populateTextArea(this.sectionMode, n, SessionState.getInstance().isInitialized());
					}

					break;
				}
				case 7: {
					if (sectionData != null && sectionMode < sectionData.length) {
						String n = (SessionState.getInstance().getStatusSummary() != null ? SessionState
								.getInstance().getStatusSummary().getFreeText() : null);
						sectionData[sectionMode] = n;

						populateTextArea(this.sectionMode, n, SessionState.getInstance().isInitialized());
					}

					break;
				}
				case 8: {
					if (sectionData != null && sectionMode < sectionData.length) {
						String n = (SessionState.getInstance().getStatusSummary() != null ? SessionState
								.getInstance().getStatusSummary().getSummaryText() : null);
						sectionData[sectionMode] = n;

						populateTextArea(this.sectionMode, n, SessionState.getInstance().isInitialized());
					}

					break;
				}
				case 9: {
					if (sectionData != null && sectionMode < sectionData.length) {
						String n = (SessionState.getInstance().getStatusSummary() != null ? SessionState
								.getInstance().getStatusSummary().getObjective() : null);
						sectionData[sectionMode] = n;

						populateTextArea(this.sectionMode, n, SessionState.getInstance().isInitialized());
					}

					break;
				}
				case 19: {
					// Concatenating with "" keeps the text non-null. The job-duties snapshot goes
					// in slot 12, and only when the array has at least 13 slots.
					String htmlString = "" + (jobDuties != null ? jobDuties : "");

					if (sectionData != null && sectionData.length >= 13) {
						sectionData[12] = htmlString;
					}

					populateTextArea(this.sectionMode, htmlString, SessionState.getInstance().isInitialized());
					break;
				}
				default: {
					// Blank text with wrap false makes populateTextArea read the summary's own
					// section text for this mode.
					populateTextArea(this.sectionMode, "", false);
				}
			}
		}
	}

	/**
	 * Any open dialog is closed before teardown so it does not outlive the fragment.
	 */
	@Override
	public void onDestroy() {
		dismissDialog();

		super.onDestroy();
	}

	/**
	 * Fills the preview with the "preview_html" argument, falling back to a fixed not-available
	 * page when the argument is missing or blank. It then fills the editor through onFlagChanged.
	 * Both steps find their views by id, so they run once the fragment view exists.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		SessionManager.getInstance().logResume("RFHFG", "onStart --- BEG");

		if (getView() != null && getView().findViewById(ResourceIds.Id.wvMark) != null) {
			SessionManager.getInstance().logResume("RFHFG", "onStart -- has mark");

			WebView tagView = (WebView) getView().findViewById(ResourceIds.Id.wvMark);

			String defaultHtml = "<!DOCTYPE HTML><html><body style=\"color:green;\"><p style=\"color:white;\">" + SessionPrefs.getStringResource(getActivity(),
					ResourceIds.StringIds.not_available) + "</p></body></html>";
			String fText = defaultHtml;

			if (getArguments() != null) {
				fText = getArguments().getString("preview_html", defaultHtml);
			}

			tagView.loadDataWithBaseURL(SessionManager.getInstance().isLoggingEnabled() ? "file:///android_asset/" : null,
					(fText != null && !"".equals(fText.trim()) ? fText.trim() : defaultHtml), "text/html", "UTF-8", null);
		}

		SessionManager.getInstance().logResume("RFHFG", "onStart --- pf");
		onFlagChanged(false, false);
	}

	/**
	 * Saves according to the mode. Text modes go through validateTextArea with the given saveMode,
	 * mode 19 sends its text to the host, and other modes do nothing. The result is true on every
	 * path here.
	 */
	@Override
	protected boolean isValid(int saveMode) {
		boolean result = true;
		SessionManager.getInstance().logResume("RFHFG", "ve --- cd:" + this.sectionMode);

		switch (this.sectionMode) {
			case 1:
			case 2:
			case 7:
			case 8:
			case 9: {
				result = validateTextArea(this.sectionMode, saveMode);
				break;
			}
			case 19: {
				sendTextToForm();
				break;
			}
			default: {
			}
		}

		return result;
	}

	/**
	 * The back controls and undo each report a request tag through submitRequest before acting;
	 * clicks on any other view are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view != null) {
			if (view.getId() == ResourceIds.Id.tvGoBack || view.getId() == ResourceIds.Id.imgShift) {
				submitRequest("|backFromResumeTextEntry");

				handleBack();
			} else if (view.getId() == ResourceIds.Id.tvUndo) {
				submitRequest("|undoResumeTextEntry");

				showUndoDialog();
			}
		}
	}

	/**
	 * The dialog is dismissed here only when the activity is finishing, so an ordinary pause keeps
	 * it open; onDestroy dismisses it in every case.
	 */
	@Override
	public void onPause() {
		if (getActivity().isFinishing()) {
			dismissDialog();
		}

		super.onPause();
	}
}
