package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The loop filter level adjustments by reference frame (0 to 3) and by mode (4 to 7).
 */
public class MbRefProbs {
    private boolean enabled;
    private final byte[] refDeltas = new byte[4];
    private final byte[] modeDeltas = new byte[8];

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public byte[] getRefDeltas() {
        return refDeltas;
    }

    public byte[] getModeDeltas() {
        return modeDeltas;
    }
}
