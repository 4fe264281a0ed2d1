/*
 * Holds the probabilities for decoding one frame as arrays the getters return directly, so callers
 * update them in place. The setters replace the whole mode, motion vector and scan arrays. Segment
 * and coefficient arrays are final and can only be edited in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The probabilities a VP8 frame is decoded with: macroblock modes, motion vectors, segment map,
 * skip and reference flags, and the coefficient tokens per plane type, position and context.
 */
public class ProbTable {
    private byte[] yModeProbs = new byte[4];
    private byte[] uvModeProbs = new byte[3];
    /**
     * Two rows of 19 entries each, all zero until they are filled or replaced.
     */
    private byte[][] mvProbs = new byte[2][19];
    /**
     * Each entry starts at 255.
     */
    private final byte[] segmentProbs = {(byte) 255, (byte) 255, (byte) 255};
    /**
     * Indexed by plane type, position and context. Each innermost array is null until assigned, so
     * it must be set before it is read.
     */
    private final byte[][][][] coeffProbs = new byte[4][16][3][];
    /**
     * Null until setScan is called.
     */
    private byte[] scan;
    /**
     * The single probabilities start at zero. Java bytes are signed, so readers mask with 0xFF to
     * get 0 to 255, as readTree does.
     */
    private byte skipProb;
    private byte intraProb;
    private byte lastProb;
    private byte goldenProb;

    public byte[] getYModeProbs() {
        return yModeProbs;
    }

    public void setYModeProbs(byte[] value) {
        yModeProbs = value;
    }

    public byte[] getUvModeProbs() {
        return uvModeProbs;
    }

    public void setUvModeProbs(byte[] value) {
        uvModeProbs = value;
    }

    public byte[][] getMvProbs() {
        return mvProbs;
    }

    public void setMvProbs(byte[][] value) {
        mvProbs = value;
    }

    public byte[] getSegmentProbs() {
        return segmentProbs;
    }

    public byte[][][][] getCoeffProbs() {
        return coeffProbs;
    }

    public byte[] getScan() {
        return scan;
    }

    public void setScan(byte[] value) {
        scan = value;
    }

    public byte getSkipProb() {
        return skipProb;
    }

    public void setSkipProb(byte value) {
        skipProb = value;
    }

    public byte getIntraProb() {
        return intraProb;
    }

    public void setIntraProb(byte value) {
        intraProb = value;
    }

    public byte getLastProb() {
        return lastProb;
    }

    public void setLastProb(byte value) {
        lastProb = value;
    }

    public byte getGoldenProb() {
        return goldenProb;
    }

    public void setGoldenProb(byte value) {
        goldenProb = value;
    }
}
