/*
 * Holds the parameters DetailLoader reads: lookup key, Spanish flag, type code, offset and an
 * optional array of values. The three public constructors all feed the private one with an empty
 * branch, and no setters exist, so the fields keep their constructor values.
 */
package com.dranetro.common.assets;

public class DetailRequest {

    private boolean spanish = true;
    private String key = null;
    private int type = -1;
    /**
     * The public constructors pass -1 unless an offset is given, so this default of 0 is never
     * kept.
     */
    private int offset = 0;
    private String[] values = null;
    private String branch = null;

    private DetailRequest(String key, String branch, boolean spanish, int type,
                          int offset, String[] values)
    {
        this.key = key;
        this.branch = branch;
        this.spanish = spanish;
        this.type = type;
        this.offset = offset;
        this.values = values;
    }

    public DetailRequest(String key, boolean spanish, int type)
    {
        // Omitting the offset stores -1 and leaves values null.
        this(key, spanish, type, -1);
    }

    public DetailRequest(String key, boolean spanish, int type, int offset)
    {
        this(key, "", spanish, type, offset, null);
    }

    public DetailRequest(String key, boolean spanish, int type, String[] values)
    {
        this(key, "", spanish, type, -1, values);
    }

    public boolean isSpanish() {
        return spanish;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public String[] getValues() {
        return values;
    }
}
