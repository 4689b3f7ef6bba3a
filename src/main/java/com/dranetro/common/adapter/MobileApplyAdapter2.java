/*
 * Renders a list of FormAccess entries as rows and reports taps on them through
 * ToggleCallbacks.onToggle. getView sends FormAccess entries (view type 1) to createApplyView and
 * anything else (type 0) to createBlankView. An enabled entry gets its name, view count, an
 * optional red status marker, a preview button and, when useMode is non-zero, a use button. A
 * disabled entry gets a create prompt instead. Each clickable view carries its row position as a
 * tag, and the click handler reads that tag back, so the position stays right after the row is
 * recycled. setItems and clearItems replace or empty the same list that getCount and getItem read.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.model.resume.ResumeViewHolder;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.listeners.SearchListeners.ToggleCallbacks;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;

import java.util.ArrayList;

/**
 * The Class MobileApplyAdapter2.
 */
public class MobileApplyAdapter2 extends BaseAdapter {

	/** The context. */
	private Context context;
	
	/** The inflater. */
	private LayoutInflater inflater;
	
	/** The items. */
	private ArrayList<FormAccess> items;
	
	/** The listener. */
	private ToggleCallbacks listener;
	
	/**
	 * Zero hides the use button on enabled rows; any other value shows it and wires it to
	 * onToggle(true, position).
	 */
	private int useMode;
	
	private View createApplyView(final int position, View convertView, ViewGroup vgParent){
		ResumeViewHolder holder;
		// A new row is inflated and its child views are looked up once and cached in the holder
		// tag; a recycled row reuses that holder, so every visible property must be set again
		// below for the current item.
		if (convertView == null) {
			holder = new ResumeViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_resume_options, vgParent,
					false);
			holder.title = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle));
			holder.resumeAction = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvResumeAction));
			holder.count = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvCount));
			holder.status = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvStatus));
			holder.use = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvUse));
			holder.statusImage = (ImageView)convertView.findViewById(ResourceIds.Id.imgStatus);
			convertView.setTag(holder);
		} else {
				holder = (ResumeViewHolder) convertView
						.getTag();
		}
		
		// Both branches set the visibility of the marker, count, status and use views, so a
		// recycled row does not keep the state of the item it showed before.
		if (items.get(position).isEnabled()) {
			
			//manage status image visibility and color
			if (holder.statusImage != null) {
				// The marker is shown when the access text, lowercased, contains "notonline" (so
				// "NotOnline" matches), or else when the access value contains "2"; both cases
				// draw the same red background.
				if ((items.get(position).getAccessText() != null) &&
					 items.get(position).getAccessText().toLowerCase().contains("notonline")) {
					SessionManager.getInstance().log("ROA","conditions match");
                    holder.statusImage.setVisibility(View.VISIBLE);
                    ViewStyles.setBackgroundCompat(holder.statusImage, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.blank, Color.RED, 1, 0, true));
				} else if ((items.get(position).getAccess() != null) &&
					(items.get(position).getAccess().contains("2"))) {
	                    SessionManager.getInstance().log("ROA","conditions match");
	                    holder.statusImage.setVisibility(View.VISIBLE);
	                    ViewStyles.setBackgroundCompat(holder.statusImage, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.blank, Color.RED, 1, 0, true));
	                } else {
	                    SessionManager.getInstance().log("ROA","conditions DO NOT match");
	                    // INVISIBLE rather than GONE, so the marker's space stays reserved and
	                    // enabled rows keep the same layout.
	                    holder.statusImage.setVisibility(View.INVISIBLE);
	                }
	            
	            }
			
	    		if (holder.title != null) {
				holder.title.setText( (items.get(position).getName() != null) ? items.get(position).getName() : "");
				holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			}
			
			if (holder.count != null) {
				holder.count.setVisibility(View.VISIBLE);
				// getViews() is shown through String.valueOf, so the count appears as a plain
				// number such as "12".
				holder.count.setText(String.valueOf(items.get(position).getViews() ));
				holder.count.setTextColor(ViewStyles.getColorCompat(context, ResourceIds.ColorIds.fog_grey));
			}
			
			if (holder.status != null) {
				// The status view is never shown by this adapter; it is hidden for both enabled
				// and disabled items.
				holder.status.setVisibility(View.GONE);
			}
			
			if (useMode != 0 ) {
				if (holder.use != null) {
					holder.use.setVisibility(View.VISIBLE);
					// The handler reads the position from the tag at click time, not from the
					// captured argument, so it reports whichever row the recycled view now shows.
					holder.use.setTag(position);
					holder.use.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							if ((view != null) && (view.getTag() != null) && 
								 (view.getTag() instanceof Integer) &&
								 (listener != null)) {
								
								// true tells the listener the use button was pressed; the action
								// button below always sends false.
								listener.onToggle(true, (Integer)view.getTag());
							}
						}
					});
				}
			} else {
				if (holder.use != null) {
					holder.use.setVisibility(View.GONE);
				}
			}
			
			if (holder.resumeAction != null) {
				// Both gradient stops use theme color 1, giving a flat fill with the border
				// settings in the second array.
				ViewStyles.setBackgroundCompat(holder.resumeAction, ViewStyles
						.createCornerGradientDrawable(Color.TRANSPARENT, 0,
								new int[] {
										ViewStyles.getThemeColor(context,
												1),
										ViewStyles.getThemeColor(context,
												1) },
								new int[] { 1, Color.BLACK, 0, 0 },
								null, true));
				holder.resumeAction.setTag(position);
				holder.resumeAction.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.ma_preview));
				holder.resumeAction
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view ) {
								if ((view != null)
										&& (view.getTag() != null)
										&& (view.getTag() instanceof Integer)
										&& (listener != null)) {
									// A preview tap reports false with the row's position.
									boolean useResume = false;
									listener.onToggle(useResume,
											(Integer) view.getTag());
								}
							}
						});
			}
		} else {
			//hide the status image
	        if (holder.statusImage != null) {
                holder.statusImage.setVisibility(View.INVISIBLE);
                // Removing the background clears any red marker drawn while this recycled row
                // showed an enabled item.
                ViewStyles.setBackgroundCompat(holder.statusImage, null);
            }
			// Disabled items show the create prompt in place of the item's name.
			holder.title.setText(SessionPrefs.getStringResource(context,
					ResourceIds.StringIds.resume_create));
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			if (holder.status != null) {
				holder.status.setVisibility(View.GONE);
			}
			if (holder.use != null) {
				holder.use.setVisibility(View.GONE);
			}
			
			if (holder.count != null) {
				holder.count.setVisibility(View.GONE);
			}
			
			if (holder.resumeAction != null) {
				// A disabled row uses a fixed ARGB fill for the action button in place of the
				// theme color used for enabled rows.
				ViewStyles.setBackgroundCompat(holder.resumeAction, ViewStyles
						.createCornerGradientDrawable(Color.TRANSPARENT, 0,
								new int[] {
										0xff459160,
										0xff459160 },
								new int[] { 1, Color.BLACK, 0, 0 },
								null, true));
				holder.resumeAction.setTag(position);
				holder.resumeAction.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.ma_create));
				holder.resumeAction
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								if ((view != null)
										&& (view.getTag() != null)
										&& (view.getTag() instanceof Integer)
										&& (listener != null)) {
									// This sends the same arguments as a preview tap on an enabled
									// row: false and the position.
									boolean useResume = false;
									listener.onToggle(useResume,
											(Integer) view.getTag());
								}
							}
						});
			}
		}
		return convertView;
	}
  
	/**
	 * Placeholder row: the title gets text and is then made INVISIBLE, so the row keeps its height
	 * but shows nothing.
	 */
	private View createBlankView(final int position, View convertView, ViewGroup vgParent){
		ResumeViewHolder holder;
		if (convertView == null) {
			holder = new ResumeViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_blank_view, vgParent,
					false);
			holder.title = ((TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle));

			convertView.setTag(holder);
		} else {
			holder = (ResumeViewHolder) convertView
					.getTag();
		}
		if (holder.title != null) {
			holder.title.setText(SessionPrefs.getStringResource(context,
					ResourceIds.StringIds.not_available));
			holder.title.setTag(position);
			holder.title.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Instantiates a new mobile apply adapter.
	 *
	 * @param context the context
	 * @param items the items
	 * @param useMode the use mode
	 * @param listener the listener
	 */
	public MobileApplyAdapter2(Context context,
			ArrayList<FormAccess> items,  int useMode,
			ToggleCallbacks listener) {
		super();
		this.context = context;
		// The inflater comes from the context passed here, so rows are inflated with that
		// context's theme.
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.listener = listener;
		this.useMode = useMode;
	}

	/**
	 * Sets the items.
	 *
	 * @param items the new items
	 */
	public void setItems(ArrayList<FormAccess> items) {
		// A null or empty list is ignored and the current items stay; clearItems is the only way
		// to empty the adapter.
		if ((items != null) && (items.size() != 0)) {
			this.items = items;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Clear items.
	 *
	 * @param update the update
	 */
	public void clearItems(boolean update) {
		// clear() empties the stored list itself, which is the same object handed to the
		// constructor or setItems, so the caller's list is emptied too.
		if ((items != null) && (items.size() != 0)) {
			items.clear();
			// Passing false lets the caller make more changes before refreshing the list.
			if (update)
				this.notifyDataSetChanged();
		}
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it changes when items are added or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns (0 and 1), so that recycled rows are only
		// offered to the method that built them.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		// Because the list holds FormAccess, only a null element gets type 0 and the blank row.
		if ((getItem(position) != null)
				&& (getItem(position) instanceof FormAccess))
			type = 1;
		return type;
	}

	public View getView(int position, View convertView, ViewGroup vgParent) {
		View item = null;
		if (getItemViewType(position) == 1) {
			item = createApplyView(position, convertView, vgParent);
		} else {
			item = createBlankView(position, convertView, vgParent);
		}
		return item;
	}
}
