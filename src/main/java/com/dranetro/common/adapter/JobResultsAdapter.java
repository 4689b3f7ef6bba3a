package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.JobDetailLayouts;
import com.dranetro.common.util.TagSwipeListener;
import com.dranetro.common.util.TextUtils2;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

public class JobResultsAdapter extends BaseAdapter {
	private boolean loggedIn = true;
	private ArrayList<VosJobSearchHeader> headers = null;
	private SearchListeners.StringCallbacks callback = null;
	private SearchListeners.ModelCallbacks dragCallback = null;

	private Context context = null;
	private LayoutInflater inflater = null;
	private boolean helpBarEnabled = true;

	private boolean showScores = false;
	private boolean expandedMode = false;
	private boolean showResearch = false;

	private int sortMode = -1;

	// layout style
	private int layoutStyle = 1;
	private int themeColor = 0;

	// margin style
	private int marginStyle = 0;

	/**
	 * Same as the full constructor with the help bar setting off.
	 */
	public JobResultsAdapter(Context context,
			ArrayList<VosJobSearchHeader> headers, boolean showScores, boolean expandedMode,
			boolean showResearch, SearchListeners.ModelCallbacks dragCallback) {
		this(context, headers, showScores, expandedMode, showResearch, dragCallback, false);
	}

	/**
	 * The context must implement SearchListeners.StringCallbacks, or the cast below throws. The
	 * header list is the caller's own instance, not a copy, so changes on either side are shared.
	 * A client color of 0 means unset, so the theme resource color is used instead. loggedIn is
	 * read once here and is not refreshed afterwards.
	 */
	public JobResultsAdapter(Context context,
			ArrayList<VosJobSearchHeader> headers, boolean showScores, boolean expandedMode,
			boolean showResearch, SearchListeners.ModelCallbacks dragCallback,
			boolean isHelpEnabled) {

		loggedIn = SessionManager.getInstance().isLoggedIn();
		// save the context
		this.context = context;
		// save the fields to use for this container
		this.headers = headers;
		this.showScores = showScores;
		this.expandedMode = expandedMode;
		this.showResearch = showResearch;
		this.layoutStyle = 1;
		this.marginStyle = 0;

		// get the inflater
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// and where to send callbacks
		this.callback = ((SearchListeners.StringCallbacks) context);
		this.dragCallback = dragCallback;
		// set color to client color if it exists, otherwise
		// use the color for the theme
		this.themeColor = SessionManager.getInstance().getClientColor() != 0 ? SessionManager
				.getInstance().getClientColor() : ViewStyles
				.getColorCompat(context, ColorIds.client_color1);

		this.helpBarEnabled = isHelpEnabled;
	}

	/**
	 * View lookups cached per recycled row. Any field may be null when the layout lacks that id,
	 * which is why every use is null-checked.
	 */
	private class ResultViewHolder {
		ImageView imgMatchScore = null, imgMatchScoreCover = null;

		TextView tvDisplayId = null, tvMatchScore = null, tvTitle = null,
				tvSubTitle = null, tvDetailTitle = null, tvDetailSubTitle = null,
				tvCustomContent = null;
		RelativeLayout detailContainer;

		RelativeLayout relGroupItem = null, relHelpParent = null,
				relHelpDivider = null;
		LinearLayout llSwipeToMark = null, llSwipeToDismiss = null;

		ImageView imgAppliedStatus = null, imgVetHold = null;

		TextView tvSortDetail = null;

		RelativeLayout relMore = null;
		RelativeLayout relMarker = null;
		RelativeLayout relTopJobContent = null;

		ImageView imgSystemFavorite = null;
		ImageView imgFolderGraphic = null;

		LinearLayout llFolderBorder = null;
	}

	/**
	 * Binds one job row. Views are recycled, so every view whose state depends on the header must
	 * be set on both sides of each condition. A branch that only shows something would leave a
	 * previous row's state behind.
	 */
	private View getResultView(int index, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;

		if (convertView == null) {
			holder = new ResultViewHolder();
			convertView = inflater.inflate(Layout.adapter_results_list, parent,
					false);
			holder.tvTitle = (TextView) convertView.findViewById(Id.tvTitle);
			holder.tvMatchScore = (TextView) convertView.findViewById(Id.tvMatchScore);
			holder.imgMatchScore = (ImageView) convertView.findViewById(Id.imgMatchScore);
			holder.imgMatchScoreCover = (ImageView) convertView.findViewById(Id.imgMatchScoreCover);
			holder.tvSubTitle = (TextView) convertView.findViewById(Id.tvSubTitle);

			holder.tvDetailTitle = (TextView) convertView.findViewById(Id.tvDetailTitle);
			holder.tvDetailSubTitle = (TextView) convertView.findViewById(Id.tvDetailSubTitle);

			holder.tvDisplayId = (TextView) convertView.findViewById(Id.tvDisplayId);
			holder.relGroupItem = (RelativeLayout) convertView.findViewById(Id.relGroupItem);
			holder.tvCustomContent = (TextView) convertView.findViewById(Id.tvCustomContent);

			holder.relHelpParent = (RelativeLayout) convertView.findViewById(Id.relHelpParent);
			holder.relHelpDivider = (RelativeLayout) convertView.findViewById(Id.relHelpDivider);

			holder.imgVetHold = (ImageView) convertView.findViewById(Id.imgVetHold);
			holder.imgAppliedStatus = (ImageView) convertView.findViewById(Id.imgAppliedStatus);
			holder.llSwipeToDismiss = (LinearLayout) convertView.findViewById(Id.llSwipeToDismiss);
			holder.llSwipeToMark = (LinearLayout) convertView.findViewById(Id.llSwipeToMark);
			holder.tvSortDetail = (TextView) convertView.findViewById(Id.tvSortDetail);
			holder.relMore = (RelativeLayout) convertView.findViewById(Id.relMore);
			holder.relMarker = (RelativeLayout) convertView.findViewById(Id.relMarker);
			holder.relTopJobContent = (RelativeLayout) convertView.findViewById(Id.relTopJobContent);

			// style the folder
			holder.llFolderBorder = (LinearLayout) convertView.findViewById(Id.llFolderBorder);
			holder.imgSystemFavorite = (ImageView) convertView.findViewById(Id.imgSystemFavorite);
			holder.imgFolderGraphic = (ImageView) convertView.findViewById(Id.imgFolderGraphic);

			// The holder is read back from the tag when this view is recycled. The cast there
			// holds only because getItemViewType keeps result rows apart from message rows, so a
			// view inflated by getBlankView never arrives here.
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView
			holder = (ResultViewHolder) convertView.getTag();
		}

		// Change background color of More items to differentiate them
		// from normal job entries
		if (expandedMode && holder.relMore != null) {
			SessionManager.getInstance().log("RLA", "getResultView --- fnd More ---- daT:" + headers.get(index).getPostStatus());
			// Post statuses 1 and 2 each get their own tint, and every other value gets the
			// default grey.
			if(headers.get(index).getPostStatus() == 1 || headers.get(index).getPostStatus() == 2) {
				SessionManager.getInstance().log("RLA", "getResultView --- fnd More ---- valid state");
				holder.relMore.setBackgroundColor(headers.get(index).getPostStatus() == 1 ? 0xFFF99A9A : 0xFFF9F99A);
			} else {
				// default color
				holder.relMore.setBackgroundColor(0xFFE0E0E0);
			}
		}

		// Build the content, drag will change which is shown
		if (holder.relTopJobContent != null) {
			// add in the index of the current top item
			// so the drag listener knows the system
			// for which row it refers per callback
			holder.relTopJobContent.setTag(index);
		}

		// If this is a swipe sorted header, then indicate it
		if (headers.get(index).isSwipeSorted()) {
			SessionManager.getInstance().debug("RLA", "getResultView --- swipe sorted");
			if (holder.relMarker != null) {
				holder.relMarker.setVisibility(View.VISIBLE);
			}
		} else {
			SessionManager.getInstance().debug("RLA", "getResultView --- swipe sorted --- remove view if not null");
			if (holder.relMarker != null) {
				holder.relMarker.setVisibility(View.GONE);
			}
		}

		// Dismiss (9) and mark (10) fire only when the header id is a String. Any other tag makes
		// the click a no-op.
		if (holder.llSwipeToDismiss != null) {
			// add in the unique id to enable detection for upcoming remove
			holder.llSwipeToDismiss.setTag(headers.get(index).getId());
			holder.llSwipeToDismiss
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// if tag is valid, handle the dismiss request
							if (v != null && v.getTag() != null
									&& v.getTag() instanceof String
									&& callback != null) {
								callback.deliverIndexedText(9, (String) v.getTag());
							}
						}
					});

			// display the swipe button correctly, anything marked
			// for removal is being operated on right to left
			if (headers.get(index).isSelected()
					&& headers.get(index).isRight()) {
				// Only a selected row swiped to the right shows dismiss. A selected row swiped the
				// other way shows mark instead, and neither shows when the row is not selected.
				holder.llSwipeToDismiss.setVisibility(View.VISIBLE);
				holder.llSwipeToDismiss.startAnimation(ViewStyles
						.createHorizontalSlide(
								context,
								convertView.getRight(),
								convertView.getRight()
										- holder.llSwipeToDismiss
												.getRight()));
			} else {
				// otherwise we're not displaying
				// a swipe button, so hide the
				// view
				holder.llSwipeToDismiss.setVisibility(View.GONE);
			}
		}

		if (holder.llSwipeToMark != null) {
			// add in the unique id to enable detection for upcoming mark
			holder.llSwipeToMark.setTag(headers.get(index).getId());
			holder.llSwipeToMark
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// if tag is valid, handle the mark request
							if (v != null && v.getTag() != null
									&& v.getTag() instanceof String
									&& callback != null) {
								callback.deliverIndexedText(10, (String) v.getTag());
							}
						}
					});

			// display the swipe button correctly, anything marked
			// is being operated on left to right
			if (headers.get(index).isSelected()
					&& !headers.get(index).isRight()) {
				holder.llSwipeToMark.setVisibility(View.VISIBLE);
				holder.llSwipeToMark
						.startAnimation(ViewStyles.createHorizontalSlide(
								context,
								-holder.llSwipeToMark.getRight(), 0));
			} else {
				// otherwise we're not displaying
				// a swipe button, so hide the
				// view
				holder.llSwipeToMark.setVisibility(View.GONE);
			}
		}

		// The applied and vet hold indicators are set on each display
		if (holder.imgAppliedStatus != null) {
			if (holder.imgAppliedStatus.getLayoutParams() != null) {
				holder.imgAppliedStatus.getLayoutParams().height = ViewStyles.scale(12,
						SessionManager.getInstance().getDensity());
				holder.imgAppliedStatus.getLayoutParams().width = ViewStyles
						.scale(12, SessionManager.getInstance().getDensity());
			}
			// style the apply icon
			if (headers.get(index).getAppliedDate() == null
					|| "".equals(headers.get(index).getAppliedDate())) {
				// A null or empty applied date counts as not applied, which gives the grey tint.
				ViewStyles.setBackgroundCompat(
						holder.imgAppliedStatus,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.blank_portait, 0xFFDADFE1,
								layoutStyle, 0, true));
			} else {
				ViewStyles.setBackgroundCompat(
						holder.imgAppliedStatus,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.blank_portait, 0xFF446CB3,
								layoutStyle, 0, true));
			}
			holder.imgAppliedStatus
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (callback != null) {
								callback.deliverCount(0);
							}
						}
					});
		}

		if (holder.imgVetHold != null) {
			if (holder.imgVetHold.getLayoutParams() != null) {
				holder.imgVetHold.getLayoutParams().height = ViewStyles.scale(12,
						SessionManager.getInstance().getDensity());
				holder.imgVetHold.getLayoutParams().width = ViewStyles
						.scale(12, SessionManager.getInstance().getDensity());
			}
			// The vet-hold tint is shown only while scores are shown.
			if (showScores && headers.get(index).getVeteranPreference()) {
				SessionManager.getInstance().debug("RLA", "getResultView --- vet hold and bSessionState:true");
				ViewStyles.setBackgroundCompat(
						holder.imgVetHold,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.blank_portait, 0xFFF89406,
								layoutStyle, 0, true));
			} else {
				ViewStyles.setBackgroundCompat(
						holder.imgVetHold,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.blank_portait, 0xFFDADFE1,
								layoutStyle, 0, true));
			}

			holder.imgVetHold.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.deliverCount(0);
					}
				}
			});
		}

		// show the match score
		if (holder.tvMatchScore != null) {
			holder.tvMatchScore.setTextColor(themeColor);

			// convert scores above 1000 down into the 0-100 range
			// used to render the job result list
			if (showScores) {
				// Scores are brought into 0-100 by magnitude. For example 25000 / 1000 shows "25",
				// 4500 / 100 shows "45", 250 shows "100", 37 shows "37" and 3 shows "0". "%1$.0f"
				// rounds, and it needs a float or double argument, which is why the raw score is
				// passed straight through in the 5-100 branch.
				if (headers.get(index).getJobScore() > 10000) {
					holder.tvMatchScore.setText(String.format(
							Locale.getDefault(), "%1$.0f", (headers.get(
									index).getJobScore() / 1000f)));
				} else if (headers.get(index).getJobScore() > 1000) {
					holder.tvMatchScore.setText(String.format(
							Locale.getDefault(), "%1$.0f", (headers.get(
									index).getJobScore() / 100f)));
				} else if (headers.get(index).getJobScore() > 100) {
					holder.tvMatchScore.setText(String.format(
							Locale.getDefault(), "%1$.0f", 100f));
				} else if (headers.get(index).getJobScore() <= 100
						&& headers.get(index).getJobScore() >= 5) {
					holder.tvMatchScore.setText(String.format(
							Locale.getDefault(), "%1$.0f", headers.get(
									index).getJobScore()));
				} else if (headers.get(index).getJobScore() < 5) {
					holder.tvMatchScore
							.setText(String.format(Locale.getDefault(),
									"%1$.0f", 0f));
				}
			} else {
				holder.tvMatchScore.setText(String.format(
						Locale.getDefault(), "%1$.0f", 0f));
			}
			// the score is clickable
			holder.tvMatchScore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.deliverCount(1);
					}
				}
			});
		}
		// if using a score, setup the appropriate drawable
		if (holder.imgMatchScore != null) {
			if (showScores) {
				// The same divisors as the text above are used, so for scores over 1000 the
				// drawable and the number agree. For example, 4500 becomes a 45 rating and 25000
				// becomes 25.
				if (headers.get(index).getJobScore() > 10000) {
					ViewStyles.setBackgroundCompat(
							holder.imgMatchScore,
							ViewStyles.getRatingDrawable(
									context,
									headers.get(index).getJobScore() / 1000f,
									themeColor, 0));
				} else if (headers.get(index).getJobScore() > 1000) {
					ViewStyles.setBackgroundCompat(
							holder.imgMatchScore,
							ViewStyles.getRatingDrawable(
									context,
									headers.get(index).getJobScore() / 100f,
									themeColor, 0));
				} else {
					ViewStyles.setBackgroundCompat(
							holder.imgMatchScore,
							ViewStyles.getRatingDrawable(context,
									headers.get(index).getJobScore(),
									themeColor, 0));
				}
			} else {
				// Without scores the rating drawable is 0, in a channel-adjusted theme color.
				ViewStyles.setBackgroundCompat(holder.imgMatchScore,
						ViewStyles.getRatingDrawable(context, 0f, ViewStyles
								.setColorComponent(themeColor, 0, 125),
								7));
			}
			holder.imgMatchScore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.deliverCount(1);
					}
				}
			});
		}
		if (holder.imgMatchScoreCover != null) {
			holder.imgMatchScoreCover
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (callback != null) {
								callback.deliverCount(1);
							}
						}
					});
		}

		if (holder.tvTitle != null) {
			// Both the description and the tag carry the row index, one as text and one as an
			// Integer.
			holder.tvTitle.setContentDescription(String.valueOf(index));
			holder.tvTitle.setTag(index);
			holder.tvTitle
					.setText((headers.get(index).getJobTitle() != null ? headers
							.get(index).getJobTitle() : ""));
			holder.tvTitle.setTextColor(themeColor);
		}

		// the subtitle shows the employer
		if (holder.tvSubTitle != null) {
			// Sort mode 3 draws the employer in red, and every other mode draws it in black.
			if(sortMode == 3) {
				holder.tvSubTitle.setTextColor(0xFFFF0000);
			} else {
				holder.tvSubTitle.setTextColor(Color.BLACK);
			}
			if (headers.get(index).getEmployer() == null
					|| "".equals(headers.get(index).getEmployer().trim())) {
				holder.tvSubTitle
						.setText(SessionPrefs
								.getStringResource(context, StringIds.employer_not_available));
			} else if (headers.get(index).isPreferred()) {
				if (headers.get(index).isSuppressed()) {
					holder.tvSubTitle.setText(SessionPrefs
							.getStringResource(context, StringIds.search_suppressed_pe));
				} else {
					// A non-null employer reading "not available" in any case or spacing is
					// replaced by the localized string.
					if ("not available".equals(headers.get(index)
							.getEmployer().toLowerCase().trim())) {
						String strMessage = SessionPrefs.getStringResource(context, StringIds.preferred_employer)
								+ " "
								+ SessionPrefs
										.getStringResource(context, StringIds.employer_not_available);
						holder.tvSubTitle.setText(strMessage);
					} else {
						String strMessage = SessionPrefs.getStringResource(context, StringIds.preferred_employer)
								+ " "
								+ headers.get(index).getEmployer();
						holder.tvSubTitle.setText(strMessage);
					}
				}
			} else {
				if (headers.get(index).isSuppressed()) {
					holder.tvSubTitle.setText(SessionPrefs
							.getStringResource(context, StringIds.search_suppressed));
				} else {
					if ("not available".equals(headers.get(index)
							.getEmployer().toLowerCase().trim())) {
						holder.tvSubTitle
								.setText(SessionPrefs.getStringResource(context, StringIds.employer_not_available));
					} else {
						holder.tvSubTitle.setText(headers.get(index)
								.getEmployer());
					}
				}
			}
		}

		// Show an indication of the current sort
		if (holder.tvSortDetail != null) {
			// Modes 1 and 2 show the post date or the distance. Modes 0 and 3-6 hide the detail.
			// Any other mode, including the initial -1, leaves the view as the last bind set it.
			switch (sortMode) {
			case 0:
			case 3:
			case 4:
			case 5:
			case 6:
				// assign and apply
				holder.tvSortDetail.setTextColor(Color.BLACK);
				holder.tvSortDetail.setText("");
				holder.tvSortDetail.setVisibility(View.INVISIBLE);
				break;
			case 1:
				// assign and apply
				String strPostDate = SessionPrefs.getStringResource(context, StringIds.detail_post_date) + " "
						+ headers.get(index).truncatePostDate();
				holder.tvSortDetail.setTextColor(0xFFFF0000);
				holder.tvSortDetail.setText(strPostDate);
				holder.tvSortDetail.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.tvSortDetail.setTextColor(0xFFFF0000);
				holder.tvSortDetail.setText(headers.get(index)
						.getDistance() != null ? headers.get(index)
						.getFormattedDistance(0) : "");
				holder.tvSortDetail.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

		// on load, ensure that the display state is correctly applied given
		// the info loaded from the server
		if (headers.get(index).getShowDetails()
				&& headers.get(index) instanceof VosJobDetailHeader) {
			// show the detail decorations when the results should be
			// expanded (ie. show details == true)
			if (headers.get(index) instanceof VosJobDetailHeader) {
				if (holder.imgFolderGraphic != null) {
					holder.imgFolderGraphic.setVisibility(View.VISIBLE);
				}

				if (holder.llFolderBorder != null) {
					holder.llFolderBorder.setVisibility(View.VISIBLE);
				}

				if (holder.relHelpDivider != null) {
					holder.relHelpDivider.setVisibility(View.VISIBLE);
				}
				updateHelpBar(holder, index);
			}
			// Runs for every expanded detail row. bindJobDetails itself hides the group for rows that are
			// not detail headers.
			bindJobDetails(holder, index);
		} else {
			SessionManager.getInstance().debug("RLA", "getResultView --- end");
			if (holder.imgFolderGraphic != null) {
				holder.imgFolderGraphic.setVisibility(View.GONE);
			}

			if (holder.llFolderBorder != null) {
				holder.llFolderBorder.setVisibility(View.GONE);
			}

			// We are not displaying the contents so
			// clear the text, hide and remove any views added
			if (holder.tvDetailTitle != null) {
				// clear the text
				holder.tvDetailTitle.setText("");
				holder.tvDetailTitle.setVisibility(View.GONE);
			}

			if (holder.tvDetailSubTitle != null) {
				// clear the text
				holder.tvDetailSubTitle.setText("");
				holder.tvDetailSubTitle.setVisibility(View.GONE);
			}
			if (holder.tvDisplayId != null) {
				holder.tvDisplayId.setText("");
				holder.tvDisplayId.setVisibility(View.GONE);
			}

			if (holder.detailContainer != null) {
				holder.detailContainer.setVisibility(View.INVISIBLE);
			}

			if (holder.tvCustomContent != null) {
				// clear the text
				holder.tvCustomContent.setText("");
				holder.tvCustomContent.setVisibility(View.GONE);
			}

			// Removing the children lets the next expand rebuild them.
			if (holder.relGroupItem != null) {
				// set the tag and move on
				holder.relGroupItem.setTag(index);
				// hide and free views
				holder.relGroupItem.setVisibility(View.INVISIBLE);
				holder.relGroupItem.removeAllViews();
			}

			// Emptying the help bar makes updateHelpBar build it again the next time the row
			// expands.
			if (holder.relHelpParent != null) {
				holder.relHelpParent.setVisibility(View.GONE);
				holder.relHelpParent.removeAllViews();
			}

			if (holder.relHelpDivider != null) {
				holder.relHelpDivider.setVisibility(View.GONE);
			}
		}

		// A new listener is made per bind. It reads the row from relTopJobContent's tag, set
		// earlier from the index.
		if (holder.relTopJobContent != null) {
			holder.relTopJobContent
					.setOnTouchListener(new TagSwipeListener(dragCallback));
		}

		SessionManager.getInstance().debug("RLA", "getResultView --- end");

		// set the system resource icon for the folders as necessary
		if (expandedMode) {
			// see if we should show the system resource icon
			if (holder.imgSystemFavorite != null) {
				// Only in expanded mode do system resources get the icon and a white background.
				// Other rows get grey.
				holder.imgSystemFavorite
						.setVisibility(headers.get(index).isSystemResource() ? View.VISIBLE
								: View.INVISIBLE);
			}
			// apply background for favorites
			if (holder.relTopJobContent != null) {
				holder.relTopJobContent
						.setBackgroundColor(headers.get(index)
								.isSystemResource() ? 0xffffffff : 0xFFE0E0E0);
			}
		}

		return convertView;
	}

	/**
	 * Fires only when the tag is a String and the content description is non-blank. The
	 * description is passed first and the tag second. Any other view is ignored silently.
	 */
	private View.OnClickListener createContentClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null
						&& v.getTag() != null
						&& v.getTag() instanceof String
						&& v.getContentDescription() != null
						&& v.getContentDescription().toString().trim().length() != 0
						&& callback != null) {
					callback.deliverStringPair(v.getContentDescription().toString(),
							(String) v.getTag());
				}
			}
		};
	}

	/**
	 * Adds one clickable icon per true flag, in a fixed slot per index. Some icons get a value
	 * text beneath them in a frame tied to the icon id.
	 */
	private RelativeLayout buildJobRequirements(JobDetailLayouts jobDetailLayouts,
			boolean[] jobRequirements, VosJobDetailHeader jobDetail, boolean spanish,
			boolean session) {
		int innerMargin = 0;
		ImageView currentView = null;

		RelativeLayout mainSection = jobDetailLayouts.createSectionLayout(context,
				0, 0,
				ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
		// buildJobProperties passes this id to createSectionLayout, so the properties section
		// depends on it. Changing it here affects both sections.
		mainSection.setId(Id.relJobRequirements);

		// Fewer than 7 flags, or null, return an empty section that still carries the id. The
		// properties section still has its reference.
		if (jobRequirements != null && jobRequirements.length >= 7) {
			if (jobRequirements[0]) {
				// Create the imageview first so we have a reference to pass
				currentView = jobDetailLayouts.createClickableIcon(context, Id.imgEdu,
						SessionPrefs.getStringResource(context, StringIds.detail_education_lvl),
						jobDetail.getEducationDescription(),
						createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context, DrawableIds.jobsummary_education,
								themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						0));

				mainSection.addView(currentView);

				// frame positioned relative to the icon
				LinearLayout reqFrame = jobDetailLayouts.createCenteredFrame(context,
						Id.imgEdu);

				// create a color and font-size specified text box to
				// display the words or numbers beneath the icon
				innerMargin = 16;
				TextView currentText = jobDetailLayouts.createStyledText(
						context, jobDetail.getEducation(),
						new int[] { 0, innerMargin, 0, 0, });

				// add the textview to the layout
				reqFrame.addView(currentText);

				mainSection.addView(reqFrame);
			}

			if (jobRequirements[1]) {
				String numExp = (jobDetail.getMonthsOfExperience() != null) ? jobDetail.getMonthsOfExperience(): "";
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgExp,
						SessionPrefs.getStringResource(context, StringIds.detail_months_of_exp),
						numExp, createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context, spanish ? DrawableIds.jobsummary_months_s
								: DrawableIds.jobsummary_months, themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						1));

				mainSection.addView(currentView);

				// frame positioned relative to the icon
				LinearLayout reqFrame = jobDetailLayouts.createCenteredFrame(context,
						Id.imgExp);

				// create a color and font-size specified text box to
				// display the words or numbers beneath the icon
				TextView currentText = jobDetailLayouts.createStyledText(
						context, jobDetail.getMonthsOfExperience(), null);

				// add the textview to the layout
				reqFrame.addView(currentText);

				mainSection.addView(reqFrame);

			}
			
			if (jobRequirements[2]) {
				// With an age above 0 the title gets " - age", for example "Minimum age - 18". The
				// text under the icon always shows the number, so 0 shows "0".
				String riskReason = (jobDetail.getMinimumAgeReason() != null) ? jobDetail.getMinimumAgeReason() : "";
				String title = SessionPrefs.getStringResource(context, StringIds.detail_min_age) + 
						((jobDetail.getMinimumAge() > 0) ? (" - " + String.valueOf(jobDetail.getMinimumAge())) : "");

				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgMinAge, title, riskReason, createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context, spanish ? DrawableIds.jobsummary_age_s
								: DrawableIds.jobsummary_age, themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						2));

				mainSection.addView(currentView);

				// frame positioned relative to the icon
				LinearLayout reqFrame = jobDetailLayouts.createCenteredFrame(
						context, Id.imgMinAge);

				// create a color and font-size specified text box to
				// display the words or numbers beneath the icon
				TextView currentText = jobDetailLayouts.createStyledText(
						context, String.valueOf(jobDetail.getMinimumAge()),
						null);

				// add the textview to the layout
				reqFrame.addView(currentText);

				mainSection.addView(reqFrame);
			}
			
			// The CDL flag picks the icon. No value text goes under it.
			if (jobRequirements[3]) {
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgLicense,
						SessionPrefs.getStringResource(context, StringIds.detail_dl_lic_cert),
						jobDetail.getDriverDescription(),
						createContentClickListener(), loggedIn);
						
				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								jobDetail.getNeedsCDL() ? DrawableIds.jobsummary_cdl
										: DrawableIds.jobsummary_driverlicensereq,
								themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						3));

				mainSection.addView(currentView);
			}
			
			// Without a positive level, a session shows "0" and no session shows an empty text.
			if (jobRequirements[4]) {
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgSecurity,
						SessionPrefs.getStringResource(context, StringIds.detail_security),
						String.valueOf(jobDetail
								.getSecurityClearanceLevel()),
						createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								spanish ? DrawableIds.jobsummary_security_s
										: DrawableIds.jobsummary_security,
								themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						4));

				mainSection.addView(currentView);

				// frame positioned relative to the icon
				LinearLayout reqFrame = jobDetailLayouts.createCenteredFrame(
						context, Id.imgSecurity);

				// show the level if there is one, otherwise "0" with a
				// session or an empty text without
				TextView currentText = jobDetailLayouts.createStyledText(
						context, String.valueOf(jobDetail
								.getSecurityClearanceLevel() > 0 ? jobDetail
								.getSecurityClearanceLevel()
								: (session ? "0" : "")), null);

				// add the textview to the layout
				reqFrame.addView(currentText);

				mainSection.addView(reqFrame);
			}
			
			// A typing speed of exactly 1 reads "<less than> 20 wpm". All other values go through
			// getTypingSpeedText.
			if (jobRequirements[5]) {
				// special case, 1 means less than 20 wpm
				String text = (jobDetail.getTypingSpeed() == 1) ? SessionPrefs
						.getStringResource(context, StringIds.less_than) + " 20 wpm"
						: jobDetailLayouts.getTypingSpeedText(jobDetail);

				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgTypingSpeed,
						SessionPrefs.getStringResource(context, StringIds.detail_typing_speed),
						text, createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(currentView, ViewStyles.loadScaledDrawable(
						context, DrawableIds.jobsummary_typing, themeColor,
						layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						5));

				mainSection.addView(currentView);
			}

			// Define a language requirement to be indicated when there is some
			if (jobRequirements[6]) {
				// A non-blank description wins over the raw requirement value.
				String langDescr = (jobDetail.getLangRequirementsDescription() != null && !"".equals(jobDetail.getLangRequirementsDescription().trim())) ?
						jobDetail.getLangRequirementsDescription() : String.valueOf(jobDetail.getLanguageRequirements());
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgLanguage,
						SessionPrefs.getStringResource(context, StringIds.detail_language_requirement),
						langDescr, createContentClickListener(), loggedIn);
				
				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.jobsummary_lang, themeColor,
								layoutStyle, marginStyle, true));
				
				currentView.setLayoutParams(jobDetailLayouts.getPropertyIconParams(jobRequirements,
						6));

				mainSection.addView(currentView);
			}
		}

		return mainSection;
	}

	/**
	 * Only header tags are handled. A view with any other tag is ignored.
	 */
	private void toggleFavorite(View v) {
		if (v.getTag() instanceof VosJobSearchHeader) {
			updateFavorite(v, (VosJobSearchHeader) v.getTag());
		} else if (v.getTag() instanceof VosJobDetailHeader) {
			updateFavorite(v, (VosJobDetailHeader) v.getTag());
		}
	}

	/**
	 * Removes a favorite when either flag is set and adds one otherwise. Callbacks are sent before
	 * the local flags change, and the icon is redrawn from the flags after the change.
	 */
	private void updateFavorite(View v, VosJobSearchHeader currentJob) {
		SessionManager.getInstance().log("GRLA", "updateAndCallback");
		boolean session = SessionPrefs.isUserTypeOneOrTwo(context);
		// Check to see if this is a favorite, and if so,
		// remove it, otherwise make it a favorite
		if ((currentJob.isSystemFavorite() || currentJob
				.isFavorite())) {
			SessionManager.getInstance()
					.log("GRLA",
							"updateAndCallback --- is a favorite and is a system resource:" + currentJob.isSystemFavorite());
			// A system favorite is removed on the server (request 39) only for user types one or
			// two. Every other removal goes through the local folder action 41.
			if (currentJob.isSystemFavorite() && session) {
				SessionManager
						.getInstance()
						.log("GRLA",
								"updateAndCallback --- is logged in and this is a system resource, resource:" + currentJob.toString());

				// if it's server hosted, remove from the server
				if (callback != null) {
					callback.deliverDetailRequest(
							VosRequestFactory
									.getJobDetailRequest(
											context,
											39,
											currentJob.copy()));
				}
			} else {
				SessionManager
						.getInstance()
						.log("GRLA",
								"updateAndCallback --- is not logged in and resource is not a system favorite, resource:" + currentJob.toString());

				// otherwise local only (non system resource)
				if (callback != null) {
					callback.deliverSearchHeaderFlag(41, currentJob.copy(), false);
				}
			}

			// and clear the favorite state
			currentJob.setAsFavorite(false);
			// Both flags are cleared, so a later tap always takes the add path.
			currentJob.setAsSystemResource(false);
		} else {
			SessionManager.getInstance().log("GRLA",
					"updateAndCallback --- make a favorite, resource:" + currentJob.toString());

			if (callback != null) {
				callback.deliverSearchHeaderFlag(34, currentJob.copy(), false);
			}

			// make it a favorite
			currentJob.setAsFavorite(true);
			// and make it a system resource if logged in
			currentJob.setAsSystemResource(session);
		}
		// If this is an icon, update it
		if (v instanceof ImageView) {
			// Only an ImageView gets its icon redrawn. Other views still have their flags toggled.
			setFavoriteIcon(((ImageView) v), (currentJob
					.isSystemFavorite() || currentJob.isFavorite()));
		}

	}

	private void setFavoriteIcon(ImageView v, boolean favorite) {
		if (v != null) {
			ViewStyles
			.setBackgroundCompat(
					v,
					ViewStyles.loadScaledDrawable(
							context,
							(favorite ? DrawableIds.detail_favorite_selected
									: DrawableIds.detail_favorite),
							themeColor,
							layoutStyle,
							marginStyle, true));
		}
	}

	/**
	 * Rebuilds the detail area from scratch on each bind. Old requirement and property sections
	 * are removed first, so a recycled row never shows two sets.
	 */
	private void bindJobDetails(ResultViewHolder holder, int index) {
		boolean session = SessionManager.getInstance().hasActiveSession();
		boolean[] jobRequirements = null;
		boolean[] jobProperties = null;

		// lays out the job detail icons and text
		JobDetailLayouts jobDetailLayouts = null;

		SessionManager.getInstance().debug("RLA", "getResultView --- generateJobDetailsView --- getShowDetails");

		// Make sure there is a group item container available
		// and that any existing content is removed (housekeeping)
		if (holder.relGroupItem != null) {
			// set the tag and move on
			holder.relGroupItem.setTag(index);

			// Reused views keep the sections added for their previous job.
			if(holder.relGroupItem.getChildCount() > 0) {
				// clear any existing when reuse occurs.
				holder.relGroupItem.removeAllViews();
			}
			
			if (headers.get(index) instanceof VosJobDetailHeader) {
				holder.relGroupItem.setVisibility(View.VISIBLE);

				// The Spanish check is made on every bind, so a language change shows up on the
				// next redraw.
				boolean spanish = DeviceUtils.isSpanishLanguage();
				VosJobDetailHeader jobDetail = (VosJobDetailHeader) headers.get(index);

				// the job title, the company,
				// and the display id
				if (holder.tvDisplayId != null) {
					// Lines are title, employer and display id, each present only when non-blank.
					// The employer line is also left out for suppressed jobs. For example, a
					// suppressed job gives "Title\nID-1".
					holder.tvDisplayId.setVisibility(View.VISIBLE);
					String strHeader = "";
					if(jobDetail.getJobTitle() != null && !"".equals(jobDetail.getJobTitle().trim())) {
						strHeader += jobDetail.getJobTitle() + "\n";
					}
					if(!jobDetail.isSuppressed() && jobDetail.getEmployer() != null && !"".equals(jobDetail.getEmployer().trim())) {
						strHeader += jobDetail.getEmployer() + "\n";
					}
					strHeader += (jobDetail.getDisplayId() != null ? jobDetail
							.getDisplayId() : "");

					holder.tvDisplayId.setText(strHeader);
				}

				// subtitle is the City State and Zip
				if (holder.tvDetailSubTitle != null) {
					holder.tvDetailSubTitle.setVisibility(View.VISIBLE);

					// build out the sub title lines
					String strSubTitle = "";
					// The line appears only when city, state and zip are all non-blank, as in
					// "Austin, TX 78701". If any one is missing, the line is blank.
					if (jobDetail.getZip() != null
							&& !"".equals(jobDetail.getZip().trim())
							&& jobDetail.getCity() != null
							&& !"".equals(jobDetail.getCity().trim())
							&& jobDetail.getState() != null
							&& !"".equals(jobDetail.getState().trim())) {
						strSubTitle += (jobDetail.getCity() + ", "
								+ jobDetail.getState() + " "
								+ jobDetail.getZip() + "");
						holder.tvDetailSubTitle.setText(strSubTitle);
					} else {
						holder.tvDetailSubTitle.setText("");
					}
				}

				// if there is salary... show it
				String strSalaryInformation = jobDetail.getSalaryInformation(true, false);
				SessionManager.getInstance()
						.debug("RLA", "getResultView --- strSalaryInformation:"
								+ (strSalaryInformation != null ? strSalaryInformation : ""));

				String strPositionsAvail = "";
				// Positions appear only when there are more than 0. Otherwise the text keeps an
				// empty line in its place.
				if (jobDetail.getPositions() > 0) {
					strPositionsAvail = SessionPrefs.getStringResource(
							context, StringIds.detail_positions_available)
							+ ": " + jobDetail.getPositions();
				}

				if (holder.tvDetailTitle != null) {
					holder.tvDetailTitle.setVisibility(View.VISIBLE);
					// Build the details message from the subcomponents
					// in this order:
					// 1. Post Date
					// 2. Source
					// 3. Positions available
					// 4. Salary Information
					String strJobDetail = "";

					// With a post date the text is "<post date label> <date> - <app name>", then
					// the source line (not for preferred jobs), then positions, then salary if it
					// is non-blank.
					if (jobDetail.getPostDate() != null
							&& !"".equals(jobDetail.getPostDate().trim())) {
						if (jobDetail.isPreferred()) {
							// no source for preferred jobs
							strJobDetail += (SessionPrefs
									.getStringResource(context, StringIds.detail_post_date) + " "
									+ jobDetail.truncatePostDate()
									+ " - "
									+ SessionPrefs
											.getStringResource(context, StringIds.app_name_for_ws)
									+ "\n" + strPositionsAvail + (strSalaryInformation != null
									&& !"".equals(strSalaryInformation.trim()) ? "\n"
									+ strSalaryInformation : ""));
						} else {
							strJobDetail += (SessionPrefs
									.getStringResource(context, StringIds.detail_post_date) + " "
									+ jobDetail.truncatePostDate()
									+ " - "
									+ SessionPrefs
											.getStringResource(context, StringIds.app_name_for_ws)
									+ "\n" + (jobDetail.getSource() != null ? jobDetail
									.getSource() : "")
									+ "\n" + strPositionsAvail + (strSalaryInformation != null
									&& !"".equals(strSalaryInformation.trim()) ? "\n"
									+ strSalaryInformation : ""));
						}
					} else {
						// post date is not included
						if (jobDetail.getSource() != null
								&& !"".equals(jobDetail.getSource().trim())) {
							// Without a post date, preferred jobs still hide the source. With
							// neither a post date nor a source, the detail text is empty, even
							// when positions or salary are known.
							if (jobDetail.isPreferred()) {
								strJobDetail += (strPositionsAvail
										+ (strSalaryInformation != null
												&& !"".equals(strSalaryInformation
														.trim()) ? "\n"
												+ strSalaryInformation
												: ""));
							} else {
								strJobDetail += (jobDetail.getSource()
										+ "\n" + strPositionsAvail + (strSalaryInformation != null
										&& !"".equals(strSalaryInformation.trim()) ? "\n"
										+ strSalaryInformation : ""));
							}

						} else {
							// neither a post date nor a source
							strJobDetail += "";
						}
					}
					holder.tvDetailTitle.setText(strJobDetail);
				}

				// long description for the job
				bindDescription(holder, jobDetail);

				// get the properties and requirements
				jobRequirements = jobDetail.getJobRequirements();
				jobProperties = jobDetail.getJobProperties();

				jobDetailLayouts = new JobDetailLayouts();

				jobDetailLayouts.logItemStatus(session, jobProperties, jobRequirements);
				// Requirements are added before properties. The properties section is placed by
				// the requirements id.
				View clickableRequirements = buildJobRequirements(jobDetailLayouts,
						jobRequirements, jobDetail, spanish, session);

				holder.relGroupItem.addView(clickableRequirements);

				// the clickables for the properties of the job
				View clickableProperties = buildJobProperties(jobDetailLayouts,
						jobProperties, jobDetail, spanish, session);

				holder.relGroupItem.addView(clickableProperties);
			} else {
				holder.relGroupItem.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the long description. A null job clears the text. A job with no description and no RTF
	 * also clears it, but the view is still made visible below.
	 */
	private void bindDescription(ResultViewHolder holder, VosJobDetailHeader jobDetail) {
		if (holder.tvCustomContent != null) {
			if (jobDetail == null) {
				holder.tvCustomContent.setText("");
			} else {
				// Check to see if there is additional information available,
				// if so, we will need to append that content to the job
				// description
				boolean additionalInfoAvailable = (jobDetail.getAdditionalInfo() != null && !""
						.equals(jobDetail.getAdditionalInfo().trim()));

				// build up the source data
				boolean validContent = true;

				StringBuilder jobDesc = new StringBuilder();

				// The plain description wins over RTF, and only one of them is used.
				if (jobDetail.getJobDescription() != null
						&& !"".equals(jobDetail.getJobDescription().trim())) {
					jobDesc.append(jobDetail.getJobDescription());
				} else if (jobDetail.getRTF() != null
						&& !"".equals(jobDetail.getRTF().trim())) {
					jobDesc.append(jobDetail.getRTF());
				} else {
					// no job description available
					holder.tvCustomContent.setText("");
					// The extra sections are skipped as well, so additional info or benefits alone
					// are never shown.
					validContent = false;
				}
			
				// only add if there is a description
				if (validContent) {
					if (additionalInfoAvailable) {
						jobDesc.append("\n\n")
								.append(SessionPrefs.getStringResource(context, StringIds.detail_additional_information))
								.append(":")
								.append("\n\n")
								.append(jobDetail.getAdditionalInfo());
					}
	
					if (jobDetail.hasBenefits()) {
						jobDesc.append("\n\n")
								.append(SessionPrefs.getStringResource(context, StringIds.detail_benis))
								.append(":")
								.append("\n\n")
								.append(jobDetail.getBenefits());
					}
	
					if (jobDetail.hasBenefitsDescription()) {
						jobDesc.append("\n\n")
								.append(SessionPrefs.getStringResource(context, StringIds.detail_desc_of_benis))
								.append(":")
								.append("\n\n")
								.append(jobDetail.getBenefitsDescription());
					}
	
					// Skills start with four line breaks, where the other sections use two.
					if (jobDetail.hasSkills()) {
						jobDesc.append("\n\n").append("\n\n")
								.append(SessionPrefs.getStringResource(context, StringIds.detail_skills_needed))
								.append(":")
								.append("\n\n").append(jobDetail
										.getSkillsDescription());
					}
	
					// The joined text is cleaned and then parsed as HTML, so markup in any section
					// is rendered.
					String strJobDesc = TextUtils2.cleanHtml(
							jobDesc.toString(), false, false);
	
					holder.tvCustomContent.setText(Html.fromHtml(strJobDesc));
				}
				holder.tvCustomContent.setVisibility(View.VISIBLE);
			}
		}
	}

	private RelativeLayout buildJobProperties(JobDetailLayouts jobDetailLayouts, boolean[] jobProperties,
			VosJobDetailHeader jobDetail, boolean spanish, boolean session) {
		RelativeLayout mainSection = jobDetailLayouts
				.createSectionLayout(context, 0, Id.relJobRequirements,
						ViewStyles.scale(5, SessionManager.getInstance()
								.getDensity()));

		ImageView currentView = null;

		// Determine which positions are filled, and if so
		// which image and/or text should occupy the area
		// in the job summary that indicates the icons for
		// job properties
		if (jobProperties != null && jobProperties.length >= 8) {
			if (jobProperties[0]) {
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgFullOrPartTime,
						SessionPrefs.getStringResource(context, StringIds.detail_job_time_type),
						jobDetail.getFullOrPartTimeDescription(),
						createContentClickListener(), loggedIn);

				// digest whether we should use a full time or part time icon
				if (jobDetail.getFullOrPartTime() == 2) {
					// Only 2 selects the part-time icon, and every other value shows full time.
					ViewStyles.setBackgroundCompat(
							currentView,
							ViewStyles.loadScaledDrawable(
									context,
									spanish ? DrawableIds.jobsummary_parttime_s
											: DrawableIds.jobsummary_parttime,
									themeColor, layoutStyle,
									marginStyle, true));
				} else {
					ViewStyles.setBackgroundCompat(
							currentView,
							ViewStyles.loadScaledDrawable(
									context,
									spanish ? DrawableIds.jobsummary_fulltime_s
											: DrawableIds.jobsummary_fulltime,
									themeColor, layoutStyle,
									marginStyle, true));
				}

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						0));

				mainSection.addView(currentView);
			}

			if (jobProperties[1]) {

				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgJobType,
						SessionPrefs.getStringResource(context, StringIds.detail_job_type),
						jobDetail.getJobType(), createContentClickListener(),
						loggedIn);

				// define which job type icon is displayed
				if (session) {
					// With a session the type-1 icon is always used, whatever the job's type id.
					ViewStyles.setJobTypeIcon(context, currentView, 1, themeColor,
							layoutStyle, marginStyle, spanish);
				} else {
					ViewStyles.setJobTypeIcon(context, currentView,
							jobDetail.getJobTypeID(), themeColor,
							layoutStyle, marginStyle, spanish);
				}

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						1));

				mainSection.addView(currentView);
			}

			if (jobProperties[2]) {

				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgJobDuration,
						SessionPrefs.getStringResource(context, StringIds.detail_job_duration),
						jobDetail.getValidatedDuration(),
						createContentClickListener(), loggedIn);

				// select the icon related to the duration of the job
				ViewStyles.setDurationIcon(context, currentView, jobDetail, themeColor,
						layoutStyle, marginStyle, spanish, session);

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						2));

				mainSection.addView(currentView);
			}

			if (jobProperties[3]) {
				// Create the imageview first so we have a reference to pass
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgHours,
						SessionPrefs.getStringResource(context, StringIds.jobdetail_cd_hours),
						String.valueOf(jobDetail.getHoursPerWeek()),
						createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								spanish ? DrawableIds.jobsummary_hours_s
										: DrawableIds.jobsummary_hours,
								themeColor, layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						3));

				mainSection.addView(currentView);

				// frame positioned relative to the icon
				LinearLayout reqFrame = jobDetailLayouts.createCenteredFrame(context,
						Id.imgHours);

				// create a color and font-size specified text box to
				// display the words or numbers beneath the icon
				TextView currentText = jobDetailLayouts.createStyledText(
						context, String.valueOf(jobDetail.getHoursPerWeek()),
						null);

				// add the textview to the layout
				reqFrame.addView(currentText);

				mainSection.addView(reqFrame);
			}

			if (jobProperties[4]) {

				currentView = jobDetailLayouts.createClickableIcon(context, Id.imgShift,
						SessionPrefs.getStringResource(context, StringIds.detail_shift),
						jobDetail.getShiftDescription(),
						createContentClickListener(), loggedIn);

				ViewStyles.setShiftIcon(context, currentView, jobDetail, themeColor, layoutStyle, marginStyle, spanish);

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						4));

				mainSection.addView(currentView);
			}

			if (jobProperties[5]) {
				// Create the imageview first so we have a reference to pass
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgTransport,
						"<Title>",
						SessionPrefs.getStringResource(context, StringIds.detail_near_public_transpo),
						createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.jobsummary_transit, themeColor,
								layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						5));

				mainSection.addView(currentView);
			}
			
			if (jobProperties[6]) {
				// Create the imageview first so we have a reference to pass
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgTelework,
						SessionPrefs.getStringResource(context, StringIds.detail_telework_notice),
						"",
						createContentClickListener(), loggedIn);		
				
				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.jobsummary_tele, themeColor,
								layoutStyle, marginStyle, true));
				
				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						6));
						
				mainSection.addView(currentView);
			}
			
			if (jobProperties[7]) {
				// Create the imageview first so we have a reference to pass
				currentView = jobDetailLayouts.createClickableIcon(context,
						Id.imgGreenJob, SessionPrefs.getStringResource(context, StringIds.detail_green),
						"",
						createContentClickListener(), loggedIn);

				// apply the image
				ViewStyles.setBackgroundCompat(
						currentView,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.jobsummary_green, themeColor,
								layoutStyle, marginStyle, true));

				currentView.setLayoutParams(jobDetailLayouts.getJobIconParams(jobProperties,
						7));
				
				mainSection.addView(currentView);
			}
		}
		
		return mainSection;
	}
	
	/**
	 * Builds the help bar only when it has no children and help is shown. Otherwise it only
	 * re-tags the existing help bar views with the current header. The bar
	 * is cleared whenever the row collapses, so a recycled view gets a fresh build the next time
	 * it expands.
	 */
	private void updateHelpBar(ResultViewHolder holder, int index) {
		// lays out the help bar items
		JobDetailLayouts jobDetailLayouts = null;
		SessionManager.getInstance().debug("RLA", "updateHelpBar --- start");

		if (holder.relHelpParent != null) {
			SessionManager.getInstance().debug("RLA", "updateHelpBar --- help");
			holder.relHelpParent.setBackgroundColor(Color.WHITE);
			holder.relHelpParent.setVisibility(View.VISIBLE);

			// hidden only when help is enabled and there is no description
			boolean showHelp = !(this.helpBarEnabled
					&& (headers.get(index).getJobDescription() == null || ""
							.equals(headers.get(index).getJobDescription().trim())));

			// only build the help bar if it has no children yet,
			// otherwise just reassign the source data
			if (holder.relHelpParent.getChildCount() == 0 && showHelp) {
				// showHelp is false only when help is enabled and the description is blank. In
				// that case, with no children, the else branch finds nothing to re-tag, so the bar
				// is visible but empty.
				jobDetailLayouts = new JobDetailLayouts();
				// the "how to apply" label
				TextView tvHowToApply = jobDetailLayouts.createLabelView(
						context,
						Id.btnJobDetailHowToApply,
						themeColor,
						SessionPrefs.getStringResource(context, StringIds.how_to_apply),
						headers.get(index));

				tvHowToApply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SessionManager
								.getInstance()
								.debug("RLA",
										"onClick --- tvHowToApply"
												+ (v.getTag() != null ? v
														.getTag()
														.toString()
														: ""));
						// The tag must be a job header set by createLabelView. Anything else is
						// ignored. A detail header is passed as a VosJobSearchHeader, which it
						// extends, since it can be stored in the header list.
						if (v.getTag() != null
								&& (v.getTag() instanceof VosJobSearchHeader || v
										.getTag() instanceof VosJobDetailHeader)
								&& callback != null) {
							callback
									.deliverSearchHeader(35,
											(VosJobSearchHeader) v.getTag());
						}
					}
				});

				// build a clickable, toggle favorite icon
				// using the tag as the source data
				ImageView imgFavorite = jobDetailLayouts.createIconRightOf(
						context, Id.tvJobDetailAddToFavorites,
						Id.btnJobDetailHowToApply,
						headers.get(index));

				if (headers.get(index).isSystemFavorite()
						|| headers.get(index).isFavorite()) {
					SessionManager.getInstance().debug("RLA",
							"updateHelpBar - favorite");
					setFavoriteIcon(imgFavorite, true);
				} else {
					SessionManager.getInstance().debug("RLA",
							"updateHelpBar - non differentiated");
					setFavoriteIcon(imgFavorite, false);
				}

				imgFavorite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v != null && v.getTag() != null) {
							toggleFavorite(v);
						}
					}
				});

				// Add a share icon
				ImageView imgShare = jobDetailLayouts.createIconLeftOf(context,
						Id.imgbSearch, Id.btnJobDetailHowToApply,
						headers.get(index));

				// apply the image
				ViewStyles.setBackgroundCompat(
						imgShare,
						ViewStyles.loadScaledDrawable(context,
								DrawableIds.detail_share,
								themeColor, layoutStyle, marginStyle, true));

				imgShare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SessionManager
								.getInstance()
								.debug("RLA",
										"onClick --- imgShare"
												+ (v.getTag() != null ? v
														.getTag()
														.toString()
														: ""));
						if (v.getTag() != null
								&& (v.getTag() instanceof VosJobSearchHeader || v
										.getTag() instanceof VosJobDetailHeader)
								&& callback != null) {
							callback.deliverSearchHeader(33,
									(VosJobSearchHeader) v.getTag());
						}
					}
				});

				ImageView imgEmployer = jobDetailLayouts
						.createDescribedIconLeftOf(context,
								Id.imgEmployerResearch,
								Id.imgbSearch,
								(headers.get(index).getEmployer() != null ? headers
										.get(index).getEmployer()
										: ""), headers.get(index));

				bindResearchIcon(imgEmployer, index);

				// add each of the created views to the section layout
				holder.relHelpParent.addView(imgFavorite);
				// All four views go into the parent together, and the re-tag loop expects them to
				// be there.
				holder.relHelpParent.addView(imgShare);
				holder.relHelpParent.addView(tvHowToApply);
				holder.relHelpParent.addView(imgEmployer);
				SessionManager.getInstance().debug("RLA", "updateHelpBar --- end add help");
			} else {
				// In this case we are showing, but just have to reassign
				// the source data
				if (holder.relHelpParent != null) {
					// find the items that need to be assigned
					// the correct tag
					for (int i = 0; i < holder.relHelpParent.getChildCount(); i++) {
						// Children are matched by id, not by position. The favorite icon
						// (tag, icon state and listener), the research icon (tag, enabled
						// state, listener and icon) and the apply and share tags are refreshed here.
						if (holder.relHelpParent.getChildAt(i) != null) {
							if (holder.relHelpParent.getChildAt(i).getId() == Id.tvJobDetailAddToFavorites) {

								// update the item placed in the tag field
								holder.relHelpParent.getChildAt(i)
										.setTag(headers.get(index));

								if (headers.get(index).isSystemFavorite()
										|| headers.get(index).isFavorite()) {
									SessionManager.getInstance().debug("RLA",
											"updateHelpBar - favorite");
									setFavoriteIcon((ImageView) holder.relHelpParent
											.getChildAt(i), true);
								} else {
									SessionManager.getInstance()
											.debug("RLA",
													"updateHelpBar - non differentiated");
									setFavoriteIcon((ImageView) holder.relHelpParent
											.getChildAt(i), false);
								}

								holder.relHelpParent.getChildAt(i)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(
															View v) {
														if (v != null
																&& v.getTag() != null) {
															toggleFavorite(v);
														}
													}
												});
							} else if (holder.relHelpParent.getChildAt(i).getId() == Id.imgEmployerResearch) {
								// This is the employer research icon
								// we need to reset the source data
								SessionManager
										.getInstance()
										.debug("RLA",
												"updateHelpBar - imgEmployerResearch is enabled?"
														+ holder.relHelpParent.getChildAt(i).isEnabled());
								holder.relHelpParent.getChildAt(i)
										.setTag(headers.get(index));
								bindResearchIcon((ImageView) holder.relHelpParent.getChildAt(i), index);
							} else if (holder.relHelpParent.getChildAt(i).getId() == Id.btnJobDetailHowToApply
									|| holder.relHelpParent.getChildAt(i).getId() == Id.imgbSearch) {
								holder.relHelpParent.getChildAt(i)
										.setTag(headers.get(index));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the employer research icon up for the header at index, on a new help bar and on a
	 * reused one alike.
	 */
	private void bindResearchIcon(ImageView imgEmployer, int index) {
		// Conditionally disable if research turned off
		if (this.showResearch
				&& headers.get(index).isVosJob() && !headers.get(index).isSuppressed()) {
			// Research is enabled only when showResearch is set and the job is a VOS job
			// that is not suppressed. Otherwise the icon keeps its place but has no
			// listener and is greyed out.
			SessionManager
					.getInstance()
					.debug("RLA",
							"updateHelpBar --- not suppressed, preferred and show research is true");
			// sets the action for the employer research button
			imgEmployer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SessionManager.getInstance().debug("RLA",
							"onClick --- start");
					if (v != null) {
						if (v.getTag() != null
								&& v.getTag() instanceof VosJobDetailHeader) {
							SessionManager
									.getInstance()
									.debug("RLA",
											"onClick --- correct instance");
							if (callback != null) {
								callback.deliverJobHeader(
										20,
										(VosJobDetailHeader) v
												.getTag());
							}
						} else {
							SessionManager.getInstance().debug("RLA",
									"onClick --- not target");
						}
					}
				}
			});

			imgEmployer.setEnabled(true);
			// set the background
			ViewStyles.setBackgroundCompat(
					imgEmployer,
					ViewStyles.loadScaledDrawable(
							context,
							DrawableIds.employer_research,
							themeColor, 1,
							0, false));
		} else {
			// disable this one
			SessionManager.getInstance().debug("RLA",
					"updateHelpBar ---" + this.showResearch + ", header:" + headers.get(index).toString());
			// The listener is removed as well as the view being disabled.
			imgEmployer.setOnClickListener(null);
			imgEmployer.setEnabled(false);
			ViewStyles
					.setBackgroundCompat(
							imgEmployer,
							ViewStyles.loadScaledDrawable(
									context,
									DrawableIds.employer_research,
									ViewStyles
											.getColorCompat(
													context,
													ColorIds.ghostly),
									1,
									0,
									true));
		}
	}

	/**
	 * Binds a message row. A null entry falls back to type 100, which lands on the default case.
	 */
	private View getBlankView(int index, View convertView, ViewGroup parent) {
		// update the user interface with message based on view type
		int msgHeader = 100;

		if (headers.get(index) != null) {
			msgHeader = headers.get(index).getHeaderType();
		}

		ViewHolder holder = null;

		if (convertView == null) {
			// allocate a view holder
			holder = new ViewHolder();
			// and a view
			convertView = inflater.inflate(Layout.adapter_blank_view, parent, false);
			// and retain some info about it
			holder.textView = (TextView) convertView
					.findViewById(Id.tvTitle);
			// ensure that we can get back to the view in the future
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView
			holder = (ViewHolder) convertView.getTag();
		}

		// check for a valid holder
		if (holder.textView != null) {
			switch (msgHeader) {
			// Unknown types share case 0: the not-available text, kept invisible.
			default:
			case 0:
				// Default error case, show nothing
				holder.textView
						.setText(SessionPrefs.getStringResource(context, StringIds.not_available));
				holder.textView.setVisibility(View.INVISIBLE);
				break;
			case 1:
			case 4: {
				// Apply tag
				holder.textView
						.setContentDescription(SessionPrefs
								.getStringResource(
										context,
										(msgHeader == 1 ? StringIds.job_search_hint
												: StringIds.list_found_jobs_tip)));
				String content = SessionPrefs
						.getStringResource(
								context,
								(msgHeader == 1 ? StringIds.job_search_hint
										: StringIds.list_found_jobs_tip));
				// Only the first matching spelling, tried in this order, is highlighted. Every
				// occurrence of it is wrapped, so "search" twice turns blue twice. The match is
				// case-sensitive per spelling.
				if (content.contains("search"))
					holder.textView
							.setText(Html.fromHtml(content
									.replace("search",
											"<font color=\"blue\">search</font>")));
				else if (content.contains("Search"))
					holder.textView
							.setText(Html.fromHtml(content
									.replace("Search",
											"<font color=\"blue\">Search</font>")));
				else if (content.contains("Búsqueda"))
					holder.textView
							.setText(Html.fromHtml(content
									.replace("Búsqueda",
											"<font color=\"blue\">Búsqueda</font>")));
				else if (content.contains("búsqueda"))
					holder.textView
							.setText(Html.fromHtml(content
									.replace("búsqueda",
											"<font color=\"blue\">búsqueda</font>")));
				else {
					holder.textView.setText(content);
				}
				holder.textView.setVisibility(View.VISIBLE);

				holder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							// just say run a search
							callback.deliverNamedIndex("", 2);
						}
					}
				});
				break;
			}
			case 3:
				// Only job result rows (header type 2) are counted. Each adds one job plus its
				// positions, so 3 jobs with 2, 0 and 5 positions give 3 and 7.
				int totalJobs = 0;
				int totalPositions = 0;

				// determine the number of jobs we are showing 
				// and the total number of positions
				if(headers != null) {
					for(VosJobSearchHeader job : headers) {
						if(job != null) {
							if(job.getHeaderType() == RecordHeader.VALID_RECORD_TYPE) {
								if(job instanceof VosJobDetailHeader) {
									totalJobs++;
									totalPositions += job.getPositions();
								} else {
									totalJobs++;
									totalPositions += job.getPositions();
								}
							}
						}
					}
				}
				
				// MessageFormat fills {0} with the job count and {1} with the position count,
				// formatted for the default locale. For example, 12 and 1234 give "12" and
				// "1,234". A single quote in the string resource is an escape character here and
				// has to be doubled to appear.
				String strSummary = 
						MessageFormat.format(
						SessionPrefs.getStringResource(context, StringIds.list_header_disclaimer),
						totalJobs, totalPositions);
				holder.textView.setText(strSummary);
				holder.textView.setContentDescription(strSummary);
				holder.textView.setVisibility(View.VISIBLE);

				holder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							// just say run a search
							callback.deliverNamedIndex("", 2);
						}
					}
				});
				break;
			case 5:
				// grab the message from the header
				String msg = ((headers.get(index) != null
						&& headers.get(index).getTag() != null
						&& headers.get(index).getTag() instanceof String) ? (String) headers.get(index).getTag() : "");
				// The header tag is the message when it is a non-blank String. Otherwise a hidden
				// default is shown.
				if (!"".equals(msg.trim())) {
					holder.textView.setText(msg);
					holder.textView.setVisibility(View.VISIBLE);
				} else {
					// default message
					holder.textView
							.setText(SessionPrefs
									.getStringResource(context, StringIds.not_available));
					holder.textView.setVisibility(View.INVISIBLE);
				}
				break;
			}
		}
		
		return convertView;
	}
	
	/***************************
	 * Public accessors
	 ***************************/
	// replaces the item at the given index
	public Object replaceItem(int index, Object header) {
		// A null or non-header argument returns "" and leaves the list unchanged. Otherwise the
		// previous item is returned. An index out of range throws.
		return (header == null) ? "" : (header instanceof VosJobDetailHeader ?
				headers.set(index, ((VosJobDetailHeader) header)) :
			(header instanceof VosJobSearchHeader ? 
					headers.set(index, ((VosJobSearchHeader) header)) : ""));
	}

	// this allows access if the user wants to modify
	// the internal array, in which case they need to
	// call notifyDataSetChanged()
	public ArrayList<VosJobSearchHeader> getHeaders() {
		// The live list. Changes need notifyDataSetChanged.
		return this.headers;
	}
	
	// pulls out a job from the list of results
	public void removeItem(int index) {
		// A bad index throws before the notify.
		if (headers != null) {
			headers.remove(index);
		}
		// notify
		notifyDataSetChanged();
	}

	// sets whether the scores are shown
	public void setShowScores(boolean aShowScores) {
		this.showScores = aShowScores;
		// update view
		notifyDataSetChanged();
	}

	// sets the sort mode used to style each row
	public void setSortMode(boolean redraw, int mode) {
		// With redraw false the new mode shows only after the next notify.
		this.sortMode = mode;

		if (redraw) {
			this.notifyDataSetChanged();
		}
	}

	// adds results, optionally clearing the existing ones first
	public void replaceHeaders(boolean clr, boolean redraw,
			ArrayList<VosJobSearchHeader> results) {
		// Both the list and results must be non-null. With clr false the results are appended
		// after the existing rows.
		if (clr) {
			headers.clear();
		}

		// Add on headers
		headers.addAll(results);

		if (redraw) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return headers.size();
	}

	@Override
	public Object getItem(int position) {
		return headers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and shift on removal, so they are not stable.
		return position;
	}

	// result rows and message rows are separate view types
	@Override
	public int getItemViewType(int position) {
		// Only header type 2 is a job result (type 1). Every other type, and a null entry, becomes
		// a message row (type 0), which getBlankView handles.
		if (headers.get(position) != null
				&& headers.get(position).getHeaderType() == RecordHeader.VALID_RECORD_TYPE) {
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;

		// Dispatches by view type, so each builder only ever receives its own kind of recycled
		// view.
		if(getItemViewType(position) == 1) {
			// get the correct view for the result set
			result = getResultView(position, convertView, parent);
		} else {
			// get the message view for the given state
			result = getBlankView(position, convertView, parent);
		}

		return result;
	}

	@Override
	public int getViewTypeCount() {
		// ListView recycling relies on this count: getItemViewType returns only 0 and 1, so any
		// new row kind needs a value below this count and a matching raise here. Otherwise a
		// recycled view of the wrong layout could reach the holder casts.
		return 2;
	}
}
