/*
 * Supplies a grid with one image cell per entry of an int array. Each cell is inflated from a
 * layout once and then recycled through a holder stored in the view's tag. Every cell gets the
 * same circuitboard background whatever its array value. The compact flag chosen at construction
 * decides whether cells are forced to a fixed density-scaled square and which final flag is passed
 * to the drawable loader.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

public class DecorGridAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private boolean compact;
  /**
   * Only the array's length drives the cell count; getView never reads the values, and getItem
   * returns them boxed as Integer.
   */
  private int[] decorIds;
  
  public DecorGridAdapter(Context context, int[] decorIds, boolean compact) {
    this.context = context;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.compact = compact;
    this.decorIds = decorIds;
  }

  public int getCount() {
    return decorIds.length;
  }

  public Object getItem(int position) {
    return decorIds[position];
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    DecorHolder holder;
    
    // A new cell is inflated only when the grid offers no recycled view; the holder saves a repeat
    // findViewById on reuse.
    if (convertView == null) {
      holder = new DecorHolder(); 
      convertView = inflater.inflate(Layout.adapter_decor_griditem, parent, false);
      holder.icon = (ImageView)convertView.findViewById(Id.imgDecor);
      convertView.setTag(holder);
    } else {
      holder = (DecorHolder)convertView.getTag();
    }
    
    if (holder.icon != null) {
        int size;

        // Compact cells are resized on every bind, so a recycled cell always ends up the same
        // square of 20 scaled by the session density.
        if (compact) {
          size = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
          holder.icon.setMaxHeight(size);
          holder.icon.setMaxWidth(size);
          holder.icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
          ViewStyles.setBackgroundCompat(holder.icon, ViewStyles.loadScaledDrawable(
              context, DrawableIds.circuitboard, 0, 1, 0, true));
        } else {
          ViewStyles.setBackgroundCompat(holder.icon, ViewStyles.loadScaledDrawable(
              context, DrawableIds.circuitboard, 0, 1, 0, false));
        }
    }
    
    return convertView;
  }

  private class DecorHolder {
    ImageView icon;
  }
}
