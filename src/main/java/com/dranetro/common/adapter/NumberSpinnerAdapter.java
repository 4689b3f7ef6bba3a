/*
 * Shows an int array in a spinner as bold numbers on white, using one inflated layout for both the
 * closed view and the drop-down list. It implements SpinnerAdapter directly rather than extending
 * BaseAdapter, so it answers every adapter query itself. The array is assigned only in the
 * constructor, and no data set observers are kept.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.util.ViewStyles;

public class NumberSpinnerAdapter implements SpinnerAdapter {
  private Context context;
  private LayoutInflater inflater;
  private int[] values;
  
  public NumberSpinnerAdapter(Context context, int[] values) {
    this.context = context;
    this.values = values;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private View bindSpinnerView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    
    if (convertView == null) {
      holder = new ViewHolder(); 

      convertView = inflater.inflate(Layout.adapter_number_spinner, parent, false);
      
      holder.textView = (TextView)convertView.findViewById(Id.tvBlank);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }

    if (holder.textView != null) {
      // Zero and negative values are both shown as 0, so -3 gives "0" and 7 gives "7"; getItem
      // still returns the raw value.
      String value = String.valueOf(values[position] > 0 ? values[position] : 0);
      
      holder.textView.setBackgroundColor(Color.WHITE);
      holder.textView.setText(value);
      holder.textView.setTextColor(ViewStyles.getThemeColor(context, 1));
      holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }
    
    // Both the row and its text view are painted white on every bind, so the closed spinner and
    // the drop-down share one look.
    convertView.setBackgroundColor(Color.WHITE);

    return convertView;
  }
  
  public int getCount() {
    return values.length;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return bindSpinnerView(position, convertView, parent);
  }

  public Object getItem(int position) {
    return values[position];
  }

  /**
   * Ids are plain positions, and hasStableIds reports false to match.
   */
  public long getItemId(int position) {
    return position;
  }

  public int getItemViewType(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    return bindSpinnerView(position, convertView, parent);
  }

  public int getViewTypeCount() {
    return 1;
  }

  public boolean hasStableIds() {
    return false;
  }

  /**
   * Matches getCount: an empty array gives 0 rows and true here.
   */
  public boolean isEmpty() {
    return values.length == 0;
  }

  public void registerDataSetObserver(DataSetObserver observer) {
    // Not implemented.
  }

  public void unregisterDataSetObserver(DataSetObserver observer) {
    // Not implemented.
  }
}
