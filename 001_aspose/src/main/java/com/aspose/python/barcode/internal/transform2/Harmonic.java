package com.aspose.python.barcode.internal.transform2;

import com.aspose.python.barcode.internal.memo.Computable;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents a one-dimensional Discrete Cosinus harmonic.
 */
class Harmonic extends Computable implements Hashable<Harmonic> {
    private final int order;

    private final int index;

    private final int step;

    private final int hash;

    /**
     * Constructs a harmonic for one-dimensional Discrete Cosinus Transformation.
     *
     * @param order Length of the period
     * @param index Index of harmonic
     * @param step Step in interpolation
     */
    public Harmonic(int order, int index, int step) {
        this.order = order;
        this.index = index;
        this.step = step;
        // The order is packed from bit 20, the index from bit 10 and the step in the low bits; (8,
        // 1, 2) gives 8389634.
        this.hash = (this.order << 20) + (this.index << 10) + this.step;
    }

    @Override
    public Double evaluate() {
        // The numerator is already a double, so the division by twice the order never truncates.
        // Order 8, index 0 and step 4 give cos(pi/4), about 0.7071.
        return MathHelper.cos(3.141592653589793 * ((index << 1) + 1) * step / (order << 1));
    }

    /**
     * Length of the period for this harmonic.
     *
     * @return Int32 Length of the period
     */
    public final int getOrder() {
        return order;
    }

    /**
     * Index of this harmonic.
     *
     * @return Int32 Index of the harmonic
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Interpolation step for input.
     *
     * @return Int32 Interpolation step for input
     */
    public final int getStep() {
        return step;
    }

    /**
     * Hash combining the period length, the harmonic index and the input step.
     *
     * @return Integer hash of this harmonic
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object other) {
        return sameAs(NumberUtil.asType(other, Harmonic.class));
    }

    /**
     * Verifies if this object is referring to other object.
     *
     * @param other Object to compare to
     *
     * @return boolean True if harmonics are identical, false otherwise
     */
    public final boolean sameAs(Harmonic other) {
        if (TypeHelper.isSameReference(other, null)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, other)) {
            return true;
        }
        if (TypeHelper.typeOf(this) != TypeHelper.typeOf(other)) {
            return false;
        }
        // Past the type check, two harmonics are equal exactly when their packed hashes match.
        return this.hashCode() == other.hashCode();
    }

}
