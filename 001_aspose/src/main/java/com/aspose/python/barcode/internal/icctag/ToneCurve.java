package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.arrays.MathHelper;

/**
 * The Class ToneCurve.
 */
public abstract class ToneCurve extends Tag {


    /**
     * The table.
     */
    protected float[] table = null;


    /**
     * Resets the tag.
     */
    public void reset() {
    }

    /**
     * Evaluates a curve at specified parameter value.
     *
     * @param param The parameter value (0.0 to 1.0).
     * @return The value of the curve.
     */
    public abstract float evaluate(float param);

    /**
     * Returns a value at which the specified curve value is reached
     *
     * @param value The curve value.
     * @return The parameter value.
     */
    public final float invert(float value) {
        // Bisects the whole [0, 1] range. The result is only meaningful if evaluate never
        // decreases over that range.
        return invertSearch(value, 0, evaluate(0), 1, evaluate(1));
    }


    /**
     * Returns true if this is an identity curve
     *
     * @return identity flag
     */
    public abstract boolean isIdentity();

    /**
     * A value at or beyond either end returns that end. The search stops once the interval is at
     * most 1e-5 wide, which takes 17 halvings of [0, 1], and then returns the end whose curve
     * value is nearer.
     */
    private float invertSearch(float value, float min, float minValue, float max, float maxValue) {
        if (value <= minValue) {
            return min;
        }
        if (value >= maxValue) {
            return max;
        }
        if (max - min <= .00001) {
            return (MathHelper.abs(value - minValue) < MathHelper.abs(maxValue - value)) ? min : max;
        }
        float median = (min + max) / 2;
        float medValue = evaluate(median);
        if (value <= medValue) {
            return invertSearch(value, min, minValue, median, medValue);
        }
        return invertSearch(value, median, medValue, max, maxValue);
    }

    public final float[] getTable() {
        return table;
    }

    public final void setTable(float[] value) {
        table = value;
    }
}
