package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;

/**
 * The class for describing Codablock F specific barcode parameters
 */
 public class CodablockParameters
{
	/**
	 * The field starts at zero, a value the setter rejects. Zero therefore remains until the first
	 * setter call.
	 */
	private float aspectRatio;

	/**
	 * Sets the width and height coefficient for Codablock F 2D barcode.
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
		// Rejects zero as well as negatives. For example, 0.5 is accepted and 0 throws.
		if (value <= 0)
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");

		aspectRatio = value;
	}


	
	/**
	 * Zero, the default, lets the encoder pick the column count.
	 */
	private int columns;

	/**
	 * Sets the number of columns of the barcode.
	 * <p><b>Note:</b>The supported value range depends on your system environment.
	 * For most cases the range is from 2 to 62. Set zero if you want EncodeEngine
	 * to calculate the column amount automatically. Default is zero.</p>
	 * 
	 */
	public int getColumns()
	{
		return columns;
	}
	public void setColumns(int value)
	{
		columns = value;
	}

/**
 * Zero, the default, lets the encoder pick the row count.
 */
private int rows;

	/**
	 * Sets the number of rows of the barcode.
	 * <p><b>Note:</b>The supported value range depends on your system environment.
	 * For most cases the range is from 2 to 44. Set zero if you want EncodeEngine
	 * to calculate the row amount automatically. Default is zero.</p>
	 * 
	 */
	public int getRows()
	{
		return rows;
	}
	public void setRows(int value)
	{
		rows = value;
	}

	CodablockParameters()
	{
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("Col: {0}; Row: {1}; {2}", com.aspose.python.barcode.internal.my.e.a( getColumns()), com.aspose.python.barcode.internal.my.e.a( getRows()), com.aspose.python.barcode.internal.my.e.a( getAspectRatio()) );
	}

	/**
	 * This seed is also used by DataBarParameters, so only field contents tell the two hashes
	 * apart.
	 */
	int stateHash()
	{
		int hash = 579377932;
		hash = hash * -1521134295 + bs.a(getColumns());
		hash = hash * -1521134295 + bs.a(getRows());
		hash = hash * -1521134295 + cn.a(getAspectRatio());
		return hash;
	}
}
