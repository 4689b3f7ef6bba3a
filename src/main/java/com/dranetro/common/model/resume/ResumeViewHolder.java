/*
 * Holds public references to a check box, five text views and one image view, with no behavior of
 * its own.
 */
package com.dranetro.common.model.resume;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ResumeViewHolder {
    public CheckBox checkBox;
    public TextView title;
    public TextView resumeAction;
    public TextView count;
    public TextView status;
    public TextView use;
    public ImageView statusImage;
    
    public ResumeViewHolder() {
    }
}
