/*
 * Resolution is a Numeric whose static operator methods add, subtract and compare by ticks.
 * Conversions go through one shared ResolutionConverter, which onConvert also uses during
 * construction.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.converters.ResolutionConverter;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public class Resolution extends Dimension
{
	/**
	 * The converter is static, so it is ready when the Numeric constructor calls onConvert.
	 */
	private static final ResolutionConverter converter = new ResolutionConverter();

	public Resolution
		(
			double value,
			UnitType unitType
		)
	{
		super(value, unitType);
	}

	public static Resolution to_Resolution(double dpi)
	{
		return Unit.fromDotsPerInch(dpi);
	}

	/**
	 * The float is widened to double and passed to the dots-per-inch factory.
	 */
	public static Resolution to_Resolution(float dpi)
	{
		return Unit.fromDotsPerInch(dpi);
	}

	public static Resolution op_Addition(Resolution x, Resolution y)
	{
		// The sum arrives in x's fraction unit and is converted to x's unit, so the result always
		// takes x's unit; for example, adding a dppx value to a dpi value yields dpi.
		double sum = Numeric.NumericMath.sum(x, y);
		double num = Resolution.converter.convert(sum,
													 x.getUnitType().getFraction(),
													 x.getUnitType());

		return new Resolution(num, x.getUnitType());
	}

	public static Resolution op_Subtraction(Resolution x, Resolution y)
	{
		// Same path as addition: the tick difference is turned back into x's unit.
		double difference = Numeric.NumericMath.difference(x, y);
		double num = Resolution.converter.convert(difference,
													 x.getUnitType().getFraction(),
													 x.getUnitType());

		return new Resolution(num, x.getUnitType());
	}

	public static boolean op_LessThan(Resolution x, Resolution y)
	{
		return Numeric.NumericMath.isLess(x, y);
	}

	public static boolean op_GreaterThan(Resolution x, Resolution y)
	{
		return Numeric.NumericMath.isGreater(x, y);
	}

	public static boolean op_LessThanOrEqual(Resolution x, Resolution y)
	{
		return Numeric.NumericMath.isLessOrEqual(x, y);
	}

	public static boolean op_GreaterThanOrEqual(Resolution x, Resolution y)
	{
		return Numeric.NumericMath.isGreaterOrEqual(x, y);
	}

	public static boolean op_Equality(Resolution x, Resolution y)
	{
		// Two nulls, or one instance passed twice, are equal; a null x against a non-null y is
		// not.
		if (ObjectHelper.referenceEquals(x, y))
			return true;
		if (ObjectHelper.referenceEquals(x, null))
			return false;
		// A non-null x delegates to equals, which compares category and ticks.
		return x.equals(y);
	}

	public static boolean op_Inequality(Resolution x, Resolution y)
	{
		return !Resolution.op_Equality(x, y);
	}

	@Override
	protected double onConvert(double value, UnitType from, UnitType to)
	{
		return Resolution.converter.convert(value, from, to);
	}
}
