/*
 * Feeds the slide menu list with two kinds of rows: SlideMenuSearchItem entries become search
 * history rows, and every other item, null included, becomes a blank row showing the item's custom
 * content. A history row shows a short summary of the saved search in the accent color and, when
 * the search has both a city and a state, a longer sentence built from localized strings covering
 * keywords, searched fields, SOC or ONET code filter, radius, location and since date. System
 * resource searches get a visible pin and a white background. The accent color is read from the
 * session once in the constructor, and mode 1 makes every row disabled.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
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
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;

/**
 * This class represents the adapter that feeds the list of items in the slide
 * menu.
 */
public class SlideMenuAdapter extends BaseAdapter {
    /**
     * Opaque ARGB color used for blank rows, for the background of non-system search rows and for
     * the border of system ones.
     */
    private final int backgroundColor = 0xFFE0E0E0;
	private Context context;
	private LayoutInflater inflater;
    private ArrayList<SlideMenuItem> items;
    /**
     * Only the value 1 is checked, in isEnabled, where it disables every row.
     */
    private int mode;
	/**
	 * Session client color, or the client_color1 resource when the session returns 0; read once,
	 * so later session changes do not reach this adapter.
	 */
	private int accentColor;

	public SlideMenuAdapter(Context context, ArrayList<SlideMenuItem> items, int mode) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.mode = mode;
        this.accentColor = SessionManager.getInstance().getClientColor() != 0 ? SessionManager.getInstance().getClientColor() : ViewStyles.getColorCompat(context, ColorIds.client_color1);
	}


    /**
     * Builds the row for view type 0. The text size is set to 20sp on each bind; text and
     * background are set only for a non-null item, so a null item leaves whatever the recycled
     * view showed.
     */
    private View buildBlankRow(int position, View view, ViewGroup parent) {
		BlankRowHolder holder;
		if(view == null) {
			holder = new BlankRowHolder();
			view = inflater.inflate(Layout.adapter_blank_row, parent, false);
			holder.blankText = (TextView)view.findViewById(Id.tvBlank);
			view.setTag(holder);
		} else {
			holder = (BlankRowHolder)view.getTag();	
		}
        if(holder.blankText != null) {
            holder.blankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            if(getItem(position) != null && getItem(position) instanceof SlideMenuItem) {
                SlideMenuItem blank = (SlideMenuItem)getItem(position);
                if(blank.getCustomContent() != null) {
                    holder.blankText.setText(blank.getCustomContent());
                } else {
                    holder.blankText.setText("");
                }
                view.setBackgroundColor(backgroundColor);
            }
        }
		return view;
	}


    /**
     * Builds the text for one saved search: what 0 gives the short form, the quoted keywords or
     * the any-job string, and any other value gives the long sentence. Keywords count as absent
     * when null, blank, or equal to No_keywords in any letter case. A null item or a null request
     * gives an empty string.
     */
    private String buildSearchSummary(SlideMenuSearchItem search, int what) {
        String summary = "";
        if(search != null && search.getSearch() != null) {
            SessionManager.getInstance().log("LDA", "getSearchSummary --- search data:" + search.getSearch().toString());
            String after = search.getSearch().parseSinceDate();
            SessionManager.getInstance().log("LDA", "getSearchSummary --- since date data:" + (after != null ? after : ""));
            if(what == 0) {
                if(search.getSearch().getKeywords() != null && !"".equals(search.getSearch().getKeywords().trim()) && !search.getSearch().getKeywords().equalsIgnoreCase("No_keywords")) {
                    summary = "\"" + search.getSearch().getKeywords() + "\"";
                } else {
                    summary = SessionPrefs.getStringResource(context, StringIds.keyword_any_job);
                }
            } else {
                // A non-blank SOC group list takes precedence over the ONET code list; with
                // neither, the code filter part is left out. Example, with keywords nurse and no
                // codes: the containing string, nurse in quotes, the searched-fields text, the
                // lowercased posted-within string, the radius, the miles string, the location
                // text, the since string and the parsed since date, joined by single spaces.
                if(search.getSearch().getSocGroupList() != null && !"".equals(search.getSearch().getSocGroupList().trim())) {
                    if(search.getSearch().getKeywords() != null && !"".equals(search.getSearch().getKeywords().trim()) && !search.getSearch().getKeywords().equalsIgnoreCase("No_keywords")) {
                        summary = SessionPrefs.getStringResource(context, StringIds.ps_containing) + " \"" + search.getSearch().getKeywords().trim() + "\" " +
                                getSearchFieldsText(search.getSearch(), 1) + " " +
                                buildCodeFilterText(search, false) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_miles)+ " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    } else {
                        summary = SessionPrefs.getStringResource(context, StringIds.keyword_any_job) + " " +
                                buildCodeFilterText(search, false) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_miles) + " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    }
                } else if(search.getSearch().getOnetCodeList() != null && !"".equals(search.getSearch().getOnetCodeList().trim())) {
                    if(search.getSearch().getKeywords() != null && !"".equals(search.getSearch().getKeywords().trim()) && !search.getSearch().getKeywords().equalsIgnoreCase("No_keywords")) {
                        summary = SessionPrefs.getStringResource(context, StringIds.ps_containing) + " \"" + search.getSearch().getKeywords().trim() + "\" " +
                                getSearchFieldsText(search.getSearch(), 1) + " " +
                                buildCodeFilterText(search, true) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " + SessionPrefs.getStringResource(context, StringIds.ps_miles) + " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    } else {
                        summary = SessionPrefs.getStringResource(context, StringIds.keyword_any_job) + " " +
                                buildCodeFilterText(search, true) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_miles) + " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    }
                } else {
                    if(search.getSearch().getKeywords() != null && !"".equals(search.getSearch().getKeywords().trim()) && !search.getSearch().getKeywords().equalsIgnoreCase("No_keywords")) {
                        summary = SessionPrefs.getStringResource(context, StringIds.ps_containing) + " \"" + search.getSearch().getKeywords().trim() + "\" " +
                                getSearchFieldsText(search.getSearch(), 1) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_miles)+ " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    } else {
                        summary = SessionPrefs.getStringResource(context, StringIds.keyword_any_job) + " " +
                                SessionPrefs.getStringResource(context, StringIds.posted_within).toLowerCase() + " " +
                                search.getSearch().getRadiusRange() + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_miles) + " " +
                                getSearchFieldsText(search.getSearch(), 0) + " " +
                                SessionPrefs.getStringResource(context, StringIds.ps_since) + " " +
                                search.getSearch().parseSinceDate();
                    }
                }
            }
        }
		return summary;
	}
	
	
	/**
	 * Describes the SOC code filter when viaOnet is false and the ONET one when true. A
	 * comma-separated list becomes the matching label followed by the trimmed list in parentheses,
	 * for example the SOC label then (11,13) for 11,13; a single code is shown as the item's
	 * trimmed custom content instead. A blank list, or a single code with null custom content,
	 * gives an empty string. The item's request must be non-null.
	 */
	private String buildCodeFilterText(SlideMenuSearchItem search, boolean viaOnet) {
		String filterText = "";
		if(viaOnet) {
			if(search.getSearch().getOnetCodeList() != null && !"".equals(search.getSearch().getOnetCodeList().trim())) {
				if(search.getSearch().getOnetCodeList().contains(",")) {
					filterText = SessionPrefs.getStringResource(context, StringIds.ps_onet) + " (" + search.getSearch().getOnetCodeList().trim() + ")";
				} else if(search.getCustomContent() != null) {
					filterText = search.getCustomContent().trim();
				}
			}
		} else {
			if(search.getSearch().getSocGroupList() != null && !"".equals(search.getSearch().getSocGroupList().trim())) {
				if(search.getSearch().getSocGroupList().contains(",")) {
					filterText = SessionPrefs.getStringResource(context, StringIds.ps_socs) + " (" + search.getSearch().getSocGroupList().trim() + ")";
				} else if(search.getCustomContent() != null) {
					filterText = search.getCustomContent().trim();
				}
			}
		}
		return filterText;
	}
	
	
	/**
	 * what 1 names the searched fields and any other value gives the location text. For fields, a
	 * blank value gives ps_field, a value containing the letter E gives ps_in_t_d_e, and any other
	 * gives ps_in_t_d; matching is case-sensitive, so TD gives ps_in_t_d while TDE or E gives
	 * ps_in_t_d_e. For location, getSearchLocationDetails is used only when confirmSearchArea is
	 * true, else not_available, which is also the result for a null request.
	 */
	private String getSearchFieldsText(VosJobSearchRequest fieldsPref, int what) {
		String areaFieldsText = "";
		if(fieldsPref == null) {
			areaFieldsText = SessionPrefs.getStringResource(context, StringIds.not_available);
		} else {
			if(what == 1) {
				if(fieldsPref.getSearchFields() != null && !"".equals(fieldsPref.getSearchFields().trim())) {
					if(fieldsPref.getSearchFields().contains("T") && fieldsPref.getSearchFields().contains("D") && fieldsPref.getSearchFields().contains("E")) {
						areaFieldsText = SessionPrefs.getStringResource(context, StringIds.ps_in_t_d_e);
					} else {
                        if(fieldsPref.getSearchFields().contains("E")) {
                            areaFieldsText = SessionPrefs.getStringResource(context, StringIds.ps_in_t_d_e);
                        } else {
                            areaFieldsText = SessionPrefs.getStringResource(context, StringIds.ps_in_t_d);
                        }
					}
				} else {
					areaFieldsText = SessionPrefs.getStringResource(context, StringIds.ps_field);
				}
			} else {
				if(fieldsPref.confirmSearchArea()) {
					areaFieldsText = fieldsPref.getSearchLocationDetails();
				} else {
					areaFieldsText = SessionPrefs.getStringResource(context, StringIds.not_available);
				}
			}
		}
		return areaFieldsText;
	}


	/**
	 * This method creates a view for the slide menu list item that contains a previous search or other data.
	 *
	 * @param position this is the position of the slide menu list item in the list.
	 * @param view the view item being used.
	 * @param parent the parent view group.
	 * @return the slide menu list item view.
	 */
    private View buildSearchHistoryRow(int position, View view, ViewGroup parent) {
    	SearchHistoryHolder holder;
		if(view == null) {
			holder = new SearchHistoryHolder();
			view = inflater.inflate(Layout.adapter_search_history, parent, false);
			holder.firstChildLayout = (RelativeLayout)view.findViewById(Id.rlFirstChild);
			holder.employerText = (TextView)view.findViewById(Id.tvChildEmployer);
			holder.postDateText = (TextView)view.findViewById(Id.tvChildEmployerPostDate);
			holder.jobSourceText = (TextView)view.findViewById(Id.tvChildJobSource);
			holder.borderLayout = (LinearLayout)view.findViewById(Id.llItemBorder);
			holder.pinView = (ImageView)view.findViewById(Id.imgPin);
			view.setTag(holder);
		} else {
			holder = (SearchHistoryHolder)view.getTag();	
		}
		// The cast holds because getView calls this only for view type 1, which getItemViewType
		// gives only to SlideMenuSearchItem entries; search is therefore non-null here, though its
		// request may be null.
		SlideMenuSearchItem search = (SlideMenuSearchItem)getItem(position);
		SessionManager.getInstance().log("LDA", "generateRecentViewItem --- item" + search.toString());
		if(holder.employerText != null) {
            // The same summary is used as the content description, so accessibility services read
            // what is shown; the row position is kept as the text view's tag.
            String summaryText = buildSearchSummary(search, 0);
			holder.employerText.setContentDescription(summaryText);
			holder.employerText.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 0, 0);
			holder.employerText.setTag(position);
			holder.employerText.setText(summaryText);
			holder.employerText.setTextColor(accentColor);
		}
		// The long description is set only when city and state are both non-null. Otherwise this
		// text view is cleared.
		if(holder.jobSourceText != null && search.getSearch() != null && search.getSearch().getCity() != null && search.getSearch().getState() != null) {
			String summaryText = buildSearchSummary(search, 1);
			holder.jobSourceText.setContentDescription(summaryText);
			holder.jobSourceText.setMaxLines(4);
			holder.jobSourceText.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
			holder.jobSourceText.setText(summaryText);
			holder.jobSourceText.setTextColor(Color.BLACK);
		} else if(holder.jobSourceText != null) {
			holder.jobSourceText.setContentDescription("");
			holder.jobSourceText.setText("");
		}	
		// The pin drawable is reloaded on every bind and only its visibility depends on the item:
		// shown for system resource searches, INVISIBLE otherwise so it keeps its space.
		if(holder.pinView != null) {
            ViewStyles.setBackgroundCompat(holder.pinView, ViewStyles.loadScaledDrawable(context, DrawableIds.cloud_resource_indicator, 0, 1, 0, false));
			holder.pinView.setVisibility(search.getSearch() != null && search.getSearch().isSystemResource() ? View.VISIBLE : View.INVISIBLE);
		} 
		// System resource searches get a white row with a backgroundColor border and others the
		// reverse, but the border is hidden on every bind, so only the row background is seen.
		view.setBackgroundColor(search.getSearch() != null && search.getSearch().isSystemResource() ? Color.WHITE : backgroundColor);
		if(holder.borderLayout != null) {
			holder.borderLayout.setBackgroundColor(search.getSearch() != null && search.getSearch().isSystemResource() ? backgroundColor : Color.WHITE);
			holder.borderLayout.setVisibility(View.INVISIBLE);
		}
		return view;
    }


	/**
	 * This is a method that removes an item from the list.
	 *
	 * @param itemToRemove the data to be removed.
	 */
	public void removeItem(SlideMenuItem itemToRemove) {
		// List.remove(Object) drops the first element equal to the argument and changes the
		// caller's list; when none matches, the list is unchanged but a redraw is still requested.
		items.remove(itemToRemove);
		notifyDataSetChanged();
	}


	/**
	 * This is a method that adds an item to the list.
	 *
	 * @param itemToAdd the data to be added
	 */
	public void addItem(SlideMenuItem itemToAdd) {
		// Appends to the end of the caller's list and redraws.
		items.add(itemToAdd);
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return items.size();
	}


	@Override
	public Object getItem(int position) {
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are removed.
		return position;
	}
	

	@Override
	public int getItemViewType(int position) {
		// Only SlideMenuSearchItem entries get type 1; a null item or any other item gets 0 and is
		// drawn as a blank row.
		int viewType = -1;
		if(getItem(position) != null && getItem(position) instanceof SlideMenuSearchItem) {
			viewType = 1;
    	} 
    	else viewType = 0;
		return viewType;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The switch covers both values getItemViewType returns, so view is always replaced by a
		// built row.
		int type = getItemViewType(position);
		switch (type) {
			case 0: {
				//Blank area.
				view = buildBlankRow(position, view, parent);
				break;
			}
			case 1: {
				//Search history row.
				view = buildSearchHistoryRow(position, view, parent);
				break;
			}
		}
		return view;
	}

	
	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values from getItemViewType, 0 and 1, since the list
		// recycles views per type.
		return 2;
	}


	@Override
    public boolean isEnabled(int pos) {
        // Mode 1 disables every row; any other mode keeps BaseAdapter's default.
        return mode != 1 && super.isEnabled(pos);
    }
	

	/**
	 * Holds the single text view of a blank row, looked up once per inflation.
	 */
	private class BlankRowHolder {
		TextView blankText;
	}
	

	/**
	 * Caches the child views of a search history row; each may be null when the layout lacks it,
	 * so the bind code checks the ones it uses.
	 */
	private class SearchHistoryHolder {
		TextView employerText, postDateText, jobSourceText; 
		RelativeLayout firstChildLayout;
		ImageView pinView;
		LinearLayout borderLayout;
	}
	
}
