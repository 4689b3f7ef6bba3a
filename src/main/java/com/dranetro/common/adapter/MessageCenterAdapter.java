package com.dranetro.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.communications.DetailMessage;

import java.util.ArrayList;

/**
 * Message list. Each row shows the sender, subject, date and an unread indicator.
 */
public class MessageCenterAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<DetailMessage> messages;
  
  public MessageCenterAdapter(Context context, ArrayList<DetailMessage> messages) {
    this.context = context;
    this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.messages = messages;
  }

  /**
   * Does nothing when messages is null. Otherwise it empties the caller's list in place and
   * refreshes the rows.
   */
  public void clearMessages() {
    if (messages != null) {
      messages.clear();
      this.notifyDataSetChanged();
    }
  }
  
  /**
   * Only swaps the list reference. It does not call notifyDataSetChanged itself.
   */
  public void setMessages(ArrayList<DetailMessage> messages) {
    this.messages = messages;
  }
  
  public int getCount() {
    return messages.size();
  }

  public Object getItem(int position) {
    return messages.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    MessageHolder holder;

    if (convertView == null) {
      holder = new MessageHolder();

      convertView = inflater.inflate(Layout.adapter_msg_center_box, parent, false);

      holder.titleView = (TextView) convertView.findViewById(Id.tvTitle);
      holder.bodyView = (TextView) convertView.findViewById(Id.tvBody);
      holder.dateView = (TextView) convertView.findViewById(Id.tvDate);
      holder.statusIcon = (ImageView) convertView.findViewById(Id.imgPostStatus);
      convertView.setTag(holder);
    } else {
      holder = (MessageHolder) convertView.getTag();
    }
    
    // Each text field falls back to empty when the message or the field is null, so a recycled row
    // never shows another message's text.
    if (holder.titleView != null) {
      holder.titleView.setText(
            messages.get(position) != null && messages.get(position).getFromName() != null
          ? messages.get(position).getFromName()
          : "");
    }
    
    if (holder.bodyView != null) {
      holder.bodyView.setText(
            messages.get(position) != null && messages.get(position).getSubject() != null
          ? messages.get(position).getSubject()
          : "");
    }
    
    if (holder.dateView != null) {
      holder.dateView.setText(
            messages.get(position) != null && messages.get(position).getMessageDate() != null
          ? DateUtils.formatRelativeDate(messages.get(position).getMessageDate())
          : "");
    }
    
    // The indicator is tinted with the primary color. Read messages get INVISIBLE rather than
    // GONE, so the icon still takes its space and row layout matches for read and unread rows.
    if (holder.statusIcon != null) {
      ViewStyles.setBackgroundCompat(holder.statusIcon,
          ViewStyles.loadScaledDrawable(context, DrawableIds.mail_indicator,
                                        ViewStyles.getPrimaryColor(context), 1, 0, true));
      holder.statusIcon.setVisibility(messages.get(position).getReadFlag() ? View.INVISIBLE : View.VISIBLE);
    }

    return convertView;
  }
  
  private class MessageHolder {
    TextView titleView;
    TextView bodyView;
    TextView dateView;
    ImageView statusIcon;
  }
}
