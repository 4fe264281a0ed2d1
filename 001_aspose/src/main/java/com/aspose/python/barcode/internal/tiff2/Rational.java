/*
 * Holds a fraction with long numerator and denominator. floatValue and doubleValue divide after
 * converting both parts, and fromDouble and fromFloat search for a fraction within a tolerance
 * using the same step rule as the int variant. Equality, isEqual and hashCode all work on the raw
 * stored fields. MultiFrameImage stores X and Y resolution through the one-argument constructor,
 * so those fractions have denominator 1, and reads them back through floatValue.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents a rational number (value expressed by a numerator/denominator pair).
 */
public  class Rational
{
    /**
     * Stored exactly as passed in and never reduced, so the same value can appear with different
     * terms.
     */
    private long numerator;
    private long denominator;
    /**
     * The default tolerance
     *
     * Used by {@link #fromDouble(double)} and {@link #fromFloat(float)} methods.
     */
    public static final double DEFAULT_TOLERANCE = 0.000001;

    public Rational()
    {
    }

    public Rational(long numerator)
    {
        this.numerator = numerator;
        this.denominator = 1;
    }

    public Rational(long numerator, long denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator()
    {
        return this.denominator;
    }

    public long getNumerator()
    {
        return this.numerator;
    }

    public float floatValue()
    {
        // Both parts are converted before the division, so 1/3 gives about 0.333 rather than the 0
        // an integer division would give.
        return NumberUtil.toFloat(this.numerator, 10) / NumberUtil.toFloat(this.denominator, 10);
    }

    public double doubleValue()
    {
        return NumberUtil.toDouble(this.numerator, 10) / NumberUtil.toDouble(this.denominator, 10);
    }

    public static Rational fromDouble(double value, double tolerance)
    {
        long num = 1;
        long den = 1;
        // The starting guess is 1/1, that is 1.0, and the loop then moves num up or den up from
        // there.
        double approx = NumberUtil.toDouble(NumberUtil.toInt64(num, 10) / NumberUtil.toInt64(den, 10), 10);
        while (MathHelper.abs(approx - value) > tolerance)
        {
            if (approx < value)
                num++;
            else
            {
                den++;
                // Here the product value*den is formed in double; fromFloat forms the same product
                // from float operands instead.
                num = NumberUtil.toInt64(MathHelper.round(value * NumberUtil.toDouble(Long.valueOf(den), 10), 0), 14);
            }

            approx = NumberUtil.toDouble(num, 10) / NumberUtil.toDouble(den, 10);
        }

        return new Rational(num, den);
    }

    public static Rational fromDouble(double value)
    {
        return fromDouble(value, DEFAULT_TOLERANCE);
    }

    public static Rational fromFloat(float value, double tolerance)
    {
        long num = 1;
        long den = 1;
        double approx = NumberUtil.toDouble(NumberUtil.toInt64(num, 10) / NumberUtil.toInt64(den, 10), 10);
        // The float value is widened to double for this comparison, so a float such as 0.1f, which
        // is not exactly 0.1, is matched against its widened value.
        while (MathHelper.abs(approx - value) > tolerance)
        {
            if (approx < value)
                num++;
            else
            {
                den++;
                num = NumberUtil.toInt64(MathHelper.round(value * NumberUtil.toFloat(Long.valueOf(den), 10), 0), 14);
            }

            approx = NumberUtil.toDouble(num, 10) / NumberUtil.toDouble(den, 10);
        }

        return new Rational(num, den);
    }

    public static Rational fromFloat(float value)
    {
        return fromFloat(value, DEFAULT_TOLERANCE);
    }

    @Override
    public String toString()
    {
        // Value to two decimals, then the raw numerator and denominator in parentheses, as in 0.50
        // (1/2).
        return StringHelper.concatObjects(new Object[]{DoubleUtils.toStringFormat(doubleValue(), "F2"), " (", UInt32Utils.toStringDefault(numerator),
                "/", UInt32Utils.toStringDefault(denominator), NumberUtil.box(')')});
    }

    public static boolean isEqual(Rational r1, Rational r2)
    {
        boolean result;
        // Compares the long fields one by one, so 2/4 and 1/2 are unequal even though their values
        // match.
        if (!(TypeHelper.isSameReference(r1, null) || TypeHelper.isSameReference(r2, null)))
            result = NumberUtil.toInt64(Long.valueOf(r1.numerator), 10) == NumberUtil.toInt64(Long.valueOf(r2.numerator), 10)
                    && NumberUtil.toInt64(Long.valueOf(r1.denominator), 10) == NumberUtil.toInt64(Long.valueOf(r2.denominator), 10);
        else
            result = TypeHelper.isSameReference(r1, null) && TypeHelper.isSameReference(r2, null);
        return result;
    }

    public static boolean isNotEqual(Rational r1, Rational r2)
    {
        return !isEqual(r1, r2);
    }

    @Override
    public boolean equals(Object obj)
    {
        return isEqual(this, NumberUtil.as(obj, Rational.class));
    }

    @Override
    public int hashCode()
    {
        // XOR of both longs narrowed to int; equal fields always hash equally, which is what
        // equals needs.
        return NumberUtil.toInt32(NumberUtil.toInt64(this.numerator, 10) ^ NumberUtil.toInt64(this.denominator, 10), 10);
    }
}
