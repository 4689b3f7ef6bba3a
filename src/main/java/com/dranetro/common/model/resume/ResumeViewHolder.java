package com.dranetro.common.model.resume;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder of row widgets. Every field is public and starts null until assigned.
 */
public class ResumeViewHolder {
    public CheckBox selectCheckBox;
    public TextView titleText;
    public TextView subtitleText;
    public TextView dateText;
    public TextView statusText;
    public TextView detailText;
    public ImageView iconImage;
    
    public ResumeViewHolder() {
    }
}
