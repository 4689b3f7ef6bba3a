/*
 * Shows a list of strings as plain text rows, recycling each row through a ViewHolder stored in
 * its tag. It sets no click handlers on the rows.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class SortAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    private LayoutInflater inflater;

    public SortAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_sort_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The color is read from the session on every bind, so a changed nonzero client color
        // shows on rows bound afterward. A zero client color falls back to the client_color1
        // resource.
        int color = SessionManager.getInstance().getClientColor() != 0
                ? SessionManager.getInstance().getClientColor()
                : ViewStyles.getColorCompat(this.context, ResourceIds.ColorIds.client_color1);
        if (holder.textView != null) {
            // A null entry is shown as empty text, yet getCount still counts it as a row.
            holder.textView.setText(items.get(position) != null ? items.get(position) : "");
            holder.textView.setTextColor(color);
        }
        return convertView;
    }
}
