/*
 * Unit is the base for typed measurements and stores a fixed UnitType. Two units count as equal
 * here when their categories match. Its static factories pair a number with one UnitType to
 * produce Length, Angle, Time, Frequency or Resolution values. Numeric narrows equality to
 * category plus ticks and replaces the hash.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public abstract class Unit implements IEquatable<Unit>
{
	private final UnitType unitType;
	
	public Unit(UnitInit data) {
		// The init object's type becomes this unit's fixed type; passing a null data throws
		// NullPointerException.
		this(data.getType());
	}
	
	protected Unit(UnitType type) {
		unitType = type;
	}
	
	private static IntegerNumeric fromInteger(int value)
	{
		return new IntegerNumeric(value);
	}

	private static RealNumber fromReal(double value)
	{
		return new RealNumber(value);
	}

	private static Percentage fromPercent(double value)
	{
		return new Percentage(value);
	}

	public static Length fromCentimeters(double value)
	{
		return new Length(value, UnitType.CM);
	}

	public static Length fromMillimeters(double value)
	{
		return new Length(value, UnitType.MM);
	}

	public static Length fromQuarterMillimeters(double value)
	{
		return new Length(value, UnitType.Q);
	}

	public static Length fromInches(double value)
	{
		return new Length(value, UnitType.IN);
	}

	public static Length fromPicas(double value)
	{
		return new Length(value, UnitType.PC);
	}

	public static Length fromPoints(double value)
	{
		return new Length(value, UnitType.PT);
	}

	public static Length fromPixels(double value)
	{
		return new Length(value, UnitType.PX);
	}

	public static Angle fromDegrees(double value)
	{
		return new Angle(value, UnitType.DEG);
	}

	public static Angle fromGradians(double value)
	{
		return new Angle(value, UnitType.GRAD);
	}

	public static Angle fromRadians(double value)
	{
		return new Angle(value, UnitType.RAD);
	}

	public static Angle fromTurns(double value)
	{
		return new Angle(value, UnitType.TURN);
	}

	public static Time fromSeconds(double value)
	{
		return new Time(value, UnitType.S);
	}

	public static Time fromMilliseconds(double value)
	{
		return new Time(value, UnitType.MS);
	}

	public static Frequency fromHertz(double value)
	{
		return new Frequency(value, UnitType.HZ);
	}

	public static Frequency fromKiloHertz(double value)
	{
		return new Frequency(value, UnitType.K_HZ);
	}

	public static Resolution fromDotsPerInch(double value)
	{
		return new Resolution(value, UnitType.DPI);
	}

	public static Resolution fromDotsPerCentimeters(double value)
	{
		return new Resolution(value, UnitType.DPCM);
	}

	public static Resolution fromDotsPerPixel(double value)
	{
		return new Resolution(value, UnitType.DPPX);
	}

	public UnitType getUnitType()
	{
		return this.unitType;
	}

	@Override
	public int hashCode()
	{
		// Numeric replaces this with a precomputed hash of category and ticks.
		return this.getUnitType().hashCode();
	}

	@Override
	public boolean equals(Object other)
	{
		// Objects that are not a Unit are cast through TypeHelper, and a null result fails the
		// null check in equals(Unit).
		return this.equals
								(TypeHelper.cast(other, Unit.class));
	}

	public boolean equals(Unit other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		// Only the low byte of each category is compared, the same masking Numeric uses.
		return (this.getUnitType().getCategory() & 255) == (other.getUnitType().getCategory() & 255);
	}

	@Override
	public String toString()
	{
		return this.getUnitType().toString();
	}
	
	
	/**
	 * Mutable carrier for constructor input, read once by the Unit constructor; NumericInit adds
	 * the numeric value.
	 */
	public static class UnitInit
	{
		public UnitType getType() {
			return this.type;
		}

		public void setType(UnitType value) {
			this.type=value;
		}
		private UnitType type;
		
	}
	
}
