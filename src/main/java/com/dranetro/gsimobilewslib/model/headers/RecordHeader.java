package com.dranetro.gsimobilewslib.model.headers;

/**
 * <code>RecordHeader</code> class used to denote the type of record being passed to this object, and/or
 * a tag object.
 * 
 */
public class RecordHeader {
    /**
     * Row-type codes kept in headerType, from 0 to 5; subclasses and callers compare against these
     * values.
     */
    public static final int FILLER_ROW_TYPE  = 0;
    public static final int BLANK_ROW_TYPE   = 1;
    public static final int VALID_RECORD_TYPE = 2;
    public static final int HEADER_RECORD_TYPE = 3;
    public static final int FOOTER_RECORD_TYPE = 4;
    public static final int INFORMATION_TYPE = 5;
    /**
     * New records default to VALID_RECORD_TYPE (2) unless a constructor or setHeaderType sets
     * another value. The value is not checked against the constants above.
     */
    protected int headerType = VALID_RECORD_TYPE;
    protected Object tag = null;
    
    /**
     * Initializes a new instance of <code>RecordHeader</code>.
     */
    public RecordHeader() {
        // NOOP
    }
    
    /**
     * Initializes a new instance of <code>RecordHeader</code>.
     * 
     * @param type <code>int</code> denoting the header type
     */
    public RecordHeader(int type){
        this.headerType = type;
    }
    
    /**
     * Initializes a new instance of <code>RecordHeader</code>.
     * 
     * @param type <code>int</code> denoting the header type
     * @param tag <code>Object</code>
     */
    public RecordHeader(int type, Object tag) {
        this.headerType = type;
        this.tag = tag;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the concrete class and headerType. tag is ignored, so two
        // headers of the same type with different tags are equal.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RecordHeader other = (RecordHeader) obj;
        if (headerType != other.headerType)
            return false;
        return true;
    }

    /**
     * 
     * @return int
     */
    public int getHeaderType(){
        return this.headerType;
    }
    
    /**
     * 
     * @return Object
     */
    public Object getTag() {
        return this.tag;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes headerType alone, matching equals. Example: type 2 gives 31 * 1 + 2 = 33.
        final int prime = 31;
        int result = 1;
        result = prime * result + headerType;
        return result;
    }

    /**
     * 
     * @param type int
     */
    public void setHeaderType(int type) {
        this.headerType = type;
    }
    
    /**
     * 
     * @param tag Object 
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("[")
               .append("type")
               .append("=").append("type")
               .append("]");
        return builder.toString();
    }

    
}
