/*
 * Holds the pen's width, dash offset, dash pattern, paint and fill. Equality and hashing cover
 * width, dash offset, dash pattern contents and paint. DEFAULT is one shared instance built in the
 * static initializer with width 5 and ColorStyle.DEFAULT as its paint.
 */
package com.aspose.python.barcode.internal.drawing2;

public final class PenState
{
     int width;
     int dashOffset;
     int[] dashPattern;
     ColorStyle paint;
     private ColorStyle fill;
    public static final PenState DEFAULT;
    
    /**
     * Dash patterns held by different references compare element by element, and a null pattern
     * equals only a null pattern. Paint is compared with ColorStyle.equals once the references
     * differ. fill is never compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof PenState)) {
            return false;
        }
        final PenState other = (PenState)obj;
        if (this.width != other.width || this.dashOffset != other.dashOffset) {
            return false;
        }
        if (this.dashPattern != other.dashPattern) {
            if (this.dashPattern == null || other.dashPattern == null || this.dashPattern.length != other.dashPattern.length) {
                return false;
            }
            for (int i = 0; i < this.dashPattern.length; ++i) {
                if (this.dashPattern[i] != other.dashPattern[i]) {
                    return false;
                }
            }
        }
        if (this.paint != other.paint) {
            if (this.paint == null || other.paint == null) {
                return false;
            }
            return this.paint.equals(other.paint);
        }
        return true;
    }
    
    /**
     * Mixes width, offset, each pattern element and paint. For example, width 5, offset 0, no
     * pattern and null paint give 5 * 11 = 55.
     */
    @Override
    public int hashCode() {
        int hash = this.width * 11 + this.dashOffset * 17;
        if (this.dashPattern != null) {
            for (int i = 0; i < this.dashPattern.length; ++i) {
                hash = hash * 31 + this.dashPattern[i];
            }
        }
        if (this.paint != null) {
            hash = hash * 47 + this.paint.hashCode();
        }
        return hash;
    }
    
    public void setWidth(final int width) {
        this.width = width;
    }
    
    public int getWidth() {
        return this.width;
    }
    
    public void setDashOffset(final int dashOffset) {
        this.dashOffset = dashOffset;
    }
    
    public int getDashOffset() {
        return this.dashOffset;
    }
    
    /**
     * Keeps the array reference, so later edits to its elements change what equals and hashCode
     * see.
     */
    public void setDashPattern(final int[] dashPattern) {
        this.dashPattern = dashPattern;
    }
    
    public int[] getDashPattern() {
        return this.dashPattern;
    }
    
    /**
     * fill plays no part in equals or hashCode, so two states that differ only in fill are equal.
     */
    public void setFill(final ColorStyle fill) {
        this.fill = fill;
    }
    
    public ColorStyle getPaint() {
        return this.paint;
    }
    
    static {
        (DEFAULT = new PenState()).paint = ColorStyle.DEFAULT;
        // DEFAULT is a single shared object with public setters, so changing it affects every
        // place that reads PenState.DEFAULT.
        PenState.DEFAULT.width = 5;
    }
}
