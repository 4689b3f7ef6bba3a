/*
 * Feeds a validation list with three kinds of rows chosen per item: a CodedItem becomes a
 * requirement row with its name as a bold black title, its code as a gray description and a
 * visible border; any other non-null Item becomes a section heading in the theme's primary color;
 * a null entry becomes a blank spacer row. Requirement rows and spacers report as disabled, so
 * only section headings are enabled.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.model.CodedItem;
import com.dranetro.common.model.Item;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

/**
 * This class represents the adapter that feeds the list of validation items.
 */
public class ValidationAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept by reference and may hold null entries, which are drawn as blank rows.
	 */
	private ArrayList<Item> items;

	public ValidationAdapter(Context context, ArrayList<Item> validations) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = validations;
	}
	
	/**
	 * Row for type 0; a null name or code becomes an empty string, and the border view is looked
	 * up on every bind rather than cached.
	 */
	private View buildRequirementRow(int position, View view, ViewGroup parent) {
		RequirementHolder holder;
		if(view == null) {
			holder = new RequirementHolder();
			view = inflater.inflate(Layout.adapter_requirements_view, parent, false);
			holder.titleText = (TextView)view.findViewById(Id.tvTitle);
			holder.descriptionText = (TextView)view.findViewById(Id.tvDescription);
			view.setTag(holder);
		} else {
			holder = (RequirementHolder)view.getTag();	
		}

		if(holder.titleText != null) {
			holder.titleText.setTextColor(Color.BLACK);
			holder.titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.titleText.setText(items.get(position).getName() != null ? items.get(position).getName() : "");
		} 
		if(holder.descriptionText != null) {
			holder.descriptionText.setTextColor(Color.GRAY);
			holder.descriptionText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.descriptionText.setText(items.get(position).getCode() != null ? items.get(position).getCode() : "");
		}
		
		if(view.findViewById(Id.llItemBorder) != null) {
			view.findViewById(Id.llItemBorder).setVisibility(View.VISIBLE);
		}

		return view;
	}


	/**
	 * Shares the requirement layout and holder, but as its own view type it only receives recycled
	 * section rows, so the description and border it does not touch keep what the layout or an
	 * earlier section bind left.
	 */
	private View buildSectionRow(int position, View view, ViewGroup parent) {
		RequirementHolder holder;
		if(view == null) {
			holder = new RequirementHolder();
			view = inflater.inflate(Layout.adapter_requirements_view, parent, false);
			holder.titleText = (TextView)view.findViewById(Id.tvTitle);
			holder.descriptionText = (TextView)view.findViewById(Id.tvDescription);
			view.setTag(holder);
		} else {
			holder = (RequirementHolder)view.getTag();	
		}
		if(holder.titleText != null) {
			holder.titleText.setTextColor(ViewStyles.getPrimaryColor(context));
			holder.titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			holder.titleText.setText(items.get(position).getName() != null ? items.get(position).getName() : "");
		}
		return view;
	}


	/**
	 * Uses the blank layout, so the holder's description stays null. The title is made INVISIBLE,
	 * keeping its space, and filled with the blank string resource; the position text set first is
	 * replaced at once.
	 */
	private View buildEmptyRow(int position, View view, ViewGroup parent) {
    	RequirementHolder holder;
		if(view == null) {
			holder = new RequirementHolder();
			view = inflater.inflate(Layout.adapter_blank_view, parent, false);
			holder.titleText = (TextView)view.findViewById(Id.tvTitle);
			view.setTag(holder);
		} else {
			holder = (RequirementHolder)view.getTag();	
		}

        if(holder.titleText != null) {
        	holder.titleText.setText(String.valueOf(position));
        	holder.titleText.setVisibility(View.INVISIBLE);
            holder.titleText.setText(SessionPrefs.getStringResource(context, StringIds.blank));
        }
        if(view.findViewById(Id.llItemBorder) != null) {
			view.findViewById(Id.llItemBorder).setVisibility(View.INVISIBLE);
		}
        return view;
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
	public int getItemViewType(int position) {
		// CodedItem is 0, any other non-null item is 1, and null is 2.
		int viewType;
		if(items.get(position) != null 
				&& items.get(position) instanceof CodedItem) {
			viewType = 0;
    	} else if(items.get(position) != null) {
    		viewType = 1;
    	} else viewType = 2;
		return viewType;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case 0: {
				//Validation requirement.
				view = buildRequirementRow(position, view, parent);
				break;
			}
			case 1: {
				//Validation requirement section.
				view = buildSectionRow(position, view, parent);
				break;
			}
			case 2: {
				//Empty row.
				view = buildEmptyRow(position, view, parent);
				break;
			}
		}
		return view;
	}

	
	@Override
	public int getViewTypeCount() {
		// Must match the three values getItemViewType returns, 0 to 2, since the list recycles
		// views per type.
		return 3;
	}


	@Override
    public boolean isEnabled(int position) {
        // True only for section headings: null entries and CodedItem entries are disabled.
        return getItem(position) != null && !(getItem(position) instanceof CodedItem);
    }
	

	/**
	 * Static nested class, so holder instances keep no reference to the adapter.
	 */
	private static class RequirementHolder {
		TextView titleText, descriptionText; 
	}
	
}
