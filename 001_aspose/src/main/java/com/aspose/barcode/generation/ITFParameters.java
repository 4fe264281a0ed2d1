package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;

/**
 * The class for describing ITF specific barcode parameters
 */
 public class ITFParameters
{
	/**
	 * Null until set.
	 */
	private Unit itfBorderThickness;

	/**
	 * Sets the thickness of the border around ITF barcode.
	 * 
	 */
	public Unit getItfBorderThickness()
	{
		return itfBorderThickness;
	}
	public void setItfBorderThickness(Unit value)
	{
		itfBorderThickness = value;
	}

	private ITF14BorderType itfBorderType = ITF14BorderType.NONE;

	/**
	 * Defines the type of the border around ITF-14 barcode directly
	 * 
	 */
	public ITF14BorderType getItfBorderType()
	{

		return itfBorderType;
	}
	public void setItfBorderType(ITF14BorderType value)
	{
		itfBorderType = value;
	}

	/**
	 * Starts at zero, below the setter's minimum.
	 */
	private int quietZoneCoef;

	/**
	 * Gets and sets the X size of quiet zone of ITF barcode as multiplications of module size.
	 * 
	 */
	public int getQuietZoneCoef()
	{
		return quietZoneCoef;
	}
	public void setQuietZoneCoef(int value)
	{
		// At least 10 modules; 9 throws.
		if (value < 10)
		{
			throw new IllegalArgumentException("QuietZoneCoef could not be less than 10.");
		}

		quietZoneCoef = value;
	}

	ITFParameters()
	{
	}

	 @Override
	public String toString()
	{
		// Thickness is passed as is, so its own toString supplies that part.
		return com.aspose.python.barcode.internal.dy.cr.a("{0}; {1}; {2}", com.aspose.python.barcode.internal.my.e.a( getItfBorderType()), getItfBorderThickness(), com.aspose.python.barcode.internal.my.e.a( getQuietZoneCoef()) );
	}

	/**
	 * A thickness that is not set counts as zero, because the field starts null.
	 */
	int stateHash()
	{
		int hash = -2062538406;
		hash = hash * -1521134295 + java.util.Objects.hashCode(getItfBorderThickness());
		hash = hash * -1521134295 + getItfBorderType().hashCode();
		hash = hash * -1521134295 + bs.a(getQuietZoneCoef());
		return hash;
	}
}
