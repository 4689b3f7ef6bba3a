/*
 * Feeds a list of service centers (OfficeHeader) to an Android list, one row per center showing
 * its formatted address, email, distance from the user's location and a check icon when the center
 * is geocoded. When a filter keyword is set, every literal, case-sensitive occurrence of it in the
 * address, email and distance text is wrapped in a font tag colored with the session RGB value, or
 * #FF0000 when that value is blank, and rendered through Html.fromHtml. The list given to the
 * constructor is kept by reference, so addCenters and clearCenters change the caller's list too.
 * Tapping a row looks up the center at the tapped position and passes it to the selection
 * callback.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.SearchListeners.ObjectCallbacks;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.DistanceUtils;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

import java.util.ArrayList;

/**
 * This class represents the adapter that feeds the list of service centers.
 */
public class ServiceCenterAdapter extends BaseAdapter {
    private boolean linkifyEnabled = true;
    private Context context = null;
    private LayoutInflater inflater = null;
    private ArrayList<OfficeHeader> centers = null;
    /**
     * Passed as the second point to formatDistance: index 0 goes alongside the center's latitude
     * and index 1 alongside its longitude.
     */
    private double[] location = null;
    private ObjectCallbacks selectionListener = null;
    /**
     * Starts as an empty string; a null or whitespace-only value turns highlighting off, and any
     * other value is matched exactly as stored, without trimming.
     */
    private String searchKeyword = null;
    private boolean filtering = false;

    /**
     * Passes false for linkify, so adapters built through this constructor never turn email text
     * into links.
     */
    public ServiceCenterAdapter(Context context, ArrayList<OfficeHeader> centers, double[] location, ObjectCallbacks listener) {
        this(context, centers, location, listener, false);
    }

    private ServiceCenterAdapter(Context context, ArrayList<OfficeHeader> centers, double[] location, ObjectCallbacks listener, boolean linkify) {
        this.context = context;
        this.location = location;
        // Resolved once here and reused for every newly inflated row.
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.centers = centers;
        this.selectionListener = listener;
        this.searchKeyword = "";
        this.linkifyEnabled = linkify;
    }


    /**
     * This method simply assigns the keyword to be highlighted in the list text.
     *
     * @param keyword - the keyword to highlight.
     */
    public void setFilterText(String keyword) {
        this.searchKeyword = keyword;
    }


    /**
     * Marks whether the list now holds the centers that match the filter text.
     */
    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }


    /**
     * This method adds additional service centers to the current list.
     *
     * @param newCenters the additional service centers.
     */
    public void addCenters(ArrayList<OfficeHeader> newCenters) {
        // With a null list the new centers are not stored, but the list is still told to redraw.
        if(centers != null) {
            centers.addAll(newCenters);
        }
        notifyDataSetChanged();
    }


    /**
     * This method clears the current service center list.
     *
     * @param refresh - true to refresh the list, false otherwise.
     */
    public void clearCenters(boolean refresh) {
        if(centers != null) {
            centers.clear();
        }
        // Passing false skips the redraw, for example when addCenters follows, since that call
        // notifies on its own.
        if(refresh) {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return centers.size();
    }


    @Override
    public Object getItem(int position) {
        return centers.get(position);
    }


    /**
     * The position doubles as the id, so ids shift after addCenters or clearCenters.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Reuses a recycled row's ServiceCenterHolder when one is given, so findViewById runs only for
     * newly inflated rows; every part of the row is then set again because a recycled view still
     * shows the previous center.
     */
    @Override
	public View getView(int position, View view, ViewGroup parent) {
    	ServiceCenterHolder holder;
        if(view == null) {
			holder = new ServiceCenterHolder();
			view = inflater.inflate(Layout.adapter_service_center_list, parent, false);
			holder.contentText = (TextView)view.findViewById(Id.tvOneStopContent);
			holder.distanceText = (TextView)view.findViewById(Id.tvOneStopDistance);
			holder.emailText = (TextView)view.findViewById(Id.tvOfficeEmail);
			holder.selectedIcon = (ImageView)view.findViewById(Id.imgSelectedCenter);
			view.setTag(holder);
		} else {
			holder = (ServiceCenterHolder)view.getTag();	
		}
        if(holder.contentText != null) {
        	// The address may span several lines, and each newline becomes a br tag before parsing
        	// because Html.fromHtml collapses plain newlines. Example: with keyword Main and no
        	// session RGB, 12 Main St is shown with only Main wrapped in a red font tag.
        	String center = centers.get(position).formatFullAddress(true, true, false);
        	if(searchKeyword != null && !"".equals(searchKeyword.trim())) {
        		if(SessionManager.getInstance().getRgb() != null && !"".equals(SessionManager.getInstance().getRgb().trim())) {
        			holder.contentText.setText(Html.fromHtml(center.replace(searchKeyword, "<font color=\"#" + SessionManager.getInstance().getRgb() + "\">" + searchKeyword + "</font>").replace("\n", "<br>")));
        		} else {
        			holder.contentText.setText(Html.fromHtml(center.replace(searchKeyword, "<font color=\"#FF0000\">" + searchKeyword + "</font>").replace("\n", "<br>")));
        		}
        	} else {
        		holder.contentText.setText(center);
        	}
        }
        if(holder.selectedIcon != null) {
        	// The icon is tinted with the session client color, or client_color1 when that color
        	// is 0; non-geocoded centers hide it with INVISIBLE, which keeps its layout space.
        	if(centers.get(position) != null && centers.get(position).isGeocoded()) {
        		int sendColor = SessionManager.getInstance().getClientColor() != 0 ? SessionManager.getInstance().getClientColor() : ViewStyles.getColorCompat(context, ColorIds.client_color1); 
    			ViewStyles.setBackgroundCompat(holder.selectedIcon, ViewStyles.loadScaledDrawable(context, DrawableIds.appliedcheck_point, sendColor, 1, 0, true));
        		holder.selectedIcon.setVisibility(View.VISIBLE);
        	} else {
        		holder.selectedIcon.setVisibility(View.INVISIBLE);
        	}
        }
        if(holder.emailText != null) {
        	if(centers.get(position) != null && centers.get(position).getEmail() != null && !"".equals(centers.get(position).getEmail().trim())) {
        		if(searchKeyword != null && !"".equals(searchKeyword.trim())) {
            		if(SessionManager.getInstance().getRgb() != null && !"".equals(SessionManager.getInstance().getRgb().trim())) {
            			holder.emailText.setText(Html.fromHtml(centers.get(position).getEmail().replace(searchKeyword, "<font color=\"#" + SessionManager.getInstance().getRgb() + "\">" + searchKeyword + "</font>")));
            		} else {
            			holder.emailText.setText(Html.fromHtml(centers.get(position).getEmail().replace(searchKeyword, "<font color=\"#FF0000\">" + searchKeyword + "</font>")));
            		}
            	} else {
            		holder.emailText.setText(centers.get(position).getEmail());
            	}
        		if(linkifyEnabled) {
        			Linkify.addLinks(holder.emailText, Linkify.EMAIL_ADDRESSES);	
        		}	
        	} else {
        		// Cleared so a recycled row does not keep the previous center's email.
        		holder.emailText.setText("");
        	}
        }
        if(holder.distanceText != null) {
        	// A 0 in either coordinate, for the user or the center, counts as unknown and leaves
        	// the distance text empty.
        	holder.distanceText.setText("");
        	if(location != null && location.length >= 2 && location[0] != 0D && location[1] != 0D) {
        	 	double latitude = centers.get(position).parseCoordinate(true);
            	double longitude = centers.get(position).parseCoordinate(false);
            	if(latitude != 0D && longitude != 0D) {
            		// The text is the formatted distance, a space and the miles string; in keyword
            		// mode each part is highlighted on its own before both go through
            		// Html.fromHtml.
            		if(searchKeyword != null && !"".equals(searchKeyword.trim())) {
                		if(SessionManager.getInstance().getRgb() != null && !"".equals(SessionManager.getInstance().getRgb().trim())) {
                			holder.distanceText.setText(Html.fromHtml(DistanceUtils.formatDistance(latitude, longitude, location[0], location[1]).replace(searchKeyword, "<font color=\"#" + SessionManager.getInstance().getRgb() + "\">" + searchKeyword + "</font>") + " " + 
                					SessionPrefs.getStringResource(context, StringIds.miles).replace(searchKeyword, "<font color=\"#FF0000\">" + searchKeyword + "</font>")));
                		} else {
                			holder.distanceText.setText(Html.fromHtml(DistanceUtils.formatDistance(latitude, longitude, location[0], location[1]).replace(searchKeyword, "<font color=\"#FF0000\">" + searchKeyword + "</font>") + " " + 
                					SessionPrefs.getStringResource(context, StringIds.miles).replace(searchKeyword, "<font color=\"#FF0000\">" + searchKeyword + "</font>")));
                		}
                	} else {
                		String distanceText = DistanceUtils.formatDistance(latitude, longitude, location[0], location[1]) + " " + SessionPrefs.getStringResource(context, StringIds.miles);  
                    	holder.distanceText.setText(distanceText);
                	}
            	}	
            }	
        }
        // The position is stored as the content description so the click handler can find the
        // row's index; a new listener is attached on every bind because recycled views move
        // between positions.
        view.setContentDescription(String.valueOf(position));
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        // The center is looked up when the tap happens, so it reflects the list at that
		        // moment; a null callback makes taps do nothing.
		        if(v != null && v.getContentDescription() != null && !"".equals(v.getContentDescription().toString()) && selectionListener != null) {
		        	selectionListener.deliverObject(centers.get(Integer.valueOf(v.getContentDescription().toString())));
		        }
			}
        });
        return view;
	}

    /**
     * Caches the four child views of a row; any may be null when the layout lacks it, so getView
     * checks each before use.
     */
    private class ServiceCenterHolder {
		TextView contentText, distanceText, emailText;
		ImageView selectedIcon;
	}

}
