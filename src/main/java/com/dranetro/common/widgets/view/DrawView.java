/*
 * Collects touch positions into a point list and draws them as one black stroked line. Each touch
 * event other than ACTION_UP adds a point and calls invalidate, and onDraw rebuilds the path from
 * the list. On ACTION_UP the list goes to the registered PointsListener, then the list is cleared
 * and the path reset for the next stroke.
 */
package com.dranetro.common.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dranetro.common.listeners.PointsListener;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements View.OnTouchListener {
    /**
     * Filled and cleared by onTouch and read by onDraw; the listener is handed this same instance.
     */
    private final List<Point> points;
    private final Paint paint;
    private final Path path;
    
    private PointsListener drawFinishedListener;
    
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setFocusable(true);
        setFocusableInTouchMode(true);

        points = new ArrayList<Point>();
        setOnTouchListener(this);

        paint = new Paint();
        path = new Path();

        // Opaque black outline stroke 3 px wide; the other constructor repeats this setup and must
        // be kept in step with it.
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    public DrawView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        points = new ArrayList<Point>();
        setOnTouchListener(this);

        paint = new Paint();
        path = new Path();

        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is not reset here, so each redraw appends the full point list again as a new
        // subpath; only ACTION_UP clears it.
        boolean first = true;
        for (Point point : points) {
            if (first) {
                first = false;
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (drawFinishedListener != null)
            	drawFinishedListener.deliverPoints(points);
            // Clearing right after delivery empties the list the listener was given, so a listener
            // that keeps the points must copy them first.
            points.clear();
            path.reset();
            return super.onTouchEvent(event);
        }

        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        // A point with either coordinate zero is dropped but the event is still consumed; for
        // example, a touch at (0, 40) adds nothing.
        if (point.x == 0 || point.y == 0)
            return true;
        points.add(point);
        invalidate();
        return true;
    }
    
    /**********************************************************************************************************
	 * Register a listener to be notified with the drawn points when drawing is complete
	 * 
	 * @param listener
	 */
	public void setDrawFinishedListener(PointsListener listener) {
		this.drawFinishedListener = listener;
	}
}// DrawView
