/*
 * Resource with three ints, alpha, beta and gamma, set and read independently; they are not
 * normalized or checked, and each starts at 0.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class TripleInfo extends ResourceBase {
    private int alpha;

    public final int getAlpha() {
        return alpha;
    }

    public final void setAlpha(int value) {
        alpha = value;
    }

    private int beta;

    public final int getBeta() {
        return beta;
    }

    public final void setBeta(int value) {
        beta = value;
    }

    private int gamma;

    public final int getGamma() {
        return gamma;
    }

    public final void setGamma(int value) {
        gamma = value;
    }
}
