/*
 * Shows an array of SortOption entries as single bold text rows and reports a tap on a row's text
 * as that option's sort index through a TextListener. The text color is fixed when the adapter is
 * built: the session's client color if it is nonzero, otherwise a color resource. getView reuses
 * rows through a ViewHolder kept in the row's tag. Each bind therefore rewrites the text, style,
 * tag and click handler instead of relying on what a recycled row held.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ResultListeners.TextListener;
import com.dranetro.common.model.SortOption;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

public class BlankRowAdapter extends BaseAdapter {
    private SortOption[] items;
    private LayoutInflater inflater;
    private TextListener listener;
    private int color;

    public BlankRowAdapter(Context context, SortOption[] items, TextListener listener) {
        this.listener = listener;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Zero counts as no client color, so the resource fallback is used. The value is read only
        // here, so a later change to the session color does not reach this adapter.
        this.color = (SessionManager.getInstance().getClientColor() != 0
                ? SessionManager.getInstance().getClientColor()
                : ViewStyles.getColorCompat(context, ResourceIds.ColorIds.client_color1));
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_blank_row, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvBlank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setBackgroundColor(Color.WHITE);
        if (holder.textView != null) {
            // A null item or a null label shows as empty text instead of passing null to setText.
            holder.textView.setText(items[position] != null && items[position].getLabel() != null ? items[position].getLabel() : "");
            holder.textView.setTextColor(color);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // -1 marks an option with no sort index. The tag is then cleared so a recycled row
            // cannot keep a previous item's index, and the click handler ignores taps on that row.
            if (items[position] != null && items[position].getSortIndex() != -1) {
                holder.textView.setTag(items[position].getSortIndex());
            } else {
                holder.textView.setTag(null);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read from the view's tag at tap time rather than captured at
                    // bind time, so a recycled row reports the option it currently shows.
                    if (v != null && v.getTag() != null && v.getTag() instanceof Integer) {
                        if (BlankRowAdapter.this.listener != null) {
                            // Only the sort index carries meaning here; the text argument is
                            // always an empty string.
                            BlankRowAdapter.this.listener.deliverText((Integer) v.getTag(), "");
                        }
                    }
                }
            });
        }
        return convertView;
    }
}
