/*
 * Drives an Android apply-for-job screen. The user answers an employer's application questions,
 * picks an apply method, a cover letter and a resume, reviews those choices and submits. onCreate
 * reads the application detail from the launching Intent, and initialize builds one shared
 * ListView (lvMobileApply) plus an optional question form; later steps swap that list's adapter
 * for review, cover-letter, resume or next-step rows. Network work runs through library tasks
 * whose ResultCallback passes each response through the handler and runOnUiThread to an on...()
 * method, which updates the cached fields and the list. Row taps and dialog results arrive in
 * reportProgress as numbered actions, and the submit action only proceeds once a resume id is set
 * and the required-answers check passes.
 */
package com.dranetro.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetro.common.adapter.MobileApplyAdapter;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.listeners.ProgressListeners;
import com.dranetro.common.model.form.CountedItem;
import com.dranetro.common.model.form.FormSettings;
import com.dranetro.common.model.form.KeyValueItem;
import com.dranetro.common.model.form.LabeledItem;
import com.dranetro.common.model.form.NamedItem;
import com.dranetro.common.model.form.SearchPage;
import com.dranetro.common.model.form.SelectableItem;
import com.dranetro.common.model.form.SortedItem;
import com.dranetro.common.model.form.TitledItem;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.TextUtils2;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.EmailRequiredDialog;
import com.dranetro.common.widgets.dialogs2.CoverLetterDialog;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.ApplicationAttachment;
import com.dranetro.gsimobilewslib.model.mobileapply.AllowedApplyOptions;
import com.dranetro.gsimobilewslib.model.mobileapply.ApplicationAnswerItem;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.mobileapply.MultipleChoiceAnswerDetails;
import com.dranetro.gsimobilewslib.model.mobileapply.NamedBodyWithId;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionAnswers;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationSubmitResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CoverLettersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CreateLetterResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeDocumentResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.tasks.CoverLetterTask;
import com.dranetro.gsimobilewslib.tasks.CreateLetterTask;
import com.dranetro.gsimobilewslib.tasks.FileInfoTask;
import com.dranetro.gsimobilewslib.tasks.MobileApplyTask;
import com.dranetro.gsimobilewslib.tasks.ResumeDocumentTask;
import com.dranetro.gsimobilewslib.tasks.ResumeTask;
import com.dranetro.gsimobilewslib.util.CurrencyFormatter;
import com.dranetro.gsimobilewslib.util.DateFormatter;
import com.dranetro.gsimobilewslib.util.EmailValidator;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.dranetro.gsimobilewslib.util.PhoneFormatter;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Direct Mobile Apply - Job Apply
 */
public class MobileApplyActivity extends MobileApplyActivity2 implements
		ProgressListeners.ProgressListener {
	/**
	 * Application detail read from the VOS_APP_RESPONSE_OBJ extra. It stays null in view-only mode
	 * or when the extra is absent; onStart then fetches the resume list, and initialize hides the
	 * form and shows an empty list.
	 */
	private VosJobApplicationDetailResponse jobApplicationResponse = null;
	/**
	 * Last successful cover letter list. listCoverLetters renders it, prepareApplyReview looks up
	 * coverLetterId in it, and reportProgress action 1 finds the letter to edit in it.
	 */
	private CoverLettersResponse coverLetterResponse = null;
	/**
	 * Last resume header list, stored by onResumeListLoaded. showResumeList only asks the server
	 * again when this is null or empty, and the review, preview and list screens all match
	 * resumeId against it.
	 */
	private ResumeHeadersResponse resumeListResponse = null;

	/**
	 * Editor for creating or editing a cover letter. It is kept after a discard so reportProgress
	 * can clear and reuse it, and only cleanupDialog(2) drops it.
	 */
	private CoverLetterDialog createLetterDialog = null;

	/**
	 * Cached alerts, each matching a cleanupDialog type: 0 for the storage permission notice, 1
	 * for the save-or-discard prompt about cover letter changes, 3 for the email dialog. showAlert
	 * re-shows the first two while their reference is set instead of building them again.
	 */
	private AlertDialog permissionDialog = null;
	private AlertDialog coverChangesDialog = null;
	private EmailRequiredDialog actionDialog = null;

	/**
	 * Only read by the share button, which shares the resume only when this holds a non-blank URI
	 * string.
	 */
	private String resumeUri = null;
	/**
	 * Email entered through reportProgress action 9. At submit a non-blank value here wins over
	 * the email on the application detail.
	 */
	private String emailOfChoice = "";
	/**
	 * Title and body of the cover letter waiting on the save-or-discard answer. reportProgress
	 * action 3 splits them out and uploadCoverLetter sends them, refusing when either is null or
	 * blank.
	 */
	private String pendingClTitle = null;
	private String pendingClBody = null;

	/**
	 * Id of the chosen cover letter, or -1 for none. Action 2 sets it and submit sends it as is,
	 * while the review shows the pleasantry row when it is -1 or not found in the cache.
	 */
	private int coverLetterId = -1;
	/**
	 * Id of the chosen resume, or -1 for none. Both submit and the enabled state of the submit row
	 * need it set; it comes from actions 5, 6 and 7 or from the ResumeActivity result.
	 */
	private int resumeId = -1;
	/**
	 * Value given to showEditCreateNotice and passed unchanged as the last argument of the cover
	 * letter create request. The nav button passes -1, and action 3 passes its nAnswer.
	 */
	private int noticeMode = -1;
	/**
	 * Priority of the tapped apply-method row (1 to 9 or 13), or -1 before any tap.
	 * prepareApplyReview matches it against apply option ids to find a disclaimer, and submit
	 * sends it as the apply options id.
	 */
	private int applyMethodId = -1;

	/**
	 * Name delivered with the ResumeActivity result. showResume works from a local of the same
	 * name, looked up in resumeListResponse by resumeId.
	 */
	private String resumeName = null;

	/**
	 * Keeps its initial true in this class, so the listResumes calls made here draw the list in
	 * place. The intent's bUseScrollView flag reaches initialize only through a local in onCreate.
	 */
	private boolean useScrollView = true;
	/**
	 * Set when ACTIVITY_MODE is non-zero. It picks header and row mode 0 in listResumes and stops
	 * the dismiss-labelled nav button from returning to the review.
	 */
	private boolean viewModeOnly = false;

	/**
	 * Answers gathered by validateInput, one entry per handled question. It is created there on
	 * first use, so the collect methods rely on validateInput having run first; the submit action
	 * reads it again.
	 */
	private ArrayList<ApplicationAnswerItem> answers = null;

	/**
	 * Created with the activity, so it posts to the thread that constructed it. Every task
	 * callback posts through it and then runOnUiThread before touching views.
	 */
	private Handler handler = new Handler();

	/**
	 * Callback after the resume file has been accessed
	 * 
	 * @param response
	 */
	private void onResumeFileAccessed(ApplicationAttachment response) {
		SessionManager.getInstance().debug(
				"MoAppA",
				"applyResumeFileResults --- AccessResumeTask - result:"
						+ (response != null ? response.toString() : ""));

		// The spinner is hidden before any branch, so it disappears even for a null response,
		// which ends here with nothing shown.
		setProgressVisible(false);

		if (response != null) {
			// A local copy is previewed only when it exists, has a positive byte length and a
			// non-blank URI; anything else downloads the file again. Example: exists true but byte
			// length 0 goes to fetchResumeFile.
			if (!response.getExists() || response.getByteLength() <= 0
					|| response.getUri() == null
					|| TextUtils.isEmpty(response.getUri().toString().trim())) {
				fetchResumeFile();
			} else {
				// launch url
				if (SessionManager.getInstance().isLoggingEnabled()) {
					SessionManager.getInstance().log("GiM",
							"applyResumeFileResults - START");
				}

				showMessage(true, response.getViewType());
				// The preview receives the attachment itself plus its URI string, unlike
				// onResumeDocumentFetched, which passes null with the downloaded URI.
				IntentHelper.previewDocument(this, response, response.getUri()
						.toString());
			}
		}
	}

	/**
	 * Resume/CL submitted
	 * 
	 * @param response
	 */
	private void onResumeSubmitted(ApplicationSubmitResponse response) {
		// submission has completed -- success or failure
		SessionManager.getInstance().debug("MoAppA",
				"applySubmittedResumeResults -- START");

		setProgressVisible(false);

		SessionManager.getInstance().debug(
				"MoAppA",
				"applySubmittedResumeResults --- response:"
						+ (response != null ? response.toString() : ""));

		// handleErrorResponse runs before the status check so a failed submission still gets its
		// error handling; only an HTTP 200 reaches the success branch.
		handleErrorResponse(response);

		if (response != null && response.getHttpResponse() != null
				&& response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {
			SessionManager.getInstance().debug(
					"MoAppA",
					"applySubmittedResumeResults -- 200, web service transaction successful");
			// Marking the detail as applied lets the close button report RESULT_OK when the caller
			// asked for set_result_code.
			if (jobApplicationResponse != null) {
				jobApplicationResponse.setHasApplied(true);
			}

			// Replaces the list with the server's next-steps text, or with a thanks message when
			// that text is blank.
			parseIntSafe(response.getNextSteps());
		}
	}

	/**
	 * Cover letters retrieved
	 * 
	 * @param response
	 */
	private void onCoverLettersFetched(CoverLettersResponse response) {
		SessionManager.getInstance().debug("MoAppA",
				"applyProcuredLetterResults -- START -- response"
						+ (response != null ? response.toString() : ""));

		setProgressVisible(false);

		handleErrorResponse(response);

		if (response != null && response.getHttpResponse() != null
				&& response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {

			// Only a 200 response replaces the cache, so a failed refresh leaves the previous list
			// for showCoverLetters(false).
			coverLetterResponse = response;
			listCoverLetters();
		}

	}

	/**
	 * Cover letter created/edited
	 * 
	 * @param response
	 */
	private void onCoverLetterCreated(CreateLetterResponse response) {
		SessionManager.getInstance().debug("MoAppA",
				"applyUploadedLettersResult - START");

		setProgressVisible(false);

		// closes down the cover letter editor if it is open
		cleanupDialog(2);

		handleErrorResponse(response);

		SessionManager.getInstance().debug("MoAppA",
				"applyUploadedLettersResult - VosCreateCoverLetterResponse - cover letter created");
		if (response != null && response.getHttpResponse() != null
				&& response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {
			// true forces a fresh fetch so the new or edited letter appears, instead of listing
			// the stale cached response.
			showCoverLetters(true);
		}

	}

	/**
	 * Resume list retrieved
	 * 
	 * @param response
	 */
	private void onResumeListLoaded(ResumeHeadersResponse response) {
		// we have a resume list
		SessionManager.getInstance().debug(
				"MoAppA",
				"handleResumeResponse --- START --- response:"
						+ (response != null ? response.toString() : ""));

		// Stored before listing because listResumes, prepareApplyReview and showResume all read
		// the headers from this field.
		resumeListResponse = response;
		// With useScrollView true the rows are drawn in this activity; false would open
		// ResumeActivity for a result instead.
		listResumes(useScrollView);
	}

	/**
	 * Resume document (file) retrieved
	 * 
	 * @param response
	 */
	private void onResumeDocumentFetched(ResumeDocumentResponse response) {
		SessionManager.getInstance().debug("MoAppA",
				"applyResumeDataResult -- VosResumeDocumentListResponse --- response:"
						+ (response != null ? response.toString() : ""));

		setProgressVisible(false);

		handleErrorResponse(response);

		// A non-blank URI string is previewed whatever the HTTP status. Otherwise a failure whose
		// general message contains "no space left on device" (compared lower-cased) opens error
		// dialog 57, and any other failure is left to handleErrorResponse.
		if (response != null && response.getUriString() != null
				&& !TextUtils.isEmpty(response.getUriString().trim())) {
			IntentHelper.previewDocument(this, null, response.getUriString());
		} else if (response != null
				&& response.getHttpResponse() != null
				&& response.getHttpResponse().getException() != null
				&& response.getHttpResponse().getGeneralMessage() != null
				&& response.getHttpResponse().getGeneralMessage().toLowerCase()
						.contains("no space left on device")) {
			showErrorDialog(57);
		}
	}

	/**
	 * Runs on the main thread for the resume list task: hides the spinner, lets
	 * handleErrorResponse deal with failures, and only caches and lists headers from a 200
	 * response.
	 */
	private void onResumeListResult(ResumeHeadersResponse response) {
		SessionManager.getInstance().debug("MoAppA",
				"applyResumeListResult VosFetchResumeListTask -- START");

		setProgressVisible(false);

		handleErrorResponse(response);

		if (response != null && response.getHttpResponse() != null
				&& response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {
			onResumeListLoaded(response);
		}
	}

	/*********************** UI methods ***************************/
	/**
	 * This is the core setup of the Direct Mobile Apply screen.
	 */
	private void initialize(boolean useScrollView) {

		SessionManager.getInstance().debug("MoAppA", "init --- START");

		ListView lvMobileApply = null;
		ArrayList<NamedItem> methodCollection = null;
		boolean hideList = false;

		// initialize nav button and tap listener for Dismiss
		setupNav();

		// Four outcomes follow. No detail hides the form and leaves an empty list. A detail
		// without questions lists apply methods and hides the form. Questions with a scroll view
		// inflate a form and hide the list until validateInput passes. Questions without a scroll
		// view become list rows, falling back to apply methods when none are built.
		if (jobApplicationResponse != null) {
			SessionManager.getInstance().debug("MoAppA",
					"init --- jobApplicationResponse is not null");

			if (jobApplicationResponse.getQuestionSet() == null
					|| jobApplicationResponse.getQuestionSet().size() <= 0) {
				SessionManager
						.getInstance()
						.debug("MoAppA",
								"init --- question set is null or has a size of 0");

				// show list of apply options
				methodCollection = buildApplyMethodItems(jobApplicationResponse,
						false);

				// hide the Next button
				setFormVisibility(View.GONE, false);
			} else {
				SessionManager
						.getInstance()
						.debug("MoAppA",
								"init --- question set is not null and size is greater than 0");

				if (useScrollView) {
					SessionManager
							.getInstance()
							.debug("MoAppA",
									"init --- mobileApplyItems is null or blank, getting apply methods");
					// Apply methods are built here too, so when validateInput later hides the form
					// and shows the list the user can pick a method.
					methodCollection = buildApplyMethodItems(
							jobApplicationResponse, false);
					// When at least one question was inflated the list is hidden, leaving only the
					// form; when none was, the form is hidden and the method list stays visible.
					if (!populateAppQuestions()) {
						// if no questions found, set form visibility false
						SessionManager
								.getInstance()
								.debug("MoAppA",
										"init --- no app questions, hide scrollview");
						setFormVisibility(View.GONE, false);
					} else {
						// hide the listview when all questions have been added
						hideList = true;
					}
				} else {
					SessionManager.getInstance().debug("MoAppA",
							"init --- bUseScrollView is false");
					// hide Scrollview
					setFormVisibility(View.GONE, false);
					methodCollection = buildQuestionItems(jobApplicationResponse);
					// An empty question list falls back to apply methods, built with the second
					// argument true here instead of false.
					if (methodCollection == null || methodCollection.size() <= 0) {
						SessionManager
								.getInstance()
								.debug("MoAppA",
										"init --- mobileApplyItems is null or blank");
						methodCollection = buildApplyMethodItems(
								jobApplicationResponse, true);
					}
				}

			}
		} else {
			// no mobile questions to handle, hide the next button
			SessionManager
					.getInstance()
					.debug("MoAppA",
							"init --- jobApplicationResponse AND mobileApplyItems are null");
			setFormVisibility(View.GONE, false);
		}

		// add the method collection
		lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);
		// The adapter always gets a list, an empty one when no branch produced items, so it is
		// never handed null.
		if (lvMobileApply != null) {
			MobileApplyAdapter adapter = new MobileApplyAdapter(this,
					methodCollection != null ? methodCollection
							: new ArrayList<NamedItem>());

			lvMobileApply.setAdapter(adapter);
			// This one listener serves every adapter later placed on this ListView, so it branches
			// on row type: apply-method rows (FormSettings), the review's cover letter row
			// (LabeledItem) and its resume row (KeyValueItem). Taps on any other row type do
			// nothing here.
			lvMobileApply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent.getAdapter().getItem(position) != null) {

						if (parent.getAdapter() instanceof MobileApplyAdapter
								&& parent.getAdapter().getItem(position) instanceof FormSettings) {

							FormSettings moapItemObj = (FormSettings) parent
									.getAdapter().getItem(position);

							SessionManager.getInstance().debug("MoAppA",
									"onItemClick - method:" + applyMethodId);

							// An enabled method row is treated as already applied and only logged;
							// disabled rows go on to the switch.
							if (moapItemObj.isEnabled()) {
								SessionManager
										.getInstance()
										.debug("MobileApplyAdapter",
												"onItemClick --- has already applied, return ");
							} else {

								// The row priority becomes applyMethodId. Priority 2 goes through
								// showEmailAlert; 1, 3 to 9 and 13 show the review directly; any
								// other value changes nothing. Example: a row with priority 5 sets
								// applyMethodId to 5 and shows the review, which may add the
								// disclaimer of apply option 5.
								switch (moapItemObj.getPriority()) {

								case 1:
									applyMethodId = 1;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- IN_PERSON_TYPE");
									showApplyReview();
									break;
								case 2:
									applyMethodId = 2;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- EMAIL_TYPE");
									// When a valid email is already held, showEmailAlert only
									// calls showMessage; otherwise it opens the email dialog, and
									// action 9 then stores the email and shows the review.
									showEmailAlert();
									break;
								case 3:
									applyMethodId = 3;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- PHONE_TYPE");
									showApplyReview();
									break;
								case 4:
									applyMethodId = 4;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- FAX_TYPE");
									showApplyReview();
									break;
								case 5:
									applyMethodId = 5;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- MAIL_TYPE");
									showApplyReview();
									break;
								case 6:
									applyMethodId = 6;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- IN_OFFICE_TYPE");
									showApplyReview();
									break;
								case 7:
									applyMethodId = 7;
									SessionManager.getInstance()
											.debug("MoAppA",
													"onItemClick --- ONLINE_STATE_TYPE");
									showApplyReview();
									break;
								case 8:
									applyMethodId = 8;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- DROPOFF_TYPE");
									showApplyReview();
									break;
								case 9:
									applyMethodId = 9;
									SessionManager.getInstance().debug("MoAppA",
											"onItemClick --- WEBSITE_TYPE");
									showApplyReview();
									break;

								case 13:
									applyMethodId = 13;
									showApplyReview();
									break;
								default:
									break;
								}
							}

						} else if (parent.getAdapter().getItem(position) instanceof LabeledItem) {
							SessionManager.getInstance().debug("MoAppA",
									"onItemClick --- instance of MoapCoverLetterDetail");
							// false lets a cached, non-empty letter list be shown without another
							// request.
							showCoverLetters(false);

						} else if (parent.getAdapter().getItem(position) instanceof KeyValueItem) {
							SessionManager.getInstance().debug("MoAppA",
									"onItemClick --- instance of MoapCoverLetterDetail");
							showResumeList();

						}
					}
				}

			});

			// Hidden after the adapter and listener are set, so the list is ready when
			// validateInput makes it visible again.
			if (hideList) {
				lvMobileApply.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Show the next steps once the application has been submitted
	 * 
	 * @param sNextSteps
	 */
	private void parseIntSafe(String sNextSteps) {

		SessionManager.getInstance().debug("MoAppA", "showNextSteps --- START");

		// Shows the outcome screen: the title becomes the review string and the list holds a
		// single TitledItem, either the server's next-steps text or, when that is null or blank
		// after trimming, the apply_thanks string. Example: next steps of "  " shows the thanks
		// text.
		showMessage(true, "|showApplyNextSteps");

		// set title
		setTitleDescription(SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.ma_apply_review));

		ListView lvMobileApply = null;
		MobileApplyAdapter adapter = null;
		ArrayList<NamedItem> mRecommendedJobs = new ArrayList<NamedItem>();

		lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);
		// When the ListView is missing the list is left unchanged, though the title has already
		// been set above.
		if (lvMobileApply != null) {

			if (sNextSteps != null && !TextUtils.isEmpty(sNextSteps.trim())) {
				SessionManager.getInstance().debug("MoAppA",
						"showNextSteps, next steps description:" + sNextSteps);
				mRecommendedJobs.add(new TitledItem(sNextSteps));
			} else {
				SessionManager.getInstance().debug("MoAppA",
						"showNextSteps --- Thanks for applying");
				mRecommendedJobs
						.add(new TitledItem(
								SessionPrefs.getStringResource(MobileApplyActivity.this,
										ResourceIds.StringIds.apply_thanks)));
			}

			adapter = new MobileApplyAdapter(this, mRecommendedJobs);
			lvMobileApply.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * Sets the selected flag on the first SelectableItem in the current adapter, which
	 * prepareApplyReview adds once as the last review row, and refreshes the list only when one
	 * was found. On any other list, such as cover letters or resumes, the call changes nothing.
	 */
	private void updateSubmitItem(boolean bVisible) {

		int index = 0;
		boolean bFound = false;
		ListView lvMobileApply = null;

		// The instanceof check keeps the cast from failing should the id resolve to a view that is
		// not a ListView.
		if (findViewById(ResourceIds.Id.lvMobileApply) != null &&
				findViewById(ResourceIds.Id.lvMobileApply) instanceof ListView) {
			lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);

			if (lvMobileApply.getAdapter() != null
					&& lvMobileApply.getAdapter().getCount() > 0
					&& lvMobileApply.getAdapter() instanceof MobileApplyAdapter) {
				for (index = 0; index < lvMobileApply.getAdapter().getCount(); index++) {
					// only one instance of SelectableItem is ever added, the
					// submit option
					if (lvMobileApply.getAdapter().getItem(index) != null
							&& lvMobileApply.getAdapter().getItem(index) instanceof SelectableItem) {
						// set the boolean value
						((SelectableItem) lvMobileApply.getAdapter().getItem(
								index)).setSelected(bVisible);
						bFound = true;
						break;
					}
				}

				// notify of change
				if (bFound) {
					((MobileApplyAdapter) lvMobileApply.getAdapter())
							.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * true always asks the server, as after a letter is created; false reuses a non-empty cache
	 * and only fetches when it is missing or empty.
	 */
	private void showCoverLetters(boolean bFetch) {
		SessionManager.getInstance().debug("MoAppA",
				"showCoverLetters --- START");

		if (bFetch) {
			fetchCoverLetters();
		} else if (coverLetterResponse != null
				&& coverLetterResponse.getCoverLetters() != null
				&& coverLetterResponse.getCoverLetters().size() > 0) {
			SessionManager.getInstance().debug("MoAppA",
					"showCoverLetters -- proceed with listCoverLetters");

			listCoverLetters();
		} else {
			fetchCoverLetters();
		}

	}

	// show or hide the mobile apply list
	private void getResumeHeaderText(int visibility) {
		// validateInput and action 12 pass View.VISIBLE here to bring the list back once the
		// question form is hidden.
		if (findViewById(ResourceIds.Id.lvMobileApply) != null) {
			findViewById(ResourceIds.Id.lvMobileApply).setVisibility(
					visibility);
		}
	}

	private void showEditCreateNotice(int bApply) {
		SessionManager.getInstance().debug("MoAppA", "showEditCreateNoticeCL --- START");
		showMessage(true, "|editOrCreateNotice");
		// The mode is stored before the prompt opens because its save button calls
		// uploadCoverLetter, which reads noticeMode for the create request.
		noticeMode = bApply;
		showAlert(1);
	}

	/**
	 * Get the users response to edit text control
	 * 
	 * @param moobj
	 */
	private void collectEditTextAnswer(QuestionSet moobj) {
		EditText et = null;
		String strAnswer = null;
		boolean bValidated = false;

		SessionManager.getInstance().debug("MoAppA", "getEditTextAnswers --- START");

		// The input is found by a tag equal to the question id, so the question's EditText has to
		// carry that id as its tag. A null activityView or a missing tag records the question as
		// unanswered, and a tagged view that is not an EditText adds no entry.
		if (activityView != null && activityView.findViewWithTag(moobj.getId()) != null) {

			SessionManager.getInstance().debug("MoAppA",
					"getEditTextAnswers --- found view using the tag");

			if (activityView.findViewWithTag(moobj.getId()) instanceof EditText) {

				et = (EditText) activityView.findViewWithTag(moobj.getId());
			}

			if (et != null) {

				// A blank or whitespace-only entry is recorded as unanswered whatever the response
				// type.
				if (et.getText() == null || "".equals(et.getText().toString().trim())) {
					// has no answers
					// will respond with not answered
					answers.add(new ApplicationAnswerItem("", moobj.getId(),
							0, moobj
									.getQuestionRequired()));
				} else {
					SessionManager.getInstance().debug("MoAppA",
							"getEditTextAnswers --- et.getText() is not null or blank");

					strAnswer = et.getText().toString();

					// Validation by response type: 1 must be numeric, 3 passes whenever non-blank,
					// 6 must be a valid date, 7 a valid phone and 8 valid currency. For 6, 7 and 8
					// a failing value is first run through TextUtils2.applyConverter, written back
					// to the field and checked again. Any other type stays unvalidated.
					switch (moobj.getResponseType()) {
					case 1:
						SessionManager.getInstance().debug("MoAppA",
								"getEditTextAnswers --- MOAPQ_NUMERIC");

						if (StringUtils.isNumeric(strAnswer)) {
							SessionManager
									.getInstance()
									.debug("MoAppA",
											"getEditTextAnswers --- MOAPQ_NUMERIC isNumeric");
							bValidated = true;
						}
						break;
					case 3:
						SessionManager.getInstance().debug("MoAppA",
								"getEditTextAnswers --- MOAPQ_TEXT is not blank");
						// not blank
						bValidated = true;
						break;
					case 6:
						SessionManager.getInstance().debug("MoAppA",
								"getEditTextAnswers -- MOAPQ_DATE");

						if (DateFormatter.isValidDate(strAnswer)) {
							SessionManager
									.getInstance()
									.debug("MoAppA",
											"getEditTextAnswers --- MOAPQ_DATE isDate");
							bValidated = true;
						} else {
							// attempt to correct the input
							SessionManager.getInstance().debug("MoAppA",
									"getEditTextAnswers - strAnswer:" + strAnswer);
							// The converted text replaces strAnswer and is written back to the
							// field even when it still fails, so the user sees the converted form.
							strAnswer = TextUtils2.applyConverter(strAnswer,
									6);

							SessionManager
									.getInstance()
									.debug("MoAppA",
											"getEditTextAnswers --- after input has been corrected:"
													+ (strAnswer != null ? strAnswer
															: ""));

							if (DateFormatter.isValidDate(strAnswer)) {
								bValidated = true;
							}

							// set the value to the field
							et.setText(strAnswer);
						}
						break;
					case 7:
						SessionManager.getInstance().debug("MoAppA",
								"getEditTextAnswers -- MOAPQ_PHONE");

						// A valid phone is kept as typed; only an invalid one is converted and
						// written back before the second check.
						if (!new PhoneFormatter().isValidPhone(strAnswer)) {
							// attempt to correct the input
							SessionManager.getInstance().debug("MoAppA",
									"getEditTextAnswers --- strAnswer:" + strAnswer);
							strAnswer = TextUtils2.applyConverter(strAnswer, 7);

							// set the value to the field
							et.setText(strAnswer);
						}

						if (new PhoneFormatter().isValidPhone(strAnswer)) {
							SessionManager.getInstance().debug("MoAppA",
									"getEditTextAnswers --- MOAPQ_PHONE isPhoneNumber");
							bValidated = true;
						}
						break;
					case 8:
						SessionManager.getInstance().debug("MoAppA",
								"getEditTextAnswers --- MOAPQ_CURRENCY");

						if (!new CurrencyFormatter().isValidCurrency(strAnswer)) {
							// attempt to correct the input
							SessionManager.getInstance().debug("MoAppA",
									"getEditTextAnswers --- strAnswer:" + strAnswer);
							strAnswer = TextUtils2.applyConverter(strAnswer,
									8);

							// set the value to the field
							et.setText(strAnswer);
						}

						if (new CurrencyFormatter().isValidCurrency(strAnswer)) {
							SessionManager.getInstance().debug("MoAppA",
									"getEditTextAnswers --- MOAPQ_CURRENCY isCurrency");
							bValidated = true;
						}

						break;
					default:
						break;
					}

					SessionManager.getInstance().debug("MoAppA",
							"getEditTextAnswers --- bValidated:" + bValidated);

					// A validated answer stores the possibly converted text, while a failed one
					// stores a blank item, so unvalidated text is never carried to submit.
					if (bValidated) {
						answers.add(new ApplicationAnswerItem(strAnswer, moobj.getId(),
								1, true, true, moobj
										.getQuestionRequired()));
					} else {
						answers.add(new ApplicationAnswerItem("", moobj.getId(),
								0, moobj
										.getQuestionRequired()));
					}
				}
			}
		} else {
			answers.add(new ApplicationAnswerItem("", moobj.getId(),
					0, moobj.getQuestionRequired()));
		}
	}

	/**
	 * List resumes associated with the user
	 * 
	 * @param bShowList
	 */
	private void listResumes(boolean bShowList) {
		SessionManager.getInstance().debug("MoAppA", "listResumes --- START");
		// true draws the resume rows in this activity's list; false hands the choice to
		// ResumeActivity, whose result returns to onActivityResult under request code 202.
		if (bShowList) {
			setNavText(SessionPrefs.getStringResource(MobileApplyActivity.this,
					ResourceIds.StringIds.dismiss));
			// set title
			setTitleDescription(SessionPrefs.getStringResource(MobileApplyActivity.this,
					ResourceIds.StringIds.ma_resumes));

			ListView lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);

			ArrayList<NamedItem> mRecommendedJobs = new ArrayList<NamedItem>();
			if (resumeListResponse != null && resumeListResponse.getHeaders() != null
					&& resumeListResponse.getHeaders().size() > 0) {
				// With resumes present, the header and every row use mode 0 in view-only mode and
				// 1 otherwise; with none, only the mode-0 header is shown. Example: not view-only
				// with two usable resumes gives a header plus two SearchPage rows in mode 1.
				String sHeader = getResumeHeaderStatement(viewModeOnly ? 0 : 1);
				mRecommendedJobs.add(new TitledItem(sHeader));

				// existing resume list
				for (FormAccess resume : resumeListResponse.getHeaders()) {
					// Rows are only made for resumes that can be used, have a name and an id other
					// than -1; the second SearchPage argument joins name and id with a pipe, e.g.
					// "Main|42".
					if (resume != null && resume.isCanUse() && resume.getName() != null
							&& resume.getId() != -1) {
						mRecommendedJobs.add(new SearchPage(resume.getName(), resume.getName()
								+ "|" + resume.getId(), resume.getId(),
								viewModeOnly ? 0 : 1));
					}
				}
			} else {
				String sHeader = getResumeHeaderStatement(0);
				mRecommendedJobs.add(new TitledItem(sHeader));
			}

			// set adapter
			if (mRecommendedJobs.size() > 0) {
				SessionManager.getInstance().debug("MoAppA",
						"listResumes --- collection size is greater than 0 so set the adapter");
				lvMobileApply.setAdapter(new MobileApplyAdapter(MobileApplyActivity.this,
						mRecommendedJobs));
				((MobileApplyAdapter) lvMobileApply.getAdapter()).notifyDataSetChanged();
			}
		} else {

			// Any exception while starting the activity is printed and swallowed, leaving the
			// current list unchanged.
			try {
				Intent getResumesIntent = new Intent(MobileApplyActivity.this,
						ResumeActivity.class);
				startActivityForResult(getResumesIntent, 202);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Show all the questions associated with the apply for job request
	 * 
	 * @return true if any question was added
	 */
	private boolean populateAppQuestions() {
		boolean bHaveQuestions = false;

		SessionManager.getInstance().debug("MoAppA", "populateAppQuestionsView --- START");

		// Question views are appended to llAppQuestions in question-set order; null or blank
		// questions are skipped, as is any question for which createQuestionLayout returns null.
		final LinearLayout llAppQuestions = (LinearLayout) findViewById(ResourceIds.Id.llAppQuestions);
		LinearLayout anLayout = null;

		// check for questions
		if (llAppQuestions != null) {

			// populate questions
			for (QuestionSet moObj : jobApplicationResponse.getQuestionSet()) {
				if (moObj != null && moObj.getQuestion() != null
						&& !"".equals(moObj.getQuestion().trim())) {

					anLayout = createQuestionLayout(moObj);

					if (anLayout != null) {
						llAppQuestions.addView(anLayout);
						bHaveQuestions = true;
					}
				}
			}

			// add the Next button
			if (bHaveQuestions) {

				showMessage(true, "|hasApplyQuestions");

				SessionManager.getInstance().debug("MoAppA",
						"populateAppQuestionsView --- bHaveQuestions is true");

				// The Next button is added after every question so it sits at the end of the form;
				// pressing it runs validateInput, just as Enter does in onKeyDown.
				llAppQuestions.addView(createNextButton(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						showMessage(true, "|applyNext");

						validateInput();
					}
				}));
			} else {
				SessionManager
						.getInstance()
						.debug("MoAppA",
								"populateAppQuestionsView --- bHaveQuestions is false --- no questions have been added to the UI");
				// hide form
				setFormVisibility(View.GONE, true);
			}
		} else {
			SessionManager.getInstance().debug("MoAppA",
					"populateAppQuestionsView --- view with this id is null");

			// hide form
			setFormVisibility(View.GONE, true);
		}

		return bHaveQuestions;
	}

	/**
	 * Initialize navigation Button features
	 */
	private void setupNav() {
		SessionManager.getInstance().debug("MoAppA", "setupNav --- START");
		// tvNav, tvShare and tvViewDescription are all used without null checks, so the layout
		// must contain them.
		TextView btnClose = (TextView) findViewById(ResourceIds.Id.tvNav);
		btnClose.setText(SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.close));
		btnClose.setContentDescription(SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.close));
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The action comes from the label's current text. listResumes and listCoverLetters
				// set it to the dismiss string and showApplyReview to close. An exact
				// case-insensitive "dismiss" returns to the review unless in view-only mode; a
				// label containing "cover letters" opens the save-or-discard prompt with mode -1;
				// anything else closes the screen.
				if (!viewModeOnly
						&& ((TextView) view).getText().toString()
								.equalsIgnoreCase("dismiss")) {
					showApplyReview();

				} else if (((TextView) view).getText().toString().toLowerCase()
						.contains("cover letters")) {
					showEditCreateNotice(-1);
				} else {

					// RESULT_OK is only set when the user applied in this session and the caller
					// passed set_result_code true; otherwise finish leaves the default result.
					if (jobApplicationResponse != null && jobApplicationResponse.getHasApplied()
							&& getIntent() != null && getIntent().getExtras() != null
							&& getIntent().getBooleanExtra("set_result_code", false)) {
						setResult(Activity.RESULT_OK);
					}

					finish();
				}
			}

		});

		TextView tvShare = (TextView) findViewById(ResourceIds.Id.tvShare);
		tvShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (resumeUri != null && !"".equals(resumeUri.trim())) {
					showMessage(true, "|applyShareResume");
					IntentHelper.shareResume(MobileApplyActivity.this, Uri.parse(resumeUri));
				}
			}

		});

		tvShare.setVisibility(View.INVISIBLE);

		TextView tvDescription = (TextView) findViewById(ResourceIds.Id.tvViewDescription);
		tvDescription.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tapping the description logs the application detail, its apply options and every
				// multiple choice answer when logging is enabled.
				logResponseDetails();
			}
		});
	}

	private void cleanupDialog(int nType) {
		SessionManager.getInstance().debug("MoAppA", "cleanupDialog --- START");

		// Types map to fields: 0 permissionDialog, 1 coverChangesDialog, 2 createLetterDialog, 3
		// actionDialog; any other value does nothing. Each case dismisses only a showing dialog
		// and then drops the reference, so the next request builds a fresh one.
		switch (nType) {
		case 0:
			if (permissionDialog != null) {
				if (permissionDialog.isShowing()) {
					permissionDialog.dismiss();
				}
				permissionDialog = null;
			}
			break;
		case 1:
			if (coverChangesDialog != null) {
				if (coverChangesDialog.isShowing()) {
					coverChangesDialog.dismiss();
				}
				coverChangesDialog = null;
			}
			break;
		case 2:
			if (createLetterDialog != null) {
				// The editor's letter is cleared before dismissing. The save path is unaffected
				// because uploadCoverLetter reads pendingClTitle and pendingClBody, which action 3
				// copied out earlier.
				createLetterDialog.clearLetter();
				if (createLetterDialog.isShowing()) {
					createLetterDialog.dismiss();
				}
				createLetterDialog = null;
			}
			break;
		case 3:
			if (actionDialog != null) {
				if (actionDialog.isShowing()) {
					actionDialog.dismiss();
				}
				actionDialog = null;
			}
			break;
		}

	}

	/**
	 * Get the users response to radio group control
	 * 
	 * @param moobj
	 */
	private void collectRadioGroupAnswer(QuestionSet moobj) {

		RadioGroup rgMultipleChoice = null;
		RadioButton rbMultipleChoice = null;
		int nId = -1;
		int nChildCount = -1;
		String strTag = null;
		boolean bValidated = false;

		SessionManager.getInstance().debug("MoAppA", "getRadioGroupAnswers --- START");

		// The RadioGroup is found by the tag "rgMultipleChoice" plus the question id, e.g.
		// "rgMultipleChoice7"; without it the question is recorded as unanswered.
		if (activityView != null
				&& activityView.findViewWithTag("rgMultipleChoice" + moobj.getId()) != null) {

			SessionManager
					.getInstance()
					.debug("MoAppA",
							"getRadioGroupAnswers --- mView is not null and view with tag is not null");

			// The cast requires the tagged view to be a RadioGroup.
			rgMultipleChoice = (RadioGroup) activityView.findViewWithTag("rgMultipleChoice"
					+ moobj.getId());

			nChildCount = rgMultipleChoice.getChildCount();

			SessionManager.getInstance().debug("MoAppA", "getRadioGroupAnswers --- count: " + nChildCount);
			// Only the first checked button is read. A tag that is blank or not numeric gives the
			// id -1, and the answer is kept with its text but marked not validated. When no button
			// is checked, the question is added as unanswered.
			for (int x = 0; x < nChildCount; x++) {

				if (rgMultipleChoice.getChildAt(x) != null
						&& rgMultipleChoice.getChildAt(x) instanceof RadioButton) {

					rbMultipleChoice = (RadioButton) rgMultipleChoice.getChildAt(x);

					if (rbMultipleChoice != null && rbMultipleChoice.isChecked()) {

						// A checked button needs text and a String tag holding its answer id;
						// without them a blank entry with both flags false is stored and the loop
						// ends.
						if (rbMultipleChoice.getText() != null
								&& rbMultipleChoice.getTag() != null
								&& rbMultipleChoice.getTag() instanceof String) {

							try {
								strTag = (String) rbMultipleChoice.getTag();

								if (!"".equals(strTag.trim())) {
									// Integer.valueOf does not trim, so a tag of " 12" passes the
									// blank check, throws, is caught and ends as -1, while "12"
									// gives id 12 and a validated answer.
									nId = Integer.valueOf(strTag);
								}
							}
							catch (NumberFormatException nfe) {
								nfe.printStackTrace();
								nId = -1;
							}

							if (nId == -1) {
								answers.add(new ApplicationAnswerItem(rbMultipleChoice
										.getText().toString(), moobj.getId(), nId, false, true,
										moobj.getQuestionRequired()));
								break;
							} else {
								answers.add(new ApplicationAnswerItem(rbMultipleChoice
										.getText().toString(), moobj.getId(), nId, true, true,
										moobj.getQuestionRequired()));
								bValidated = true;
								break;
							}
						} else {

							answers.add(new ApplicationAnswerItem("", moobj.getId(), 0,
									false, false, moobj.getQuestionRequired()));
							break;
						}
					}
				}
			}
			if (rgMultipleChoice.getCheckedRadioButtonId() == -1)
				answers.add(new ApplicationAnswerItem("", moobj.getId(), 0, moobj.getQuestionRequired()));

		} else {
			answers.add(new ApplicationAnswerItem("", moobj.getId(),
					0, moobj.getQuestionRequired()));
		}

		SessionManager.getInstance().debug("MoAppA", "getRadioGroupAnswers --- bValidated:" + bValidated);

	}

	private void logResponseDetails() {

		// Logging happens only with logging enabled and a detail present; null options and null
		// multiple choice entries are skipped.
		if (SessionManager.getInstance().isLoggingEnabled() && jobApplicationResponse != null) {

			SessionManager.getInstance().log("MoAppA",
					"logoutAppResponse --- jobApplicationResponse: " + jobApplicationResponse.toString());

			if (jobApplicationResponse.getApplyOptions() != null
					&& jobApplicationResponse.getApplyOptions().size() > 0) {

				for (AllowedApplyOptions option : jobApplicationResponse.getApplyOptions()) {

					SessionManager.getInstance().log("MoAppA",
							"logoutAppResponse --- AllowedApplyOptions option: "
									+ (option != null ? option.toString() : ""));
				}
			}

			if (jobApplicationResponse.getQuestionSet() != null
					&& jobApplicationResponse.getQuestionSet().size() > 0) {

				for (QuestionSet moObj : jobApplicationResponse.getQuestionSet()) {
					if (moObj != null) {
						if (moObj.getMultipleChoiceAnswers() != null
								&& moObj.getMultipleChoiceAnswers().length > 0) {

							for (MultipleChoiceAnswerDetails mc : moObj.getMultipleChoiceAnswers()) {
								if (mc != null) {
									SessionManager
											.getInstance()
											.log("MoAppA",
													"logoutAppResponse --- MultipleChoiceAnswerDetails details: "
															+ mc.toString());
								}
							}
						}
					}
				}
			}
		}
	}

	private void showAlert(int id) {
		AlertPresetBuilder builder = null;

		// Nothing is shown while the activity is finishing.
		if (!isFinishing()) {
			// id 0 is the storage permission notice, 1 the save-or-discard prompt for cover letter
			// changes and 2 a fresh email dialog. The first two are built once and re-shown while
			// their field is set.
			if (id == 0) {

				if (permissionDialog != null) {
					if (!permissionDialog.isShowing()) {
						permissionDialog.show();
					}
				} else {
					// show an alert explaining what is happening
					showMessage(true, "|missingReadWriteAccessPermission");

					builder = new AlertPresetBuilder(this, 45);

					builder.setNegativeButton(
							SessionPrefs.getStringResource(MobileApplyActivity.this,
									ResourceIds.StringIds.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The permission request is made before the notice is
									// dismissed; on versions below M it requests nothing.
									requestStoragePermissions();
									dialog.dismiss();
								}
							});

					permissionDialog = builder.show();
				}

			} else if (id == 1) {
				if (coverChangesDialog != null) {
					if (!coverChangesDialog.isShowing()) {
						coverChangesDialog.show();
					}
				} else {

					builder = new AlertPresetBuilder(this, 54);

					builder.setPositiveButton(
							SessionPrefs.getStringResource(MobileApplyActivity.this,
									ResourceIds.StringIds.ma_cover_changes_made_save),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Save closes the editor first, then uploads the pending title
									// and body with noticeMode.
									cleanupDialog(2);
									uploadCoverLetter();
								}
							});

					builder.setNegativeButton(
							SessionPrefs.getStringResource(MobileApplyActivity.this,
									ResourceIds.StringIds.ma_cover_changes_made_discard),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Discard dismisses the editor but keeps its reference, so the
									// next create or edit action clears and reuses it.
									if (createLetterDialog != null) {

										createLetterDialog.applyWindowStyle();
										createLetterDialog.dismiss();
									}
								}
							});

					coverChangesDialog = builder.show();
				}

			} else if (id == 2) {
				// Any earlier email dialog is dismissed and released before a new one is made, so
				// the field holds at most one.
				cleanupDialog(3);

				actionDialog = new EmailRequiredDialog(this, this);
				actionDialog.show();
			}
		}
	}

	/**
	 * Get the users response to Yes Only or Yes No Maybe question type
	 * 
	 * @param moobj
	 */
	private void collectYesNoAnswer(QuestionSet moobj) {
		boolean bValidated = false;

		SessionManager.getInstance().debug("MoAppA", "getYesOrNoAnswers --- START");

		if (activityView != null) {

			SessionManager.getInstance().debug("MoAppA", "getYesOrNoAnswers --- mView is not null");

			// Type 2 looks for views tagged "tvYes2_" and "tvNoo2_" plus the question id, and type
			// 4 adds "tvMab4_". A view counts as chosen when pressed or selected, checked in the
			// order Yes, No, Maybe. Yes is stored with 1, No with 0 and Maybe with 2. Example:
			// question 12 of type 4 with Maybe selected reads "tvMab4_12" and stores "Maybe" with
			// 2.
			if (moobj.getResponseType() == 2) {
				SessionManager.getInstance().debug("MoAppA",
						"getYesOrNoAnswers --- MOAPQ_YES_NO_ONLY");

				// When either tagged view is missing, no entry at all is added for this question.
				if (activityView.findViewWithTag("tvNoo2_" + moobj.getId()) != null
						&& activityView.findViewWithTag("tvYes2_" + moobj.getId()) != null) {

					SessionManager.getInstance().debug("MoAppA",
							"getYesOrNoAnswers --- found views with TAG");

					final TextView tvYes = (TextView) activityView.findViewWithTag("tvYes2_"
							+ moobj.getId());
					final TextView tvNo = (TextView) activityView.findViewWithTag("tvNoo2_"
							+ moobj.getId());
					if (tvYes != null && tvNo != null) {

						if (tvYes.isPressed() || tvYes.isSelected()) {
							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- START");

							answers.add(new ApplicationAnswerItem("Yes",
									moobj.getId(), 1,
									true, true, moobj.getQuestionRequired()));
							bValidated = true;

						} else if (tvNo.isPressed() || tvNo.isSelected()) {
							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- START");

							answers.add(new ApplicationAnswerItem("No",
									moobj.getId(), 0,
									true, true, moobj.getQuestionRequired()));
							bValidated = true;

						} else {

							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- START");

							// unanswered
							answers.add(new ApplicationAnswerItem("", moobj.getId(),
									0, moobj
											.getQuestionRequired()));
						}
					} else {
						answers.add(new ApplicationAnswerItem("", moobj.getId(),
								0, moobj.getQuestionRequired()));
					}
				}

			} else if (moobj.getResponseType() == 4) {
				SessionManager.getInstance().debug("MoAppA",
						"getYesOrNoAnswers --- MOAPQ_YES_NO_MAYBE");

				if (activityView.findViewWithTag("tvNoo4_" + moobj.getId()) != null
						&& activityView.findViewWithTag("tvYes4_" + moobj.getId()) != null
						&& activityView.findViewWithTag("tvMab4_" + moobj.getId()) != null) {

					SessionManager.getInstance().debug("MoAppA",
							"getYesOrNoAnswers --- found views with TAG");

					final TextView tvYes = (TextView) activityView.findViewWithTag("tvYes4_"
							+ moobj.getId());
					final TextView tvNo = (TextView) activityView.findViewWithTag("tvNoo4_"
							+ moobj.getId());
					final TextView tvMaybe = (TextView) activityView.findViewWithTag("tvMab4_"
							+ moobj.getId());
					if (tvYes != null && tvNo != null && tvMaybe != null) {

						if (tvYes.isPressed() || tvYes.isSelected()) {
							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- YES PRESSED");

							answers.add(new ApplicationAnswerItem("Yes",
									moobj.getId(), 1,
									true, true, moobj.getQuestionRequired()));
							bValidated = true;

						} else if (tvNo.isPressed() || tvNo.isSelected()) {
							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- NO PRESSED");

							answers.add(new ApplicationAnswerItem("No",
									moobj.getId(), 0,
									true, true, moobj.getQuestionRequired()));
							bValidated = true;
						} else if (tvMaybe.isPressed() || tvMaybe.isSelected()) {
							SessionManager.getInstance().debug("MoAppA",
									"getYesOrNoAnswers --- MAYBE PRESSED");

							answers.add(new ApplicationAnswerItem("Maybe",
									moobj.getId(), 2,
									true, true, moobj.getQuestionRequired()));
							bValidated = true;
						} else {

							// unanswered
							answers.add(new ApplicationAnswerItem("", moobj.getId(),
									0, moobj
											.getQuestionRequired()));
						}
					} else {
						answers.add(new ApplicationAnswerItem("", moobj.getId(), 0,
								false, false, moobj.getQuestionRequired()));
					}
				}
			} else {

				// has no answers
				// will respond with not answered
				answers.add(new ApplicationAnswerItem("", moobj.getId(), -1, moobj
						.getQuestionRequired()));
			}
		} else {
			// With no activityView, or for a response type other than 2 or 4, the unanswered entry
			// carries -1 instead of 0.
			answers.add(new ApplicationAnswerItem("", moobj.getId(), -1, moobj.getQuestionRequired()));
		}

		SessionManager.getInstance().debug("MoAppA", "getYesOrNoAnswers --- bValidated:" + bValidated);
	}

	/**
	 * Go after the answer data from response types
	 */
	private void validateInput() {
		boolean bReady = false;

		SessionManager.getInstance().debug("MoAppA", "validateInput --- START");

		// clear old values from the previous list
		if (answers != null && answers.size() > 0) {
			// The list is cleared rather than replaced, so submit always sends the answers of the
			// latest check.
			answers.clear();
		} else {
			answers = new ArrayList<ApplicationAnswerItem>();
		}

		if (jobApplicationResponse != null && jobApplicationResponse.getQuestionSet() != null
				&& jobApplicationResponse.getQuestionSet().size() > 0) {
			SessionManager.getInstance().debug("MoAppA",
					"validateInput -- jobApplicationResponse and question set were not null");

			for (QuestionSet moobj : jobApplicationResponse.getQuestionSet()) {

				// Questions with null text are skipped. Types 1, 3, 6, 7 and 8 are text fields, 2
				// and 4 are yes/no choices, 5 is a radio group, and any other type contributes no
				// entry.
				if (moobj != null && moobj.getQuestion() != null) {

					switch (moobj.getResponseType()) {

					case 1:
					case 3:
					case 6:
					case 7:
					case 8:
						SessionManager.getInstance().debug("MoAppA",
								"validateInput - responseType" + moobj.getResponseType());

						collectEditTextAnswer(moobj);
						break;
					case 2:
					case 4:
						SessionManager.getInstance().debug("MoAppA",
								"validateInput - responseType" + moobj.getResponseType());

						collectYesNoAnswer(moobj);
						break;
					case 5:
						SessionManager.getInstance().debug("MoAppA",
								"validateInput - responseType" + moobj.getResponseType());

						collectRadioGroupAnswer(moobj);
						break;

					default:
						break;
					}
				}
			}

			// When no entry was collected bReady stays false, so the error dialog appears even
			// though questions exist.
			if (answers != null && answers.size() > 0) {
				SessionManager.getInstance().debug("MoAppA",
						"validateInput --- mArrListAnswers is not null and its size is:"
								+ answers.size());

				// Ready starts true and the first failing entry clears it: a required answer must
				// be validated, and an optional one must be validated if it was answered. Example:
				// required and validated, optional and unanswered, then optional, answered and
				// unvalidated gives not ready because of the third entry.
				bReady = true;

				for (ApplicationAnswerItem response : answers) {
					if (response != null) {
						SessionManager.getInstance().debug("MoAppA",
								"validateInput --- response is not null");

						if (response.isRequired()) {
							if (!response.isValidated()) {
								SessionManager.getInstance().debug("MoAppA",
										"validateInput --- response is validated");

								bReady = false;
								break;
							}
						} else { // question is not required
							if (response.isAnswered()) {
								// if not validated
								if (!response.isValidated()) {
									SessionManager.getInstance().debug("MoAppA",
											"validateInput --- response is validated");

									bReady = false;
									break;
								}
							}
						}
					}
				}

			} else {
				SessionManager.getInstance().debug("MoAppA",
						"validateInput --- mArrListAnswers is NULL or is a size of 0");
			}

			if (bReady) {
				SessionManager.getInstance().debug("MoAppA",
						"validateInput --- ready, hide scrollview");

				if (answers != null) {
					SessionManager.getInstance().debug("MoAppA",
							"validateInput --- mArrListAnswers" + answers.toString());
				}
				// hide the form and show the list
				setFormVisibility(View.GONE, true);

				// Passing the check swaps the form for the apply list, which initialize hid when
				// it inflated the questions.
				getResumeHeaderText(View.VISIBLE);

			} else {
				showErrorDialog(44);

			}

		} else {
			SessionManager.getInstance().debug("MoAppA",
					"validateInput --- NO QUESTIONS, hide scrollview");

			// no questions exist, hide the form
			setFormVisibility(View.GONE, true);
		}

	}

	/**
	 * Final view before submission
	 */
	private void showApplyReview() {

		SessionManager.getInstance().debug("MoAppA",
				"showApplyReview --- START, name:" + (resumeName != null ? resumeName : ""));

		// The review is rebuilt from the current ids every time, so each new letter, resume or
		// email choice redraws it.
		ArrayList<NamedItem> mRecommendedJobs = prepareApplyReview();
		if (mRecommendedJobs != null) {
			SessionManager.getInstance().debug("MoAppA", "showApplyReview --- START");

			if (emailOfChoice != null && !"".equals(emailOfChoice.trim())) {
				SessionManager.getInstance().debug("MoAppA",
						"showApplyReview --- emailOfChoice:" + emailOfChoice);

			}

			// title for view
			setNavText(SessionPrefs.getStringResource(MobileApplyActivity.this,
					ResourceIds.StringIds.close));
			setTitleDescription(SessionPrefs.getStringResource(MobileApplyActivity.this,
					ResourceIds.StringIds.ma_apply_review));

			ListView lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);
			MobileApplyAdapter adapter = new MobileApplyAdapter(this, mRecommendedJobs);
			lvMobileApply.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// Runs after the new adapter is set, so the submit flag lands on the fresh SelectableItem
		// row.
		updateSubmitState();
	}

	/**
	 * Enable the submit item only when a resume is chosen and the required
	 * answers are complete
	 */
	private void updateSubmitState() {

		// Uses the same condition as the submit action, a resume id plus areAllRequiredAnswered;
		// action 10 also calls this after each answer change.
		if (resumeId == -1 || !areAllRequiredAnswered()) {
			updateSubmitItem(false);
		} else {
			showMessage(true, "|submissionTrue");
			updateSubmitItem(true);
		}

	}

	/**
	 * Prepare the view that shows the users options before applying.
	 * 
	 * @return the review items
	 */
	private ArrayList<NamedItem> prepareApplyReview() {

		// Rows in order: the instruction title, the cover letter row (LabeledItem), the resume row
		// (KeyValueItem), an optional disclaimer (CountedItem) and the submit row
		// (SelectableItem). The list's click listener maps the letter and resume rows back to
		// their pickers.
		final String strPleasantry = SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.ma_pleasantry);

		SessionManager.getInstance().debug("MoAppA", "prepareApplyReview --- START");

		ArrayList<NamedItem> mRecommendedJobs = new ArrayList<NamedItem>();

		boolean bFound = false;

		mRecommendedJobs.add(new TitledItem(SessionPrefs.getStringResource(
				MobileApplyActivity.this, ResourceIds.StringIds.ma_review_instructions)));

		// add cover letter status
		// search through the response array
		if (coverLetterResponse != null
				&& (coverLetterResponse.getCoverLetters() != null && coverLetterResponse
						.getCoverLetters().size() > 0) && coverLetterId != -1) {

			SessionManager.getInstance().debug("MoAppA",
					"prepareApplyReview --- coverLetterResponse is not null");

			// The chosen letter's name is shown, or "SELECTED" when its name is blank; when
			// coverLetterId is -1 or not in the cache the row shows the pleasantry string. The
			// resume row below follows the same rule with resumeId.
			for (NamedBodyWithId clObj : coverLetterResponse.getCoverLetters()) {
				if (clObj != null && clObj.getId() == coverLetterId) {
					if (clObj.getName() != null && !"".equals(clObj.getName().trim())) {
						mRecommendedJobs.add(new LabeledItem(clObj.getName(), SessionPrefs
								.getStringResource(MobileApplyActivity.this,
										ResourceIds.StringIds.ma_cover_letter_title)));
					} else {
						mRecommendedJobs.add(new LabeledItem("SELECTED", SessionPrefs
								.getStringResource(MobileApplyActivity.this,
										ResourceIds.StringIds.ma_cover_letter_title)));
					}
					bFound = true;
					break;
				}
			}
		}
		if (!bFound) {
			SessionManager.getInstance().debug("MoAppA",
					"prepareApplyReview --- no cover letter was found");

			mRecommendedJobs.add(new LabeledItem(strPleasantry, SessionPrefs.getStringResource(
					MobileApplyActivity.this, ResourceIds.StringIds.ma_cover_letter_title)));
		}

		// ADD RESUME STATUS
		bFound = false;
		if (resumeListResponse != null
				&& (resumeListResponse.getHeaders() != null && resumeListResponse.getHeaders()
						.size() > 0) && resumeId != -1) {
			SessionManager.getInstance().debug("MoAppA",
					"prepareApplyReview --- resumeListResponse is not null");

			for (FormAccess rObj : resumeListResponse.getHeaders()) {
				if (rObj != null && rObj.getId() == resumeId) {
					if (rObj.getName() != null && !"".equals(rObj.getName().trim())) {
						mRecommendedJobs.add(new KeyValueItem(rObj.getName(), SessionPrefs
								.getStringResource(MobileApplyActivity.this,
										ResourceIds.StringIds.mobile_apply_resume_title)));
					} else {
						mRecommendedJobs.add(new KeyValueItem("SELECTED", SessionPrefs
								.getStringResource(MobileApplyActivity.this,
										ResourceIds.StringIds.mobile_apply_resume_title)));
					}
					bFound = true;
					break;
				}
			}
		}
		if (!bFound) {
			SessionManager.getInstance().debug("MoAppA",
					"prepareApplyReview --- no resume was found");

			mRecommendedJobs.add(new KeyValueItem(strPleasantry, SessionPrefs.getStringResource(
					MobileApplyActivity.this, ResourceIds.StringIds.mobile_apply_resume_title)));
		}

		// search through the response array for a specific id
		SessionManager.getInstance().debug(
				"MoAppA",
				"prepareApplyReview --- selectedMethodId="
						+ applyMethodId);

		// check for a disclaimer message for specific vacancy apply
		if (applyMethodId > 0 && jobApplicationResponse != null
				&& jobApplicationResponse.getApplyOptions() != null
				&& jobApplicationResponse.getApplyOptions().size() > 0) {
			SessionManager
					.getInstance()
					.debug("MoAppA",
							"prepareApplyReview --- jobApplicationResponse and apply options available");

			// The search stops at the first option that has the chosen id and a non-blank
			// disclaimer; a matching option without one lets the loop continue.
			for (AllowedApplyOptions aObj : jobApplicationResponse.getApplyOptions()) {
				if (aObj != null && aObj.getId() == applyMethodId) {
					SessionManager.getInstance().debug("MoAppA",
							"prepareApplyReview option id equals selectedMethodId");

					if (aObj.getDisclaimerMessage() != null
							&& !"".equals(aObj.getDisclaimerMessage().trim())) {
						SessionManager.getInstance().debug("MoAppA",
								"Moap Question has disclaimer message");

						mRecommendedJobs.add(new CountedItem(aObj.getDisclaimerMessage(), aObj
								.getId()));

						break;
					}
				}
			}
		}

		// include the final submit option
		mRecommendedJobs.add(new SelectableItem());

		return mRecommendedJobs;

	}

	/*********************** Network methods ***********************/

	/**
	 * Download the list of cover letters associated with user
	 */
	private void fetchCoverLetters() {
		SessionManager.getInstance().debug("MoAppA", "fetchCoverLetters -- fetch");

		showMessage(true, "|getApplyCoverLetters");

		// The callback drops the response when isInactive is true, so a closed screen is not
		// updated; otherwise it posts through the handler and runOnUiThread before
		// onCoverLettersFetched runs. onMessage turns the spinner on, and each on...() handler
		// turns it off. The other tasks below follow the same pattern.
		new CoverLetterTask(new ResultCallback<CoverLettersResponse>() {
			@Override
			public void onResult(final CoverLettersResponse response) {

				if (!isInactive() && handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onCoverLettersFetched(response);
								}
							});
						}
					});
				}
			}

			@Override
			public void onMessage(String message) {
				SessionManager.getInstance().debug("MoAppA", "fetchCoverLetters --- RUN");
				setProgressVisible(true);
			}
		}).execute(VosRequestFactory.getCoverLetterListRequest(this));
	}

	/**
	 * Display the list of cover letters retrieved from a server request
	 */
	private void listCoverLetters() {
		SessionManager.getInstance().debug("MoAppA", "listCoverLetters -- START");

		// set title
		setTitleDescription(SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.ma_cover_letters));

		setNavText(SessionPrefs.getStringResource(MobileApplyActivity.this,
				ResourceIds.StringIds.dismiss));

		ListView lvMobileApply = (ListView) findViewById(ResourceIds.Id.lvMobileApply);

		ArrayList<NamedItem> mRecommendedJobs = new ArrayList<NamedItem>();

		mRecommendedJobs.add(new TitledItem(SessionPrefs.getStringResource(
				MobileApplyActivity.this, ResourceIds.StringIds.select_blank)));

		// The create-new row uses mode 0 and each letter row mode 1 with its id; e.g. a letter
		// "General" with id 8 becomes SortedItem("General", 1, 8).
		mRecommendedJobs.add(new SortedItem(
				SessionPrefs.getStringResource(MobileApplyActivity.this,
						ResourceIds.StringIds.ma_create_new),
				0));

		// Callers reach this only with coverLetterResponse set: onCoverLettersFetched after
		// caching it and showCoverLetters after its own null check.
		if (coverLetterResponse.getCoverLetters() != null
				&& coverLetterResponse.getCoverLetters().size() > 0) {
			for (NamedBodyWithId letter : coverLetterResponse.getCoverLetters()) {
				// Names are compared with empty without trimming, so a whitespace-only name still
				// gets a row.
				if (letter != null && letter.getName() != null && !"".equals(letter.getName())
						&& letter.getId() != -1) {
					mRecommendedJobs.add(new SortedItem(letter.getName(),
							1, letter.getId()));
				}
			}
			SessionManager.getInstance().debug("MoAppA",
					"listCoverLetters - list size:" + mRecommendedJobs.size());
		} else {
			SessionManager.getInstance().debug("MoAppA",
					"listCoverLetters -- list is null or size is 0");
		}

		lvMobileApply
				.setAdapter(new MobileApplyAdapter(MobileApplyActivity.this, mRecommendedJobs));
	}

	/**
	 * Upload the new cover letter created
	 */
	private void uploadCoverLetter() {

		SessionManager.getInstance().debug("MoAppA", "uploadCoverLetter --- START");

		// Title and body must both be non-blank. Action 3 blanks both when the editor text has no
		// usable pipe, so that case ends in error dialog 55.
		if (pendingClTitle != null && !"".equals(pendingClTitle.trim()) && pendingClBody != null
				&& !"".equals(pendingClBody.trim())) {
			SessionManager.getInstance().debug("MoAppA",
					"uploadCoverLetter --- get request, strPendingClTitle=" + pendingClTitle
							+ ", strPendingClBody=" + pendingClBody);

			// The body is escaped with EscapeUtils.escapeForScript before sending, the title goes
			// unescaped, and noticeMode is passed last.
			showMessage(true, "|applyCoverLetterCreate");

			// upload cover letter for applicant
			new CreateLetterTask(new ResultCallback<CreateLetterResponse>() {
				@Override
				public void onResult(final CreateLetterResponse response) {

					if (!isInactive() && handler != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onCoverLetterCreated(response);
									}
								});
							}
						});
					}
				}

				@Override
				public void onMessage(String message) {
					SessionManager.getInstance().debug("MoAppA", "uploadCoverLetter --- RUN");
					setProgressVisible(true);
				}
			})
					.execute(
							VosRequestFactory.getCoverLetterCreateRequest(this, pendingClTitle,
									EscapeUtils.escapeForScript(pendingClBody, true),
									noticeMode));

		} else {
			SessionManager.getInstance().debug("MoAppA",
					"uploadCoverLetter --- parts null or blank");

			showErrorDialog(55);

		}
	}

	/**
	 * Wrapper to handle resume selection
	 */
	private void showResumeList() {
		SessionManager.getInstance().debug(
				"MoAppA",
				"showResumeList --- START --- response:"
						+ (resumeListResponse != null ? resumeListResponse.toString() : ""));

		// The server is only asked when no headers are cached; the request carries the application
		// id, or -1 when there is no detail, as in view-only mode.
		if (resumeListResponse == null || resumeListResponse.getHeaders() == null
				|| resumeListResponse.getHeaders().size() <= 0) {
			showMessage(true, "|getApplyResumeList");

			new ResumeTask(new ResultCallback<ResumeHeadersResponse>() {
				@Override
				public void onResult(final ResumeHeadersResponse response) {

					if (!isInactive() && handler != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onResumeListResult(response);
									}
								});
							}
						});
					}
				}

				@Override
				public void onMessage(String message) {
					SessionManager.getInstance().debug("MoAppA", "showResumeList --- RUN");
					setProgressVisible(true);
				}
			}).execute(
					VosRequestFactory
							.getResumeListRequest(this, jobApplicationResponse != null ? jobApplicationResponse
									.getId() : -1));
		} else {
			showMessage(true, "|showApplyResumeList");
			listResumes(useScrollView);
		}
	}

	/**
	 * Wrapper to preview selected resume
	 */
	private void showResume() {
		// This local shadows the resumeName field; it is looked up by resumeId in the cached
		// headers and passed to FileInfoTask.
		String resumeName = null;
		SessionManager.getInstance().debug("MoAppA", "showResume --- START");
		showMessage(true, "|viewResume");

		// check and ask for permission if needed
		if (!DeviceUtils.hasStoragePermission(MobileApplyActivity.this)) {
			// Without storage permission only the notice is shown and no preview starts; the user
			// has to pick preview again after granting it.
			showAlert(0);
		} else {
			if (resumeListResponse != null && resumeListResponse.getHeaders() != null
					&& resumeListResponse.getHeaders().size() > 0) {
				SessionManager.getInstance().debug("MoAppA",
						"showResume --- resume list and headers are not null or blank");

				for (FormAccess resumeObj : resumeListResponse.getHeaders()) {
					if (resumeObj != null && resumeObj.getId() == resumeId) {
						if (resumeObj.getName() != null && !"".equals(resumeObj.getName().trim())) {
							resumeName = resumeObj.getName();
							break;
						}
					}
				}
			}

			// A resumeId missing from the cache, or one whose name is blank, just logs and shows
			// nothing.
			if (resumeName == null || "".equals(resumeName.trim())) {
				SessionManager.getInstance().debug("MoAppA",
						"showResume --- resume name is null or blank");
			} else {
				showMessage(true, "|accessResumeViaURI");

				new FileInfoTask(new ResultCallback<ApplicationAttachment>() {
					@Override
					public void onResult(final ApplicationAttachment response) {

						if (!isInactive() && handler != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											onResumeFileAccessed(response);
										}
									});
								}
							});
						}
					}

					@Override
					public void onMessage(String message) {
						SessionManager.getInstance().debug("MoAppA", "showResume --- AccessResumeTask");
						setProgressVisible(true);
					}
				}).execute(resumeName);
			}
		}
	}

	/**
	 * Wrapper to download file selected
	 */
	private void fetchResumeFile() {
		SessionManager.getInstance().debug("MoAppA", "getResume - start");

		// Downloads the document for the current resumeId; onResumeDocumentFetched then previews
		// the returned URI.
		showMessage(true, "|getApplyResumeFile");

		new ResumeDocumentTask(new ResultCallback<ResumeDocumentResponse>() {
			@Override
			public void onResult(final ResumeDocumentResponse response) {

				if (!isInactive() && handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onResumeDocumentFetched(response);
								}
							});
						}
					});
				}
			}

			@Override
			public void onMessage(String message) {
				SessionManager.getInstance().debug("MoAppA", "getResume --- RUN");
				setProgressVisible(true);
			}
		}).execute(VosRequestFactory.getResumeDocumentRequest(this, resumeId));
	}

	private void showEmailAlert() {
		SessionManager.getInstance().debug("MoAppA", "showEmailAlert --- START");

		// check for a populated email otherwise launch a dialog to collect it
		if (emailOfChoice != null && !"".equals(emailOfChoice.trim())
				&& new EmailValidator().isValidEmail(emailOfChoice)) {
			// With a valid email already held only showMessage is called; the review is not
			// redrawn here.
			SessionManager.getInstance().debug("MoAppA",
					"showEmailAlert --- email is populated and is a valid address");

			showMessage(true, "|validApplyEmailAvailable");
		} else {

			showAlert(2);

		}
	}

	private void requestStoragePermissions() {

		// Runtime permission requests exist from API 23 (M); on older versions nothing is
		// requested here. The result comes back under request code 101101.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
			requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101101);
		}
	}

	/*********************** Lifecycle() ************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean bUseScrollView = true;

		super.onCreate(savedInstanceState);

		// Without extras the defaults stay: scroll view on, not view-only, no application detail.
		if (getIntent() != null && getIntent().getExtras() != null) {
			int nActivityMode = getIntent().getExtras().getInt("ACTIVITY_MODE", 0);

			bUseScrollView = getIntent().getExtras().getBoolean("bUseScrollView", true);

			// Any non-zero ACTIVITY_MODE means view-only and skips reading the detail, leaving it
			// null so onStart loads the resume list.
			if (nActivityMode != 0) {
				SessionManager.getInstance().debug("MoAppA", "onCreate --- bViewModeOnly:true");

				viewModeOnly = true;
			} else {
				SessionManager.getInstance().debug("MoAppA", "onCreate --- bViewModeOnly:false");

				if (getIntent().getExtras().getSerializable("VOS_APP_RESPONSE_OBJ") != null) {
					jobApplicationResponse = (VosJobApplicationDetailResponse) getIntent()
							.getExtras().getSerializable("VOS_APP_RESPONSE_OBJ");
					// A detail with no apply options finishes the activity, but initialize below
					// still runs for this call.
					if (jobApplicationResponse == null
							|| jobApplicationResponse.getApplyOptions() == null
							|| jobApplicationResponse.getApplyOptions().size() == 0) {
						finish();
					}
				}
			}
		}

		// setup the UI screen
		initialize(bUseScrollView);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (isFormShowing()) {
			SessionManager.getInstance().debug("MoAppA", "onKeyDown --- FORM IS SHOWING");

			// Enter from either keyboard validates the form; the event still goes to super, so
			// default key handling continues.
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER) {

				SessionManager.getInstance()
						.debug("MoAppA", "onKeyDown --- KEYCODE_NUMPAD_ENTER OR KEYCODE_ENTER");

				showMessage(true, "|enterKeyDuringApply");

				validateInput();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		/* Handling Select Resume ActivityResult */
		if (requestCode == 202 && resultCode == Activity.RESULT_OK) {

			// Request 202 is the ResumeActivity launch from listResumes; resume_id defaults to -1,
			// which keeps submit disabled.
			resumeId = result.getIntExtra("resume_id", -1);
			resumeName = result.getStringExtra("resume_name");

			showApplyReview();
		}

		super.onActivityResult(requestCode, resultCode, result);

	}

	/**
	 * Cleanup when activity is stopped
	 */
	@Override
	protected void onStop() {

		// Dialogs are closed on every stop so none stays attached to a hidden window.
		dismissAllDialogs();

		super.onStop();
	}

	@Override
	protected void onPause() {

		// When finishing, dialogs are cleared already in onPause, before onStop.
		if (isFinishing()) {

			// clear dialogs if they are present
			dismissAllDialogs();
		}

		super.onPause();
	}

	/**
	 * Check for session expiration on the first resume
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		stopped = false;

		// resumed makes the session check run once per instance, on the first resume only.
		if (!resumed) {
			resumed = true;

			// check for session expiration before displaying an error
			if (SessionPrefs.isSessionExpired(MobileApplyActivity.this)) {
				// An expired session shows error dialog 30.
				showErrorDialog(30);
			}
		}
	}

	/**
	 * Fetch the resume list when no application response was passed in
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// With no application detail (view-only or a missing extra), the resume list is fetched or
		// shown on every start.
		if (jobApplicationResponse == null) {
			showResumeList();
		}
	}

	/**
	 * Close down all alert dialogs before exiting
	 */
	private void dismissAllDialogs() {
		// Every cleanup type in turn: permission notice, cover changes prompt, letter editor,
		// email dialog.
		cleanupDialog(0);
		cleanupDialog(1);
		cleanupDialog(2);
		cleanupDialog(3);
	}

	@Override
	public void reportProgress(int nAction, String data, int nAnswer) {

		// Single entry point for row and dialog events. nAction picks the action; data carries an
		// id, email, message or "title|body" text; nAnswer is used by actions 3 and 10.
		SessionManager.getInstance().debug("MoAppA", "handleMoapItemSelection --- START");

		switch (nAction) {
		case 0:
			SessionManager.getInstance().debug("MoAppA",
					"handleMoapItemSelection -- MOAP_CREATE_LETTER_ACTION");

			if (!isFinishing()) {
				// An editor that exists but is hidden is cleared and reused in create mode;
				// otherwise a new editor is built.
				if (createLetterDialog != null && !createLetterDialog.isShowing()) {
					createLetterDialog.clearEntries();
					createLetterDialog.setEditMode(false);
					createLetterDialog.show();
				} else {
					createLetterDialog = new CoverLetterDialog(this, this);
					createLetterDialog.setEditMode(false);
					createLetterDialog.show();
				}
			}

			break;
		case 1:
			SessionManager.getInstance().debug("MoAppA",
					"handleMoapItemSelection -- MOAP_EDIT_LETTER_ACTION");

			// edit the selected cover letter
			showMessage(true, "|letterEdited");

			// data must parse as a letter id: a non-numeric value throws, is printed and opens
			// nothing, and -1 also opens nothing.
			if (data != null && !"".equals(data.trim())) {
				if (coverLetterResponse != null && coverLetterResponse.getCoverLetters() != null
						&& coverLetterResponse.getCoverLetters().size() > 0) {
					try {
						int nClId = Integer.valueOf(data);
						NamedBodyWithId cl = null;

						if (nClId != -1) {
							for (NamedBodyWithId c : coverLetterResponse.getCoverLetters()) {
								if (c != null && c.getId() == nClId) {
									cl = c;
									break;
								}
							}

							if (!isFinishing()) {
								if (createLetterDialog != null && !createLetterDialog.isShowing()) {
									createLetterDialog.clearEntries();
									createLetterDialog.editLetter(cl);
									createLetterDialog.show();
								} else {
									createLetterDialog = new CoverLetterDialog(this, this);
									createLetterDialog.editLetter(cl);
									createLetterDialog.show();
								}
							}
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			break;
		case 2:
			SessionManager.getInstance().debug("MoAppA",
					"handleMoapItemSelection -- MOAP_USE_LETTER_ACTION");

			// save the selected letter
			if (data != null && !"".equals(data.trim())) {

				try {
					// A non-numeric id is printed and becomes -1, so the review then shows the
					// pleasantry cover letter row.
					coverLetterId = Integer.valueOf(data.trim());
				}
				catch (Exception ex) {
					ex.printStackTrace();

					coverLetterId = -1;
				}

				showApplyReview();
			}

			break;

		case 3:
			if (data != null && !"".equals(data.trim())) {
				SessionManager.getInstance().debug(
						"MoAppA",
						"handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- optional string:"
								+ data);

				// get the title and body
				String[] clParts = null;
				// The editor text is split on "|": "Cover|Dear team" gives title "Cover" and body
				// "Dear team"; a third part is dropped, and "Cover|" yields a single part because
				// trailing empties are removed, so both become blank.
				if (data.contains("|")) {
					SessionManager.getInstance().debug("MoAppA",
							"handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- the optional string contains a pipe");

					clParts = data.split("\\|");
				}

				if (clParts != null && clParts.length > 1) {

					SessionManager.getInstance().debug("MoAppA",
							"handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- clParts LENGTH: "
									+ clParts.length);

					pendingClTitle = clParts[0];
					SessionManager.getInstance().debug("MoAppA",
							"handleMoapItemSelection --- strPendingClTitle: "
									+ (pendingClTitle != null ? pendingClTitle : ""));

					pendingClBody = clParts[1];
					SessionManager.getInstance().debug("MoAppA",
							"handleMoapItemSelection --- strPendingClBody: "
									+ (pendingClBody != null ? pendingClBody : ""));

				} else {
					SessionManager.getInstance().debug("MoAppA",
							"handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- clParts null or length is 1 or 0");

					pendingClTitle = "";
					pendingClBody = "";
				}
			} else {
				SessionManager.getInstance().debug("MoAppA",
						"handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- optional string is null or blank");

				pendingClTitle = "";
				pendingClBody = "";
			}

			// ask whether to save or discard the changes
			showEditCreateNotice(nAnswer);
			break;

		case 5:

			SessionManager.getInstance().debug("MoAppA",
					"handleMoapItemSelection -- MOAP_USE_RESUME");

			showMessage(true, "|useResume");

			if (data != null && !"".equals(data.trim())) {

				try {
					// Non-numeric data gives -1 and the review still redraws with submit disabled;
					// e.g. "42" sets resumeId to 42.
					resumeId = StringUtils.isNumeric(data.trim()) ? Integer.valueOf(data.trim())
							: -1;
					showApplyReview();
				}
				catch (Exception ex) {
					ex.printStackTrace();
					resumeId = -1;
				}
			}

			break;
		case 6:
		case 7:

			SessionManager.getInstance().debug("MoAppA",
					"handleMoapItemSelection -- MOAP_PREVIEW_RESUME");

			if (data != null) {
				try {
					if (!"".equals(data.trim())) {
						// Actions 6 and 7 both preview; the id is set first because showResume
						// looks it up in the cached headers.
						resumeId = (StringUtils.isNumeric(data.trim())) ? Integer.valueOf(data
								.trim()) : -1;
						showResume();
					}
				}
				catch (Exception ex) {
					ex.printStackTrace();
					resumeId = -1;
				}
			}
			break;
		case 8:
			// The guard below matches the one that enables the submit row, so a tap while it is
			// disabled sends nothing.
			SessionManager.getInstance().debug("MoAppA", "handleMoapItemSelection -- MOAP_SUBMIT");

			// check if apply questions were answered before allowing the user
			// to complete the apply process
			if (resumeId != -1 && areAllRequiredAnswered()) {

				// put information in the Application and send the request
				VosUserApplicationSourceRequest applyRequest = VosRequestFactory
						.getApplicationSourceRequest(this, jobApplicationResponse,
								resumeId);

				// The apply option id is only set when a detail exists; the cover letter id is
				// always sent, -1 when none was chosen.
				if (jobApplicationResponse != null) {
					applyRequest.setApplyOptionsId(applyMethodId);
				}

				applyRequest.setCoverLetterId(coverLetterId);

				// Email precedence: a non-blank dialog email, trimmed, then the detail's email,
				// trimmed, otherwise empty.
				if (emailOfChoice != null && !"".equals(emailOfChoice.trim())) {

					applyRequest.setUserEmailAddress(emailOfChoice.trim());

				} else if (jobApplicationResponse != null
						&& jobApplicationResponse.getUserEmail() != null) {
					applyRequest.setUserEmailAddress(jobApplicationResponse.getUserEmail().trim());
				} else {
					applyRequest.setUserEmailAddress("");
				}

				ArrayList<QuestionAnswers> answersToSend = new ArrayList<QuestionAnswers>();

				if (answers != null && answers.size() > 0) {
					// Each non-null collected answer becomes one QuestionAnswers for its question
					// id, holding a single item built from its text (blank when null) and its
					// getId value.
					for (ApplicationAnswerItem response : answers) {
						if (response != null) {
							answersToSend.add(new QuestionAnswers(response.getQuestionId(),
									new ApplicationAnswerItem[] { new ApplicationAnswerItem(
											response.getItem() != null ? response.getItem() : "",
											response.getId()), }));
						}
					}
				}

				// An empty collection still sends an empty array rather than null.
				applyRequest.setVosApplicationAnswers(answersToSend.size() > 0 ? answersToSend
						.toArray(new QuestionAnswers[] {}) : new QuestionAnswers[] {});

				showMessage(true, "|submitResume");

				new MobileApplyTask(new ResultCallback<ApplicationSubmitResponse>() {
					@Override
					public void onResult(final ApplicationSubmitResponse response) {

						if (!isInactive() && handler != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											onResumeSubmitted(response);
										}
									});
								}
							});
						}
					}

					@Override
					public void onMessage(String message) {
						setProgressVisible(true);
					}
				}).execute(applyRequest);

			}
			break;

		case 9:
			// The raw value is stored; null or blank falls through to the detail's email at
			// submit.
			emailOfChoice = data;

			if (emailOfChoice != null) {
				SessionManager.getInstance().debug("MoAppA",
						"handleMoapItemSelection --- emailOfChoice:" + emailOfChoice);
			}

			showApplyReview();
			break;

		case 10:
			// Records an answer change reported by a question row, then re-evaluates whether
			// submit is enabled.
			setAnswerValue(data, nAnswer);

			updateSubmitState();
			break;

		case 11:
			showMessage(true, "|missingApplyAnswers");

			showErrorDialog(44);
			break;
		case 12:

			// restore the view for displaying the list again
			getResumeHeaderText(View.VISIBLE);
			break;

		case 13:

			showMessage(true, "|quitApply");

			finish();
			break;

		case 99:

			// Passes any message through to showMessage, with null replaced by an empty string.
			showMessage(true, data == null ? "" : data);
			break;

		default:
			break;
		}
	}
}
