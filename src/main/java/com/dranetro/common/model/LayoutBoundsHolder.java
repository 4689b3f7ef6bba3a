/*
 * Records the left, top, right and bottom edges of a view, either read from an Android View or
 * passed in directly, together with a keyboard top coordinate. All of these values are printed by
 * toString.
 */
package com.dranetro.common.model;

import android.view.View;

public class LayoutBoundsHolder {
	
	private int initialLeft = 0;
	private int initialRight = 0;
	private int initialTop = 0;
	private int initialBottom = 0;
	private int oldLeft = 0; //current left coordinate
	private int oldRight = 0;
	private int oldTop = 0;
	private int oldBottom = 0;
	private int keyboardTop = 0;
	
	public LayoutBoundsHolder() { }
	
	public void setKeyboardTop(int keyboardTop) {
		this.keyboardTop = keyboardTop;
	}

	/**
	 * Takes its parameters in left, top, right, bottom order, which matches View.layout and not
	 * the order the fields are declared in.
	 */
	public void setOldBounds(int left, int top, int right, int bottom) {
		this.oldLeft = left;
		this.oldTop = top;
		this.oldRight = right;
		this.oldBottom = bottom;
	}
	
	public void saveBounds(View view) {
		
		// A null view is ignored and the stored bounds keep their earlier values. Right and bottom
		// are absolute edges, not a width and a height.
		if(view != null) {
			
			this.oldLeft = view.getLeft(); //x-axis, current position
			this.oldTop = view.getTop(); //y-axis 
			this.oldRight = view.getRight(); //x-axis + current width
			this.oldBottom = view.getBottom(); //y-axis + current height
		}
	}
	
	@Override
    public String toString() {
        return "LayoutBoundsHolder[initial_left=" + initialLeft + ",initial_right=" + initialRight + 
        		",initial_top=" + initialTop + ",initial_bottom=" + initialBottom + ",old_left=" + oldLeft + 
        		",old_right=" + oldRight + ",old_top=" + oldTop + ",old_bottom=" + oldBottom + ",keyboard_top=" + keyboardTop + "]";
	}
}
