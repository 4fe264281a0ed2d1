package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

/**
 * A gradient blend: first holds the positions (0 to 1 along the gradient), second the blend
 * factors at those positions. A brush freezes the blend it takes; after that only the unchecked
 * setters, which the brush itself uses, may replace the arrays.
 */
public final class FloatPair {
    private float[] first;
    private float[] second;
    boolean frozen;

    public FloatPair() {
        this(1);
    }

    public FloatPair(int count) {
        this.first = new float[count];
        this.second = new float[count];
    }

    public float[] getFirst() {
        return first;
    }

    public void setFirst(float[] value) {
        checkFrozen();
        first = value;
    }

    public float[] getSecond() {
        return second;
    }

    public void setSecond(float[] value) {
        checkFrozen();
        second = value;
    }

    public void setFirstUnchecked(float[] value) {
        first = value;
    }

    public void setSecondUnchecked(float[] value) {
        second = value;
    }

    public void freeze() {
        frozen = true;
    }

    private void checkFrozen() {
        if (frozen) {
            throw new InvalidOperationException("The blend belongs to a brush and cannot be changed.");
        }
    }
}
