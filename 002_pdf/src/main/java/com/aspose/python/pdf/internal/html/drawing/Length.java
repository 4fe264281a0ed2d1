package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ThreadStatic;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.unitconversion.LengthConverter;

/**
 * A length carries a resolution, 72 by default, that the converter uses between units. Results of
 * arithmetic keep the resolution of a.
 */
public class Length extends Dimension {
    public static final int DEFAULT_RESOLUTION = 72;

    /**
     * Drops this thread's cached converter. The next conversion on the thread creates a fresh one.
     */
    public static void clearThreadLocals() {
        Converter.remove();
    }

    /**
     * Each thread lazily gets its own converter in getConverter, so no converter instance is
     * shared between threads.
     */
    @ThreadStatic
    private static ThreadLocal<LengthConverter> Converter = new ThreadLocal<LengthConverter>();
    private int resolution;

    /**
     * Create Length instance with specified value and type.
     *
     * @param value   the length value.
     * @param unit the length type.
     */
    public Length(double value, UnitType unit) {
        this(value, unit, DEFAULT_RESOLUTION);
    }

    /**
     * Create Length instance with specified value, type and resolution value.
     *
     * @param value   the length value.
     * @param unit the length type.
     * @param resolution  the resolution dimension.
     */
    public Length(double value, UnitType unit, int resolution) {
        // Resolution travels in LengthInit, and initialize reads it from there.
        super(new LengthInit() {{
            this.setValue(value);
            this.setResolution(resolution);
            this.setType(unit);
        }});
    }

    private static LengthConverter getConverter() {
        LengthConverter converter = Converter.get();
        // Created on first use per thread.
        if (converter == null) {
            Converter.set(new LengthConverter());
            converter = Converter.get();
        }
        return converter;
    }

    /**
     * Adds the specified lengths.
     *
     * @param a one length to add.
     * @param b another length to add.
     * @return An Length that is the sum of the a and b.
     */
    public static Length op_Addition(Length a, Length b) {
        // The result keeps a's unit and a's resolution. b's resolution is not carried over.
        double valueSum = NumericMath.sum(a, b);
        valueSum = getConverter().convert(valueSum, a.getUnitType().getFraction(),
                a.resolution, a.getUnitType());
        return new Length(valueSum, a.getUnitType(), a.resolution);
    }

    /**
     * Subtracts the specified lengths.
     *
     * @param a the length.
     * @param b the length to subtract from the a.
     * @return An Length that is the result of subtracting the value
     * of the b parameter from the value of the a parameter.
     */
    public static Length op_Subtraction(Length a, Length b) {
        double valueDiff = NumericMath.difference(a, b);
        valueDiff = getConverter().convert(valueDiff, a.getUnitType().getFraction(),
                a.resolution, a.getUnitType());
        // Unlike Angle and Frequency, a negative difference is clamped to zero. For example, 5px
        // minus 8px gives 0px.
        if (valueDiff < 0)
            valueDiff = 0;
        return new Length(valueDiff, a.getUnitType(), a.resolution);
    }

    /**
     * Determines if first length value is less than second length value.
     *
     * @param a the length value.
     * @param b the length value.
     * @return true if first length value is less than second length value.
     */
    public static boolean op_LessThan(Length a, Length b) {
        return NumericMath.isLess(a, b);
    }

    /**
     * Determines if first length value is greater than second length value.
     *
     * @param a the length value.
     * @param b the length value.
     * @return true if first length value is greater than second length value.
     */
    public static boolean op_GreaterThan(Length a, Length b) {
        return NumericMath.isGreater(a, b);
    }

    /**
     * Determines if first length value is less than or equals second length value.
     *
     * @param a the length value.
     * @param b the length value.
     * @return true if first length value is less than or equals second length value.
     */
    public static boolean op_LessThanOrEqual(Length a, Length b) {
        return NumericMath.isLessOrEqual(a, b);
    }

    /**
     * Determines if first length value is greater than or equals second length value.
     *
     * @param a the length value.
     * @param b the length value.
     * @return true if first length value is greater than or equals second length value.
     */
    public static boolean op_GreaterThanOrEqual(Length a, Length b) {
        return NumericMath.isGreaterOrEqual(a, b);
    }

    /**
     * Determines if specified lengths values are equal.
     *
     * @param a the length value.
     * @param b the length value.
     * @return true if specified lengths values are equal.
     */
    public static boolean op_Equality(Length a, Length b) {
        if (ObjectHelper.referenceEquals(a, b)) {
            return true;
        }
        if (ObjectHelper.referenceEquals(a, null)) {
            return false;
        }

        return a.equals(b);
    }

    /**
     * Determines if specified lengths values are not equal.
     *
     * @param a the length value.
     * @param b the length value.
     * @return false if specified lengths values are equal.
     */
    public static boolean op_Inequality(Length a, Length b) {
        return !op_Equality(a, b);
    }

    @Override
    public void initialize(UnitInit data) {
        // The resolution is stored before base initialization runs, so it is already set if
        // conversion happens there.
        resolution = ((LengthInit) data).getResolution();
        super.initialize(data);
    }

    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {
        // Conversion uses this instance's resolution, so equal values at different resolutions
        // convert differently.
        return getConverter().convert(value, fromType, this.resolution, toType);
    }

    /**
     * Initialization data that extends the numeric fields with a resolution.
     */
    private static class LengthInit extends NumericInit {
        private int resolution;

        public int getResolution() {
            return resolution;
        }

        public void setResolution(int value) {
            resolution = value;
        }
    }
}
