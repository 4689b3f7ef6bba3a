/*
 * Callback through which a list of android.graphics.Point values is handed to a receiver.
 */
package com.dranetro.common.listeners;

import android.graphics.Point;

import java.util.List;

public interface PointsListener {
    void deliverPoints(List<Point> points);
}
