/*
 * Weights subclass that adds an int array of indices beside the inherited float values.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class IntWeights extends Weights {
    private int[] indices;

    public final int[] getIndices() {
        return indices;
    }

    public final void setIndices(int[] value) {
        indices = value;
    }
}
