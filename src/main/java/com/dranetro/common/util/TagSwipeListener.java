/*
 * Turns a touch on a view tagged with an Integer position into a PositionedView for
 * ModelCallbacks. The flag is true for a rightward drag over 50 units and false for a release that
 * did not rise 50 or more. An upward release, and every action other than down and up, falls back
 * to performClick. The start point is kept in fields between the down and the up.
 */
package com.dranetro.common.util;

import android.view.MotionEvent;
import android.view.View;

import com.dranetro.common.listeners.SearchListeners.ModelCallbacks;
import com.dranetro.common.model.PositionedView;

public class TagSwipeListener implements View.OnTouchListener {
	
	// ----------------------------------------- properties / fields
	private float startX = 0.0f;
	private float startY = 0.0f;
	
	private ModelCallbacks listener = null;

	
	// ------------------------------------------ constructors
	public TagSwipeListener(ModelCallbacks listener)  {
		this.listener = listener;
	}

	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean retVal = false;
		
		// A view without an Integer tag is ignored, and the event is reported as not consumed.
		if(event != null && view != null && view.getTag() != null && (view.getTag() instanceof Integer)) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				retVal = view.performClick();
				break;
				
			case MotionEvent.ACTION_UP:
				// swipe right
				if((event.getX() - startX) > 50.0f) {
					retVal = true;
					if(listener != null) {
						listener.deliverModel(new PositionedView((Integer)view.getTag(), true));
					}
				}
				// not moved up by 50 or more
				else if((event.getY() - startY) > -50.0f) {
					retVal = true;
					if(listener != null) {
						listener.deliverModel(new PositionedView((Integer)view.getTag(), false));
					}
				}
				// moved up
				else {
					retVal = view.performClick();
				}
				break;
				
			default:
				retVal = view.performClick();
				break;
			}
		}
		
		return retVal;
	}
}
