/*
 * Plain holder for a menu entry's title, key and integer type. Only the title can be changed after
 * construction, and subclasses write the protected type field directly.
 */
package com.dranetro.common.model.menu;

public class BaseMenuItem {
    private String title = null;
    private String key = null;
    protected int type = 0;

    public BaseMenuItem() {

    }

    public BaseMenuItem(String title, String key, int type) {
        this.title = title;
        this.key = key;
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
