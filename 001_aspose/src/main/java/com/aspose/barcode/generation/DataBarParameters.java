package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;

/**
 * The class for describing DataBarExpanded specific barcode parameters
 */
 public class DataBarParameters
{
	/**
	 * Starts at zero, which the setter below would reject.
	 */
	private float aspectRatio;

	private boolean is2DCompositeComponent;

	/**
	 * Gets and sets 2D GS1 RSS Expanded code
	 * 
	 */
	public boolean is2DCompositeComponent()
	{
		return is2DCompositeComponent;
	}
	public void set2DCompositeComponent(boolean value)
	{
		is2DCompositeComponent = value;
	}

	private boolean allowOnlyGS1Encoding;

	/**
	 * If true allows to encode only GS1 specific elements
	 * <p><b>Note:</b>When set to True attempting to encode data with non GS1 specific elements causes exception.</p>
	 * 
	 */
	public boolean isAllowOnlyGS1Encoding()
	{
		return allowOnlyGS1Encoding;
	}
	public void setAllowOnlyGS1Encoding(boolean value)
	{
		allowOnlyGS1Encoding = value;
	}

	/**
	 * Zero, the default, lets the encoder choose the column count.
	 */
	private int columns;

	/**
	 * Sets and gets the number of columns of 2D Composite RSS Expanded barcode.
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
	 * Zero, the default, lets the encoder choose the row count.
	 */
	private int rows;

	/**
	 * Gets and sets the number of rows of 2D RSS Expanded Stacked barcode.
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

	/**
	 * Gets and sets the width and height coefficient of the barcode.
	 * 
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		// Zero and negatives throw. For example, 1.5 is stored and -1 is refused.
		if (value <= 0)
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");

		aspectRatio = value;
	}

	DataBarParameters()
	{
	}

	 @Override
	public String toString()
	{
		// The two flags are read from the fields directly. The result is the same as through their
		// accessors.
		return com.aspose.python.barcode.internal.dy.cr.a("Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}", com.aspose.python.barcode.internal.my.e.a( getColumns()), com.aspose.python.barcode.internal.my.e.a( getRows()), com.aspose.python.barcode.internal.my.e.a( getAspectRatio()), com.aspose.python.barcode.internal.my.e.a( is2DCompositeComponent), com.aspose.python.barcode.internal.my.e.a( allowOnlyGS1Encoding) );
	}

	/**
	 * The first three terms match CodablockParameters, including its seed. The two flags are then
	 * mixed in.
	 */
	int stateHash()
	{
		int hash = 579377932;
		hash = hash * -1521134295 + bs.a(getColumns());
		hash = hash * -1521134295 + bs.a(getRows());
		hash = hash * -1521134295 + cn.a(getAspectRatio());
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(is2DCompositeComponent);
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(allowOnlyGS1Encoding);
		return hash;
	}
}
