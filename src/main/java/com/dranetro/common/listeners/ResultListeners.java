/*
 * Groups two callbacks. One delivers text tagged by an integer. The other lets a list page show an
 * office header or text and act on items by position: move, remove, select, open or refresh.
 */
package com.dranetro.common.listeners;

import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

public class ResultListeners {

    public interface TextListener
    {
        void deliverText(int what, String text);
    }

    public interface PageActionListener
    {
        void showHeader(int type, OfficeHeader header, boolean showIndex);
        void showText(int type, String text);
        void moveItem(int position, int direction);
        void removeItem(int position);
        void selectItem(int position);
        void openItem(int position);
        void refresh();
    }

}
