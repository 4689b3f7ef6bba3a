/*
 * Shows DetailData entries as single text lines that are bold when selected, and shows a hidden
 * placeholder row for a null entry. Both row kinds inflate adapter_blank_view and use its tvTitle
 * text, differing only in how they bind it. setItems replaces the contents in place and notifies,
 * while clear only empties the list.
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
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class DetailDataAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is held directly, so clear and setItems change that same list object.
     */
    private ArrayList<DetailData> items;

    public DetailDataAdapter(Context context, ArrayList<DetailData> items) {
        super();
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }


    //_____________________________________________________________________________Row Access_________________________________________________________________________________

    private View detailView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvTitle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text comes from the item's data, with "" for a null entry or null data; the position
        // goes in the tag.
        if (holder.textView != null) {
            // Theme color index 1 is applied on every bind, as for the blank row.
            holder.textView.setTextColor(ViewStyles.getThemeColor(context, 1));
            holder.textView.setTag(position);
            holder.textView.setText(items.get(position) != null && items.get(position).getData() != null ? items.get(position).getData() : "");

            // The typeface is set both ways so a recycled row never keeps the previous item's
            // bold.
            if (items.get(position) != null && items.get(position).isSelectedData()) {
                holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else {
                holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            }
        }

        return convertView;
    }


    private View blankView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvTitle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder text is the position number but hidden; its content description comes
        // from the blank string resource.
        if (holder.textView != null) {
            holder.textView.setContentDescription(SessionPrefs.getStringResource(context, ResourceIds.StringIds.blank));
            holder.textView.setText(String.valueOf(position));
            holder.textView.setTextColor(ViewStyles.getThemeColor(context, 1));
            holder.textView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    //_____________________________________________________________________________List Manipulation_________________________________________________________________________________

    public void clear() {
        // Does not call notifyDataSetChanged, so the caller must notify before the list is next
        // laid out.
        items.clear();
    }


    public void setItems(ArrayList<DetailData> items) {
        // Passing the held list itself empties it before addAll, so the adapter ends up with no
        // items.
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }


    //_____________________________________________________________________________Interfaces_________________________________________________________________________________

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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The list holds only DetailData, so any non-null entry gets type 1 and a null entry gets
        // 0.
        return getItem(position) != null && (getItem(position) instanceof DetailData) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 1 ? detailView(position, convertView, parent) : blankView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Two types match getItemViewType, so detail and placeholder rows recycle separately even
        // though they share a layout.
        return 2;
    }
}
