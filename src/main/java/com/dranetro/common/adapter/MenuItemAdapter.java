/*
 * Backs a slide menu list that mixes plain text rows with map pin legend rows, choosing the row
 * kind from each item's runtime type. getItemViewType sends SlideMenuMapPinItem entries to
 * bindLegendRow and every other entry to bindBlankRow. getViewTypeCount reports 2, so the list
 * only recycles each layout into the binder that inflated it. The legend text colour is resolved
 * once in the constructor, and the mode given at construction decides whether any row can be
 * selected.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuMapPinItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<SlideMenuItem> items;
  private int mode;
  private int textColor;
  
  public MenuItemAdapter(Context context, ArrayList<SlideMenuItem> items, int mode) {
    this.context = context;
    this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.items = items;
    this.mode = mode;
    // Computed once, so a client colour changed in the session after construction does not reach
    // this adapter; 0 means unset and falls back to client_color1.
    textColor = SessionManager.getInstance().getClientColor() != 0 
        ? SessionManager.getInstance().getClientColor()
        : ViewStyles.getColorCompat(context, ColorIds.client_color1);
  }

  /**
   * Recycled views reaching this method always come from the blank row layout, because legend rows
   * report a different view type.
   */
  private View bindBlankRow(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    
    if (convertView == null) {
      holder = new ViewHolder(); 
      
      convertView = inflater.inflate(Layout.adapter_blank_row, parent, false);
      
      holder.textView = (TextView)convertView.findViewById(Id.tvBlank);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }
    
    if (holder.textView != null) {
      holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
      
      // A null item fails the instanceof test, so the text and background of a recycled row are
      // left as they were.
      if (getItem(position) != null && getItem(position) instanceof SlideMenuItem) {
        SlideMenuItem item = (SlideMenuItem)getItem(position);
      
        holder.textView.setText(item.getCustomContent() != null ? item.getCustomContent() : "");
        // The grey fill goes on the whole row, not only on the text view.
        convertView.setBackgroundColor(0xFFE0E0E0);
      }
    }
    
    return convertView;
  }
  
  private View bindLegendRow(int position, View convertView, ViewGroup parent) {
    MenuLegendHolder holder;
    
    if (convertView == null) {
      holder = new MenuLegendHolder();
            
      convertView = inflater.inflate(Layout.adapter_legend_pin, parent, false);
      
      holder.pinView = (ImageView)convertView.findViewById(Id.imgPin);
      holder.groupView = (TextView)convertView.findViewById(Id.tvIndustryGroup);
      holder.descriptionView = (TextView)convertView.findViewById(Id.tvPinDescription);

      convertView.setTag(holder);
    } else {
      holder = (MenuLegendHolder) convertView.getTag();
    }
    
    // Reset on every bind, so a legend row shows no background colour.
    convertView.setBackgroundColor(Color.TRANSPARENT);
    
    // The cast holds because only items that passed the instanceof test in getItemViewType are
    // routed here.
    SlideMenuMapPinItem item = (SlideMenuMapPinItem)getItem(position);
    
    if (holder.groupView != null) {
      holder.groupView.setContentDescription(item.getIndustryGroup() != null ? item.getIndustryGroup() : "");
      holder.groupView.setText(item.getIndustryGroup() != null ? item.getIndustryGroup() : "");
      holder.groupView.setTextColor(textColor);
    }
    
    if (holder.descriptionView != null) {
      holder.descriptionView.setContentDescription(item.getDescription() != null ? item.getDescription() : "");
      holder.descriptionView.setText(item.getDescription() != null ? item.getDescription() : "");
      holder.descriptionView.setTextColor(Color.BLACK);
    }
    
    if (holder.pinView != null) {
      // The item supplies a drawable resource id, which is applied as the pin view's background.
      ViewStyles.setBackgroundResourceCompat(context, holder.pinView, item.getRID());
    }
    
    return convertView;
  }
  
  public int getCount() {
    return items.size();
  }
  
  public Object getItem(int position) {
    return items.get(position);
  }
  
  public long getItemId(int position) {
    return position;
  }
  
  // Map pin legend rows use view type 1, all other rows type 0
  @Override
  public int getItemViewType(int position) {
    if (getItem(position) != null && getItem(position) instanceof SlideMenuMapPinItem) {
      return 1;
    }
    
    return 0;
  }
    
  public View getView(int position, View convertView, ViewGroup parent) {
    if (getItemViewType(position) == 1) {
      return bindLegendRow(position, convertView, parent);
    }
    
    return bindBlankRow(position, convertView, parent);
  }
  
  @Override
  public int getViewTypeCount() {
    // This must exceed the highest value getItemViewType returns: types 0 and 1 need a count of 2,
    // or the list's recycler receives an out-of-range type.
    return 2;
  }
  
  // Rows are never selectable in mode 1
  public boolean isEnabled(int position) {
    // Outside mode 1 this defers to BaseAdapter, which reports every row as enabled.
    return mode != 1 && super.isEnabled(position);
  }
  
  private class MenuLegendHolder {
    ImageView pinView;
    TextView groupView;
    TextView descriptionView;
  }
}
