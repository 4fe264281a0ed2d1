package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The working state of the macroblock row being decoded: its position (row in the upper 16
 * bits), the left coefficient contexts, the coefficients and non-zero counts of the current
 * macroblock (luma blocks by row and column, then U and V 2x2), the Y2 block, and each column's
 * loop filter parameters.
 */
public class Vp8Macroblocks {
    private int position;
    private final byte[] leftContext = new byte[9];
    private final short[][][] coeffs = new short[6][4][16];
    private final short[] y2Coeffs = new short[16];
    private final byte[][] nonZero = new byte[6][4];
    private LoopFilterParams[] filterParams;

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public byte[] getLeftContext() {
        return leftContext;
    }

    public short[][][] getCoeffs() {
        return coeffs;
    }

    public short[] getY2Coeffs() {
        return y2Coeffs;
    }

    public byte[][] getNonZero() {
        return nonZero;
    }

    public LoopFilterParams[] getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(LoopFilterParams[] value) {
        filterParams = value;
    }
}
