package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;

/**
 * TIFF RATIONAL holding unsigned 32-bit numerator and denominator values in long fields. Only the
 * low 32 bits are used in arithmetic.
 */
public class LongRational
{
	/** 
	 The default tolerance used when approximating a value by a rational.
	*/
	public static final double TOLERANCE = 0.000001e0;
	private long denominator;
	private long numerator;

	public LongRational()
	{
	}

	/** 
	 Initializes a new instance of the LongRational class with a denominator of one.
	 
	 @param numerator
	*/
	public LongRational(long numerator)
	{
		this.numerator = numerator;
		this.denominator = 1;
	}

	/** 
	 Initializes a new instance of the LongRational class.
	 
	 @param numerator
	 @param denominator
	*/
	public LongRational(long numerator, long denominator)
	{
		this.numerator = numerator;
		this.denominator = denominator;
	}

	/** 
	 Gets the denominator.
	 
	 @return The denominator.
	*/
	public final long getDenominator()
	{
		return denominator;
	}

	/** 
	 Gets the numerator.
	 
	 @return The numerator.
	*/
	public final long getNumerator()
	{
		return numerator;
	}

	/** 
	 Returns the value of this instance as a float.
	 
	 @return The float value of this instance.
	*/
	public final float toFloat()
	{
		// The masks treat both parts as unsigned 32-bit values, for example -1 reads as
		// 4294967295. A zero denominator yields Infinity or NaN, not an exception.
		return (float)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
	}

	public final double toDouble()
	{
		return (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
	}

	/** 
	 * Approximates the specified value by rational.
	 
	 @param value The value.
	 @param tolerance The tolerance.
	 @return Result rational.
	*/
	public static LongRational approximate(double value, double tolerance)
	{
		// Starts at 1/1. It raises the numerator while the fraction is below value. When above, it
		// raises the denominator and resets the numerator to round(value * denominator). For 2.5
		// the steps are 1/1, 2/1, 3/1, then 5/2.
		long numerator = 1;
		long denominator = 1;
		double rationalValue = (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);

		// The numerator climbs one step at a time, so large values need roughly that many
		// iterations.
		while (MathHelper.abs(rationalValue - value) > tolerance)
		{
			if (rationalValue < value)
			{
				numerator++;
			}
			else
			{
				denominator++;
				numerator = com.aspose.python.barcode.internal.util3.NumberUtil.castToLong(MathHelper.roundHalfEven(value * (denominator & 0xffffffffL)),14);
			}

			rationalValue = (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
		}

		return new LongRational(numerator, denominator);
	}

	/** 
	 * Approximates the specified value by rational using default tolerance.
	 
	 @param value The value.
	 @return Result rational.
	*/
	public static LongRational approximate(double value)
	{
		return approximate(value, TOLERANCE);
	}

	/** 
	 * Approximates the specified value by rational.
	 
	 @param value The value.
	 @param tolerance The tolerance.
	 @return Result rational.
	*/
	public static LongRational approximate(float value, double tolerance)
	{
		// Same search as the double overload, with value widened to double in each comparison.
		long numerator = 1;
		long denominator = 1;
		double rationalValue = (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);

		while (MathHelper.abs(rationalValue - value) > tolerance)
		{
			if (rationalValue < value)
			{
				numerator++;
			}
			else
			{
				denominator++;
				numerator = com.aspose.python.barcode.internal.util3.NumberUtil.castToLong(MathHelper.roundHalfEven(value * (denominator & 0xffffffffL)),14);
			}

			rationalValue = (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
		}

		return new LongRational(numerator, denominator);
	}

	/** 
	 * Approximates the specified value by rational using default tolerance.
	 
	 @param value The value.
	 @return Result rational.
	*/
	public static LongRational approximate(float value)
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
		// For 3/2 this yields "1.50 (3/2)", with both parts printed as unsigned.
		return StringHelper.concat(new Object[]{DoubleUtils.toStringFormat(this.toDouble(), "F"+2), " (", UInt32Utils.toStringDefault(numerator), "/", UInt32Utils.toStringDefault(denominator), ')'});
	}

	/** 
	 * Determines whether two values have the same numerator and denominator.
	 
	 @param v1 The first value.
	 @param v2 The second value.
	 @return <c>true</c> if <paramref name="v1" /> is equal <paramref name="v2" /> ; otherwise, <c>false</c>.
	*/
	public static boolean valuesEqual(LongRational v1, LongRational v2)
	{
		// Compares the raw fields, so 1/2 and 2/4 are not equal. Two nulls are equal; one null is
		// not.
		boolean result;
		if (TypeHelper.isSameReference(v1, null) || TypeHelper.isSameReference(v2, null))
		{
			result = (TypeHelper.isSameReference(v1, null) && TypeHelper.isSameReference(v2, null));
		}
		else
		{
			result = (v1.numerator == v2.numerator &&
				v1.denominator == v2.denominator);
		}

		return result;
	}

	/** 
	 * Determines whether two values differ in numerator or denominator.
	 
	 @param v1 The first value.
	 @param v2 The second value.
	 @return <c>true</c> if <paramref name="v1" /> is not equal <paramref name="v2" /> ; otherwise, <c>false</c>.
	*/
	public static boolean notEqual(LongRational v1, LongRational v2)
	{
		return !valuesEqual(v1, v2);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any non-LongRational argument is compared as null and so returns false.
		return (valuesEqual(this, (LongRational)((obj instanceof LongRational) ? obj : null)));
	}

	/** 
	 Serves as a hash function for this type.
	 
	 @return A hash code for the current instance.
	*/
	@Override
	public int hashCode()
	{
		// Uses the same two fields as valuesEqual, which keeps it consistent with equals.
		return (int)(numerator ^ denominator);
	}
}
