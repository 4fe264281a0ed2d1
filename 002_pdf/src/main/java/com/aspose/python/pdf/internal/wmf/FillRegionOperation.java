/*
 * Holds two object-table indices read for a region fill: the region to fill and the brush to paint
 * it with.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_FILLREGION record (function 0x0228).
 */
public class FillRegionOperation extends Element2 {
    private int regionIndex;
    private int brushIndex;

    public int getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(int value) {
        this.regionIndex = value;
    }

    public int getBrushIndex() {
        return brushIndex;
    }

    public void setBrushIndex(int value) {
        this.brushIndex = value;
    }
}
