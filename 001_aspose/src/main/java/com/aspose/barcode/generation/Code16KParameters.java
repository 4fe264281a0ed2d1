package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;

/**
 * The class for describing Code16K specific barcode parameters
 */
 public class Code16KParameters
{
	/**
	 * Starts at zero, which the setter would refuse.
	 */
	private float aspectRatio;

	/**
	 * Gets and sets the width and height coefficient for Code16K barcode.
	 * Real aspect ratio depends from rows and columns of barcode. Property
	 * AllowBarcodeRectangularHeight has higher priority than this parameter,
	 * that is why real AspectRatio will be changed accordingly.
	 * 
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}

	
	/**
	 * Starts at zero, below the minimum of 10 that the setter enforces.
	 */
	private int quietZoneLeftCoef;

	/**
	 * Gets and sets the X size of left quiet zone of Code16K barcode as multiplications of module size.
	 * 
	 */
	public int getQuietZoneLeftCoef()
	{
		return quietZoneLeftCoef;
	}
	public void setQuietZoneLeftCoef(int value)
	{
		// The left quiet zone must be at least 10 modules wide; 9 throws.
		if (value < 10)
		{
			throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
		}
		quietZoneLeftCoef = value;
	}

	private int quietZoneRightCoef;

	/**
	 * Gets and sets the X size of right quiet zone of Code16K barcode as multiplications of module size.
	 * 
	 */
	public int getQuietZoneRightCoef()
	{
		return quietZoneRightCoef;
	}
	public void setQuietZoneRightCoef(int value)
	{
		// The right quiet zone only needs 1 module, a looser limit than the left side.
		if (value < 1)
		{
			throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
		}

		quietZoneRightCoef = value;
	}

	Code16KParameters()
	{
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("{0}; {1}; {2}", com.aspose.python.barcode.internal.my.e.a( getAspectRatio()), com.aspose.python.barcode.internal.my.e.a( getQuietZoneLeftCoef()), com.aspose.python.barcode.internal.my.e.a( getQuietZoneRightCoef()) );
	}

	/**
	 * Aspect ratio, then the left and right coefficients, in this fixed order.
	 */
	int stateHash()
	{
		int hash = 1940379177;
		hash = hash * -1521134295 + cn.a(getAspectRatio());
		hash = hash * -1521134295 + bs.a(getQuietZoneLeftCoef());
		hash = hash * -1521134295 + bs.a(getQuietZoneRightCoef());
		return hash;
	}
}
