/*
 * A mutable pair of public ints compared by value: equals, areEqual and hashCode all use both
 * components, and the copies that Clone and zero make share no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.runtime.ObjectBase;

/**
 * A VP8 motion vector: horizontal and vertical displacement in quarter pixels. A value type:
 * copyTo and Clone copy the components.
 */
public final class MotionVector extends ObjectBase<MotionVector> {
    public int x;
    public int y;

    public MotionVector() {
    }

    public MotionVector(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a new (0, 0) instance on each call, so a caller may change it freely.
     */
    public static MotionVector zero() {
        return new MotionVector();
    }

    public void copyTo(MotionVector other) {
        other.x = this.x;
        other.y = this.y;
    }

    /**
     * Both arguments must be non-null; a null one throws NullPointerException.
     */
    public static boolean areEqual(MotionVector a, MotionVector b) {
        return a.x == b.x && a.y == b.y;
    }

    public static boolean areNotEqual(MotionVector a, MotionVector b) {
        return !areEqual(a, b);
    }

    @Override
    public void CloneTo(MotionVector other) {
        copyTo(other);
    }

    @Override
    public MotionVector Clone() {
        return new MotionVector(this.x, this.y);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so equals returns false rather than
        // throwing.
        return obj instanceof MotionVector && areEqual(this, (MotionVector) obj);
    }

    @Override
    public int hashCode() {
        // Scaling x by 397 before the XOR makes swapped pairs hash apart: (1, 2) gives 397 ^ 2 =
        // 399, while (2, 1) gives 794 ^ 1 = 795.
        return (this.x * 397) ^ this.y;
    }
}
