/*
 * Renders a list of PageState entries as rows of one shared blank-view layout, choosing one of
 * four looks per row: an extended state shows its filter text and sort order, a plain state shows
 * its title, an extended state flagged hasMore shows a localized cancel label, and a null entry
 * becomes an invisible placeholder. getView asks getItemViewType for the kind and hands the row to
 * the matching bind method. Each bind method inflates or reuses a row and caches its title
 * TextView in a ViewHolder tag. isEnabled makes only rows whose state reports hasMore clickable.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.ExtendedPageState;
import com.dranetro.common.model.PageState;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes made by the owner show on the next redraw; null
	 * entries are allowed and render as placeholders.
	 */
	private ArrayList<PageState> items;

	// CONSTRUCTOR
	public ItemAdapter(Context context, ArrayList<PageState> list) {
		this.context = context;
		// Looked up once from the context and reused by every bind method.
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = list;
	}

	// IMPLEMENTED ADAPTER METHODS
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
		// The id is just the position, so ids shift whenever entries are inserted or removed.
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// view types run from 1 to 4
		return 5;
	}
	/**
	 * Types are decided in this order: null gives 4, then a non-extended state gives 2, then an
	 * extended state gives 3 if hasMore is set and 1 if not. For example, an ExtendedPageState
	 * with hasMore false gives 1. Android requires every type to be below getViewTypeCount, so the
	 * count is 5 even though type 0 is never used.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemViewType = 4; // default
		if (items.get(position) != null) {
			itemViewType = 2; // non-EPS item
			if (items.get(position) instanceof ExtendedPageState) {
				itemViewType = ((ExtendedPageState)items.get(position)).isHasMore() ? 3 : 1; // "Cancel..." and or EPS item label
			}
		}
		return itemViewType;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// Any type other than 1, 2 or 3 falls through to the placeholder, so null entries never
		// reach a bind method that reads the item.
		return (viewType == 1) ? bindItemView(position, convertView, parent) :
				(viewType == 2) ? bindTextView(position, convertView, parent) :
					(viewType == 3) ? bindCancelView(convertView, parent) : bindPlaceholderView(position, convertView, parent);
	}

	@Override
	public boolean isEnabled(int position) {
		// Null entries are disabled; otherwise clickability follows hasMore, which makes the
		// cancel row clickable and leaves extended rows without hasMore disabled.
		return (items.get(position) != null) ?  items.get(position).isHasMore() : false;
	}

	// PRIVATE METHODS
	private View bindItemView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.title = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            v.setTag(holder);
        } else {
            // Reusing the tag works because every type inflates the same layout with the same
            // ViewHolder.
            holder = (ViewHolder) v.getTag();
        }
		ExtendedPageState pagestate = null;
		if (items.get(position) instanceof ExtendedPageState) {
			pagestate = (ExtendedPageState)items.get(position);
		} else {
			pagestate = new ExtendedPageState();
		}
		String pageLabel = "";
		// Builds the label from the filter text plus a newline, followed by the sort order; blank
		// or null parts are skipped. For example, filter "Name" and sort "Price" give
		// "Name\nPrice", and a blank filter gives just "Price".
		pageLabel += (pagestate.getFilterText() != null && !"".equals(pagestate.getFilterText().trim())) ? pagestate.getFilterText() + "\n" : "";
		pageLabel += (pagestate.getSortOrder() != null && !"".equals(pagestate.getSortOrder().trim())) ? pagestate.getSortOrder() : "";
		if (holder.title != null) {
			holder.title.setText(pageLabel);
			// Black text sets this label apart from the title and cancel rows, which use the
			// primary color.
			holder.title.setTextColor(android.graphics.Color.BLACK);
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.title.setVisibility(android.view.View.VISIBLE);
		}
		if (v.findViewById(ResourceIds.Id.llItemBorder) != null) {
			// The border is set visible explicitly because a reused placeholder row may have
			// hidden it.
			v.findViewById(ResourceIds.Id.llItemBorder).setVisibility(android.view.View.VISIBLE);
		}
		return v;
	}
	private View bindCancelView(View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.title = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
		if (holder.title != null) {
			holder.title.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.cancel));
			holder.title.setTextColor(ViewStyles.getPrimaryColor(this.context));
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.title.setVisibility(android.view.View.VISIBLE);
		}
		if (v.findViewById(ResourceIds.Id.llItemBorder) != null) {
			v.findViewById(ResourceIds.Id.llItemBorder).setVisibility(android.view.View.VISIBLE);
		}
		return v;
	}
	private View bindTextView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.title = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
		if (holder.title != null) {
			holder.title.setText((items.get(position).getTitle() != null) ? items.get(position).getTitle() : "");
			holder.title.setTextColor(ViewStyles.getPrimaryColor(this.context));
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.title.setVisibility(android.view.View.VISIBLE);
		}
		if (v.findViewById(ResourceIds.Id.llItemBorder) != null) {
			v.findViewById(ResourceIds.Id.llItemBorder).setVisibility(android.view.View.VISIBLE);
		}
		return v;
	}
	private View bindPlaceholderView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.title = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
		if (holder.title != null) {
			// The text is set but made INVISIBLE, so the row keeps its layout height while showing
			// nothing; the border is hidden the same way.
			holder.title.setText(String.valueOf(position));
			holder.title.setVisibility(android.view.View.INVISIBLE);
		}
		if (v.findViewById(ResourceIds.Id.llItemBorder) != null) {
			v.findViewById(ResourceIds.Id.llItemBorder).setVisibility(android.view.View.INVISIBLE);
		}
		return v;
	}

	// HELPER CLASSES
    private static class ViewHolder {
        TextView title;
    }
}
