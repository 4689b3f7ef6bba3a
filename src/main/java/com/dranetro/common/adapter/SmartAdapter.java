/*
 * Lists Preset entries as cards with a title, a description and a submit button, each chosen from
 * the preset's version number. Versions 1, 2 and 3 map to the match, crowd and pathfinder strings,
 * and any other version leaves the title and description empty. The submit button's color and
 * label follow the preset's active flag. A tap hands the preset stored in the button's tag to the
 * context, which the constructor casts to StringCallbacks. Rows are recycled through a private
 * holder kept in the row's tag, so each bind rewrites every view it sets.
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
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.Preset;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class SmartAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Preset> items;
    private LayoutInflater inflater;
    private StringCallbacks listener;
    private int color;

    /**
     * The color argument is applied only to the title text. The description and submit views take
     * their colors elsewhere.
     */
    public SmartAdapter(Context context, ArrayList<Preset> items, int color) {
        this.context = context;
        this.items = items;
        this.color = color;
        // The context must implement StringCallbacks, or this cast throws ClassCastException when
        // the adapter is built. Submit taps are reported to this listener.
        this.listener = (StringCallbacks) this.context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        if (convertView == null) {
            holder = new SmartViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_smart_view, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.Id.tvTitle);
            holder.descriptionView = (TextView) convertView.findViewById(ResourceIds.Id.tvDescription);
            holder.submitView = (TextView) convertView.findViewById(ResourceIds.Id.tvSubmit);
            convertView.setTag(holder);
        } else {
            holder = (SmartViewHolder) convertView.getTag();
        }
        // Each of the three views is checked for null because the layout may lack it. A missing
        // view is simply skipped.
        if (holder.titleView != null) {
            holder.titleView.setTextColor(this.color);
            // The title switch and the description switch below both branch on getVersion(). A
            // version such as 4 falls to default in both, leaving the card blank apart from the
            // submit button.
            switch (items.get(position).getVersion()) {
                case 1:
                    holder.titleView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_match_title));
                    break;
                case 2:
                    holder.titleView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_crowd_title));
                    break;
                case 3:
                    holder.titleView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_pathfinder_title));
                    break;
                default:
                    holder.titleView.setText("");
                    break;
            }
        }
        if (holder.descriptionView != null) {
            switch (items.get(position).getVersion()) {
                case 1:
                    // The match description embeds the app name in place of {0}
                    String appName = SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.app_name);
                    holder.descriptionView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_match_description).replace("{0}", appName));
                    break;
                case 2:
                    holder.descriptionView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_crowd_description));
                    break;
                case 3:
                    holder.descriptionView.setText(SessionPrefs.getStringResource(this.context, ResourceIds.StringIds.filter_pathfinder_description));
                    break;
                default:
                    holder.descriptionView.setText("");
                    break;
            }
        }
        if (holder.submitView != null) {
            // Active presets get the theme's primary color and the search label. Inactive ones get
            // a dimmed color and the add-missing-info label. The same click handler is attached in
            // both cases, so inactive presets are still delivered on tap.
            holder.submitView.setBackgroundColor(items.get(position).isActive()?
                    ViewStyles.getPrimaryColor(this.context) : ViewStyles.getColorCompat(this.context, ResourceIds.ColorIds.dim_disabled));
            holder.submitView.setText(SessionPrefs.getStringResource(this.context, items.get(position).isActive() ? ResourceIds.StringIds.search : ResourceIds.StringIds.filter_missing_info_add));
            holder.submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads the button's tag when tapped, not the position at bind
                    // time, so it reports whatever preset the recycled row currently holds.
                    if (v != null && v.getTag() != null && (v.getTag() instanceof Preset)) {
                        if (SmartAdapter.this.listener != null) {
                            SmartAdapter.this.listener.deliverPreset((Preset)v.getTag());
                        }
                    }
                }
            });
            // The tag is set on every bind, so a recycled button never keeps an earlier row's
            // preset. It holds the value returned by copy(), not the list's own object, and that
            // value is what deliverPreset receives.
            holder.submitView.setTag(items.get(position).copy());
        }
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter instance. One holder is created per
     * inflated row and is reused while Android recycles that row.
     */
    private static class SmartViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView submitView;
    }
}
