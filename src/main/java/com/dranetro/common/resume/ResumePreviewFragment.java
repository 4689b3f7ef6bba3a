/*
 * Shows the current resume session as an HTML page in a WebView and lets the user share, delete or
 * edit it; every piece of resume data is read from or written to the SessionState and
 * SessionManager singletons. Rendering runs updateResumeViews → loadResumeHtml → buildResumeHtml,
 * which picks a template with findTemplate, asks a ResumeHtmlFormatter for the section order and
 * joins the buildSection output for each section number. onStart first loads SOC occupation data
 * on a background thread when none is cached, attaches descriptions to employment entries, then
 * renders on the UI thread. Swipes and the navigation icons step through templates with
 * wrap-around, a JavaScript bridge hands page HTML back to the host, and leaving goes through a
 * save prompt driven by change flags. The host Activity must implement JobDetailCallbacks, and the
 * dialog field tracks at most one alert at a time.
 */
package com.dranetro.common.resume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.assets.DetailLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.JobDetailCallbacks;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.SwipeDetector;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.dialogs.DataDumpDialog;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;

import java.util.ArrayList;

/**
 * Previews a resume rendered from its templates and offers share, delete and edit actions.
 */
public class ResumePreviewFragment extends LayoutFragment implements View.OnClickListener {
	// Listener for communicating from this Fragment back up to the host Activity
	protected JobDetailCallbacks callbacks = null;
	/**
	 * Body HTML sent back by the page through the JavaScript bridge with message type 1. It is
	 * written on the bridge's thread and read on the UI thread by submitPendingHtml, so the value
	 * must be stored before that runnable is posted.
	 */
	private String pendingHtml = null;
	/**
	 * The one alert this fragment keeps a handle to. Every method that shows a dialog calls
	 * dismissDialog first and then stores the new dialog here, so onStop and onDestroy can close
	 * whatever is open.
	 */
	private AlertDialog dialog = null;

	/**
	 * Remove existing dialog
	 */
	private void dismissDialog(){
		// kill any old alerts that may be present
		if (dialog != null){
			// The dialog is dismissed only while it is on screen, but the reference is cleared in
			// either case. A second call therefore does nothing, and a dialog that is already
			// closed is simply forgotten.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

    /**
     * Cancels edits and discards any Resume Builder changes
     */
	private void resetSession(){
		// Hands the host a status of -1 with no key before leaving. When callbacks is null this
		// step is skipped, but onBackRequested still runs and hides the keyboard.
		if (callbacks != null) {
			callbacks.deliverDetailStatus(-1, null, -1);
		}
        onBackRequested();
	}

	/**
	 * Decides whether the save prompt is needed. It returns true when any of the first six flags
	 * from collectSessionState is set: occupation, employment, certification or education section
	 * viewable, incomplete count above zero, or completed count above zero. Contact and reference
	 * flags (positions 6 and 7) are logged but not counted. For example, if only the contact
	 * section is viewable, the result is false and showResumeSavePrompt leaves without a dialog.
	 */
	private boolean hasUnsavedChanges(){
		boolean isDirty = false;
		boolean[] changeFlags = collectSessionState();
		// collectSessionState returns eight flags in both of its branches, so this length check
		// passes whenever that method supplies the array.
		if (changeFlags.length >= 8) {
			// With verbose logging on, each flag is written out with its position, which is the
			// order that the check below depends on.
			if (SessionManager.getInstance().isVerbose()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < changeFlags.length; i++) {
					sb.append(String.valueOf(i)).append(" resource state:").append(changeFlags[i]).append("\n");
				}
				SessionManager.getInstance().logDebug("RRFG", "status: " + sb.toString());
			}
			// The check reads positions, not names, so reordering the array built in
			// collectSessionState changes which sections count as unsaved work.
			if (changeFlags[0] || changeFlags[1] || changeFlags[2] ||
					changeFlags[3] || changeFlags[4] || changeFlags[5]) {
				isDirty = true;
			}
		}
		return isDirty;
	}

	/**
	 * Collects the change indicators of the current resume session
	 */
	private boolean[] collectSessionState(){
		boolean[] indicators;

		// Both the status summary and the resume header must exist before counting. Otherwise the
		// else branch returns all-false flags and the stored counts are left untouched.
		if (SessionState.getInstance().getStatusSummary() != null &&
				SessionState.getInstance().getResumeHeader() != null){
			int data1 = SessionState.getInstance().countIncompleteTotal();
			int data2 = SessionState.getInstance().countCompletedTotal();

			// These writes happen every time the flags are collected, including from the debug
			// long-press in onCreateView, so the stored counts always reflect the latest check.
			SessionState.getInstance().getResumeData().setIncompleteCount(data1);
			SessionState.getInstance().getResumeData().setActiveCount(data2);
			SessionState.getInstance().getResumeData().setTaskCount(data1 + data2);

			// check each section
			boolean occDataViewable = SessionState.getInstance().checkSection(0);
			boolean empDataViewable = SessionState.getInstance().checkSection(1);

			boolean certDataViewable = SessionState.getInstance().checkSection(2);
			boolean eduDataViewable = SessionState.getInstance().checkSection(3);
			boolean contactViewable = SessionState.getInstance().checkSection(4);
			boolean referencesViewable = SessionState.getInstance().checkSection(5);

			SessionManager.getInstance().logDebug("RRFG", "analyzeSession --- data1:" + data1 + ", data2:" + data2);

			// log displayed entries of the data set
			if (SessionManager.getInstance().isVerbose() && data2 > 0) {
				StringBuilder changes = new StringBuilder();

				if (SessionState.getInstance().getDetails() != null) {
					if (SessionState.getInstance().getDetails().getCertifications() != null &&
							SessionState.getInstance().getDetails().getCertifications().size() > 0) {
						for (Certification certs : SessionState.getInstance().getDetails().getCertifications()) {
							if (certs != null && certs.getDisplay()) {
								changes.append(certs.toString()).append("\n");
							}
						}
					}

					if (SessionState.getInstance().getDetails().getEmployments() != null &&
							SessionState.getInstance().getDetails().getEmployments().size() > 0) {
						for (EmploymentHistory employment : SessionState.getInstance().getDetails().getEmployments()) {
							if (employment != null && employment.getDisplay()) {
								changes.append(employment.toString()).append("\n");
							}
						}
					}

					if (SessionState.getInstance().getDetails().getEducations() != null &&
							SessionState.getInstance().getDetails().getEducations().size() > 0) {
						for (EducationHistory education : SessionState.getInstance().getDetails().getEducations()) {
							if (education != null && education.getDisplay()) {
								changes.append(education.toString()).append("\n");
							}
						}
					}

					if (SessionState.getInstance().getDetails().getReferences() != null &&
							SessionState.getInstance().getDetails().getReferences().size() > 0) {
						for (Reference references : SessionState.getInstance().getDetails().getReferences()) {
							if (references != null && references.getDisplay()) {
								changes.append(references.toString()).append("\n");
							}
						}
					}

					if (SessionState.getInstance().getDetails().getContact() != null &&
							SessionState.getInstance().getDetails().getContact().getDisplay()) {
						changes.append(SessionState.getInstance().getDetails().getContact().toString());
					}
				}
				SessionManager.getInstance().logDebug("RRFG", "analyzeSession --- changes:" + changes.toString());
			}
			// Positions: 0 occupation, 1 employment, 2 certification, 3 education, 4 any
			// incomplete, 5 any completed, 6 contact, 7 references. hasUnsavedChanges relies on
			// this order.
			indicators = new boolean[]{occDataViewable, empDataViewable, certDataViewable, eduDataViewable, (data1 > 0), (data2 > 0), contactViewable, referencesViewable};
		} else {
			indicators = new boolean[]{false, false, false, false, false, false, false, false};
		}
		return indicators;
	}

	/**
	 * Shows a prompt over the Fragment when the user exits the Fragment
	 */
	private void showResumeSavePrompt(){
		// Runs when the user leaves, from the back button, the header buttons or the access
		// prompt. It first logs the displayed certification, education, employment and reference
		// entries. It then either shows a save/discard dialog or, when nothing counts as changed,
		// leaves at once through resetSession.
		final AlertDialog.Builder builder;

		logSectionParts(4);
		logSectionParts(3);
		logSectionParts(5);
		logSectionParts(6);
		logSectionParts(10);

		// avoid prompt if no significant changes were made
		if (hasUnsavedChanges()) {
			// kill any old alerts that may be present
			dismissDialog();
			// The builder needs a live Activity window. The finishing state is checked again right
			// before show, so an Activity that has begun finishing is not given a new dialog.
			if (!getActivity().isFinishing()) {
				// The title comes from string resources; the remaining constructor arguments are
				// preset values passed through to AlertPresetBuilder unchanged.
				builder = new AlertPresetBuilder(getActivity(), -1, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_save_title), null, false);
				// The explanatory message is added only when the resume data is marked dirty;
				// otherwise the dialog shows just its title and buttons.
				if (SessionState.getInstance().getStatusSummary() != null &&
						SessionState.getInstance().getResumeData().isDirty()) {
					((AlertPresetBuilder) builder).setMessage(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_save_message));
				}
				// Picks the discard label. "Discard changes" is used when the entry type is not 1
				// or the summary is marked for display; "discard resume" is used otherwise. Both
				// buttons run the same resetSession, so only the wording differs.
				if (SessionState.getInstance().getStatusSummary() != null &&
						(SessionState.getInstance().getResumeData().getDataEntryType() != 1 ||
								SessionState.getInstance().getStatusSummary().isDisplay())) {
					((AlertPresetBuilder) builder).setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_discard_changes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							resetSession();
							dialog.dismiss();
						}
					});
				} else {
					((AlertPresetBuilder) builder).setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_discard_resume), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							resetSession();
							dialog.dismiss();
						}
					});
				}
				((AlertPresetBuilder) builder).setNeutralButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.save), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveResume();
						dialog.dismiss();
					}
				});

				if (!getActivity().isFinishing()) {
					// The shown dialog is stored so a later dismissDialog, onStop or onDestroy can
					// close it.
					dialog = builder.show();
				}
			}
		} else {
			resetSession();
		}
	}

	/**
	 * Updates resume views with template content
	 */
	private void updateResumeViews(){
		// Does nothing until the view exists. It sets the title and Edit button from session state
		// and then renders with the summary's template id, or with -1 when there is no summary;
		// findTemplate then falls back to the first available template.
		if (getView() != null) {
			if (getView().findViewById(ResourceIds.Id.tvResumeName) != null){
				if (SessionState.getInstance().getStatusSummary() != null &&
						SessionState.getInstance().getStatusSummary().getResumeTitle() != null){
					// display resume title or fall back to generic title
					if (SessionState.getInstance().getResumeData().getDataEntryType() == 1) {
						((TextView) getView().findViewById(ResourceIds.Id.tvResumeName)).setText(!"".equals(SessionState.getInstance().getStatusSummary().getResumeTitle().trim()) ? SessionState.getInstance().getStatusSummary().getResumeTitle() : SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_preview));
					} else {
						((TextView) getView().findViewById(ResourceIds.Id.tvResumeName)).setText(SessionState.getInstance().getStatusSummary().getResumeTitle() != null ? SessionState.getInstance().getStatusSummary().getResumeTitle(): "");
					}
				} else {
					((TextView) getView().findViewById(ResourceIds.Id.tvResumeName)).setText("");
				}
			}
			// When the summary says editing is not allowed, Edit is disabled, greyed and
			// relabelled. In entry type 0 it is only relabelled. Nothing here re-enables a
			// disabled button on a later refresh.
			if (getView().findViewById(ResourceIds.Id.tvEdit) != null){
				if (SessionState.getInstance().getStatusSummary() != null &&
						!SessionState.getInstance().getStatusSummary().canEdit()){
					getView().findViewById(ResourceIds.Id.tvEdit).setEnabled(false);
					((TextView)getView().findViewById(ResourceIds.Id.tvEdit)).setTextColor(ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.grey));
					((TextView) getView().findViewById(ResourceIds.Id.tvEdit)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.ma_edit));
				} else if (SessionState.getInstance().getResumeData() != null &&
						SessionState.getInstance().getResumeData().getDataEntryType() == 0){
					((TextView) getView().findViewById(ResourceIds.Id.tvEdit)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.ma_edit));
				}
			}
			if (SessionState.getInstance().getStatusSummary() != null){
				SessionManager.getInstance().logDebug("RRFG", "startEditableSession - cr");
				// Re-rendering uses the template stored on the status summary, not the one last
				// reached by swiping.
				loadResumeHtml(SessionState.getInstance().getStatusSummary().getTemplateId());
			} else {
				loadResumeHtml(-1);
			}
		}
	}

	/**
	 * Dumps the page body to the console and to the JavaScript bridge in debug builds.
	 */
	private void requestPageHtml(){
		// Debug aid that only runs with logging enabled. The script logs the body element to the
		// console and, if the bridge exists, sends its innerHTML back as message type 0, which
		// opens a DataDumpDialog.
		if (SessionManager.getInstance().isLoggingEnabled() && getView() != null && getView().findViewById(ResourceIds.Id.wvResume) != null) {
			((WebView) getView().findViewById(ResourceIds.Id.wvResume)).loadUrl("javascript:console.log(document.getElementsByTagName(\"body\")[0]); if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.receiveMessage(0,document.getElementsByTagName(\"body\")[0].innerHTML);}");
		}
	}

	/**
	 * Creates a small icon view for the template navigation strip. An offsetId of 0 or 1 gives a
	 * fixed 20-unit square with 10-unit margins, both scaled by session density; 0 is centred and
	 * drawn black, 1 is drawn in the accent colour. Any other offsetId is treated as an anchor
	 * view id: the icon is aligned to it and placed right of it for a positive direction or left
	 * of it for a negative one.
	 */
	private ImageView createNavIcon(int direction, int resId, int offsetId, Object tag){
		final int PADDING = 5;
		final int HORIZONTAL_MARGINS = 10;
		final int ICON_SIZE = 20;

		RelativeLayout.LayoutParams imgParams;
		ImageView imageButton = new ImageView(getActivity());
		// A resId of 0 leaves the view without an id, so onClick cannot match it.
		if (resId != 0) { imageButton.setId(resId); }

		// Every icon gets the same content description, whatever its direction.
		imageButton.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.ma_cover_changes_made_title));
		if (offsetId == 0 || offsetId == 1) {
			imgParams = new RelativeLayout.LayoutParams(ViewStyles.scale(ICON_SIZE, SessionManager.getInstance().getDensity()), ViewStyles.scale(ICON_SIZE, SessionManager.getInstance().getDensity()));
			if (offsetId == 0) {
				imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			}
			imgParams.topMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
			imgParams.bottomMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
			imgParams.leftMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
			imgParams.rightMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
			// The drawable is scaled and tinted black when centred (offsetId 0) and in the accent
			// colour otherwise.
			ViewStyles.setBackgroundCompat(imageButton, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.blank, (offsetId == 0)? Color.BLACK : getAccentColor(), 1, 0, true));
		} else {
			imgParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Top and bottom are aligned to the anchor, so the icon sits level with the anchor in
			// the strip.
			imgParams.addRule(RelativeLayout.ALIGN_TOP, offsetId);
			imgParams.addRule(RelativeLayout.ALIGN_BOTTOM, offsetId);
			// position beside the anchor view
			if (direction > 0) {
				imgParams.addRule(RelativeLayout.RIGHT_OF, offsetId);
			} else if (direction < 0) {
				imgParams.addRule(RelativeLayout.LEFT_OF, offsetId);
			}
			// A direction of -1 draws the back icon and 1 draws the forward icon. Any other
			// direction, including 0 or values such as 2, draws the blank drawable, even though a
			// positive value still places the icon to the right.
			if (direction == -1) {
				ViewStyles.setBackgroundCompat(imageButton, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.back_icon, getAccentColor(), 1, 0, true));
			} else if (direction == 1){
				ViewStyles.setBackgroundCompat(imageButton, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.forward_icon, getAccentColor(), 1, 0, true));
			} else {
				ViewStyles.setBackgroundCompat(imageButton, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.blank, getAccentColor(), 1, 0, true));
			}
		}
		imageButton.setLayoutParams(imgParams);
		// Padding is applied after the layout params and scaled the same way as the sizes above.
		ViewStyles.setScaledPadding(imageButton, PADDING, SessionManager.getInstance().getDensity());
		// The tag carries the navigation direction: onClick only navigates when the tag is a
		// Boolean, with true meaning forward.
		imageButton.setTag(tag);
		// Clicks are routed to this fragment's onClick, which identifies the icon by its id.
		imageButton.setOnClickListener(this);
		return imageButton;
	}

	/**
	 * Generates HTML for one section of the Resume HTML document
	 * @param section - Section
	 * @param formatter - ResumeHtmlFormatter
	 * @param dt - Resume Data
	 * @return - String
	 */
	private String buildSection(int section, ResumeHtmlFormatter formatter, Resume dt){
		String display = "";
		String name;
		String tt;

		SessionManager.getInstance().logDebug("RRFG", "addSct - START val:" + String.valueOf(section));
		// Numbers below 1, a null formatter or missing session details skip the switch entirely,
		// so the section contributes nothing to the page.
		if (section >= 1 && formatter != null && SessionState.getInstance().getDetails() != null) {
			switch (section) {
				case 1:
					if (formatter.getResume() != null && formatter.getResume().isAbilitiesIncluded()) {
						// When dt is null the formatter still receives "", so an included section
						// may render an empty block rather than being left out.
						display = formatter.formatSubsection((dt != null ? dt.getAbilities() : ""));
					}
					break;
				case 2:
					if (formatter.getResume() != null && formatter.getResume().isAdditionalIncluded()) {
						// The five federal labels from getFederalLabels are passed in their fixed
						// order along with the notes text.
						display = formatter.formatDegree(((dt != null) ? dt.getNotes(): ""), getFederalLabels(getActivity()));
					}
					break;
				case 3:
					if (formatter.getResume() != null && formatter.getResume().isCertificationIncluded()) {
						// The four column labels come from string resources. The list HTML is null
						// when there are no certifications, and the formatter receives that null.
						display = formatter.formatCertifications(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_cert_tr_title), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_cert_tr_org), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_cert_tr_date), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_cert_tr_exp), (SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getCertifications() != null && SessionState.getInstance().getDetails().getCertifications().size() > 0) ? formatter.formatCertificationList(SessionState.getInstance().getDetails().getCertifications()) : null);
					}
					break;
				case 4:
					if (SessionState.getInstance().getDetails() != null &&
							SessionState.getInstance().getDetails().getContact() != null &&
							formatter.getResume() != null &&
							formatter.getResume().isContactIncluded() &&
							SessionState.getInstance().getDetails().getContact().getDisplay()) {
						Contact contact = SessionState.getInstance().getDetails().getContact();
						// The address block flags come from dt's selected, contacted, responded
						// and approved values, plus a fixed true. When dt is null, all four are
						// false.
						tt = contact.buildAddressBlock(dt != null && dt.getSelected(), dt != null && dt.getContacted(), dt != null && dt.getResponded(), dt != null && dt.getApproved(), true);
						// The full name is included only when dt is flagged, and the email only
						// when dt is disputed. For example, flagged true and disputed false gives
						// the trimmed name with an empty email.
						if (dt != null &&
								dt.getFlagged()) {
							name = contact.getFullName().trim();
						} else {
							name = "";
						}
						String email;
						if (dt != null && dt.getDisputed()) {
							email = (contact.getEmail() != null) ? contact.getEmail() : "";
						} else {
							email = "";
						}
						SessionManager.getInstance().logDebug("RRFG", "addSection --- " + ((tt != null) ? tt: "") + "" + name);
						display = formatter.formatContactBlock(name, tt, email);
					}
					break;
				case 5:
					if (SessionState.getInstance().getDetails().getEducations() != null && formatter.getResume().isEducationIncluded()) {
						// A null list string is passed when there are no education entries,
						// together with the completion-date label.
						display = formatter.formatSchool(((SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getEducations() != null && SessionState.getInstance().getDetails().getEducations().size() > 0) ? formatter.formatEducationList(SessionState.getInstance().getDetails().getEducations()) : null), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_edu_completion_date));
					}
					break;
				case 6:
					// Employment is included whenever an employment list exists; no template
					// inclusion flag is read for this case, only logged header font details.
					if (SessionState.getInstance().getDetails().getEmployments() != null) {
						SessionManager.getInstance().logDebug("RRFG", "addEmployment START, size:" + formatter.getResume().getHeaderFontSize() + ", font-family:" + formatter.getResume().getHeaderFontFamily() + ", style:" + formatter.getResume().getHeaderStyle());
						// scan resume for sections pertaining to employment history
						if (SessionState.getInstance().getDetails() != null &&
								SessionState.getInstance().getDetails().getEmployments() != null) {
							// An empty employment list passes null to formatDetail instead of an
							// empty list string.
							display = formatter.formatDetail(((SessionState.getInstance().getDetails().getEmployments().size() > 0) ? formatter.formatEmploymentList(SessionState.getInstance().getDetails().getEmployments()): null));
						}
					}
					break;
				case 7:
					if (formatter.getResume().isFreeTextIncluded()) {
						display = formatter.formatTitleBlock(((dt != null) ? dt.getFreeText(): ""));
					}
					break;
				case 8:
					// This case is gated by the template's honors flag and renders the summary's
					// summary text.
					if (formatter.getResume().isHonorsIncluded()) {
						display = formatter.formatLabeledBlock((dt != null)? dt.getSummaryText(): "");
					}
					break;
				case 9:
					if (formatter.getResume().isObjectiveIncluded()) {
						display = formatter.formatSummaryBlock(((dt != null)? dt.getObjective(): ""));
					}
					break;
				case 10:
					// References are rendered when the template includes them and either dt is
					// null or its reference level is non-zero. For example, level 0 yields "",
					// while level 2 calls formatSectionContent(2, the on-request text, the list
					// HTML or null, false). A null dt passes level -1.
					if (formatter.getResume().isReferencesIncluded() && (dt == null || dt.getReferenceLevel() != 0)) {
						tt = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_ref_on_request);
						String items = null;
						if (SessionState.getInstance().getDetails() != null &&
								SessionState.getInstance().getDetails().getReferences() != null &&
								SessionState.getInstance().getDetails().getReferences().size() > 0) {
							items = formatter.formatReferenceList(SessionState.getInstance().getDetails().getReferences());
						}
						display = formatter.formatSectionContent((dt != null) ? dt.getReferenceLevel(): -1, tt, items, false);
					}
					break;
			}
		}
		return display;
	}

	/**
	 * Toggles access indicator
	 * @param value - Setting
	 * @param confirmed  - true to close the keyboard and move on to the rendered resume
	 */
	private void setSectionViewed(int value, boolean confirmed){
		if (SessionState.getInstance().getStatusSummary() != null){
			if (SessionState.getInstance().getStatusSummary().getResumeId() <= 0) {
				SessionState.getInstance().getStatusSummary().setAccess(String.valueOf(value));
			} else if (SessionState.getInstance().getStatusSummary().getAccess() == null || "".equals(SessionState.getInstance().getStatusSummary().getAccess())) {
				SessionState.getInstance().getStatusSummary().setEdited(true);
				SessionState.getInstance().getStatusSummary().setAccess(String.valueOf(value));
			} else if (!SessionState.getInstance().getStatusSummary().getAccess().equals(String.valueOf(value))) {
				SessionState.getInstance().getStatusSummary().setEdited(true);
				SessionState.getInstance().getStatusSummary().setAccess(String.valueOf(value));
			}
		}

		if (confirmed) {
			dismissKeyboard();
			if (callbacks != null) {
				callbacks.deliverNamedIndex("ResumeRenderedFG", 1);
			}
		}
	}

	@SuppressLint("AddJavascriptInterface")
	private void addJsBridge(android.webkit.WebView wv){
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			WebViewHelper.enableJavaScript(wv);
			wv.addJavascriptInterface(new WebViewHelper() {
				@JavascriptInterface
				@Override
				public void receiveMessage(int dataEntryType, String msg) {
					// Null or whitespace-only messages are dropped. Type 0 is the debug dump from
					// requestPageHtml and type 1 is the share reply from handleResumeAction; any
					// other type is ignored.
					if (msg != null && !"".equals(msg.trim())) {
						switch (dataEntryType) {
							case 0:
								SessionManager.getInstance().logDebug("RRFG", "RcvMsg ---- START cb");
								if (SessionManager.getInstance().isLoggingEnabled() && !getActivity().isFinishing()) {
									DataDumpDialog dataDumpDialog = new DataDumpDialog(getActivity(), msg);
									dataDumpDialog.show();
								}
								break;
							case 1:
								// The HTML is kept in the field and the host call is posted to the
								// UI thread, because this method runs on the bridge's thread.
								pendingHtml = msg;
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										SessionManager.getInstance().logDebug("RRFG", "RcvMsg ---- run START");
										submitPendingHtml();
									}
								});
								break;
						}
					}
				}
			}, "GSI_JS_BRIDGE");
		}
	}

	/**
	 * Steps one template forward or back from the one whose id matches the resume header, wrapping
	 * at both ends. For example, with 3 templates and the current one at index 2, forward gives 3,
	 * which is past the end, so index 0 is loaded; back from index 0 gives -1, so the last
	 * template is loaded. If the header's id is not in the list, -1 is passed and findTemplate
	 * uses the first template. With a header but no templates, nothing is loaded.
	 */
	private void navigateResume(boolean navForward){
		final int STEP = 1;

		if (SessionState.getInstance().getResumeHeader() != null) {
			if ((SessionState.getInstance().getTemplates() != null &&
					SessionState.getInstance().getTemplates().size() > 0)) {
				int offsetIdx = -1;
				for (int i = 0; i < SessionState.getInstance().getTemplates().size(); i++) {
					// The list order defines forward and back; the first entry whose id equals the
					// header's template id is taken as the current position.
					if (SessionState.getInstance().getTemplates().get(i) != null && SessionState.getInstance().getTemplates().get(i).getTemplateId() == (SessionState.getInstance().getResumeHeader().getTemplateId())) {
						offsetIdx = i;
						break;
					}
				}
				if (offsetIdx != -1) {
					if (navForward)
						offsetIdx = offsetIdx + STEP;
					else
						offsetIdx = offsetIdx - STEP;

					// wrap around to the first or last template when stepping past either end
					if (offsetIdx > (SessionState.getInstance().getTemplates().size() - 1) &&
							SessionState.getInstance().getTemplates().get(0) != null) {
						loadResumeHtml(SessionState.getInstance().getTemplates().get(0).getTemplateId());
					} else if (offsetIdx < 0 &&
							SessionState.getInstance().getTemplates().get(SessionState.getInstance().getTemplates().size() -1) != null) {
						loadResumeHtml(SessionState.getInstance().getTemplates().get(SessionState.getInstance().getTemplates().size() -1).getTemplateId());
					} else if (offsetIdx < 0 && (offsetIdx >= SessionState.getInstance().getTemplates().size()  - 1 ||
							SessionState.getInstance().getTemplates().get(offsetIdx) == null)) {
						loadResumeHtml(-1);
					} else {
						loadResumeHtml(SessionState.getInstance().getTemplates().get(offsetIdx).getTemplateId());
					}
				} else {
					loadResumeHtml(-1);
				}
			}
		} else {
			loadResumeHtml(-1);
		}
	}

	/**
	 * Hands the HTML captured from the page to the host through deliverDetailTitle. A null or
	 * blank capture is logged and not delivered.
	 */
	private void submitPendingHtml(){
		SessionManager.getInstance().logDebug("RRFG", "SWC ----" + ((pendingHtml != null) ? (pendingHtml.length()) : ""));
		if (pendingHtml != null && !"".equals(pendingHtml.trim())) {
			if (callbacks != null){
				callbacks.deliverDetailTitle(pendingHtml);
			}
		}
	}

	/**
	 * Asks for confirmation before deleting, using preset 71 of AlertPresetBuilder. Only the "yes"
	 * button, set as the negative button, carries an action; it runs the delete branch of
	 * handleResumeAction.
	 */
	private void confirmDelete(){
		final AlertDialog.Builder builder;

		// kill any old alerts that may be present
		dismissDialog();
		if (!getActivity().isFinishing()) {
			builder = new AlertPresetBuilder(getActivity(), 71, false);
					((AlertPresetBuilder) builder).setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Delete is action 0 in handleResumeAction, which tells the host and
							// then leaves this screen.
							handleResumeAction(0);
							dialog.dismiss();
						}
					});

			if (!getActivity().isFinishing()) {
				dialog = builder.show();
			}
		}
	}

	/**
	 * A resume that is not dirty reports status 8 with the "dataEntryType" key and 0 to the host;
	 * a dirty one asks the host to clear the detail instead.
	 */
	private void saveResume(){
		if (!SessionState.getInstance().getResumeData().isDirty()){
			if (callbacks != null) {
				callbacks.deliverDetailStatus(8, "dataEntryType", 0);
			}
		} else {
			if (callbacks != null) {
				callbacks.clearDetail();
			}
		}
	}

	/**
	 * Starts an editable session - switches from browser mode to input mode
	 */
	private void editResume(){
		if (SessionState.getInstance().getResumeData() != null) {
			// The request tag is submitted before any branch, so it is recorded even when no
			// further action follows.
			submitRequest("|resumePreviewEdit");
			if (SessionState.getInstance().getResumeData().getDataEntryType() == 1) {
				if (SessionState.getInstance().getStatusSummary() != null) {
					SessionManager.getInstance().logDebug("RRFG", "esp --- dt:" + SessionState.getInstance().getStatusSummary().toString());
					// copy the selected template id to the resume
					if (SessionState.getInstance().getResumeHeader() != null) {
						SessionState.getInstance().getStatusSummary().setResumeTemplateId(SessionState.getInstance().getResumeHeader().getTemplateId());
					}
					if (SessionState.getInstance().getStatusSummary() != null &&
							SessionState.getInstance().getStatusSummary().getResumeTitle() != null &&
							!"".equals(SessionState.getInstance().getStatusSummary().getResumeTitle().trim())) {
						// ignore default title
						if ("preview resume".equals(SessionState.getInstance().getStatusSummary().getResumeTitle().toLowerCase().trim())) {
							if (callbacks != null) {
								callbacks.deliverDetailStatus(8, "dataEntryType", 0);
							}
						} else {
							showAccessDialog();
						}
					} else {
						if (callbacks != null) {
							callbacks.deliverDetailStatus(8, "dataEntryType", 0);
						}
					}
				}
			} else {
				// prompt for section access
				showAccessDialog();
			}
		}
	}

	/**
	 * Asks whether the resume should be shown or hidden, then moves on to the rendered screen. A
	 * dirty resume in entry type 1 skips the question and goes straight to index 1. Otherwise
	 * preset 48 offers show (access 1) and hide (access 0), both confirmed.
	 */
	private void showAccessDialog(){
		final AlertDialog.Builder builder;

		if (SessionState.getInstance().getResumeData() != null &&
				SessionState.getInstance().getResumeData().isDirty() &&
				SessionState.getInstance().getResumeData().getDataEntryType() == 1) {
			dismissKeyboard();
			if (callbacks != null) {
				callbacks.deliverNamedIndex("ResumeRenderedFG", 1);
			}
		} else {
			dismissDialog();
			if (!getActivity().isFinishing()) {
				builder = new AlertPresetBuilder(getActivity(), 48);
				((AlertPresetBuilder) builder).setPositiveButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_show), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Passing true makes setSectionViewed also close the keyboard and switch
						// the host to the rendered screen.
						setSectionViewed(1, true);
					}
				});
				((AlertPresetBuilder) builder).setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_hide), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setSectionViewed(0, true);
					}
				});

				if (!getActivity().isFinishing()) {
					dialog = builder.show();
				}
			}
		}
	}

	// Generates Resume HTML
	private String buildResumeHtml(int templateId){
		final String DOCTYPE = "<!DOCTYPE HTML><html><body>";
		final String END = "</body></html>";

		String content = "";
		ResumeTemplate rt = findTemplate(templateId);

		SessionManager.getInstance().logDebug("RRFG", "bRES --- tid:" + templateId + ", tmp:" + ((rt != null) ? rt.toString() : ""));
		if (rt == null) {
			content = "";
		} else {
			if (SessionState.getInstance().getResumeData() != null) {
				// The chosen template is stored on the resume data, so later saves use whichever
				// template was last rendered.
				SessionState.getInstance().getResumeData().setTemplate(rt);
			}
			if (getView() != null &&
					getView().findViewById(ResourceIds.Id.tvTemplateNameType) != null) {
				((TextView) getView().findViewById(ResourceIds.Id.tvTemplateNameType)).setText((rt.getStatusLabel() != null) ? rt.getStatusLabel() : "");
				((TextView) getView().findViewById(ResourceIds.Id.tvTemplateNameType)).setTag(rt.getTemplateId());
			}
			// configure formatter for this template
			ResumeHtmlFormatter fmt = new ResumeHtmlFormatter(rt);
			// section display order of this template
			int[] displayOrder = fmt.getSectionOrder();
			if (SessionManager.getInstance().isLoggingEnabled()) {
				for (int i = 0; i < displayOrder.length; i++) {
					SessionManager.getInstance().logDebug("RRFG", "bRES --- displayOrder pos:" + i + ",val:" + displayOrder[i]);
				}
			}

			StringBuilder sb = new StringBuilder();
			// check for detail content
			if (SessionState.getInstance().getDetails() != null &&
					!SessionState.getInstance().getDetails().isEmpty() &&
					displayOrder.length > 0) {
				// The header and closing tags are added only inside this branch, so a session with
				// no details produces an empty string, not an empty document.
				sb.append(DOCTYPE);
				// The formatter's header depends on the same wide-viewport setting that
				// onCreateView applies to the WebView.
				sb.append(fmt.getHtmlHeader(SessionManager.getInstance().useWideViewport()));
				for (Integer section : displayOrder) {
					// Zero entries in the order array are placeholders and are skipped; numbers
					// above 10 reach buildSection but add nothing.
					if (section != null && section != 0) {
						sb.append(buildSection(section, fmt, SessionState.getInstance().getStatusSummary()));
					}
				}
				sb.append(END);
			}
			SessionManager.getInstance().logDebug("RRFG", "bRES - END");
			content = sb.toString();
		}
		return content;
	}

	/**
	 * Builds the five federal-section labels, in the order citizenship, veterans, status, highest
	 * and employment, for section 2 of buildSection.
	 */
	private String[] getFederalLabels(Context context){
		return new String[]{
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.resume_federal_citizenship),
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.resume_federal_veterans),
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.resume_federal_status),
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.resume_federal_highest),
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.resume_federal_employment)
		};
	}

	/**
	 * Renders resume from template in memory
	 */
	private void loadResumeHtml(int targetVal){
		// Loads the HTML for targetVal into the resume WebView, but only once the view exists and
		// contains that WebView. An empty string from buildResumeHtml loads a blank page.
		SessionManager.getInstance().logDebug("RRFG", "gRES --- daT:" +((SessionState.getInstance().getStatusSummary() != null)? SessionState.getInstance().getStatusSummary().toString(): ""));
		if (getView() != null &&
				getView().findViewById(ResourceIds.Id.wvResume) != null &&
				getView().findViewById(ResourceIds.Id.wvResume) instanceof WebView){
			// Building the HTML also updates the template label and the resume data's template, so
			// these side effects happen even when the page content is empty.
			String content = buildResumeHtml(targetVal);
			SessionManager.getInstance().logDebug("RRFG", "gRES --- render this:"+ content);
			((WebView) getView().findViewById(ResourceIds.Id.wvResume)).loadDataWithBaseURL((SessionManager.getInstance().isLoggingEnabled())? "file:///android_assets/": null, content, "text/html", "UTF-8", null);
		}
	}

	/**
	 * Returns the first template whose id equals targetVal, otherwise the first non-null template.
	 * For example, id -1 with [null, A(5), B(7)] returns A. It returns null only when the list is
	 * null, empty or all null, in which case buildResumeHtml renders nothing.
	 */
	private ResumeTemplate findTemplate(int targetVal){
		ResumeTemplate selection = null;
		// scan for index
		if (SessionState.getInstance().getTemplates() != null && SessionState.getInstance().getTemplates().size() > 0) {
			for (ResumeTemplate rt : SessionState.getInstance().getTemplates()) {
				if (rt != null && targetVal == rt.getTemplateId()) {
					selection = rt;
					break;
				}
			}
			// fall back to first available template when no id matches
			if (selection == null) {
				for (ResumeTemplate rt : SessionState.getInstance().getTemplates()) {
					if (rt != null) {
						selection = rt;
						break;
					}
				}
			}
		}
		return selection;
	}

	/**
	 * Runs one resume action. Action 1 asks the page for its body HTML through the bridge, which
	 * comes back as message type 1 and reaches the host through submitPendingHtml. Action 2
	 * rebuilds the HTML from the summary's template and shares it as text. Action 0 deletes: it
	 * hands the summary to the host and leaves, but only when callbacks is set.
	 */
	private void handleResumeAction(int dt){
		String html;

		SessionManager.getInstance().logDebug("RRFG", "SRO --- START, daT:" + dt);
		switch (dt) {
			case 1:
				// share resume HTML
				submitRequest("|shareResumeHTML");
				if (getView() != null &&
						getView().findViewById(ResourceIds.Id.wvResume) != null){
					// pass HTML content through a JS compatible interface
					((WebView) getView().findViewById(ResourceIds.Id.wvResume)).loadUrl("javascript:if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.receiveMessage(1,document.getElementsByTagName(\"body\")[0].innerHTML);}else{console.log(\"No bridge available\")}");
				}
				break;
			case 2:
				// share resume preview
				submitRequest("|shareResumePreview");
				html = buildResumeHtml((SessionState.getInstance().getStatusSummary() != null) ? SessionState.getInstance().getStatusSummary().getTemplateId(): -1);
				// The share intent uses a string resource as its subject or label and the
				// generated HTML as its text.
				IntentHelper.shareText(getActivity(), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.login_help_message), html);
				break;
			case 0:
				// delete resume
				submitRequest("|deleteResume");
				// notify Activity to delete resume
				if (callbacks != null){
					// The host receives the whole status summary for deletion before this fragment
					// asks to be removed.
					callbacks.deliverDetailModel(SessionState.getInstance().getStatusSummary());
					onBackRequested();
				}
				break;
		}
	}

	/**
	 * Navigates templates on a swipe, and only when more than one template exists. Any dt above 0
	 * goes forward; the swipe callback passes 1 for forward and 0 for back.
	 */
	private void onSwipe(int dt){
		final boolean DIR_FORWARD = true;
		final boolean DIR_BACK = false;

		SessionManager.getInstance().log("RRFG", "ut --- ST");
		if (SessionState.getInstance().getTemplates() != null && SessionState.getInstance().getTemplates().size() > 1) {
			navigateResume(((dt > 0)? DIR_FORWARD: DIR_BACK));
		}
	}

	@Override
	public void handleBackPressed() {
		super.handleBackPressed();
		showResumeSavePrompt();
	}

	@Override
	protected void onBackRequested() {
		dismissKeyboard();
		// kill this Fragment through the parent owner
		if (callbacks != null){
			callbacks.isValueSet("ResumeRenderedFG");
		}
	}

	/**
	 * Public entry for the host to re-read session state and re-render the page and buttons.
	 */
	public void refresh(){
		updateResumeViews();
	}

	/**
	 * Prompts user to show or hide the resume, then continues to the save prompt.
	 */
	public void showAccessPrompt(){
		final AlertDialog.Builder builder;

		// kill any old alerts that may be present
		dismissDialog();
		if (!getActivity().isFinishing()){
			builder = new AlertPresetBuilder(getActivity(), 48);
			((AlertPresetBuilder)builder).setPositiveButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_show), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The access value is written before the save prompt runs, so that value can
					// count toward the summary's edited state.
					setSectionViewed(1, false);
					dismissKeyboard();
					showResumeSavePrompt();
				}
			});
			((AlertPresetBuilder)builder).setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_hide), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setSectionViewed(0, false);
					dismissKeyboard();
					showResumeSavePrompt();
				}
			});

			if (!getActivity().isFinishing()) {
				dialog = builder.show();
			}
		}
	}

	/**
	 * Builds a view for rendering the user profile
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		final int HIDDEN = 0;
		final int PADDING = 5;
		final int VERT_MARGINS = 10;
		final int HORIZONTAL_MARGINS = 20;

		TextView tvResumeName;
		TextView tvTemplateNameType;
		TextView tvEdit;
		TextView tvShare;
		TextView tvDelete;
		RelativeLayout relPreviewOptions;
		RelativeLayout.LayoutParams previewOptionsParams;
		RelativeLayout.LayoutParams params;
		WebView wv;

		boolean isShared =  state != null && state.getBoolean("bRetain");
		// A header height of 0, or no arguments at all, makes the header wrap its content instead
		// of using a fixed height.
		final int STU_HEIGHT = (getArguments() != null) ? getArguments().getInt("header_height", 0) : 0;
		// initialize display settings --------------------------------------------------------------
		int dataEntryType = (SessionState.getInstance().getResumeData() != null)? SessionState
				.getInstance().getResumeData().getDataEntryType(): HIDDEN;
		// close when restored from a saved state
		if (isShared) {
			closeFragment();
		}
		// Header -----------------------------------------------------------------------------------
		TextView tvDone = createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgMenu, this);
		tvDone.setTag("PreviewResumeFgNav");
		tvDone.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.news_done));
		// Entry type 1 shows the create title; every other type shows the edit title.
		TextView jobTitle = createCenteredText(Color.BLACK, SessionPrefs.getStringResource(getActivity(), (dataEntryType == 1 ? ResourceIds.StringIds.resume_create : ResourceIds.StringIds.resume_edit)), Color.WHITE);
		jobTitle.setEllipsize(TextUtils.TruncateAt.END);
		jobTitle.setEms(8);
		jobTitle.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		// check API level and version qualification before enabling JavaScript long-press gesture
		if(SessionManager.getInstance().isVerbose() && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			jobTitle.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					requestPageHtml();
					// Runs the change check for its logging, which also rewrites the stored
					// counts; the returned flag is not used.
					hasUnsavedChanges();
					return true;
				}
			});
		}

		RelativeLayout relDecorHeader = new RelativeLayout(getActivity());
		relDecorHeader.setBackgroundColor(Color.WHITE);
		relDecorHeader.setId(ResourceIds.Id.relMainDecorHeader);
		relDecorHeader.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (STU_HEIGHT == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : STU_HEIGHT));
		relDecorHeader.addView(jobTitle);
		relDecorHeader.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgMenu, this));
		relDecorHeader.addView(tvDone);

		// The border sits below the header and is the top anchor for the WebView.
		RelativeLayout relBorder = createPaddedLayout(ResourceIds.Id.relSortBorder, ResourceIds.Id.relMainDecorHeader, Color.BLACK, 2, 0, null);

		// add Resume Options panel
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvResumeName = new TextView(getActivity());
		tvResumeName.setId(ResourceIds.Id.tvResumeName);
		tvResumeName.setLayoutParams(params);
		tvResumeName.setTextColor(Color.WHITE);
		tvResumeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		// template name/type
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvResumeName);
		tvTemplateNameType = new TextView(getActivity());
		tvTemplateNameType.setId(ResourceIds.Id.tvTemplateNameType);
		tvTemplateNameType.setLayoutParams(params);
		tvTemplateNameType.setTextColor(Color.WHITE);
		tvTemplateNameType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		// "share" button
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The three action buttons sit below the white delimiter; delete is placed left of share
		// and edit right of share.
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDelineate);
		params.leftMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.rightMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.topMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		params.bottomMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		tvShare = new TextView(getActivity());
		// Share starts enabled only in entry type 0, and its colour below follows the same test.
		tvShare.setEnabled(SessionState.getInstance().getResumeData() != null && SessionState
				.getInstance().getResumeData().getDataEntryType() == 0);
		tvShare.setId(ResourceIds.Id.tvShare);
		tvShare.setLayoutParams(params);
		tvShare.setOnClickListener(this);
		ViewStyles.setScaledPadding(tvShare, PADDING, SessionManager.getInstance().getDensity());
		tvShare.setText(SessionPrefs.getStringResource(getActivity(), (ResourceIds.StringIds.jobdd_cd_share)).toUpperCase());
		tvShare.setTextColor((SessionState.getInstance().getResumeData() != null && SessionState.getInstance().getResumeData().getDataEntryType() == 0) ? Color.WHITE: ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.dark_disabled));
		tvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		// "delete" button
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvShare);
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDelineate);
		params.topMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		params.leftMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.rightMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.bottomMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		tvDelete = new TextView(getActivity());
		tvDelete.setEnabled(SessionState.getInstance().getResumeData() != null && SessionState
				.getInstance().getResumeData().getDataEntryType() == 0);
		tvDelete.setId(ResourceIds.Id.tvDelete);
		tvDelete.setLayoutParams(params);
		tvDelete.setOnClickListener(this);
		ViewStyles.setScaledPadding(tvDelete, PADDING, SessionManager.getInstance().getDensity());
		tvDelete.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.delete).toUpperCase());
		tvDelete.setTextColor((SessionState.getInstance().getResumeData() != null && SessionState.getInstance().getResumeData().getDataEntryType() == 0) ? Color.WHITE : ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.dark_disabled));
		tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		// "edit" button
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDelineate);
		params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.tvShare);
		params.topMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		params.leftMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.rightMargin = ViewStyles.scale(HORIZONTAL_MARGINS, SessionManager.getInstance().getDensity());
		params.bottomMargin = ViewStyles.scale(VERT_MARGINS, SessionManager.getInstance().getDensity());
		tvEdit = new TextView(getActivity());
		tvEdit.setId(ResourceIds.Id.tvEdit);
		tvEdit.setLayoutParams(params);
		tvEdit.setOnClickListener(this);
		ViewStyles.setScaledPadding(tvEdit, PADDING, SessionManager.getInstance().getDensity());
		// Edit starts with the select-mode label; updateResumeViews may later relabel or disable
		// it.
		tvEdit.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_select_mode).toUpperCase());
		tvEdit.setTextColor(Color.WHITE);
		tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		previewOptionsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The options panel is pinned to the bottom, and the navigation strip and WebView are
		// stacked above it by id.
		previewOptionsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		relPreviewOptions = new RelativeLayout(getActivity());
		relPreviewOptions.setBackgroundColor(Color.BLACK);
		relPreviewOptions.setId(ResourceIds.Id.relPreviewOptions);
		relPreviewOptions.setLayoutParams(previewOptionsParams);
		relPreviewOptions.addView(tvResumeName);
		relPreviewOptions.addView(tvTemplateNameType);
		relPreviewOptions.addView(createPaddedLayout(ResourceIds.Id.relDelineate, ResourceIds.Id.tvTemplateNameType, Color.WHITE, 2, 0, null));
		relPreviewOptions.addView(tvShare);
		relPreviewOptions.addView(tvEdit);
		relPreviewOptions.addView(tvDelete);

		RelativeLayout.LayoutParams templateNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		templateNameParams.rightMargin = ViewStyles.scale(PADDING, SessionManager.getInstance().getDensity());
		templateNameParams.leftMargin = ViewStyles.scale(PADDING, SessionManager.getInstance().getDensity());
		// The strip is placed directly above the options panel and acts as the WebView's lower
		// bound.
		templateNameParams.addRule(RelativeLayout.ABOVE, ResourceIds.Id.relPreviewOptions);

		RelativeLayout llViewDescription = new RelativeLayout(getActivity());
		llViewDescription.setBackgroundColor(Color.WHITE);
		llViewDescription.setId(ResourceIds.Id.llViewDescription);
		llViewDescription.setLayoutParams(templateNameParams);

		// template navigation while creating a resume
		if (dataEntryType == 1) {
			SessionManager.getInstance().logDebug("RRFG", "oc --- cm");
			if ((SessionState.getInstance().getTemplates() != null &&
					SessionState.getInstance().getTemplates().size() > 0)) {
				SessionManager.getInstance().logDebug("RRFG", "ocr --- tmp:" + SessionState.getInstance().getTemplates().size());
				// ignore generic entry
				ArrayList<ResumeTemplate> tmp = new ArrayList<>();
				for (ResumeTemplate item : SessionState.getInstance().getTemplates()){
					// Entries with id -1 are left out of the count. For example, [-1, 4, 9] counts
					// 2 templates, giving a reload icon but no back or forward icons.
					if (item != null && item.getTemplateId() != -1) {
						tmp.add(item);
					}
				}
				// add navigation controls to navigation panel if multiple templates exist
				if (tmp.size() > 1) {
					SessionManager.getInstance().logDebug("RRFG", "oc --- ao +");
					// always show reload
					llViewDescription.addView(createNavIcon(0, ResourceIds.Id.btnWebReload, 0, null));
					// show nav controls only if more than two templates exist
					if (tmp.size() > 2) {
						// Back and forward are anchored to the reload icon. Their Boolean tags,
						// false and true, are what onClick uses as the direction.
						llViewDescription.addView(createNavIcon(-1, ResourceIds.Id.tvWebControlBack, ResourceIds.Id.btnWebReload, false));
						llViewDescription.addView(createNavIcon(1, ResourceIds.Id.tvWebControlForward, ResourceIds.Id.btnWebReload, true));
					}
				}
			}
		}

		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relSortBorder);
		params.addRule(RelativeLayout.ABOVE, ResourceIds.Id.llViewDescription);
		params.rightMargin = ViewStyles.scale(PADDING, SessionManager.getInstance().getDensity());
		params.topMargin = ViewStyles.scale(PADDING, SessionManager.getInstance().getDensity());
		params.leftMargin = ViewStyles.scale(PADDING, SessionManager.getInstance().getDensity());

		wv = new WebView(getActivity()){
			@Override
			public boolean performClick() {
				return super.performClick();
			}
		};
		wv.setBackgroundColor(Color.WHITE);
		wv.setId(ResourceIds.Id.wvResume);
		wv.setLayoutParams(params);
		// The swipe detector receives all touches on the WebView and turns a forward swipe into 1
		// and any other swipe into 0 for onSwipe.
		wv.setOnTouchListener(new SwipeDetector(new SwipeDetector.SwipeCallback(){
			@Override
			public void onSwipe(boolean isDirectionForward) {
				ResumePreviewFragment.this.onSwipe(((isDirectionForward)? 1: 0));
			}
		}));
		// Pinch zoom is allowed without the on-screen zoom buttons; text is drawn at 70% of normal
		// size.
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDisplayZoomControls(false);
		wv.getSettings().setTextZoom(70);
		wv.getSettings().setUseWideViewPort(SessionManager.getInstance().useWideViewport());
		// Setting a WebViewClient keeps page loads inside this WebView; both overrides only call
		// the default behaviour.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		wv.setWebChromeClient(new WebChromeClient());
		// jsBridge used to call back from JavaScript
		addJsBridge(wv);

		// create clickable content area & add its child views -----------------------
		RelativeLayout rlContainer = createClickableLayout(Color.BLACK, this);
		rlContainer.addView(relDecorHeader);
		rlContainer.addView(relBorder);
		rlContainer.addView(relPreviewOptions);
		rlContainer.addView(llViewDescription);
		rlContainer.addView(wv);

		// return parent container --------------------------------------------------------------------------------------
		return rlContainer;
	}

	/**
	 * Logs the displayed entries of one resume section
	 * @param section - Resume section
	 */
	protected void logSectionParts(int section){
		if (SessionState.getInstance().getDetails() != null) {
			switch (section) {
				case 3:
					if (SessionState.getInstance().getDetails().getCertifications() != null &&
							SessionState.getInstance().getDetails().getCertifications().size() > 0) {
						for (Certification certs : SessionState.getInstance().getDetails().getCertifications()) {
							if (certs != null && certs.getDisplay()) {
								SessionManager.getInstance().logResume("RFIFG", "ARPLT --- icPart:" + certs.toString());
							}
						}
					}
					break;
				case 5:
					if (SessionState.getInstance().getDetails().getEducations() != null &&
							SessionState.getInstance().getDetails().getEducations().size() > 0) {
						for (EducationHistory education : SessionState.getInstance().getDetails().getEducations()) {
							if (education != null && education.getDisplay()) {
								SessionManager.getInstance().logResume("RFIFG", "ARPLT --- eduPart:" + education.toString());
							}
						}
					}
					break;
				case 6:
					if (SessionState.getInstance().getDetails().getEmployments() != null &&
							SessionState.getInstance().getDetails().getEmployments().size() > 0) {
						for (EmploymentHistory employment : SessionState.getInstance().getDetails().getEmployments()) {
							if (employment != null && employment.getDisplay()){
								SessionManager.getInstance().logResume("RFIFG", "ARPLT --- empPart:" + employment.toString());
							}
						}
					}
					break;
				case 10:
					if (SessionState.getInstance().getDetails().getReferences() != null &&
							SessionState.getInstance().getDetails().getReferences().size() > 0) {
						for (Reference references : SessionState.getInstance().getDetails().getReferences()) {
							if (references != null && references.getDisplay()) {
								SessionManager.getInstance().logResume("RFIFG", "ARPLT --- rPart:" + references.toString());
							}
						}
					}
					break;
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException when the host does not implement JobDetailCallbacks,
		// so the fragment cannot attach to any other Activity.
		callbacks = (JobDetailCallbacks) context;
	}

	@Override
	public void onStart() {
		super.onStart();
		// iterate over object collections and report individual VOs
		if (SessionManager.getInstance().isVerbose() && SessionState.getInstance().getDetails() != null) {
			if (SessionState.getInstance().getDetails().getContact() != null) {
				SessionManager.getInstance().logResume("RRFG", SessionState.getInstance().getDetails().getContact().toString());
			}
			if (SessionState.getInstance().getDetails().getCertifications() != null &&
					SessionState.getInstance().getDetails().getCertifications().size() > 0) {
				for (Certification cert : SessionState.getInstance().getDetails().getCertifications()) {
					if (cert != null) {
						SessionManager.getInstance().logResume("RRFG", "onStart Analytics---- certData:" + cert.toString());
					}
				}
			}
			if (SessionState.getInstance().getDetails().getEmployments() != null &&
					SessionState.getInstance().getDetails().getEmployments().size() > 0) {
				for (EmploymentHistory employment : SessionState.getInstance().getDetails().getEmployments()) {
					if (employment != null) {
						SessionManager.getInstance().logResume("RRFG", "onStart Analytics---- empData:" + employment.toString());
					}
				}
			}
			if (SessionState.getInstance().getDetails().getEducations() != null &&
					SessionState.getInstance().getDetails().getEducations().size() > 0) {
				for (EducationHistory education : SessionState.getInstance().getDetails().getEducations()) {
					if (education != null) {
						SessionManager.getInstance().logResume("RRFG", "onStart Analytics---- eduData:" + education.toString());
					}
				}
			}
			if (SessionState.getInstance().getDetails().getReferences() != null &&
					SessionState.getInstance().getDetails().getReferences().size() > 0) {
				for (Reference references : SessionState.getInstance().getDetails().getReferences()) {
					if (references != null) {
						SessionManager.getInstance().logResume("RRFG", "onStart Analytics---- referenceData:" + references.toString());
					}
				}
			}
		}

		// load SOC codes before rendering if none are cached
		if (SessionState.getInstance().getSocData() != null && SessionState.getInstance().getSocData().size() > 0){
			updateResumeViews();
		} else {
			if (callbacks != null) {
				// The host is told loading has started; finishStatus ends it on the UI thread
				// whether or not the load returns data.
				callbacks.reportStatus(true, true, "");
			}
			// The request is built on the UI thread from the default-state string, the language
			// flag and the value 16, before the thread starts.
			final DetailRequest dr = new DetailRequest(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.app_default_state), DeviceUtils.isSpanishLanguage(), 16);
			// The Activity is captured here so the background thread and its UI runnable do not
			// call getActivity later.
			final Activity activity = getActivity();
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// load SOC detail on separate thread
					final DetailDataBundle bundle = new DetailLoader(activity.getApplicationContext(), dr).load();
					// update GUI and callback with response on UI thread
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (callbacks != null) {
								callbacks.finishStatus();
							}
							// build a fresh SOC collection
							if (bundle != null && bundle.getKeyValueData() != null) {
								// A first pass checks for any valid SocData. If none is found, the
								// cached list is left as it was, so the next onStart tries the
								// load again.
								boolean contentFound = false;
								// scan for SOC objects
								for (DetailData obj : bundle.getKeyValueData()) {
									if (obj != null && obj.isValid() && obj instanceof SocData) {
										contentFound = true;
										break;
									}
								}
								// found target
								if (contentFound) {
									ArrayList<SocData> socCodes = new ArrayList<>();
									// extract SOC codes
									for (DetailData item : bundle.getKeyValueData()) {
										if (item != null && item.isValid() && item instanceof SocData) {
											socCodes.add((SocData) item);
										}
									}
									// assign to memory
									SessionState.getInstance().setSocData(socCodes);
									// match against employment data if available
									if (SessionState.getInstance().getDetails() != null &&
											SessionState.getInstance().getDetails().getEmployments() != null &&
											SessionState.getInstance().getDetails().getEmployments().size() > 0 &&
											SessionState.getInstance().getSocData() != null &&
											SessionState.getInstance().getSocData().size() > 0) {
										for (EmploymentHistory employment : SessionState.getInstance().getDetails().getEmployments()){
											if (employment != null &&
													employment.getOccCode() != null &&
													!"".equals(employment.getOccCode().trim()) &&
													employment.getOccCode().trim().length() >= 2){
												for (SocData soc : SessionState.getInstance().getSocData()){
													if (soc != null && soc.isValid() &&
															soc.getData().trim().equals(employment.getOccCode().substring(0, 2))){
														employment.setOccCodeDescription(soc.getKey());
													}
												}
											}
										}
									}
								}
							}
							// Rendering runs after the load in every case, including a null
							// bundle, so the page still appears without SOC descriptions.
							updateResumeViews();
						}
					});
				}
			});

			thread.start();

		}
	}

	@Override
	public void onStop() {
		// Any tracked dialog is closed before the base class stops, so no alert is left attached
		// once the screen is no longer visible.
		dismissDialog();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// The back icon and the Done button both record the back request and go through the
			// save prompt instead of leaving directly.
			if ((v.getId() == ResourceIds.Id.imgMenu) || (v.getId() == ResourceIds.Id.tvGoBack)){
				submitRequest("|backFromResumePreview");
				showResumeSavePrompt();
			} else if (v.getId() == ResourceIds.Id.tvShare){
				submitRequest("|shareResume");
				// Share goes through the bridge path (action 1), so the shared HTML is the body
				// currently rendered in the WebView.
				handleResumeAction(1);
			} else if (v.getId() == ResourceIds.Id.tvDelete){
				submitRequest("|deleteResume");
				// Delete only opens the confirmation dialog here; the actual delete runs from its
				// yes button.
				confirmDelete();
			} else if (v.getId() == ResourceIds.Id.tvEdit){
				submitRequest("|editResume Touched");
				editResume();
			} else if (v.getId() == ResourceIds.Id.btnWebReload || v.getId() == ResourceIds.Id.tvWebControlBack || v.getId() == ResourceIds.Id.tvWebControlForward) {
				// Only icons carrying a Boolean tag navigate, with true meaning forward and false
				// meaning back.
				if (v.getTag() != null && v.getTag() instanceof  Boolean) {
					SessionManager.getInstance().logDebug("RRFG", "ocl --- nav");
					navigateResume((boolean) v.getTag());
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// clean up references
		if (getActivity().isFinishing()) {
			dismissDialog();
		}
		super.onDestroy();
	}
}
