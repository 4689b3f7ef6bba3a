/*
 * Builds a job-detail screen entirely in code from a VosJobDetailHeader passed in the fragment
 * arguments, and turns taps on it into requests for the host. onCreateView assembles a title bar,
 * a scrolling body (display id, location, summary text, requirement and property icon sections,
 * HTML description) and a bottom action bar, with views placed relative to each other by resource
 * id. Every clickable view uses this fragment as its listener, so onClick dispatches on the view
 * id, records a request string with submitRequest and forwards a code plus the job header to the
 * host listener. The listener is obtained in onAttach, and each call on it is null-checked.
 * Favorite state lives on the header object itself and is flipped by toggleFavorite.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.JobDetailLayouts;
import com.dranetro.common.util.ViewStyles;

/**
 * Acts as its own OnClickListener for the back, share, how-to-apply, favorite and research buttons
 * and for every detail icon, so any new clickable view must be matched by id or tag in onClick or
 * its taps are dropped.
 */
public class JobDetailFragment extends LayoutFragment implements OnClickListener {

	/**
	 * Read once when the instance is constructed, so a later change to the session setting only
	 * shows in newly created fragments; it is passed to every createClickableIcon call.
	 */
	private boolean showIcons = SessionManager.getInstance().isShowIcons();
	
	/**
	 * Null until onAttach runs; every delivery checks it first so a tap without a host is only
	 * logged via submitRequest.
	 */
	protected StringCallbacks listener = null;

	/**
	 * Returns the bottom action bar, which carries id relHelpParent and is aligned to the parent
	 * bottom; the scroll view in onCreateView uses that id as its ABOVE anchor. The four controls
	 * are placed relative to each other by id: share left of how-to-apply, favorites right of it,
	 * research left of share. item is handed to each factory, and onClick acts on these buttons
	 * only when the view's tag is a VosJobDetailHeader.
	 */
	private RelativeLayout buildActionBar(
			final JobDetailLayouts layouts,
			final VosJobDetailHeader item,
			final int themeAccentColor,
			final boolean researchEnabled,
			final boolean researchVisible) {
		
		// The share icon is given the id imgbSearch, which is the id onClick matches to send the
		// share request (code 33); renaming either side breaks sharing.
		final ImageView imgShare = layouts.createIconLeftOf(getActivity(), Id.imgbSearch, Id.btnJobDetailHowToApply, item);
		ViewStyles.setBackgroundCompat(imgShare, ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.detail_share, themeAccentColor, 1, 0, true));
		imgShare.setOnClickListener(this);
		
		final TextView tvHowToApply =
				layouts.createLabelView(
                                        getActivity(), Id.btnJobDetailHowToApply, themeAccentColor,
                                        SessionPrefs.getStringResource(getActivity(), StringIds.how_to_apply),
					item);
		tvHowToApply.setOnClickListener(this);

		final ImageView tvAddToFavorites =
				layouts.createIconRightOf(getActivity(), Id.tvJobDetailAddToFavorites,
                                        Id.btnJobDetailHowToApply, item);
		// Picks the selected or plain favorite drawable from the item's current flags before the
		// view is shown.
		updateFavoriteIcon(tvAddToFavorites, item);

		tvAddToFavorites.setOnClickListener(this);
		// INVISIBLE rather than GONE, so the favorites button keeps its space and still serves as
		// a layout anchor.
		tvAddToFavorites.setVisibility(View.INVISIBLE);

		final ImageView imgResearch =
				layouts.createDescribedIconLeftOf(getActivity(), Id.imgEmployerResearch, Id.imgbSearch,
                                        (item != null && item.getEmployer() != null) ? item.getEmployer() : "", item);
		
		// Research is live only when the caller allows it, which onCreateView derives from the
		// show_research argument, and the job counts as visible; otherwise no click listener is
		// set, the view is disabled and its icon is tinted with the ghostly color instead of the
		// accent.
		if (researchEnabled && researchVisible) {

			imgResearch.setOnClickListener(this);
			
			ViewStyles.setBackgroundCompat(
					imgResearch,
					ViewStyles.loadScaledDrawable(getActivity(),
					DrawableIds.employer_research,
					themeAccentColor, 1, 0, true));
		} else {

			imgResearch.setEnabled(false);
			
			ViewStyles.setBackgroundCompat(
					imgResearch,
					ViewStyles.loadScaledDrawable(getActivity(),
					DrawableIds.employer_research,
					ViewStyles.getColorCompat(getActivity(), ColorIds.ghostly),
					1, 0, true));
		}
		
		final RelativeLayout buttonLayout = new RelativeLayout(
				getActivity());
		buttonLayout.setBackgroundColor(Color.WHITE);
		buttonLayout.setId(Id.relHelpParent);
		// MATCH_PARENT width and ALIGN_PARENT_BOTTOM pin the bar across the bottom of the root
		// layout.
		final RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.addView(tvHowToApply);
		buttonLayout.addView(imgShare);
		buttonLayout.addView(tvAddToFavorites);
		buttonLayout.addView(imgResearch);
		return buttonLayout;
	}

	/**
	 * Flips the favorite state stored on the header attached to the view and tells the host. A job
	 * with neither flag set becomes a favorite; its system flag is set when the user type is zero,
	 * and code 34 is delivered after the flags change. A job with either flag set is reported with
	 * code 39 before both flags are cleared, passing true only if it was a system favorite.
	 * Example: favorite=false, system=false, user type zero gives favorite=true, system=true and
	 * deliverSearchHeaderFlag(34, item, false).
	 */
	private void toggleFavorite(final View v) {
		
		// Views tagged with anything else are ignored, which also covers a null tag.
		if (v.getTag() instanceof VosJobDetailHeader) {

			final VosJobDetailHeader item = (VosJobDetailHeader) v.getTag();
			
			if (!item.isSystemFavorite() && !item.isFavorite()) {

				item.setAsFavorite(true);
				item.setAsSystemResource(SessionPrefs.isUserTypeZero(getActivity()));
				submitRequest("|JobDetailFG updateFavorites");
				
				if (listener != null)
					listener.deliverSearchHeaderFlag(34, item, false);
			
			} else {

				submitRequest("|JobDetailFG updateFavorites");
				
				// The third argument tells the host which kind of favorite is being removed; it
				// must be read before the flags are cleared below.
				if (item.isSystemFavorite()) {

					if (listener != null)
						listener.deliverSearchHeaderFlag(39, item, true);
				} else {

					if (listener != null)
						listener.deliverSearchHeaderFlag(39, item, false);
				}
				
				item.setAsFavorite(false);
				item.setAsSystemResource(false);
			}
			
			// Only image views get their drawable refreshed so the icon matches the new state.
			if (v instanceof ImageView) {

				updateFavoriteIcon((ImageView) v, item);
			}
		}
	}

	/**
	 * Shows the selected drawable when either favorite flag is set, else the plain one, both
	 * tinted with getAccentColor(); a null item or view leaves the icon unchanged.
	 */
	private void updateFavoriteIcon(final ImageView imgSave, final VosJobDetailHeader item) {

		if (item != null && imgSave != null) {

			if (item.isSystemFavorite() || item.isFavorite()) {
			
				SessionManager.getInstance().log("RLA", "getView - favorite");
				
				ViewStyles.setBackgroundCompat(
					imgSave,
					ViewStyles.loadScaledDrawable(getActivity(),
					DrawableIds.detail_favorite_selected, getAccentColor(),
					1, 0, true));
			
			} else {
			
				SessionManager.getInstance().log("RLA", "getView - non differentiated");
				
				ViewStyles.setBackgroundCompat(
					imgSave,
					ViewStyles.loadScaledDrawable(getActivity(),
					DrawableIds.detail_favorite, getAccentColor(),
					1, 0, true));
			}
		}
	}

	/**
	 * Fills viewElement with two icon sections, tagging it with the job id. jobRequirements holds
	 * up to seven flags and jobProperties up to eight, each index tied to one fixed icon below; a
	 * set flag adds the icon, a clickable info title and text, and sometimes a centered text frame
	 * under it. Placement comes from layouts.getPropertyIconParams or getJobIconParams, which
	 * receive the whole flag array and the index. The method expects both arrays to be non-null.
	 */
	private void populateDetails(
			final JobDetailLayouts layouts, 
			final RelativeLayout viewElement, 
			final VosJobDetailHeader jobHeader, 
			final int themeAccentColor) {

		// When the debug flag is on, a zero security clearance shows as "0" instead of blank, and
		// it is also passed on to the duration icon.
		final boolean showFlag = SessionManager.getInstance().isDebugJobDetails();
		// Selects the Spanish variant of icons that have one (months, age, security, part/full
		// time, hours, job type, duration, shift).
		final boolean spanish = DeviceUtils.isSpanishLanguage();
		
		SessionManager.getInstance().log("RLA", "getResultView --- getShowDetails");
		
		if (viewElement != null && jobHeader != null) {

			viewElement.setTag(jobHeader.getId());
		
			final boolean[] jobRequirements = jobHeader.getJobRequirements();
			final boolean[] jobProperties = jobHeader.getJobProperties();
			layouts.logItemStatus(showFlag, jobProperties, jobRequirements);
			
			final RelativeLayout requirementLayout = 
				layouts.createSectionLayout(getActivity(), Id.relJobRequirements, 0,
				                        ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
			
			// An array shorter than seven entries skips every requirement icon, though the empty
			// section is still added below; entries beyond index 6 are ignored.
			if (jobRequirements.length >= 7) {
				
				if (jobRequirements[0]) {
				
					// EDUCATION
					final ImageView imgEdu = 
						layouts.createClickableIcon(getActivity(), Id.imgEdu,
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_education_lvl),
								jobHeader.getEducationDescription(), this, showIcons);
					ViewStyles.setBackgroundCompat(imgEdu, 
						ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_education, themeAccentColor, 1, 0, true));
					imgEdu.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 0));
					requirementLayout.addView(imgEdu);
					final LinearLayout eduLayout = layouts.createCenteredFrame(getActivity(), Id.imgEdu);
					// The education text frame is the only one given the {0, 16, 0, 0} array; the
					// others pass null.
					eduLayout.addView(layouts.createStyledText(getActivity(), jobHeader.getEducation(), new int[] {0, 16, 0, 0}));
					requirementLayout.addView(eduLayout);
				}
				
				if (jobRequirements[1]) {
				
					// MONTHS OF EXPERIENCE
					final String strMonths;
					
					// A null value becomes "" for the icon's info text only; the text frame below
					// reads the getter again.
					if (jobHeader.getMonthsOfExperience() != null)
						strMonths = jobHeader.getMonthsOfExperience();
					else
						strMonths = "";
					
					final ImageView imgMonths = 
						layouts.createClickableIcon(getActivity(), Id.imgExp,
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_months_of_exp),
								strMonths, this, showIcons);
					ViewStyles.setBackgroundCompat(imgMonths, 
						ViewStyles.loadScaledDrawable(getActivity(), 
						spanish ? DrawableIds.jobsummary_months_s : DrawableIds.jobsummary_months, themeAccentColor, 1, 0, true));
					imgMonths.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 1));
					requirementLayout.addView(imgMonths);
					final LinearLayout monthLayout = layouts.createCenteredFrame(getActivity(), Id.imgExp);
					monthLayout.addView(layouts.createStyledText(getActivity(), jobHeader.getMonthsOfExperience(), null));
					requirementLayout.addView(monthLayout);
				}
	
				if (jobRequirements[2]) {
				
					// MINIMUM AGE
					String minimumAgeReason = (jobHeader.getMinimumAgeReason() != null)
							? jobHeader.getMinimumAgeReason() : "";

					// Example: minimum age 18 gives the label followed by " - 18"; an age of 0 or
					// less gives the bare label. The text frame below always shows the number, so
					// 0 shows as "0".
					final String minAgeTitle = SessionPrefs.getStringResource(getActivity(), StringIds.detail_min_age)
							+ ((jobHeader.getMinimumAge() > 0) ? (" - " + String.valueOf(jobHeader.getMinimumAge())) : "");

					final ImageView imgMinAge = layouts.createClickableIcon(getActivity(), Id.imgMinAge, minAgeTitle, minimumAgeReason, this, showIcons);
					ViewStyles.setBackgroundCompat(imgMinAge, ViewStyles.loadScaledDrawable(getActivity(),
						spanish ? DrawableIds.jobsummary_age_s : DrawableIds.jobsummary_age, themeAccentColor, 1, 0, true));
					imgMinAge.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 2));
					requirementLayout.addView(imgMinAge);
					final LinearLayout minAgeLayout = layouts.createCenteredFrame(getActivity(), Id.imgMinAge);
					minAgeLayout.addView(layouts.createStyledText(getActivity(), String.valueOf(jobHeader.getMinimumAge()), null));
					requirementLayout.addView(minAgeLayout);
				}
	
				if (jobRequirements[3]) {
				
					// LICENSE REQUIREMENTS
					final ImageView imgLicense = layouts.createClickableIcon(getActivity(), Id.imgLicense,
                                                SessionPrefs.getStringResource(getActivity(), StringIds.detail_dl_lic_cert),
							jobHeader.getDriverDescription(), this, showIcons);
					// The CDL flag chooses between the CDL and the plain driver-license drawable;
					// this icon gets no text frame.
					ViewStyles.setBackgroundCompat(imgLicense,
                                                ViewStyles.loadScaledDrawable(getActivity(), jobHeader.getNeedsCDL()
							? DrawableIds.jobsummary_cdl : DrawableIds.jobsummary_driverlicensereq,
                                                themeAccentColor, 1, 0, true));
					imgLicense.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 3));
					requirementLayout.addView(imgLicense);
				}
	
				if (jobRequirements[4]) {
				
					// SECURITY CLEARANCE
					final ImageView imgSecurity = 
						layouts.createClickableIcon(getActivity(),
                                                        Id.imgSecurity,
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_security),
							String.valueOf(jobHeader.getSecurityClearanceLevel()), this, showIcons);
					ViewStyles.setBackgroundCompat(imgSecurity, 
						ViewStyles.loadScaledDrawable(getActivity(), 
						spanish ? DrawableIds.jobsummary_security_s : DrawableIds.jobsummary_security, themeAccentColor, 1, 0, true));
					imgSecurity.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 4));
					requirementLayout.addView(imgSecurity);
					final LinearLayout securityLayout = layouts.createCenteredFrame(getActivity(), Id.imgSecurity);
					// Example: level 3 shows "3"; level 0 shows "0" in debug mode and ""
					// otherwise. The Object cast lets the conditional hold either an Integer or a
					// String for String.valueOf.
					securityLayout.addView(layouts.createStyledText(getActivity(), String.valueOf(jobHeader.getSecurityClearanceLevel() > 0 
							? (Object) Integer.valueOf(jobHeader.getSecurityClearanceLevel())
							: showFlag ? "0" : ""), null));
					requirementLayout.addView(securityLayout);
				}
	
				if (jobRequirements[5]) {
				
					// TYPING SPEED
					final String typingSpeed;
					
					// Speed code 1 is spelled out here as the less-than label plus " 20 wpm";
					// every other code is worded by layouts.getTypingSpeedText.
					if (jobHeader.getTypingSpeed() == 1)
						typingSpeed = SessionPrefs.getStringResource(getActivity(), StringIds.less_than)
								+ " 20 wpm";
					else
						typingSpeed = layouts.getTypingSpeedText(jobHeader);
					
					final ImageView imgTypingSpeed = layouts.createClickableIcon(getActivity(),
							Id.imgTypingSpeed,
                                                SessionPrefs.getStringResource(getActivity(), StringIds.detail_typing_speed),
							typingSpeed, this, showIcons);
					ViewStyles.setBackgroundCompat(imgTypingSpeed, 
							ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_typing, themeAccentColor, 1, 0, true));
					imgTypingSpeed.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 5));
					requirementLayout.addView(imgTypingSpeed);
				}
	
				if (jobRequirements[6]) {
				
					// LANG REQUIREMENTS
					String langReqs = "";
					
					// The written description is preferred; a null or all-whitespace one falls
					// back to the numeric requirement code as text.
					if (jobHeader.getLangRequirementsDescription() != null
							&& !"".equals(jobHeader.getLangRequirementsDescription().trim()))
						langReqs = jobHeader.getLangRequirementsDescription();
					else
						langReqs = String.valueOf(jobHeader.getLanguageRequirements());
					
					final ImageView imgLang = layouts.createClickableIcon(getActivity(),
							Id.imgLanguage,
                                                SessionPrefs.getStringResource(getActivity(), StringIds.detail_language_requirement),
							langReqs, this, showIcons);
					ViewStyles.setBackgroundCompat(imgLang, 
							ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_lang, themeAccentColor, 1, 0, true));
					imgLang.setLayoutParams(layouts.getPropertyIconParams(jobRequirements, 6));
					requirementLayout.addView(imgLang);
				}
			}

			// PROPERTY DETAIL AREA
			
			final RelativeLayout propertiesLayout = 
				layouts.createSectionLayout(getActivity(), 0, Id.relJobRequirements,
					ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
			
			// Needs at least eight property flags, otherwise the whole block is skipped and the
			// section stays empty.
			if (jobProperties.length >= 8) {
				
				if (jobProperties[0]) {
				
					// FULL OR PART TIME
					final ImageView imgFullPartTime = 
						layouts.createClickableIcon(getActivity(), Id.imgFullOrPartTime,
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_job_time_type),
								jobHeader.getFullOrPartTimeDescription(), this, showIcons);
					
					// Value 2 selects the part-time drawable; every other value, including 0,
					// shows full time.
					if (jobHeader.getFullOrPartTime() == 2) {

						ViewStyles.setBackgroundCompat(imgFullPartTime, 
							ViewStyles.loadScaledDrawable(getActivity(), 
							spanish ? DrawableIds.jobsummary_parttime_s : DrawableIds.jobsummary_parttime, themeAccentColor, 1, 0, true));
					} else {

						ViewStyles.setBackgroundCompat(imgFullPartTime, 
							ViewStyles.loadScaledDrawable(getActivity(),
							spanish ? DrawableIds.jobsummary_fulltime_s : DrawableIds.jobsummary_fulltime, themeAccentColor, 1, 0, true));
					}
					imgFullPartTime.setLayoutParams(layouts.getJobIconParams(jobProperties, 0));
					propertiesLayout.addView(imgFullPartTime);
				}
				

				if (jobProperties[1]) {
				
					// JOB TYPE
					final ImageView imgJobType = 
						layouts.createClickableIcon(getActivity(), Id.imgJobType, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_job_type),
								jobHeader.getJobType(), this, showIcons);
					// The drawable is chosen by ViewStyles from the job type id rather than from
					// the description shown in the info text.
					ViewStyles.setJobTypeIcon(getActivity(), imgJobType, jobHeader.getJobTypeID(), themeAccentColor, 1, 0, spanish);
					imgJobType.setLayoutParams(layouts.getJobIconParams(jobProperties, 1));
					propertiesLayout.addView(imgJobType);
				}

				if (jobProperties[2]) {
				
					// JOB DURATION
					final ImageView imgJobDuration = 
						layouts.createClickableIcon(getActivity(), Id.imgJobDuration, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_job_duration),
								jobHeader.getValidatedDuration(), this, showIcons);
					// ViewStyles picks the duration drawable from the whole header and also
					// receives the debug flag.
					ViewStyles.setDurationIcon(getActivity(), imgJobDuration, jobHeader, themeAccentColor, 1, 0, spanish, showFlag);
					imgJobDuration.setLayoutParams(layouts.getJobIconParams(jobProperties, 2));
					propertiesLayout.addView(imgJobDuration);
				}

				if (jobProperties[3]) {
				
					// HOURS PER WEEK
					final ImageView imgHours = 
						layouts.createClickableIcon(getActivity(), Id.imgHours, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.jobdetail_cd_hours),
								String.valueOf(jobHeader.getHoursPerWeek()), this, showIcons);
					ViewStyles.setBackgroundCompat(imgHours, 
							ViewStyles.loadScaledDrawable(getActivity(), 
							spanish ? DrawableIds.jobsummary_hours_s : DrawableIds.jobsummary_hours, themeAccentColor, 1, 0, true));
					imgHours.setLayoutParams(layouts.getJobIconParams(jobProperties, 3));
					propertiesLayout.addView(imgHours);
					final LinearLayout hourLayout = layouts.createCenteredFrame(getActivity(), Id.imgHours);
					hourLayout.addView(layouts.createStyledText(getActivity(), String.valueOf(jobHeader.getHoursPerWeek()), null));
					propertiesLayout.addView(hourLayout);
				}

				if (jobProperties[4]) {
				
					// JOB SHIFT
					final ImageView imgJobShift = 
						layouts.createClickableIcon(getActivity(), Id.imgShift, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_shift),
								jobHeader.getShiftDescription(), this, showIcons);
					// The shift drawable is chosen by ViewStyles from the header.
					ViewStyles.setShiftIcon(getActivity(), imgJobShift, jobHeader, themeAccentColor, 1, 0, spanish);
					imgJobShift.setLayoutParams(layouts.getJobIconParams(jobProperties, 4));
					propertiesLayout.addView(imgJobShift);
				}

				if (jobProperties[5]) {
				
					// TRANSPORTATION
					final ImageView imgTransportation = 
						layouts.createClickableIcon(getActivity(), Id.imgTransport, "<Title>",
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_near_public_transpo),
								this, showIcons);
					ViewStyles.setBackgroundCompat(imgTransportation, 
							ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_transit, themeAccentColor, 1, 0, true));
					imgTransportation.setLayoutParams(layouts.getJobIconParams(jobProperties, 5));
					propertiesLayout.addView(imgTransportation);
				}

				if (jobProperties[6]) {
				
					// TELEWORK
					final ImageView imgTelework = 
						layouts.createClickableIcon(getActivity(), Id.imgTelework, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_telework_notice),
								"", this, showIcons);
					ViewStyles.setBackgroundCompat(imgTelework, 
							ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_tele, themeAccentColor, 1, 0, true));
					imgTelework.setLayoutParams(layouts.getJobIconParams(jobProperties, 6));
					propertiesLayout.addView(imgTelework);
				}

				if (jobProperties[7]) {
				
					// GREEN JOB
					final ImageView imgGreenJob = 
						layouts.createClickableIcon(getActivity(), Id.imgGreenJob, 
                                                        SessionPrefs.getStringResource(getActivity(), StringIds.detail_green),
								"", this, showIcons);
					ViewStyles.setBackgroundCompat(imgGreenJob, 
							ViewStyles.loadScaledDrawable(getActivity(), DrawableIds.jobsummary_green, themeAccentColor, 1, 0, true));
					imgGreenJob.setLayoutParams(layouts.getJobIconParams(jobProperties, 7));
					propertiesLayout.addView(imgGreenJob);
				}
			}
			
			// Both sections are added even when no icon was created, so the properties section can
			// always find the requirements section by its id.
			viewElement.addView(requirementLayout);
			viewElement.addView(propertiesLayout);
		}
	}
	
	/**
	 * Reads show_research, tab_job_details and immediate_details from the arguments and builds the
	 * view tree top to bottom: title bar, then display id, location, summary, icon sections and
	 * description chained with BELOW rules inside a scroll view, then the action bar. Without a
	 * valid header the texts are blank and no icons are added, but the title bar, scroll view and
	 * action bar are still built.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, 
				final ViewGroup container,
				final Bundle savedInstanceState) {

		final boolean showResearchButton = getArguments() != null && getArguments().getBoolean("show_research", false);
		final boolean isTab = getArguments() != null && getArguments().getBoolean("tab_job_details");
		// Only a Serializable that is a VosJobDetailHeader is used; any other value, or no
		// arguments, leaves jobHeader null.
		final boolean immediateDataSent = getArguments() != null && getArguments().getSerializable("immediate_details") != null
				&& getArguments().getSerializable("immediate_details") instanceof VosJobDetailHeader;
		final VosJobDetailHeader jobHeader = 
                        immediateDataSent ? (VosJobDetailHeader) getArguments().getSerializable("immediate_details") : null;

		// Limited to two lines about fourteen ems wide, with overflow cut off with an ellipsis at
		// the end.
		final TextView titleView = createCenteredText(getAccentColor(), SessionPrefs.getStringResource(getActivity(), StringIds.feedbackFormFBitem9), -1);
		titleView.setEms(14);
		titleView.setLines(2);
		titleView.setEllipsize(TruncateAt.END);
		
		final RelativeLayout titleLayout = createSectionLayout(Id.relJobDetailTitle, 0);
		titleLayout.addView(createBackButton(getAccentColor(), Id.imgJobsBack, this));
		titleLayout.addView(createTextButton(getAccentColor(),
                                Id.tvGoBack, Id.imgJobsBack, this));
		titleLayout.addView(titleView);
		ViewStyles.setBackgroundCompat(titleLayout,
				ViewStyles.createStrokedGradientDrawable(-1, -1,
						new int[] { -1, -1, -1 },
						new int[] { 2, -16777216, titleLayout.getWidth(), titleLayout.getHeight() },
						true));
		
		final RelativeLayout.LayoutParams relativeStandard = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning to the title bar's top lets the folder tab graphic sit over the title bar.
		relativeStandard.addRule(RelativeLayout.ALIGN_TOP, Id.relJobDetailTitle);
		
		// Folder tab graphic, visible only when shown as a tab
		final ImageView imgFolder = new ImageView(getActivity());
		imgFolder.setContentDescription(SessionPrefs.getStringResource(getActivity(), StringIds.blank));
		imgFolder.setId(Id.imgFolderGraphic);
		imgFolder.setLayoutParams(relativeStandard);
		imgFolder.setScaleType(ScaleType.CENTER);
		
		// Kept INVISIBLE instead of GONE when not in tab mode, so the layout does not shift
		// between the two modes.
		if (!isTab) {

			imgFolder.setVisibility(View.INVISIBLE);
		}
		
		ViewStyles.setBackgroundCompat(imgFolder, ViewStyles.getDrawableForDensityCompat(getActivity(), DrawableIds.file_tab, 0));

		final RelativeLayout.LayoutParams tvDisplayId = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvDisplayId.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// Starts the vertical chain under the title bar: display id, then location
		// (tvDetailSubTitle), then summary (tvDetailTitle), then the icon group, then the
		// description; each view finds the one above by id.
		tvDisplayId.addRule(RelativeLayout.BELOW, Id.relJobDetailTitle);
		
		final TextView displayIdView = new TextView(getActivity());
		displayIdView.setGravity(Gravity.CENTER_HORIZONTAL);
		displayIdView.setId(Id.tvDisplayId);
		displayIdView.setLayoutParams(tvDisplayId);
		displayIdView.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 
		                                ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
		displayIdView.setText(jobHeader != null ? jobHeader.formatDisplayId() : "");
		displayIdView.setTextColor(Color.BLACK);
		displayIdView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		
		final RelativeLayout.LayoutParams tvLocation = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLocation.addRule(RelativeLayout.BELOW, Id.tvDisplayId);
		tvLocation.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		final TextView detailSubtitleTextView = new TextView(getActivity());
		detailSubtitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		detailSubtitleTextView.setId(Id.tvDetailSubTitle);
		detailSubtitleTextView.setLayoutParams(tvLocation);
		detailSubtitleTextView.setText(jobHeader != null ? jobHeader.formatLocationLabel() : "");
		detailSubtitleTextView.setTextColor(Color.BLACK);
		detailSubtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		detailSubtitleTextView.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 
		                                ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
                
		// The summary line comes from buildSummary and is logged before being shown in the
		// tvDetailTitle view.
		final String salaryInfo = JobDetailLayouts.buildSummary(getActivity(), jobHeader);
		SessionManager.getInstance().log("RLA", "getResultView --- strSalaryInformation:" + salaryInfo);
		
		final RelativeLayout.LayoutParams tvTitle = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvTitle.addRule(RelativeLayout.BELOW,
                                Id.tvDetailSubTitle);
		// -1 is the value of RelativeLayout.TRUE, the same centering rule the other text views
		// use.
		tvTitle.addRule(RelativeLayout.CENTER_HORIZONTAL,
                                -1);

		final TextView detailTitleTextView = new TextView(getActivity());
		detailTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		detailTitleTextView.setId(Id.tvDetailTitle);
		detailTitleTextView.setLayoutParams(tvTitle);
		detailTitleTextView.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 
		                                ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
		detailTitleTextView.setText(salaryInfo);
		detailTitleTextView.setTextColor(Color.BLACK);
		detailTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

		final RelativeLayout.LayoutParams linearStandard = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearStandard.addRule(RelativeLayout.BELOW, Id.tvDetailTitle);
		
		final RelativeLayout groupLayout = new RelativeLayout(getActivity());
		groupLayout.setId(Id.relGroupItem);
		groupLayout.setLayoutParams(linearStandard);
		
		final JobDetailLayouts layouts = new JobDetailLayouts();
		
		// With no header the group stays empty but is still added, so the description below keeps
		// its BELOW anchor.
		if (jobHeader != null)
			populateDetails(layouts, groupLayout, jobHeader, getAccentColor());
		
		final String customContent = JobDetailLayouts.buildDescription(getActivity(), jobHeader);
		final RelativeLayout.LayoutParams linearNewItems = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearNewItems.addRule(RelativeLayout.BELOW, Id.relGroupItem);
		
		final TextView customContentView = new TextView(getActivity());
		customContentView.setId(Id.tvCustomContent);
		customContentView.setLayoutParams(linearNewItems);

		// A blank description leaves the view empty; anything else is rendered as HTML through
		// Html.fromHtml.
		customContentView.setText(!"".equals(customContent.trim())
				? Html.fromHtml(customContent) : "");
				
		customContentView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12.0F);
		
		final RelativeLayout detailLayout = createClickableLayout(-1184275,
				new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                    }
                });
		detailLayout.addView(imgFolder);
		detailLayout.addView(displayIdView);
		detailLayout.addView(detailSubtitleTextView);
		detailLayout.addView(detailTitleTextView);
		detailLayout.addView(groupLayout);
		detailLayout.addView(customContentView);

		final RelativeLayout.LayoutParams relScroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relScroll.addRule(RelativeLayout.BELOW, Id.relJobDetailTitle);
		// The scroll view is bounded by the title bar above and the action bar below; the action
		// bar is created later, but RelativeLayout resolves the ids when it lays out, so the order
		// of adding does not matter.
		relScroll.addRule(RelativeLayout.ABOVE, Id.relHelpParent);
		
		final ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setLayoutParams(relScroll);
		scrollView.addView(detailLayout);
		
		final RelativeLayout browseLayout = createClickableLayout(-1184275, new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                    }
                });
		browseLayout.addView(titleLayout);
		// Research also requires a header that is a VOS job and not suppressed; a null header
		// makes it false.
		final RelativeLayout buttonBar = buildActionBar(layouts, jobHeader,
				getAccentColor(), showResearchButton,
				(jobHeader != null && jobHeader.isVosJob() && !jobHeader.isSuppressed()));
		browseLayout.addView(buttonBar);
		browseLayout.addView(scrollView);
		return browseLayout;
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		
		// The host context must implement StringCallbacks. Any other host makes this cast throw
		// ClassCastException during attach.
		this.listener = (StringCallbacks) context;
	}

	/**
	 * Dispatches by view id in a fixed order: back, share, how to apply, favorite, research, and
	 * finally any other view whose tag is a String. Each handled tap first records a request
	 * string with submitRequest, then calls the listener: back sends deliverNamedIndex with -1,
	 * share sends code 33, how to apply code 35 and research code 20, while favorites goes through
	 * toggleFavorite.
	 */
	@Override
	public void onClick(final View v) {

		if (v != null) {
			
			if (v.getId() == Id.imgJobsBack || v.getId() == Id.tvGoBack) {
			
				submitRequest("|backFromJobDetailFG");
				
				if (listener != null)
					listener.deliverNamedIndex("JobDetailFG", -1);
			} else if (v.getId() == Id.imgbSearch) {

				SessionManager.getInstance().log("RLA", "onClick --- imgShare" + ((v.getTag() != null) ? v.getTag().toString() : ""));
				
				if (v.getTag() != null && v.getTag() instanceof VosJobDetailHeader) {

					submitRequest("|shareJobDetail");
					
					if (listener != null)
						listener.deliverJobHeader(33, (VosJobDetailHeader) v.getTag());
				}
			} else if (v.getId() == Id.btnJobDetailHowToApply) {

				SessionManager.getInstance().log("RLA",
						"onClick --- tvHowToApply"
						+ ((v.getTag() != null) ? v.getTag().toString() : ""));
				
				if (v.getTag() != null && v.getTag() instanceof VosJobDetailHeader) {

					submitRequest("|howToApplyJobDetail");
					
					if (listener != null)
						listener.deliverJobHeader(35, (VosJobDetailHeader) v.getTag());
				}
			} else if (v.getId() == Id.tvJobDetailAddToFavorites) {

				// Only a non-null tag is checked here; toggleFavorite then ignores anything that
				// is not a job header.
				if (v.getTag() != null) {

					toggleFavorite(v);
				}
			} else if (v.getId() == Id.imgEmployerResearch) {

				if (v.getTag() != null && v.getTag() instanceof VosJobDetailHeader) {

					submitRequest("|researchJobDetail");
					
					if (listener != null)
						listener.deliverJobHeader(20, (VosJobDetailHeader) v.getTag());
				}
			} else if (v.getTag() != null 
					&& v.getTag() instanceof String
					&& v.getContentDescription() != null
					&& v.getContentDescription().toString().trim().length() != 0) {

				submitRequest("|JobDetailFG show DetailIconInfo");
				
				if (listener != null)
					listener.deliverStringPair(v.getContentDescription().toString(), (String) v.getTag());
			}
		}
	}
}
