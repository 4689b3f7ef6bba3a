/*
 * Lists job search headers as rows with a category pin image, a job title and an employer. The row
 * layout is inflated once per recycled view, and its child views are kept in a holder. The list
 * passed to the constructor is held by reference, and addJobs appends to it and notifies observers
 * so the list redraws with the extra rows. Every bind sets or clears each field, so a recycled row
 * does not keep data from its previous position, and a null entry yields a blank row with its
 * image hidden.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.occupation.OccupationIcons;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.util.ArrayList;

public class JobPinAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<VosJobSearchHeader> jobs;
  
  public JobPinAdapter(Context context, ArrayList<VosJobSearchHeader> jobs) {
    this.context = context;
    this.jobs = jobs;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Appends to the same list object the constructor received; newJobs must be non-null, since
   * addAll throws on a null collection.
   */
  public void addJobs(ArrayList<VosJobSearchHeader> newJobs) {
    this.jobs.addAll(newJobs);
    notifyDataSetChanged();
  }
  
  public int getCount() {
    return jobs.size();
  }

  public Object getItem(int position) {
    return jobs.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    JobPinHolder holder;
    
    if (convertView == null) {
      convertView = inflater.inflate(Layout.adapter_job_pin, parent, false);
     
      holder = new JobPinHolder();
      holder.titleView = (TextView)convertView.findViewById(Id.tvJobPinListRowJobTitle);
      holder.employerView = (TextView)convertView.findViewById(Id.tvJobPinListRowEmployer);
      holder.imageView = (ImageView)convertView.findViewById(Id.imgJobPinListRowImage);
      
      convertView.setTag(holder);
    } else {
      holder = (JobPinHolder)convertView.getTag();
    }
    
    // Null entries stay as rows rather than being skipped, so positions keep matching the list;
    // the else branch blanks every view instead.
    if (jobs.get(position) != null) {
      if (holder.imageView != null) {
        // The description is the category label, plus a space and the title when a title exists;
        // with a null title it is the label alone.
        holder.imageView.setContentDescription(
              SessionPrefs.getStringResource(context, StringIds.cd_job_category)
            + (jobs.get(position).getJobTitle() != null ? " " + jobs.get(position).getJobTitle() : ""));
        
        // The pin depends on the job itself, so the drawable is looked up again on each bind
        // rather than cached in the holder.
        Drawable dw = ViewStyles.getDrawableForDensityCompat(context,
              OccupationIcons.pinResourceFor(context, jobs.get(position), false),
              0);

        ViewStyles.setBackgroundCompat(holder.imageView, dw);
        // Visibility is restored here because a null entry bound earlier to this recycled view may
        // have hidden the image.
        holder.imageView.setVisibility(View.VISIBLE);
      }
      
      if (holder.titleView != null) {
        // A missing title gets a generic description for screen readers, while the visible text
        // stays empty.
        holder.titleView.setContentDescription(jobs.get(position).getJobTitle() != null
            ? jobs.get(position).getJobTitle()
            : SessionPrefs.getStringResource(context, StringIds.cd_job_pin_title));
        holder.titleView.setText(
            jobs.get(position).getJobTitle() != null ? jobs.get(position).getJobTitle() : "");
        // A client colour of 0 means unset and falls back to client_color1. The colour is set in
        // both branches so it is applied on every bind.
        holder.titleView.setTextColor(SessionManager.getInstance().getClientColor() != 0 
            ? SessionManager.getInstance().getClientColor() 
            : ViewStyles.getColorCompat(context, ColorIds.client_color1));
      }
      
      if (holder.employerView != null) {
        holder.employerView.setContentDescription(
            jobs.get(position).getEmployer() != null ? jobs.get(position).getEmployer() : "");
        holder.employerView.setText(
            jobs.get(position).getEmployer() != null ? jobs.get(position).getEmployer() : "");
      }
    } else {
      if (holder.imageView != null) {
        holder.imageView.setVisibility(View.INVISIBLE);
      }
      
      if (holder.titleView != null) {
        holder.titleView.setContentDescription("");
        holder.titleView.setText("");
        holder.titleView.setTextColor(SessionManager.getInstance().getClientColor() != 0 
            ? SessionManager.getInstance().getClientColor() 
            : ViewStyles.getColorCompat(context, ColorIds.client_color1));
      }
      
      if (holder.employerView != null) {
        holder.employerView.setContentDescription("");
        holder.employerView.setText("");
      }
    }
    
    return convertView;
  }
  
  private class JobPinHolder {
    ImageView imageView;
    TextView titleView;
    TextView employerView;
  }
}
