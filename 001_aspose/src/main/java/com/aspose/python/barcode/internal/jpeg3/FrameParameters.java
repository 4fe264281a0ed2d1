/*
 * Holds one frame's coding settings and per-component byte factors, and derives per-component
 * sizes from them. computeIndices reads rowA and rowB and stores their largest values. It then
 * fills indexA and indexB by scaling scaleX and scaleY by each factor over that largest value.
 * rowA, rowB, componentCount, scaleX and scaleY must be set before computeIndices. ScanCodingTask
 * then reads indexA, interleaveMode and table to write a scan, and ResidualCodec bounds runs by
 * indexA and scaleX.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

public class FrameParameters {

    private int scaleX;

    private int scaleY;

    private int tolerance;

    private int rangeLimit;

    private int componentCount;

    private int maxBits;

    /**
     * Holds an InterleaveMode constant; ScanCodingTask accepts only LINE and SAMPLE.
     */
    private int interleaveMode;

    private LseParameters table;

    /**
     * Stays zero unless setResetInterval is called.
     */
    private int resetInterval = 0;
    /**
     * Per-component factors, read as unsigned bytes; each array needs at least componentCount
     * entries.
     */
    private byte[] rowA;
    private byte[] rowB;
    private int[] indexA;
    private int[] indexB;
    /**
     * Stored as byte, so a largest factor above 127 reads back negative through the getter.
     */
    private byte maxSampleA;
    public byte maxSampleB;

    public final int getScaleX() {
        return scaleX;
    }

    public final void setScaleX(int value) {
        scaleX = value;
    }

    public final int getScaleY() {
        return scaleY;
    }

    public final void setScaleY(int value) {
        scaleY = value;
    }

    public final int getTolerance() {
        return tolerance;
    }

    public final void setTolerance(int value) {
        tolerance = value;
    }

    public final int getRangeLimit() {
        return rangeLimit;
    }

    public final void setRangeLimit(int value) {
        rangeLimit = value;
    }

    public final int getComponentCount() {
        return componentCount;
    }

    public final void setComponentCount(int value) {
        componentCount = value;
    }

    public final int getMaxBits() {
        return maxBits;
    }

    public final void setMaxBits(int value) {
        maxBits = value;
    }

    public final int getInterleaveMode() {
        return interleaveMode;
    }

    public final void setInterleaveMode(int value) {
        interleaveMode = value;
    }

    public final LseParameters getTable() {
        return table;
    }

    public final void setTable(LseParameters value) {
        table = value;
    }

    public final void setResetInterval(int value) {
        resetInterval = value;
    }

    public final int getResetInterval() {
        return resetInterval;
    }

    public final byte[] getRowA() {
        return rowA;
    }

    public final void setRowA(byte[] value) {
        rowA = value;
    }

    public final byte[] getRowB() {
        return rowB;
    }

    public final void setRowB(byte[] value) {
        rowB = value;
    }

    public final byte getMaxSampleA() {
        return maxSampleA;
    }

    public final void setMaxSampleA(byte value) {
        maxSampleA = value;
    }

    public final byte getMaxSampleB() {
        return maxSampleB;
    }

    public final void setMaxSampleB(byte value) {
        maxSampleB = value;
    }

    public final int[] getIndexA() {
        return indexA;
    }

    public final void setIndexA(int[] value) {
        indexA = value;
    }

    public final int[] getIndexB() {
        return indexB;
    }

    public final void setIndexB(int[] value) {
        indexB = value;
    }

    public final void computeIndices() {
        // These int locals shadow the byte fields so that the division below uses the unsigned
        // maxima.
        int maxSampleA = 0;
        int maxSampleB = 0;

        for (int i = 0; i < getComponentCount(); i++) {
            if ((getRowA()[i] & 0xFF) > maxSampleA) {
                maxSampleA = (getRowA()[i] & 0xFF);
            }
            if ((getRowB()[i] & 0xFF) > maxSampleB) {
                maxSampleB = (getRowB()[i] & 0xFF);
            }
        }

        setMaxSampleA((byte) maxSampleA);
        setMaxSampleB((byte) maxSampleB);

        // New arrays are made on each call, so arrays fetched earlier through getIndexA or
        // getIndexB keep their old values.
        setIndexA(new int[getComponentCount()]);
        setIndexB(new int[getComponentCount()]);

        for (int i = 0; i < getComponentCount(); i++) {
            // Each entry is the factor's share of the largest factor, rounded by
            // IntMath.ceilDivide. For example, scaleX 100 with rowA {2,1,1} gives indexA
            // {100,50,50}.
            getIndexA()[i] = IntMath.ceilDivide((getRowA()[i] & 0xFF) * getScaleX(), maxSampleA);
            getIndexB()[i] = IntMath.ceilDivide((getRowB()[i] & 0xFF) * getScaleY(), maxSampleB);
        }
    }
}
