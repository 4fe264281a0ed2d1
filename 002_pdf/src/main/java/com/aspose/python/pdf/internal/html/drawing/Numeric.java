/*
 * Numeric keeps each measured value twice: as the number it was given, and as a fixed-point long
 * of ticks in its unit's fraction type. Comparison, equality and hashing use the ticks. Conversion
 * goes through the subclass's onConvert, which runs from inside this constructor. NumericMath
 * holds the tick arithmetic and ordering that Resolution and Time build their operators on.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.units.HashHelper;
import com.aspose.python.pdf.internal.html.dom.FormatProviders;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public abstract class Numeric extends Unit
{
	public Numeric(NumericInit initData)
	{
		super(initData);

		// The unrounded input is kept for getValue() and toString. Equality, ordering and the hash
		// never read it.
		this.original = initData.getValue();
		// initialize is a hook that runs before ticks are computed. It receives the same init
		// object.
		this.initialize(initData);
		this.value = NumericMath.toTicks(this.original, new Numeric[] { this });
		// Only the low byte of the category goes into the hash, the same masking used in equals,
		// so equal numerics hash alike.
		this.hash = HashHelper.combine(this.getUnitType().getCategory() & 255,
											Int64.getHashCode(this.value));
	}

	public double getValue()
	{
		return this.original;
	}
	
	public void initialize(Unit.UnitInit data)
	{
	}

	public int compareTo(Numeric other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			throw new ArgumentNullException2("other");
		// Numerics of different categories cannot be ordered, so their low category bytes must
		// match before ticks are compared.
		if ((this.getUnitType().getCategory() & 255) != (other.getUnitType().getCategory() & 255))
			throw new ArgumentException2(StringHelper.format("The unit '{0}' is invalid", new Object[] { other }));
		if (this.value < other.value)
			return -1;
		return this.value == other.value ? 0 : 1;
	}

	@Override
	public boolean equals(Unit other)
	{
		// If the cast yields null, the null check returns false.
		Numeric numeric = TypeHelper.cast(other, Numeric.class);
		if (ObjectHelper.referenceEquals(null, numeric))
			return false;
		if (ObjectHelper.referenceEquals(this, numeric))
			return true;
		if ((this.getUnitType().getCategory() & 255) != (numeric.getUnitType().getCategory() & 255))
			return false;
		return this.value == numeric.value;
	}

	@Override
	public int hashCode()
	{
		return this.hash;
	}

	@Override
	public String toString()
	{
		return Double.format(this.getValue(), FormatProviders.NUMBER_FORMAT);
	}

	public double getValue(UnitType unitType)
	{
		if (ObjectHelper.referenceEquals(null, unitType))
			throw new ArgumentNullException2("unitType");
		// Ticks divided by the fraction multiplier give the amount in the fraction unit, which
		// onConvert then maps to the requested unit.
		return this.onConvert((double) this.value / this.getUnitType().getFraction().getMultiplier(),
													this.getUnitType().getFraction(),
													unitType);
	}

	protected abstract double onConvert(double value, UnitType from, UnitType to);
	
	
	public static class NumericInit extends UnitInit
	{
		public double getValue() {
			return value;
		}

		public void setValue(double value) {
			this.value = value;
		}

		private double value;
	}

	public static class NumericMath
	{
		// Converts the value into the unit's fraction type and scales it to a fixed-point long.
		public static long toTicks(double value, Numeric[] instance)
		{
			// When the unit is not itself its fraction type, the value is first converted to that
			// fraction type and rounded to three decimals.
			if (UnitType.op_Inequality(instance[0].getUnitType().getFraction(),
												instance[0].getUnitType()))
			{
				value = MathHelper.round(instance[0].onConvert(value,
																		instance[0].getUnitType(),
																		instance[0].getUnitType().getFraction()
																		), 3, (short)1);
			}
			// For example, with a fraction multiplier of 1000, a value of 2.5 becomes 2500 ticks.
			return TypeHelper.toLong(value * instance[0].getUnitType().getFraction().getMultiplier(), 14);
		}

		/**
		 * Both operands' ticks are added but only x's multiplier divides them, so the result is in
		 * x's fraction unit.
		 */
		public static double sum(Numeric x, Numeric y)
		{
			return (double) (x.value + y.value) / x.getUnitType().getFraction().getMultiplier();
		}

		public static double difference(Numeric x, Numeric y)
		{
			return (double) (x.value - y.value) / x.getUnitType().getFraction().getMultiplier();
		}

		public static boolean isEqual(Numeric x, Numeric y)
		{
			return x.value == y.value;
		}

		/**
		 * These comparisons read raw ticks and, unlike compareTo, do not check categories.
		 */
		public static boolean isLess(Numeric x, Numeric y)
		{
			return x.value < y.value;
		}

		public static boolean isLessOrEqual(Numeric x, Numeric y)
		{
			return x.value <= y.value;
		}

		public static boolean isGreater(Numeric x, Numeric y)
		{
			return x.value > y.value;
		}

		public static boolean isGreaterOrEqual(Numeric x, Numeric y)
		{
			return x.value >= y.value;
		}
	}

	private final double original;
	/**
	 * Fixed-point ticks in the fraction unit; these drive equality, ordering and the hash.
	 */
	private final long value;
	private final int hash;
	
}
