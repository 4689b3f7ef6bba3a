/*
 * Recognises a horizontal swipe on a view and reports its direction through SwipeCallback. onTouch
 * records the start point on ACTION_DOWN and marks the gesture as moved on any ACTION_MOVE. On
 * ACTION_UP it tests the offset from the start point with the distance and direction helpers; a
 * match calls the callback and consumes the event, and anything else falls through to the view's
 * click. The start coordinates, the stored down event and the moved flag persist between calls, so
 * results depend on each gesture arriving as a down, then moves, then an up.
 */
package com.dranetro.common.util;

import android.view.MotionEvent;
import android.view.View;

import com.dranetro.common.session.SessionManager;

public class SwipeDetector implements View.OnTouchListener {
	
	// ------------------------------------- listener interface
	public interface SwipeCallback {
		/**
		 * left is true for a right-to-left swipe and false for a left-to-right one.
		 */
		void onSwipe(boolean left);
	}
	
	
	// ---------------------------------------- properties / fields
	private SwipeCallback callback = null;
	
	/**
	 * The helpers only test this for null; offsets are measured from startX and startY.
	 */
	private MotionEvent downEvent = null;
	private float startX = 0.0f;
	private float startY = 0.0f;

	/**
	 * Only an ACTION_MOVE sets this, so a down followed directly by an up is never a swipe,
	 * however far apart the two points are.
	 */
	private boolean moved = false;

	
	// ----------------------------------------- constructors
	public SwipeDetector(SwipeCallback callback) {
		this.callback = callback;
	}
	
	
	// ----------------------------------- utils
	private void reset() {
		SessionManager.getInstance().log("SDR", "CSE --- ST");
		// Runs after every finished or cancelled gesture and clears the flag and the start point,
		// but leaves downEvent as it was.
		moved = false;
		startX = 0.0f;
		startY = 0.0f;
	}
	
	
	/**
	 * Needs at least 150 units of horizontal travel, read at the last pointer index of the
	 * release; with one finger that is the same point getX() gives. Returns false when nothing is
	 * being tracked.
	 */
	private boolean isFarHorizontal(MotionEvent current) {
		boolean retVal = false;
		if(current != null && downEvent != null) {
			SessionManager.getInstance().log("SDR", "ITG --- ev chg:" + current.toString() + ", mPr:" + startX);
			retVal = Math.abs(current.getX(current.getPointerCount() - 1) - startX) >= 150;
		}
		return retVal;
	}
	
	
	private boolean isLeftSwipe(MotionEvent current) {
		boolean retVal = false;
		if(current != null && downEvent != null) {
			SessionManager.getInstance().log("SDR", "itLg --- ev chg:" + current.toString() + ", mPr:" + startX);
			retVal = current.getX(current.getPointerCount() - 1) - startX < 0;
		}
		return retVal;
	}
	
	
	private boolean isRightSwipe(MotionEvent current) {
		boolean retVal = false;
		if(current != null && downEvent != null) {
			SessionManager.getInstance().log("SDR", "itRg --- ev chg:" + current.toString() + ", mPr:" + startX);
			retVal = current.getX(current.getPointerCount() - 1) - startX > 0;
		}
		return retVal;
	}
	
	
	/**
	 * Starts as true so that, without an event or a tracked down, the swipe test in onTouch
	 * rejects the gesture. A swipe needs vertical drift under 15: a down at (100,200) and an up at
	 * (300,210) give dx 200 and dy 10, a right swipe; an up at (300,220) gives dy 20 and counts as
	 * noise.
	 */
	private boolean isFarVertical(MotionEvent current) {
		boolean retVal = true;
		if(current != null && downEvent != null) {
			SessionManager.getInstance().log("SDR", "IYD --- ev chg:" + current.toString() + ", mPr:" + startY);
			retVal = Math.abs(current.getY(current.getPointerCount() - 1) - startY) >= 15;
		}
		return retVal;
	}
	
	
	private void startTracking(MotionEvent down) {
		SessionManager.getInstance().log("SDR", "SPE --- ST");
		downEvent = down;
		startX = (down != null ? down.getX() : 0.0f);
		startY = (down != null ? down.getY() : 0.0f);
	}

	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Stays false for every action except ACTION_UP, so the view's own onTouchEvent still
		// handles downs and moves.
		boolean retVal = false;
		SessionManager.getInstance().log("SDR", "ot --- ST");
		
		if(event != null) {
			// getAction is not masked, so multi-pointer actions match no case.
			switch(event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				moved = false;
				SessionManager.getInstance().log("SDR", "ot --- AD --- ev:" + event.toString());
				startTracking(event);
				break;
				
			case MotionEvent.ACTION_MOVE:
				SessionManager.getInstance().log("SDR", "ot --- AM --- ev:" + event.toString());
				moved = true;
				break;
				
			case MotionEvent.ACTION_OUTSIDE:
				SessionManager.getInstance().log("SDR", "ot --- A0 --- ev:" + event.toString());
				break;
				
			case MotionEvent.ACTION_SCROLL:
				SessionManager.getInstance().log("SDR", "ot --- AS --- ev:" + event.toString());
				break;
					
			case MotionEvent.ACTION_UP:
				SessionManager.getInstance().log("SDR", "ot --- AU --- ev:" + event.toString());
				// swipe est
				if(moved && isFarHorizontal(event) && !isFarVertical(event)) {
					// left
					if(isLeftSwipe(event)) {
						SessionManager.getInstance().log("SDR", "ot --- LT");
						if(callback != null) {callback.onSwipe(true);}
						reset();
						return true;
					}
					// right
					else if(isRightSwipe(event)) {
						SessionManager.getInstance().log("SDR", "ot --- RT");
						if(callback != null) {callback.onSwipe(false);}
						reset();
						return true;
					}
					// noise
					else {
						SessionManager.getInstance().log("SDR", "ot --- N");
						reset();
					}
				}
				// noise
				else {
					SessionManager.getInstance().log("SDR", "ot --- OOZ");
					reset();
				}
				moved = false;
				break;
				
			case MotionEvent.ACTION_CANCEL:
				SessionManager.getInstance().log("SDR", "ot --- AC --- ev:" + event.toString());
				// reset clears moved, so a cancelled drag cannot make a later release count as a
				// swipe.
				reset();
				break;
			}
			
			// Only a release that is not a recognised swipe reaches performClick.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				retVal = view.performClick();
			}
		}
		
		return retVal;
	}
}
