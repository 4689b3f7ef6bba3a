/*
 * Fixed record of a name, a label and a featured flag. The flag has no getter; toString is the
 * only place it shows, printed after the class name.
 */
package com.dranetro.common.model.menu;

public class FeaturedContent {
    private boolean featured = false;
    private String name = null;
    private String label = null;

    public FeaturedContent(String name, String label, boolean featured) {
        this.name = name;
        this.label = label;
        this.featured = featured;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[bFeaturedContent=" + featured + "]";
    }
}
