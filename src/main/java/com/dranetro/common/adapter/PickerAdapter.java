/*
 * Fills a picker with CodedItem descriptions, drawing highlighted items in red. getItemViewType
 * sorts each position into three row kinds: type 1, a DefaultCodedItem, goes to pickerItemView;
 * type 0, any other CodedItem, goes to pickerView; type 2, a null entry, goes to blankView. Both
 * item kinds use the adapter_data_picker layout, and the blank kind uses adapter_blank_row.
 * setItems swaps the contents in place and notifies the list.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.gsimobilewslib.model.CodedItem;
import com.dranetro.gsimobilewslib.model.DefaultCodedItem;

import java.util.ArrayList;

public class PickerAdapter extends BaseAdapter {
    /**
     * The caller's list is held directly, so clear and setItems change that same list object.
     */
    private ArrayList<CodedItem> items;
    private LayoutInflater inflater;

    public PickerAdapter(Context context, ArrayList<CodedItem> items) {
        super();
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    //_____________________________________________________________________________Row Access_________________________________________________________________________________

    private View pickerView(int position, View convertView, ViewGroup parent) {
        // Binds a plain CodedItem row. A null or blank description clears the text and content
        // description. The color is always reset, red when highlighted and black
        // otherwise, so it never carries over from a recycled row.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_data_picker, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvPickerItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CodedItem myItem = items.get(position);
        if (holder.textView != null) {
            if (myItem.getDescription() != null && !"".equals(myItem.getDescription().trim())) {
                holder.textView.setText(myItem.getDescription());
                holder.textView.setContentDescription(myItem.getDescription());
            } else {
                holder.textView.setText("");
                holder.textView.setContentDescription("");
            }

            holder.textView.setTextColor(myItem.getHighlighted() ? Color.RED : Color.BLACK);
        }

        return convertView;
    }


    /**
     * Needs no position because nothing from the item is shown; text and description are both
     * cleared on each bind.
     */
    private View blankView(View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_blank_row, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvBlank);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.textView != null) {
            holder.textView.setText("");
            holder.textView.setContentDescription("");
        }

        return convertView;
    }


    /**
     * Binds in the same way as pickerView after casting to DefaultCodedItem, a cast that matches
     * because only DefaultCodedItem entries get type 1.
     */
    private View pickerItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_data_picker, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvPickerItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DefaultCodedItem myItem = (DefaultCodedItem) items.get(position);
        if (holder.textView != null) {
            // A whitespace-only description such as "  " counts as blank and clears both the text
            // and the content description.
            if (myItem.getDescription() != null && !"".equals(myItem.getDescription().trim())) {
                holder.textView.setText(myItem.getDescription());
                holder.textView.setContentDescription(myItem.getDescription());
            } else {
                holder.textView.setText("");
                holder.textView.setContentDescription("");
            }

            // The color is set on every bind, red or black, so a recycled row never keeps another
            // item's highlight.
            holder.textView.setTextColor(myItem.getHighlighted() ? Color.RED : Color.BLACK);
        }

        return convertView;
    }


    //_____________________________________________________________________________List Manipulation_________________________________________________________________________________

    public void clear() {
        // Does not call notifyDataSetChanged; the caller must notify before the list is next laid
        // out.
        items.clear();
    }


    /**
     * Copies into the held list. The source is copied before clear runs, so passing that same list keeps its items.
     */
    public void setItems(ArrayList<CodedItem> items) {
        ArrayList<CodedItem> copy = new ArrayList<CodedItem>(items);
        clear();
        this.items.addAll(copy);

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
        // A null entry gives 2, a DefaultCodedItem gives 1, and any other CodedItem gives 0.
        return items.get(position) != null ? items.get(position) instanceof DefaultCodedItem ? 1 : 0 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Dispatches on the same three type values, with type 2 going to the blank row.
        return viewType == 0 ? pickerView(position, convertView, parent) : viewType == 1 ? pickerItemView(position, convertView, parent) : blankView(convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Three types keep each row kind's recycled views in separate pools, so blankView never
        // receives a picker row.
        return 3;
    }
}
