package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.BorderStyle;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.awt.Color;

/**
 * Line Info class.
 */
public final class LineInfo
{
	private float[] verticeCoordinates;

	/**
	 * Defaults give a visible, solid, black line; lineWidth starts at 0 and the vertex and dash
	 * arrays start as null.
	 */
	private java.awt.Color lineColor = Color.BLACK;

	private int lineWidth;
	
	private boolean visibility = true;

	private int[] lineDashPattern;

	private com.aspose.python.pdf.BorderStyle borderStyle = BorderStyle.Solid;

	public float[] getVerticeCoordinate()
	{
		return verticeCoordinates;
	}

	/**
	 * Accepts an empty array, since zero values form zero pairs. Stores the caller's array itself,
	 * so later changes to it show through here.
	 */
	public void setVerticeCoordinate(float[] value)
	{
		// Coordinates come in x, y pairs
		if (value.length % 2 == 1)
		{
			throw new ArgumentException2("Array must have even number of values, i.e. [x1, y1, x2, y2, ..., xn, yn]");
		}

		verticeCoordinates = value;
	}

	/**
	 * Gets the line color.
	 */
	public final java.awt.Color getLineColor()
	{
		return lineColor;
	}

	/**
	 * Sets the line color.
	 */
	public final void setLineColor(java.awt.Color value)
	{
		lineColor = value;
	}

	/**
	 * Gets the width of line.
	 */
	public final int getLineWidth()
	{
		return lineWidth;
	}

	/**
	 * Sets the width of line.
	 */
	public final void setLineWidth(int value)
	{
		lineWidth = value;
	}

	/**
	 * Gets a value indicating whether visibility of line.
	 */
	public final boolean getVisibility()
	{
		return visibility;
	}

	/**
	 * Sets a value indicating whether visibility of line.
	 */
	public final void setVisibility(boolean value)
	{
		visibility = value;
	}

	/**
	 * Gets the dash pattern of the line. Array can have 1 or 2 values.
	 */
	public final int[] getLineDashPattern()
	{
		return lineDashPattern;
	}

	/**
	 * Sets the dash pattern of the line. Array can have 1 or 2 values.
	 */
	public final void setLineDashPattern(int[] value)
	{
		// Only one or two entries are accepted. A null array fails on its length before either
		// branch runs.
		if (value.length >= 1 && value.length <= 2)
		{
			lineDashPattern = value;
		}
		else
		{
			throw new ArgumentException2("Array must have only 1 or 2 value(s)");
		}
	}

	/**
	 * Gets the Style of the border.
	 */
	public final com.aspose.python.pdf.BorderStyle getBorderStyle()
	{
		return borderStyle;
	}

	/**
	 * Sets the Style of the border.
	 */
	public final void setBorderStyle(int value)
	{
		// The range is checked before getByValue, so only the five styles named in the message can
		// be stored.
		if (value < 0 || value > 4)
		{
			throw new ArgumentException2(StringHelper.concat(new String[]{"Value must be in the range [0..4], where \n","0 - solid, 1 - dashed, 2 - beveled, 3 - inset, 4 - underline"}));
		}

		borderStyle = BorderStyle.getByValue(value);
	}
	
	/**
	 * Sets the Style of the border.
	 */
	public final void setBorderStyle(BorderStyle value)
	{
		// Unlike the int overload, this one stores any value without a check.
		borderStyle = value;
	}
}
