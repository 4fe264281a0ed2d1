/*
 * Weights subclass that adds a float array of ratios beside the inherited values.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class RatioWeights extends Weights {
    private float[] ratios;

    public final float[] getRatios() {
        return ratios;
    }

    public final void setRatios(float[] value) {
        ratios = value;
    }
}
