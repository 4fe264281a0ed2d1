package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.unitconversion.AngleConverter;

/**
 * Angle arithmetic always returns a value in the unit of the left operand, a. The unit of b only
 * affects the sum through conversion.
 */
public class Angle extends Dimension {
    private static final AngleConverter converter = new AngleConverter();

    public Angle(double value, UnitType type) {
        super(value, type);
    }

    /**
     * Adds the specified angles.
     *
     * @param a one angle to add.
     * @param b another angle to add.
     * @return An Angle that is the sum of the a and b.
     */
    public static Angle op_Addition(Angle a, Angle b) {
        // The sum arrives in the fraction unit of a's type. It is converted back so the result
        // carries a's own unit.
        double valueSum = NumericMath.sum(a, b);
        valueSum = Angle.converter.convert(valueSum, a.getUnitType().getFraction(),
                a.getUnitType());
        return new Angle(valueSum, a.getUnitType());
    }

    /**
     * Subtracts the specified angles.
     *
     * @param a the angle.
     * @param b the angle to subtract from the a.
     * @return An Angle that is the result of subtracting the value
     * of the b parameter from the value of the a parameter.
     */
    public static Angle op_Subtraction(Angle a, Angle b) {
        // The difference is converted back to a's unit the same way. No clamping is done, so the
        // result may be negative.
        double valueDiff = NumericMath.difference(a, b);
        valueDiff = Angle.converter.convert(valueDiff, a.getUnitType().getFraction(),
                a.getUnitType());
        return new Angle(valueDiff, a.getUnitType());
    }

    /**
     * Determines if first angle value is less than second angle value.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return true if first angle value is less than second angle value.
     */
    public static boolean op_LessThan(Angle a, Angle b) {
        return NumericMath.isLess(a, b);
    }

    /**
     * Determines if first angle value is greater than second angle value.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return true if first angle value is greater than second angle value.
     */
    public static boolean op_GreaterThan(Angle a, Angle b) {
        return NumericMath.isGreater(a, b);
    }

    /**
     * Determines if first angle value is less than or equals second angle value.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return true if first angle value is less than or equals second angle value.
     */
    public static boolean op_LessThanOrEqual(Angle a, Angle b) {
        return NumericMath.isLessOrEqual(a, b);
    }

    /**
     * Determines if first angle value is greater than or equals second angle value.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return true if first angle value is greater than or equals second angle value.
     */
    public static boolean op_GreaterThanOrEqual(Angle a, Angle b) {
        return NumericMath.isGreaterOrEqual(a, b);
    }

    /**
     * Determines if specified angles values are equal.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return true if specified angles values are equal.
     */
    public static boolean op_Equality(Angle a, Angle b) {
        // Two nulls, or the same instance, compare equal. A null a with a non-null b is unequal.
        // Otherwise a.equals(b) decides, including for a null b.
        if (ObjectHelper.referenceEquals(a, b)) {
            return true;
        }
        if (ObjectHelper.referenceEquals(a, null)) {
            return false;
        }

        return a.equals(b);
    }

    /**
     * Determines if specified angles values are not equal.
     *
     * @param a the angle value.
     * @param b the angle value.
     * @return false if specified angles values are equal.
     */
    public static boolean op_Inequality(Angle a, Angle b) {
        return !op_Equality(a, b);
    }

    /**
     * All angles share one static converter.
     */
    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {
        return converter.convert(value, fromType, toType);
    }
}
