/*
 * Holds the per-component parameters of a JPEG frame or scan: ids, sampling factors, DC and AC
 * table ids, dimensions, block and MCU counts, spectral and approximation values, a Resampler kept
 * as quantTable, and a row offset. Two fields, samplingFactors and tableSelectors, each pack a
 * pair of 4-bit values. Their paired accessors read or rewrite one nibble while keeping the other.
 * Every other member is a plain field that decoding code sets and reads.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.jpeg6.Resampler;

public class ComponentInfo {
    public int precision;
    // DC table id in the high nibble, AC table id in the low nibble.
    public byte tableSelectors;
    // Vertical factor in the high nibble, horizontal factor in the low nibble.
    private int samplingFactors;

    /**
     Creates ComponentInfo object.
     */
    public ComponentInfo() {

    }

    /**
     * The fourth argument becomes the predictor, the fifth the vertical factor and the sixth the
     * horizontal factor; the vertical factor is set first, then the horizontal one fills the low
     * nibble.
     */
    public ComponentInfo(byte id, byte dctid, byte actid, byte qid, byte dfactor, byte maxlevel) {
        this.componentId = id;
        this.setDcTableId(dctid);
        this.setAcTableId(actid);
        this.predictor = qid;
        this.setVerticalFactor(dfactor);
        this.setHorizontalFactor(maxlevel);
    }

    public final byte getHorizontalFactor() {
        return (byte) (this.getSamplingFactors() & 0xf);
    }

    public final void setHorizontalFactor(byte value) {
        // Keeps the high nibble and ORs in the new value, so samplingFactors 0x21 with value 3
        // becomes 0x23.
        this.setSamplingFactors((byte) (this.getSamplingFactors() & 0xf0 | value & 0xff) & 0xff);
    }

    public final byte getVerticalFactor() {
        return (byte) (this.getSamplingFactors() >> 4);
    }

    public final void setVerticalFactor(byte value) {
        // The trailing & 0xff undoes the sign from the byte cast. Value 8 with low nibble 1 gives
        // 0x81, which as a byte is -127; masking stores 129, so getVerticalFactor still shifts out
        // 8.
        this.setSamplingFactors((byte) (this.getSamplingFactors() & 0x0f | (value & 0xff) << 4) & 0xff);
    }

    public final int getSamplingFactors() {
        return samplingFactors;
    }

    public final void setSamplingFactors(int value) {
        samplingFactors = value;
    }

    public final byte getDcTableId() {
        // Masking with 0xff before the shift avoids sign extension. A selector byte of 0xA1 reads
        // as -95, and -95 >> 4 would be -6, while 0xA1 >> 4 gives DC id 10.
        return (byte) ((((int) this.tableSelectors) & 0xff) >> 4);
    }

    public final void setDcTableId(byte value) {
        // Rewrites only the high nibble and leaves the AC id in the low nibble intact.
        this.tableSelectors = (byte) (this.tableSelectors & 0x0f | (value & 0xff) << 4);
    }

    public final int getMcuWidth() {
        return mcuWidth;
    }

    public final void setMcuWidth(int value) {
        mcuWidth = value;
    }

    private int mcuWidth;
    private byte componentId;

    public final byte getComponentId() {
        return componentId;
    }

    public final void setComponentId(byte value) {
        componentId = value;
    }

    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    private int blockCount;

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    private int mcuCount;

    public final int getMcuCount() {
        return mcuCount;
    }

    public final void setMcuCount(int value) {
        mcuCount = value;
    }

    /**
     * Returns the same value as getAcTableId; both names read the low nibble of tableSelectors.
     */
    public final byte getAcTableSelector() {
        return getAcTableId();
    }

    public final void setAcTableSelector(byte value) {
        setAcTableId(value);
    }

    private int restartInterval;

    public final int getRestartInterval() {
        return restartInterval;
    }

    public final void setRestartInterval(int value) {
        restartInterval = value;
    }

    private byte predictor;

    public final byte getPredictor() {
        return predictor;
    }

    public final void setPredictor(byte value) {
        predictor = value;
    }

    public final byte getAcTableId() {
        return (byte) (((int) this.tableSelectors) & 0xff & 0xf);
    }

    public final void setAcTableId(byte value) {
        // Clears the low nibble and ORs in the new AC id, keeping the DC id in the high nibble;
        // selectors 0xA1 with value 5 become 0xA5.
        this.tableSelectors = (byte) (this.tableSelectors & 0xff & 0xf0 | value & 0xff);
    }

    private int spectralStart;

    public final int getSpectralStart() {
        return spectralStart;
    }

    public final void setSpectralStart(int value) {
        spectralStart = value;
    }

    private int spectralEnd;

    public final int getSpectralEnd() {
        return spectralEnd;
    }

    public final void setSpectralEnd(int value) {
        spectralEnd = value;
    }

    private int successiveApprox;

    public final int getSuccessiveApprox() {
        return successiveApprox;
    }

    public final void setSuccessiveApprox(int value) {
        successiveApprox = value;
    }

    private Resampler quantTable;

    public final Resampler getQuantTable() {
        return quantTable;
    }

    public final void setQuantTable(Resampler value) {
        quantTable = value;
    }

    private int rowOffset;

    public final int getRowOffset() {
        return rowOffset;
    }

    public final void setRowOffset(int value) {
        rowOffset = value;
    }
}
