/*
 * Holds at most one bitmap and shows it as the only cell of a grid. getCount reports a cell only
 * while a bitmap is stored, and getView draws that bitmap into a recycled or new ImageView.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid with one cell that shows the scan card bitmap; the grid stays empty until a bitmap is set.
 * The caller refreshes the grid after setBitmap.
 */
public class BitmapGridAdapter extends BaseAdapter {
    private Context context;
    private Bitmap bitmap = null;

    public BitmapGridAdapter(Context context) {
        this.context = context;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        // Null gives 0 cells, so setBitmap(null) empties the grid again once it is refreshed.
        return bitmap != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return bitmap;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not an ImageView is dropped, and a fresh ImageView is made in
        // its place.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
