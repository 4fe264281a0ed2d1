package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;

/**
 * Macroblock contextual data.
 */
public class MacroblockInfo {
    /**
     * Created eagerly, so the getters return these instances until a setter replaces them.
     */
    private FontRepository2 lumaCoeffs = new FontRepository2();
    private FontRepository2 chromaCoeffs = new FontRepository2();
    private FontRepository2 dcCoeffs = new FontRepository2();
    /**
     * Every int field starts at 0; no setter checks or limits its value.
     */
    private int segmentId;
    /**
     * An int, not a boolean; any value is stored as given.
     */
    private int skipFlag;
    private int filterLevel;
    private int quantIndex;
    private int mode;
    private int uvMode;
    private int yMode;
    private int partition;
    private int refFrame;
    private int mvRow;
    private int mvCol;
    private int eob;
    private int nonzero;
    private int subblockCount;
    private int totalBits;

    /**
     * Gets the luma coeffs.
     *
     * @return the luma coeffs
     */
    FontRepository2 getLumaCoeffs() {
        // Returns the held instance itself, so changes made through it show up in this object.
        return lumaCoeffs;
    }

    /**
     * Sets the luma coeffs.
     *
     * @param value the luma coeffs
     */
    void setLumaCoeffs(FontRepository2 value) {
        // Stores the reference without copying; the caller and this object share it.
        lumaCoeffs = value;
    }

    /**
     * Gets the chroma coeffs.
     *
     * @return the chroma coeffs
     */
    FontRepository2 getChromaCoeffs() {
        return chromaCoeffs;
    }

    /**
     * Sets the chroma coeffs.
     *
     * @param value the chroma coeffs
     */
    void setChromaCoeffs(FontRepository2 value) {
        chromaCoeffs = value;
    }

    /**
     * Gets the DC coeffs.
     *
     * @return the DC coeffs
     */
    FontRepository2 getDcCoeffs() {
        return dcCoeffs;
    }

    /**
     * Sets the DC coeffs.
     *
     * @param value the DC coeffs
     */
    void setDcCoeffs(FontRepository2 value) {
        dcCoeffs = value;
    }

    /**
     * Gets the segment id.
     *
     * @return the segment id
     */
    int getSegmentId() {
        return segmentId;
    }

    /**
     * Sets the segment id.
     *
     * @param value the segment id
     */
    void setSegmentId(int value) {
        segmentId = value;
    }

    /**
     * Gets the skip flag.
     *
     * @return the skip flag
     */
    int getSkipFlag() {
        return skipFlag;
    }

    /**
     * Sets the skip flag.
     *
     * @param value the skip flag
     */
    void setSkipFlag(int value) {
        skipFlag = value;
    }

    /**
     * Gets the filter level.
     *
     * @return the filter level
     */
    int getFilterLevel() {
        return filterLevel;
    }

    /**
     * Sets the filter level.
     *
     * @param value the filter level
     */
    void setFilterLevel(int value) {
        filterLevel = value;
    }

    /**
     * Gets the quant index.
     *
     * @return the quant index
     */
    int getQuantIndex() {
        return quantIndex;
    }

    /**
     * Sets the quant index.
     *
     * @param value the quant index
     */
    void setQuantIndex(int value) {
        quantIndex = value;
    }

    /**
     * Gets the mode.
     *
     * @return the mode
     */
    int getMode() {
        return mode;
    }

    /**
     * Sets the mode.
     *
     * @param mode the mode
     */
    void setMode(int mode) {
        // The parameter shadows the field, so this. is required; without it the assignment would
        // change only the parameter.
        this.mode = mode;
    }

    /**
     * Gets the UV mode.
     *
     * @return the UV mode
     */
    int getUvMode() {
        return uvMode;
    }

    /**
     * Sets the UV mode.
     *
     * @param value the UV mode
     */
    void setUvMode(int value) {
        uvMode = value;
    }

    /**
     * Gets the Y mode.
     *
     * @return the Y mode
     */
    int getYMode() {
        return yMode;
    }

    /**
     * Sets the Y mode.
     *
     * @param value the Y mode
     */
    void setYMode(int value) {
        yMode = value;
    }

    /**
     * Gets the partition.
     *
     * @return the partition
     */
    int getPartition() {
        return partition;
    }

    /**
     * Sets the partition.
     *
     * @param value the partition
     */
    void setPartition(int value) {
        partition = value;
    }

    /**
     * Gets the ref frame.
     *
     * @return the ref frame
     */
    int getRefFrame() {
        return refFrame;
    }

    /**
     * Sets the ref frame.
     *
     * @param value the ref frame
     */
    void setRefFrame(int value) {
        refFrame = value;
    }

    /**
     * Gets the mv row.
     *
     * @return the mv row
     */
    int getMvRow() {
        return mvRow;
    }

    /**
     * Sets the mv row.
     *
     * @param value the mv row
     */
    void setMvRow(int value) {
        mvRow = value;
    }

    /**
     * Gets the mv col.
     *
     * @return the mv col
     */
    int getMvCol() {
        return mvCol;
    }

    /**
     * Sets the mv col.
     *
     * @param value the mv col
     */
    void setMvCol(int value) {
        mvCol = value;
    }

    /**
     * Gets the eob.
     *
     * @return the eob
     */
    int getEob() {
        return eob;
    }

    /**
     * Sets the eob.
     *
     * @param value the eob
     */
    void setEob(int value) {
        eob = value;
    }

    /**
     * Gets the nonzero.
     *
     * @return the nonzero
     */
    int getNonzero() {
        return nonzero;
    }

    /**
     * Sets the nonzero.
     *
     * @param value the nonzero
     */
    void setNonzero(int value) {
        nonzero = value;
    }

    /**
     * Gets the subblock count.
     *
     * @return the subblock count
     */
    int getSubblockCount() {
        return subblockCount;
    }

    /**
     * Sets the subblock count.
     *
     * @param value the subblock count
     */
    void setSubblockCount(int value) {
        subblockCount = value;
    }

    /**
     * Gets the total bits.
     *
     * @return the total bits
     */
    int getTotalBits() {
        return totalBits;
    }

    /**
     * Sets the total bits.
     *
     * @param value the total bits
     */
    void setTotalBits(int value) {
        totalBits = value;
    }
}
