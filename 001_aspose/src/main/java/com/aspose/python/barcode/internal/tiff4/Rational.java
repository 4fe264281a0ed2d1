package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Signed 32-bit variant of LongRational, with no unsigned masking.
 */
public class Rational
{
    public static final double TOLERANCE = 0.000001e0;

    private int denominator;
    private int numerator;

    public Rational()
    {
    }

    public Rational(int numerator)
    {
        this.numerator = numerator;
        this.denominator = 1;
    }

    public Rational(int numerator, int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public final int getDenominator()
    {
        return denominator;
    }

    public final int getNumerator()
    {
        return numerator;
    }

    public final float toFloat()
    {
        // Computed in float after widening. A zero denominator yields Infinity or NaN, not an
        // exception.
        return (float) numerator / denominator;
    }

    public final double toDouble()
    {
        return (double) numerator / denominator;
    }

    /**
     * Approximates the specified value by rational.
     *
     * @param value The value.
     * @param tolerance The tolerance.
     * @return Result rational.
     */
    public static Rational approximate(double value, double tolerance)
    {
        // Same search as LongRational. For 0.75 the steps are 1/1, then 2/2 (1.5 rounds half-even
        // to 2), then 2/3, then 3/3, and finally 3/4.
        int numerator = 1;
        int denominator = 1;
        double rationalValue = (double) numerator / denominator;
        while (MathHelper.abs(rationalValue - value) > tolerance)
        {
            if (rationalValue < value)
            {
                numerator++;
            }
            else
            {
                denominator++;
                numerator = NumberUtil.castToInt(MathHelper.roundHalfEven(value * denominator),14);
            }
            rationalValue = (double) numerator / denominator;
        }

        return new Rational(numerator, denominator);
    }

    /**
     * Approximates the specified value by rational using default tolerance.
     *
     * @param value The value.
     * @return Result rational.
     */
    public static Rational approximate(double value)
    {
        return approximate(value, TOLERANCE);
    }

    /**
     * Approximates the specified value by rational.
     *
     * @param value The value.
     * @param tolerance The tolerance.
     * @return Result rational.
     */
    public static Rational approximate(float value, double tolerance)
    {
        int numerator = 1;
        int denominator = 1;
        double rationalValue = (double) numerator / denominator;
        // Same search as the double overload, with value widened to double in each comparison.
        while (MathHelper.abs(rationalValue - value) > tolerance)
        {
            if (rationalValue < value)
            {
                numerator++;
            }
            else
            {
                denominator++;
                numerator = NumberUtil.castToInt(MathHelper.roundHalfEven(value * denominator),14);
            }
            rationalValue = (double) numerator / denominator;
        }

        return new Rational(numerator, denominator);
    }

    /**
     * Approximates the specified value by rational using default tolerance.
     *
     * @param value The value.
     * @return Result rational.
     */
    public static Rational approximate(float value)
    {
        return approximate(value, TOLERANCE);
    }

    /**
     Converts this instance to its string representation: the value with two decimals
     followed by the numerator and denominator in parentheses.
     
     @return The string representation of the value of this instance.
    */
    @Override
    public String toString()
    {
        // For 3/2 this yields "1.50 (3/2)".
        return StringHelper.concat(new Object[]{DoubleUtils.toStringFormat(this.toDouble(), "F"+2), " (", DigitFormat.toStringDefault(numerator), "/", DigitFormat
                .toStringDefault(denominator), ')'});
    }

    /**
     * Determines whether two values have the same numerator and denominator.
     
     @param v1 The first value.
     @param v2 The second value.
     @return <c>true</c> if <paramref name="v1" /> is equal <paramref name="v2" /> ; otherwise, <c>false</c>.
    */
    public static boolean valuesEqual(Rational v1, Rational v2)
    {
        boolean result;
        // Compares the raw fields, so 1/2 and 2/4 are not equal. Two nulls are equal; one null is
        // not.
        if ((TypeHelper.isSameReference(v1, null)) || (TypeHelper.isSameReference(v2, null)))
        {
            result = (TypeHelper.isSameReference(v1, null)&& TypeHelper.isSameReference(v2, null));
        }
        else
        {
            result =
                    v1.numerator == v2.numerator &&
                            v1.denominator == v2.denominator;
        }

        return result;
    }

    /**
     * Determines whether two values differ in numerator or denominator.
     
     @param v1 The first value.
     @param v2 The second value.
     @return <c>true</c> if <paramref name="v1" /> is not equal <paramref name="v2" /> ; otherwise, <c>false</c>.
    */
    public static boolean notEqual(Rational v1, Rational v2)
    {
        return !valuesEqual(v1, v2);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any non-Rational argument is compared as null and so returns false.
        return (valuesEqual(this, (Rational)(obj instanceof Rational ? obj : null)));
    }

    /**
     Serves as a hash function for this type.
     
     @return A hash code for the current instance.
    */
    @Override
    public int hashCode()
    {
        // Uses the same two fields as valuesEqual, which keeps it consistent with equals.
        return numerator ^ denominator;
    }
}
