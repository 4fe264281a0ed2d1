package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A color blend: the colors of a multicolor gradient and their positions (weights, 0 to 1).
 */
public final class WeightedItems {
    private Color2[] items;
    private float[] weights;

    public WeightedItems() {
        this(1);
    }

    public WeightedItems(int count) {
        this.items = new Color2[count];
        this.weights = new float[count];
    }

    public Color2[] getItems() {
        return items;
    }

    public void setItems(Color2[] value) {
        items = value;
    }

    public float[] getWeights() {
        return weights;
    }

    public void setWeights(float[] value) {
        weights = value;
    }
}
