/*
 * Builds one text row per menu item from a single blank-row layout and caches the row's TextView
 * in a ViewHolder stored as the view's tag. setSignedIn and updateItems change the state that
 * getView reads, and each calls notifyDataSetChanged only when refresh is true, so a caller that
 * passes false must refresh the list itself. Each bind resets the row's text, size, background and
 * colors, because a recycled row would otherwise keep the styling of the item it showed before.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.model.menu.BaseMenuItem;
import com.dranetro.common.model.menu.HeaderMenuItem;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

/**
 * App menu list: one row per BaseMenuItem with its title, and its key (the description) on a
 * second line when descriptions are shown and the key differs from the title. The service center
 * row adds the current office's address, phone and email. The system message row (type 21) is
 * drawn on red, and in signed-in mode the sign-out row (type 0) is drawn in the theme color.
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BaseMenuItem> items;
    private int rowHeight;
    private boolean signedIn;
    private boolean showDescriptions;

    public MenuAdapter(Context context, ArrayList<BaseMenuItem> items, int rowHeight, boolean signedIn, boolean showDescriptions) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.rowHeight = rowHeight;
        this.signedIn = signedIn;
        this.showDescriptions = showDescriptions;
    }

    public void setSignedIn(boolean signedIn, boolean refresh) {
        this.signedIn = signedIn;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * The list is stored as given, not copied, so later changes to it appear at the next refresh.
     */
    public void updateItems(ArrayList<BaseMenuItem> items, boolean showDescriptions, boolean refresh) {
        this.items = items;
        this.showDescriptions = showDescriptions;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView index the list directly whenever getCount
        // is above 0.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated only for a new row; a recycled row reuses the holder kept in its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(Layout.adapter_blank_row, parent, false);
            holder.textView = (TextView) convertView.findViewById(Id.tvBlank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setMinimumHeight(rowHeight);
        BaseMenuItem item = items.get(position);
        // A null item, or a layout without tvBlank, leaves the row exactly as it was inflated or
        // recycled, including any text it showed before.
        if (holder.textView != null && item != null) {
            String title = item.getTitle() != null ? item.getTitle() : "";
            StringBuilder text = new StringBuilder(title);
            // Example: title "Jobs" with key "Job search" and descriptions on gives "Jobs\nJob
            // search"; a blank key, or a key equal to the title, adds nothing.
            if (showDescriptions && item.getKey() != null && !"".equals(item.getKey().trim()) && !item.getKey().equals(title)) {
                text.append("\n").append(item.getKey());
            }
            // Only a header item that carries a header appends the address, and an empty address
            // string is skipped, so no blank line is added.
            if (item instanceof HeaderMenuItem && ((HeaderMenuItem) item).getHeader() != null) {
                String address = ((HeaderMenuItem) item).getHeader().formatFullAddress(false, true, true);
                if (!"".equals(address)) {
                    text.append("\n").append(address);
                }
            }
            holder.textView.setText(text.toString());
            // Screen readers get the key whenever it is non-null, even when it is not shown;
            // otherwise they get the title.
            holder.textView.setContentDescription(item.getKey() != null ? item.getKey() : title);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Both branches set the background and the text color, so a recycled red row never
            // keeps its red for a later item.
            if (item.getType() == 21) {
                convertView.setBackgroundColor(0xFFCC0000);
                holder.textView.setTextColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
                holder.textView.setTextColor(signedIn && item.getType() == 0 ? ViewStyles.getPrimaryColor(context) : Color.BLACK);
            }
        }
        return convertView;
    }
}
