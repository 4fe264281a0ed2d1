/*
 * Plain mutable holder that pairs an integer count with a double ratio; both start at zero and are
 * not validated.
 */
package com.aspose.python.barcode.internal.imaging;

class CountRatio
{
	private int count;
	private double ratio;

	/**
	 * 获取计数。
	 */
	public final int getCount()
	{
		return count;
	}

	/**
	 * 设置计数。
	 */
	public final void setCount(int value)
	{
		count = value;
	}

	/**
		* Gets the ratio.
		*/
	public final double getRatio()
	{
		return ratio;
	}

	/**
		* Sets the ratio.
		*/
	public final void setRatio(double value)
	{
		ratio = value;
	}
}
