/*
 * Time is a Numeric whose operators compute sums and differences from ticks and return them in the
 * left operand's unit. Comparisons go straight to NumericMath, and conversion uses one shared
 * TimeConverter.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.converters.TimeConverter;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public class Time extends Dimension
{
	private static final TimeConverter converter = new TimeConverter();

	public Time(double value, UnitType unitType)
	{
		super(value, unitType);
	}

	public static Time op_Addition(Time x, Time y)
	{
		// The result is in x's fraction unit, so it is converted back to x's unit before a new
		// Time is built.
		double sum = Numeric.NumericMath.sum(x, y);
		double num = Time.converter.convert(sum, x.getUnitType().getFraction(),
																		 x.getUnitType());

		return new Time(num, x.getUnitType());
	}

	public static Time op_Subtraction(Time x, Time y)
	{
		double difference = Numeric.NumericMath.difference(x, y);
		double num = Time.converter.convert(difference, x.getUnitType().getFraction(),
																		 x.getUnitType());

		return new Time(num, x.getUnitType());
	}

	/**
	 * Ordering compares ticks only, so operands of another category are not rejected here.
	 */
	public static boolean op_LessThan(Time x, Time y)
	{
		return Numeric.NumericMath.isLess(x, y);
	}

	public static boolean op_GreaterThan(Time x, Time y)
	{
		return Numeric.NumericMath.isGreater(x, y);
	}

	public static boolean op_LessThanOrEqual(Time x, Time y)
	{
		return Numeric.NumericMath.isLessOrEqual(x, y);
	}

	public static boolean op_GreaterThanOrEqual(Time x, Time y)
	{
		return Numeric.NumericMath.isGreaterOrEqual(x, y);
	}

	public static boolean op_Equality(Time x, Time y)
	{
		// A null x is equal only to a null y; otherwise equals compares category and ticks.
		if (ObjectHelper.referenceEquals(x, y))
			return true;
		if (ObjectHelper.referenceEquals(x, null))
			return false;
		return x.equals(y);
	}

	public static boolean op_Inequality(Time x, Time y)
	{
		return !Time.op_Equality(x, y);
	}

	@Override
	protected double onConvert(double value, UnitType from, UnitType to)
	{
		return Time.converter.convert(value, from, to);
	}
}
