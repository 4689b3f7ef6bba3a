/*
 * Carries one public TextView reference that callers set and read directly.
 */
package com.dranetro.common.model;

import android.widget.TextView;

public class ViewHolder {
    public TextView textView;
}
