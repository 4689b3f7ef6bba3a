/*
 * Feeds a spinner or list with category strings, building each row in code rather than from a
 * layout: a client-coloured LinearLayout wrapping a white TextView. getView and getDropDownView
 * share bindRowView, so the closed spinner and its drop-down rows look the same. Rows are recycled
 * through a ViewHolder kept in the view tag. The text view is found again by the id given to it
 * when the row was built.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

public class FeedbackCategoryAdapter extends BaseAdapter {
  private Context context;
  private String[] items;
  
  public FeedbackCategoryAdapter(Context context, String[] items) {
    this.context = context;
    this.items = items;
  }

  /**
   * On reuse only the text and content description change, because colours, padding and layout
   * were fixed when buildRowLayout made the row.
   */
  private View bindRowView(int position, View convertView) {
    ViewHolder holder;
    
    if (convertView == null) {
      holder = new ViewHolder(); 
      
      LinearLayout layout = buildRowLayout();
      
      holder.textView = (TextView)layout.findViewById(Id.tvFeedbackCategoryItem);
      
      convertView = layout;
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }
    
    // When position is past the array, a recycled row keeps whatever text it had. A null entry is
    // shown as an empty string.
    if (holder.textView != null && items != null && items.length > position) {
      holder.textView.setText(items[position] != null ? items[position] : "");
      holder.textView.setContentDescription(items[position] != null ? items[position] : "");
    }
    
    return convertView;
  }
  
  private LinearLayout buildRowLayout() {
    // The same padding, 5 scaled by the session density, is used both inside the text view and
    // around it in the wrapping layout.
    int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
    
    TextView tvItem = new TextView(context);
    // This description holds only until bindRowView replaces it with the item's own text.
    tvItem.setContentDescription(SessionPrefs.getStringResource(context, StringIds.fback_cd_item));
    tvItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
    // This id must match the one bindRowView looks up, or holder.textView would be null and the
    // row would never be filled.
    tvItem.setId(Id.tvFeedbackCategoryItem);
    tvItem.setPadding(padding, padding, padding, padding);
    tvItem.setTextColor(Color.WHITE);
    // A client colour of 0 counts as unset, so the bundled client_color1 is used instead; the text
    // view and its wrapper get the same colour.
    tvItem.setBackgroundColor(SessionManager.getInstance().getClientColor() != 0
        ? SessionManager.getInstance().getClientColor()
        : ViewStyles.getColorCompat(context, ColorIds.client_color1));
    
    LinearLayout llItem = new LinearLayout(context);
    llItem.setPadding(padding, padding, padding, padding);
    llItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    llItem.setGravity(Gravity.LEFT);
    llItem.setBackgroundColor(SessionManager.getInstance().getClientColor() != 0
        ? SessionManager.getInstance().getClientColor()
        : ViewStyles.getColorCompat(context, ColorIds.client_color1));
    llItem.addView(tvItem);
    
    return llItem;
  }

  public int getCount() {
    return items.length;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return bindRowView(position, convertView);
  }

  public Object getItem(int position) {
    return items[position];
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    return bindRowView(position, convertView);
  }
}
