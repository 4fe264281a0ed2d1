package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The dequantization factors of one segment: DC at index 0 and AC at index 1, for luma, the Y2
 * block and chroma.
 */
public class DequantFactors {
    private final short[] y1 = new short[2];
    private final short[] y2 = new short[2];
    private final short[] uv = new short[2];

    public short[] getY1() {
        return y1;
    }

    public short[] getY2() {
        return y2;
    }

    public short[] getUv() {
        return uv;
    }
}
