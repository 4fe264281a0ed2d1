package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The loop filter strength of one macroblock: its level, interior limit and whether its inner
 * edges are filtered.
 */
public class LoopFilterParams {
    private byte filterLevel;
    private byte innerLimit;
    private byte innerEdge;

    public byte getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(byte value) {
        filterLevel = value;
    }

    public byte getInnerLimit() {
        return innerLimit;
    }

    public void setInnerLimit(byte value) {
        innerLimit = value;
    }

    public byte getInnerEdge() {
        return innerEdge;
    }

    public void setInnerEdge(byte value) {
        innerEdge = value;
    }
}
