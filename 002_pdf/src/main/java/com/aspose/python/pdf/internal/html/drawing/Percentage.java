/*
 * Percentage values whose type is always PERCENTAGE. The arithmetic and comparison helpers
 * delegate to NumericMath, every unit conversion is refused, and resolve applies the percentage to
 * a Length read in a chosen unit.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

public class Percentage extends Numeric {
    public Percentage(final double value) {
        super(new NumericInit() {{
            setValue(value);
            setType(UnitType.PERCENTAGE);
        }});
    }

    public static Percentage add(Percentage left, Percentage right) {
        double sum = NumericMath.sum(left, right);

        // The type is fixed to PERCENTAGE, so the sum is wrapped directly, with no conversion back
        // into a unit.
        return new Percentage(sum);
    }

    public static Percentage subtract(Percentage left, Percentage right) {
        double difference = NumericMath.difference(left, right);

        // The difference is not clamped at zero, unlike ViewportDimension.subtract, so a negative
        // result is kept as it is.
        return new Percentage(difference);
    }

    public static boolean lessThan(Percentage left, Percentage right) {
        return NumericMath.isLess(left, right);
    }

    public static boolean greaterThan(Percentage left, Percentage right) {
        return NumericMath.isGreater(left, right);
    }

    public static boolean lessThanOrEqual(Percentage left, Percentage right) {
        return NumericMath.isLessOrEqual(left, right);
    }

    public static boolean greaterThanOrEqual(Percentage left, Percentage right) {
        return NumericMath.isGreaterOrEqual(left, right);
    }

    public static boolean isEqual(Percentage left, Percentage right) {
        if (ObjectHelper.referenceEquals(left, right)) {
            return true;
        }

        // Only left is null.
        if (ObjectHelper.referenceEquals(left, null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean notEqual(Percentage left, Percentage right) {
        return !isEqual(left, right);
    }

    /**
     Converts SizeF units. Not supported for Percentage.
     <param name="value"></param>
     <param name="fromType"></param>
     <param name="toType"></param>
     <returns></returns>
     */
    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {
        // Every conversion request fails, whatever the units; resolve is the way to turn a
        // percentage into a length.
        throw new NotSupportedException("");
    }

    /**
     Calculates the value  (<paramref name="value"/> * Value) / 100.0
     <param name="value"></param>
     <returns></returns>
     */
    public double resolve(UnitType type, Length value) {
        // Reads the Length in the requested unit and scales it: for a value of 25 and a length of
        // 200 in that unit, the result is 200 * 25 / 100 = 50.
        return (value.getValue(type) * this.getValue()) / 100.0;
    }
}
