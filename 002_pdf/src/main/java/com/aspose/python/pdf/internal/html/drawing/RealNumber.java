/*
 * Unitless real numbers of type REAL, with arithmetic and comparison helpers that take either
 * another RealNumber or an IntegerNumeric on the right. The results of add and subtract go through
 * the shared static UnitConverter, from the fraction of the left operand's unit type back to that
 * type, and subtract also rounds to 14 decimal places. onConvert hands every conversion to the
 * same converter.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.converters.UnitConverter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
   Represents real number numeric values.
   */
public class RealNumber extends Numeric {
    /**
     Static instance of unit converter
     */
    private static final UnitConverter converter = new UnitConverter();

    /**
     Creates an RealNumber instance with given value.
     <param name="value"></param>
     */
    public RealNumber(final double value) {
        super(new NumericInit() {{
            setValue(value);
            setType(UnitType.REAL);
        }});
    }

    public static RealNumber add(RealNumber left, RealNumber right) {
        double sum = NumericMath.sum(left, right);
        // The sum is converted from the fraction unit of left's type into that type, so the left
        // operand decides the unit, including in mixed RealNumber and IntegerNumeric calls.
        double result = converter.convert(sum, left.getUnitType().getFraction(), left.getUnitType());

        return new RealNumber(result);
    }

    public static RealNumber add(RealNumber left, IntegerNumeric right) {
        double sum = NumericMath.sum(left, right);
        // Uses the same conversion as the RealNumber overload, so an IntegerNumeric right operand
        // still yields a RealNumber.
        double result = converter.convert(sum, left.getUnitType().getFraction(), left.getUnitType());

        return new RealNumber(result);
    }

    public static RealNumber subtract(RealNumber left, RealNumber right) {
        double difference = NumericMath.difference(left, right);
        double result = converter.convert(difference, left.getUnitType().getFraction(), left.getUnitType());

        // Only subtract rounds, to 14 decimal places, which trims tail digits left by binary
        // arithmetic: for example, 0.30000000000000004 becomes 0.3. add returns the converted
        // value unrounded.
        return new RealNumber(MathHelper.round(result, 14));
    }

    public static RealNumber subtract(RealNumber left, IntegerNumeric right) {
        double difference = NumericMath.difference(left, right);
        double result = converter.convert(difference, left.getUnitType().getFraction(), left.getUnitType());

        // Same 14-place rounding as the RealNumber overload.
        return new RealNumber(MathHelper.round(result, 14));
    }

    public static boolean lessThan(RealNumber left, RealNumber right) {
        return NumericMath.isLess(left, right);
    }

    public static boolean lessThan(RealNumber left, IntegerNumeric right) {
        return NumericMath.isLess(left, right);
    }

    public static boolean greaterThan(RealNumber left, RealNumber right) {
        return NumericMath.isGreater(left, right);
    }

    public static boolean greaterThan(RealNumber left, IntegerNumeric right) {
        return NumericMath.isGreater(left, right);
    }

    public static boolean lessThanOrEqual(RealNumber left, RealNumber right) {
        return NumericMath.isLessOrEqual(left, right);
    }

    public static boolean lessThanOrEqual(RealNumber left, IntegerNumeric right) {
        return NumericMath.isLessOrEqual(left, right);
    }

    public static boolean greaterThanOrEqual(RealNumber left, RealNumber right) {
        return NumericMath.isGreaterOrEqual(left, right);
    }

    public static boolean greaterThanOrEqual(RealNumber left, IntegerNumeric right) {
        return NumericMath.isGreaterOrEqual(left, right);
    }

    public static boolean isEqual(RealNumber left, RealNumber right) {
        if (ObjectHelper.referenceEquals(left, right)) {
            return true;
        }

        // Only left is null.
        if (ObjectHelper.referenceEquals(left, null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean isEqual(RealNumber left, IntegerNumeric right) {
        // A RealNumber and an IntegerNumeric can never be the same object, so the only identity
        // case is both being null, which counts as equal.
        if (ObjectHelper.referenceEquals(left, null) && ObjectHelper.referenceEquals(right, null)) {
            return true;
        }

        // Only left is null.
        if (ObjectHelper.referenceEquals(left, null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean notEqual(RealNumber left, RealNumber right) {
        return !isEqual(left, right);
    }

    public static boolean notEqual(RealNumber left, IntegerNumeric right) {
        return !isEqual(left, right);
    }

    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {
        // Conversion is not limited to REAL here: any pair is passed to the shared converter, and
        // that converter's handling of unsupported pairs applies.
        return converter.convert(value, fromType, toType);
    }
}
