package com.aspose.python.pdf.internal.imaging.internal.metrics;

/**
 Contains element scaling information. 
*/
public class ElementMetrics
{
	/** 
	 Gets the scale.
	*/
	private double scale;
	/**
	 * Scale is a double while the edges are whole integers.
	 */
	public final double getScale()
	{
		return scale;
	}
	public final void setScale(double value)
	{
		scale = value;
	}

	/** 
	 Gets the left of the element.
	*/
	private int left;
	public final int getLeft()
	{
		return left;
	}
	public final void setLeft(int value)
	{
		left = value;
	}

	/** 
	 Gets the top of the element.
	*/
	private int top;
	public final int getTop()
	{
		return top;
	}
	public final void setTop(int value)
	{
		top = value;
	}

	/** 
	 Gets the right of the element.
	*/
	private int right;
	public final int getRight()
	{
		return right;
	}
	public final void setRight(int value)
	{
		right = value;
	}

	/** 
	 Gets the bottom of the element.
	*/
	private int bottom;
	public final int getBottom()
	{
		return bottom;
	}
	public final void setBottom(int value)
	{
		bottom = value;
	}

	/**
	 * Values are stored as given. Nothing checks that scale is positive, that left is at most
	 * right, or that top is at most bottom.
	 */
	public ElementMetrics(double scale, int left, int top, int right, int bottom)
	{
		this.setScale(scale);
		this.setLeft(left);
		this.setTop(top);
		this.setRight(right);
		this.setBottom(bottom);
	}

}
