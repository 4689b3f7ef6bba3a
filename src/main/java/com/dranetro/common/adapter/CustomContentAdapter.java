/*
 * Shows a list of FeaturedContent entries as rows of colored HTML text, and shows a white blank
 * spacer row for any null entry. getView picks the row kind from getItemViewType. Each row builder
 * reuses a recycled row through the ViewHolder kept in the row's tag. A content row's label
 * becomes its content description, and a tap passes that description to the TextListener with key
 * 0. The caller therefore gets the label, not the shown name.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.model.menu.FeaturedContent;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.CommonHelper;

import java.util.ArrayList;
import java.util.Locale;

public class CustomContentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is held directly, not copied, and this class has no method to replace it.
     */
    private ArrayList<FeaturedContent> items;
    /**
     * May be null; the click handler checks it before each use.
     */
    private ResultListeners.TextListener listener;

    public CustomContentAdapter(Context context, ResultListeners.TextListener tL, ArrayList<FeaturedContent> items) {
        super();
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = tL;
    }


    //_____________________________________________________________________________Row Access_________________________________________________________________________________

    private View customContentView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when convertView is null; otherwise it reuses the recycled row and
        // its holder and rebinds every value below.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_custom_content, parent, false);
            holder.textView = (TextView) convertView.findViewById(ResourceIds.Id.tvCustomContent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.textView != null) {
            // Any default language whose code contains "en" counts as English, and that flag is
            // passed to buildColoredTitle.
            boolean isEnglish = Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().contains("en");
            // The session RGB is trimmed and prefixed with "#", so "3366CC " becomes "#3366CC";
            // with no session RGB an empty color string is passed on.
            String hdnHexColor = SessionManager.getInstance().getRgb() != null ? "#" + SessionManager.getInstance().getRgb().trim() : "";
            String colorized = CommonHelper.buildColoredTitle(items.get(position) != null ? items.get(position).getName() : "", hdnHexColor, isEnglish);
            // A title that trims to nothing sets plain empty text rather than parsing empty HTML.
            holder.textView.setText(!"".equals(colorized.trim()) ? Html.fromHtml(colorized) : "");
            holder.textView.setContentDescription(items.get(position) != null && items.get(position).getLabel() != null ? items.get(position).getLabel() : "");
        }

        // The row view gets the same label as its description, and this is the value the click
        // listener reads and delivers.
        convertView.setContentDescription(items.get(position) != null && items.get(position).getLabel() != null ? items.get(position).getLabel() : "");
        // A new listener is set on every bind, replacing the recycled row's old one; it reads the
        // description at tap time, so it reports the label of the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v.getContentDescription() != null && listener != null) {
                    listener.deliverText(0, v.getContentDescription().toString());
                }
            }
        });
        return convertView;
    }


    /**
     * Binds a spacer for a null entry: white 14sp text, a fixed empty-space description from
     * string resources, and the position as the text view's tag.
     */
    private View blankView(int position, View convertView, ViewGroup parent) {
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
            holder.textView.setContentDescription(SessionPrefs.getStringResource(context, ResourceIds.StringIds.cd_empty_space));
            holder.textView.setTag(position);
            holder.textView.setTextColor(Color.WHITE);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        return convertView;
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
        Object object = getItem(position);
        // The list holds only FeaturedContent, so every non-null entry gets type 1 and a null
        // entry falls to BaseAdapter's default type 0.
        return object != null && object instanceof FeaturedContent ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, 0 and 1, match getItemViewType, so the list keeps separate recycle pools and
        // customContentView never gets a blank row's view.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 1 ? customContentView(position, convertView, parent) : blankView(position, convertView, parent);
    }
}
