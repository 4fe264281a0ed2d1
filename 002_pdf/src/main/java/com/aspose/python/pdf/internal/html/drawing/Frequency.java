package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.unitconversion.FrequencyConverter;

/**
 * Frequency arithmetic always returns a value in the unit of the left operand, a. The unit of b
 * only matters through conversion.
 */
public class Frequency extends Dimension {
    private static final FrequencyConverter converter = new FrequencyConverter();

    /**
     * Create Frequency instance with specified value and type.
     *
     * @param value   the frequency value.
     * @param unit the frequency type.
     */
    public Frequency(double value, UnitType unit) {
        super(value, unit);
    }

    /**
     * Adds the specified frequencies.
     *
     * @param a one frequency to add.
     * @param b another frequency to add.
     * @return A Frequency that is the sum of the a and b.
     */
    public static Frequency op_Addition(Frequency a, Frequency b) {
        // The sum comes back in the fraction unit of a's type and is converted into a's own unit
        // before a new Frequency is built.
        double valueSum = NumericMath.sum(a, b);
        valueSum = Frequency.converter.convert(valueSum, a.getUnitType().getFraction(),
                a.getUnitType());
        return new Frequency(valueSum, a.getUnitType());
    }

    /**
     * Subtracts the specified frequencies.
     *
     * @param a the frequency.
     * @param b the frequency to subtract from the a.
     * @return A Frequency that is the result of subtracting the value
     * of the b parameter from the value of the a parameter.
     */
    public static Frequency op_Subtraction(Frequency a, Frequency b) {
        // The difference goes through the same conversion into a's unit. It is not clamped, so a
        // negative frequency can result.
        double valueDiff = NumericMath.difference(a, b);
        valueDiff = Frequency.converter.convert(valueDiff, a.getUnitType().getFraction(),
                a.getUnitType());
        return new Frequency(valueDiff, a.getUnitType());
    }

    /**
     * Determines if first frequency value is less than second frequency value.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return true if first frequency value is less than second frequency value.
     */
    public static boolean op_LessThan(Frequency a, Frequency b) {
        return NumericMath.isLess(a, b);
    }

    /**
     * Determines if first frequency value is greater than second frequency value.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return true if first frequency value is greater than second frequency value.
     */
    public static boolean op_GreaterThan(Frequency a, Frequency b) {
        return NumericMath.isGreater(a, b);
    }

    /**
     * Determines if first frequency value is less than or equals second frequency value.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return true if first frequency value is less than or equals second frequency value.
     */
    public static boolean op_LessThanOrEqual(Frequency a, Frequency b) {
        return NumericMath.isLessOrEqual(a, b);
    }

    /**
     * Determines if first frequency value is greater than or equals second frequency value.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return true if first frequency value is greater than or equals second frequency value.
     */
    public static boolean op_GreaterThanOrEqual(Frequency a, Frequency b) {
        return NumericMath.isGreaterOrEqual(a, b);
    }

    /**
     * Determines if specified frequencies values are equal.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return true if specified frequencies values are equal.
     */
    public static boolean op_Equality(Frequency a, Frequency b) {
        // The same instance, or two nulls, compare equal. A null a against a non-null b is
        // unequal. In all other cases a.equals(b) decides, so a null b is handled there.
        if (ObjectHelper.referenceEquals(a, b)) {
            return true;
        }
        if (ObjectHelper.referenceEquals(a, null)) {
            return false;
        }

        return a.equals(b);
    }

    /**
     * Determines if specified frequencies values are not equal.
     *
     * @param a the frequency value.
     * @param b the frequency value.
     * @return false if specified frequencies values are equal.
     */
    public static boolean op_Inequality(Frequency a, Frequency b) {
        return !op_Equality(a, b);
    }

    /**
     * All frequencies share one static converter, unlike Length, which keeps one per thread.
     */
    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {
        return converter.convert(value, fromType, toType);
    }
}
