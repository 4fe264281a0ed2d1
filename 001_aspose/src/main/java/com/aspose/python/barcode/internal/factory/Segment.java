package com.aspose.python.barcode.internal.factory;

import com.aspose.python.barcode.internal.arrays.MathHelper;

/**
 * Weighted segment that may reference a parent segment.
 */
public class Segment {
    private Segment parent;
    private int weight;
    /**
     * Sizes are kept by reference; the getter returns the same array the setter received.
     */
    private int[] sizes;

    public Segment() {
    }

    public Segment(int weight) {
        this.setWeight(weight);
    }
    
    /**
     * Gets the parent segment.
     */
    public Segment getParent() {
        return parent;
    }

    /**
     * Sets the parent segment.
     */
    public void setParent(Segment value) {
        parent = value;
    }

    /**
     * Gets the segment weight.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        weight = value;
    }

    public int[] getSizes() {
        return sizes;
    }

    public void setSizes(int[] value) {
        sizes = value;
    }

    /**
     * Returns the larger of this weight and the parent's weight.
     */
    public int combinedWeight() {
        // A missing parent counts as weight 0, so a negative own weight with no parent yields 0
        // rather than that weight.
        return MathHelper.max(this.getWeight(), null != this.getParent() ? this.getParent().getWeight() : 0);
    }
}
