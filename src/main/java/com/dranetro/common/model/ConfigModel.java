/*
 * Plain holder of zoom values with no logic of its own. The setters overwrite fields, and only
 * scale and the initial scroll Y can be read back.
 */
package com.dranetro.common.model;

/**
 * Zoom state of a web page: the current scale, and the scale and view edges seen at the first
 * scale change. The initial scroll position is never set, so it stays 0.
 */
public class ConfigModel {

    /**
     * Every field starts at 0 until its setter runs.
     */
    private float scale = 0f;
    private float initialScale = 0f;
    private int initialLeft = 0;
    private int initialRight = 0;
    private int initialTop = 0;
    private int initialBottom = 0;
    private int initialScrollY = 0;

    public float getScale() {
        return scale;
    }

    /**
     * Overwrites the current scale on every call; the initial scale is kept in its own field.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setInitialScale(float initialScale) {
        this.initialScale = initialScale;
    }

    public void setInitialLeft(int initialLeft) {
        this.initialLeft = initialLeft;
    }

    public void setInitialRight(int initialRight) {
        this.initialRight = initialRight;
    }

    public void setInitialTop(int initialTop) {
        this.initialTop = initialTop;
    }

    public void setInitialBottom(int initialBottom) {
        this.initialBottom = initialBottom;
    }

    public int getInitialScrollY() {
        return initialScrollY;
    }
}
