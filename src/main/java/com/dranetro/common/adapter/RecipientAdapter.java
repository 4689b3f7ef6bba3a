/*
 * Lists mailboxes as recipient rows: disabled entries appear as bold grey group headers and
 * enabled ones as plain name rows. The same Mailbox.isEnabled flag drives the styling in getView
 * and the adapter's isEnabled, so header rows cannot be selected. setRecipients swaps the backing
 * list and clearRecipients empties it in place. Neither method notifies observers, so callers need
 * notifyDataSetChanged afterwards for the list to refresh.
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

import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.model.Mailbox;

import java.util.ArrayList;

public class RecipientAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<Mailbox> recipients;

  public RecipientAdapter(Context context, ArrayList<Mailbox> recipients) {
    this.context = context;
    this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.recipients = recipients;
  }

  /**
   * Empties the list object itself, which is also the caller's list when that list was passed in
   * directly.
   */
  public void clearRecipients() {
    recipients.clear();
  }

  public void setRecipients(ArrayList<Mailbox> recipients) {
    this.recipients = recipients;
  }

  public int getCount() {
    return recipients.size();
  }

  public Object getItem(int position) {
    return recipients.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    RecipientHolder holder;

    if (convertView == null) {
      holder = new RecipientHolder();

      convertView = inflater.inflate(Layout.adapter_recipients_list, parent, false);

      holder.nameView = (TextView) convertView.findViewById(Id.tvTitle);
      convertView.setTag(holder);
    } else {
      holder = (RecipientHolder) convertView.getTag();
    }

    if (holder.nameView != null) {
      // Null entries render as blank white rows in normal type, and isEnabled reports them as not
      // selectable.
      if (recipients.get(position) == null) {
        holder.nameView.setText("");
        convertView.setBackgroundColor(Color.WHITE);
        holder.nameView.setTypeface(Typeface.create(Typeface.DEFAULT,
            Typeface.NORMAL));
      } else if (recipients.get(position).isEnabled()) {
        // The name comes from the nested box object; a null box or a null recipient name gives an
        // empty name.
        String name = recipients.get(position).getBox() != null && recipients.get(position).getBox().getRecipientName() != null
            ? recipients.get(position).getBox().getRecipientName() : "";
            
        holder.nameView.setText(name);
        holder.nameView.setTypeface(Typeface.create(Typeface.DEFAULT,
            Typeface.NORMAL));
        convertView.setBackgroundColor(Color.WHITE);
      } else {
        // Group header row
        holder.nameView.setText(recipients.get(position).getTitle() != null
            ? recipients.get(position).getTitle() : "");
        holder.nameView.setTypeface(Typeface.create(Typeface.DEFAULT,
            Typeface.BOLD));
        // Only header rows get this background; the other branches reset to white so a recycled
        // header view does not carry it over.
        convertView.setBackgroundColor(0xAAB2B2B2);
      }
    }

    return convertView;
  }

  @Override
  public boolean isEnabled(int position) {
    // The list is checked for null before indexing; a row is selectable only if its entry exists
    // and is enabled.
    return recipients != null && recipients.get(position) != null && recipients.get(position).isEnabled();
  }

  private class RecipientHolder {
    TextView nameView;
  }
}
