package com.dranetro.common.model.storage;

/**
 * This class for the parsed scan card data.
 */
public class CardScanData {

    private String contents;
    private String key;
    private String scanCardData;
    /**
     * Dimension stays -1 until setDimension is called. Offsets start at zero and scale at 1.0.
     */
    private int dimension = -1;
    private int offsetX = 0;
    private int offsetY = 0;
    private float scale = 1.0f;

    /**
     * Constructor.
     *
     * @param contents     the contents
     * @param key          key
     * @param scanCardData scanCard data
     */
    public CardScanData(String contents, String key, String scanCardData) {
        this.contents = contents;
        this.scanCardData = scanCardData;
        this.key = key;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDensity(float scale) {
        this.scale = scale;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public void setScreenSize(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Always three entries in the order contents, key, scan data. A null field becomes an empty
     * string, so no entry is ever null.
     */
    public String[] getFields() {
        return new String[]{(contents != null ? contents : ""),
                (key != null ? key : ""),
                (scanCardData != null ? scanCardData : "")
        };
    }

    @Override
    public String toString() {
        return getClass().getName() + "[strContents=" + contents + ", strKey=" + key + ", strScanCardData=" + scanCardData + "]";
    }
}
