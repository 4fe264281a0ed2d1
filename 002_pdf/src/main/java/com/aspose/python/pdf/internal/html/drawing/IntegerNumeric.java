package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.converters.UnitConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * Represents measure in integer coordinates.
 */
public class IntegerNumeric extends Numeric {
    /**
     * One converter is shared by all instances and by the static arithmetic.
     */
    private static final UnitConverter converter = new UnitConverter();

    /**
     * Initializes a new instance of the class.
     *     @param value The measure value in integer coordinates.
     */
    public IntegerNumeric(int value) {
        // Anonymous NumericInit whose instance block sets the value; the unit is always INTEGER.
        super(new Numeric.NumericInit() {
            {
                setValue(value);
                setType(UnitType.INTEGER);
            }
        });
    }

    /**
     * Adds two measurements.
     *     @param i1 The first numeric to add.
     *     @param i2 The second numeric to add.
     */
    public static IntegerNumeric add(IntegerNumeric i1, IntegerNumeric i2) {
        // The combined value is treated as being in i1's fraction unit and converted to i1's unit
        // before the cast to int. For an INTEGER unit the fraction is INTEGER itself. The result
        // is always INTEGER, whatever i2's unit.
        double sum = Numeric.NumericMath.sum(i1, i2);
        double converted = converter.convert(sum, i1.getUnitType().getFraction(), i1.getUnitType());
        return new IntegerNumeric(TypeHelper.castToInt(converted, 14));
    }

    /**
     * Adds two measurements.
     *     @param i1 The first numeric to add.
     *     @param i2 The second numeric to add.
     */
    public static IntegerNumeric add(IntegerNumeric i1, RealNumber i2) {
        // Same steps as the IntegerNumeric overload.
        double sum = Numeric.NumericMath.sum(i1, i2);
        double converted = converter.convert(sum, i1.getUnitType().getFraction(), i1.getUnitType());
        return new IntegerNumeric(TypeHelper.castToInt(converted, 14));
    }

    /**
     * Subtracts one measurement from the other.
     *     @param i1 The first numeric.
     *     @param i2 The second numeric.
     */
    public static IntegerNumeric subtract(IntegerNumeric i1, IntegerNumeric i2) {
        // Same conversion and cast as add.
        double sub = Numeric.NumericMath.difference(i1, i2);
        double converted = converter.convert(sub, i1.getUnitType().getFraction(), i1.getUnitType());
        return new IntegerNumeric(TypeHelper.castToInt(converted, 14));
    }

    /**
     * Subtracts one measurement from the other.
     *     @param i1 The first numeric.
     *     @param i2 The second numeric.
     */
    public static IntegerNumeric subtract(IntegerNumeric i1, RealNumber i2) {
        double sub = Numeric.NumericMath.difference(i1, i2);
        double converted = converter.convert(sub, i1.getUnitType().getFraction(), i1.getUnitType());
        return new IntegerNumeric(TypeHelper.castToInt(converted, 14));
    }

    public static boolean lessThan(IntegerNumeric i1, IntegerNumeric i2) {
        return Numeric.NumericMath.isLess(i1, i2);
    }

    public static boolean lessThan(IntegerNumeric i1, RealNumber i2) {
        return Numeric.NumericMath.isLess(i1, i2);
    }

    public static boolean greaterThan(IntegerNumeric i1, IntegerNumeric i2) {
        return Numeric.NumericMath.isGreater(i1, i2);
    }

    public static boolean greaterThan(IntegerNumeric i1, RealNumber i2) {
        return Numeric.NumericMath.isGreater(i1, i2);
    }

    public static boolean lessThanOrEqual(IntegerNumeric i1, IntegerNumeric i2) {
        return Numeric.NumericMath.isLessOrEqual(i1, i2);
    }

    public static boolean lessThanOrEqual(IntegerNumeric i1, RealNumber i2) {
        return Numeric.NumericMath.isLessOrEqual(i1, i2);
    }

    public static boolean greaterThanOrEqual(IntegerNumeric i1, IntegerNumeric i2) {
        return Numeric.NumericMath.isGreaterOrEqual(i1, i2);
    }

    public static boolean greaterThanOrEqual(IntegerNumeric i1, RealNumber i2) {
        return Numeric.NumericMath.isGreaterOrEqual(i1, i2);
    }

    public static boolean opEquality(IntegerNumeric i1, IntegerNumeric i2) {
        // If both are null, or both are same instance, return true.
        if (ObjectHelper.referenceEquals(i1, i2))
            return true;

        // If one is null, but not both, return false.
        if (ObjectHelper.referenceEquals(i1, null))
            return false;

        return i1.equals(i2);
    }

    /**
     * Unlike the overload above, there is no same-instance shortcut: only both-null returns true
     * early; otherwise i1.equals decides.
     */
    public static boolean opEquality(IntegerNumeric i1, RealNumber i2) {
        // If both are null, return true.
        if (ObjectHelper.referenceEquals(i1, null) &&
                ObjectHelper.referenceEquals(i2, null))
            return true;

        // If one is null, but not both, return false.
        if (ObjectHelper.referenceEquals(i1, null))
            return false;

        return i1.equals(i2);
    }

    public static boolean opInequality(IntegerNumeric i1, IntegerNumeric i2) {
        return !opEquality(i1, i2);
    }

    public static boolean opInequality(IntegerNumeric i1, RealNumber i2) {
        return !opEquality(i1, i2);
    }

    @Override
    protected double onConvert(double number, UnitType from, UnitType to) {
        // Conversion goes through the shared converter.
        return converter.convert(number, from, to);
    }

    public int toInt() {
        // Casts the stored value in the same mode as the arithmetic results.
        return TypeHelper.castToInt(super.getValue(), 14);
    }
}
