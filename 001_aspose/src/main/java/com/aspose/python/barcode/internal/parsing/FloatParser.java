/*
 * Parses text into a float by parsing a double through DoubleParser and narrowing it, using style
 * 231 and a null provider as defaults. Every method applies the same overflow test: a finite
 * result more than 3.6147112457961776E29 above 3.4028234663852886E+38, the largest finite float,
 * is rejected. The parse methods reject it with OverflowException, and the try methods with false
 * and a result of 0.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

public final class FloatParser
{
	private static final double overflowLimit = 3.6147112457961776E29;

	public static float parseFloat(String s)
	{
		double num = DoubleParser.parseDouble(s, 231, null);
		// Positive infinity is exempt from the test and casts to Float positive infinity.
		if (num - 3.4028234663852886E+38 > 3.6147112457961776E29 && !DoubleUtils.isPositiveInfinity(num))
		{
			throw new OverflowException();
		}
		return (float)num;
	}

	public static float parseFloatWithProvider(String source, CultureProvider provider)
	{
		double num = DoubleParser.parseDouble(source, 231, provider);
		if (num - 3.4028234663852886E+38 > 3.6147112457961776E29 && !DoubleUtils.isPositiveInfinity(num))
		{
			throw new OverflowException();
		}
		return (float)num;
	}

	public static float parseFloatWithStyle(String s, int style)
	{
		double num = DoubleParser.parseDouble(s, style, null);
		if (num - 3.4028234663852886E+38 > 3.6147112457961776E29 && !DoubleUtils.isPositiveInfinity(num))
		{
			throw new OverflowException();
		}
		return (float)num;
	}

	public static float parseFloatWithStyleAndProvider(String s, int style, CultureProvider provider)
	{
		double num = DoubleParser.parseDouble(s, style, provider);
		if (num - 3.4028234663852886E+38 > 3.6147112457961776E29 && !DoubleUtils.isPositiveInfinity(num))
		{
			throw new OverflowException();
		}
		return (float)num;
	}

	public static boolean tryParseFloatWithStyle(String s, int style, CultureProvider provider, float[] result)
	{
		double[] parsed = new double[] { 0 };
		RuntimeException error = null;
		// The exception array is a throwaway, so a failed parse only yields false with result set
		// to 0.
		boolean flag = !DoubleParser.parseDoubleCore(s, style, provider, true, parsed, new RuntimeException[] { error });
		double result2 = parsed[0];
		if (flag)
		{
			result[0] = 0F;
			return false;
		}
		if (result2 - 3.4028234663852886E+38 > 3.6147112457961776E29 && !DoubleUtils.isPositiveInfinity(result2))
		{
			result[0] = 0F;
			return false;
		}
		result[0] = (float)result2;
		return true;
	}

	public static boolean tryParseFloat(String s, float[] result)
	{
		// Uses the same default style 231 as parseFloat.
		return tryParseFloatWithStyle(s, 231, null, result);
	}
}
