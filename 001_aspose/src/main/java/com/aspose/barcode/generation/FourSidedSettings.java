package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/** This class represents four-sided settings of an object. */
public class FourSidedSettings
{

	/** Represents value of top edge */
	private Length top;
	public Length getTop()
	{
		return top;
	}
	public void setTop(Length value)
	{
		top = value;
	}

	/** Represents value of right edge */
	private Length right;
	public Length getLeft()
	{
		return left;
	}
	public void setLeft(Length value)
	{
		left = value;
	}

	/** Represents value of left edge */
	private Length left;
	public Length getBottom()
	{
		return bottom;
	}
	public void setBottom(Length value)
	{
		bottom = value;
	}

	/** Represents value of bottom edge */
	private Length bottom;
	public Length getRight()
	{
		return right;
	}
	public void setRight(Length value)
	{
		right = value;
	}

	@Override
	public int hashCode()
	{
            int hash = 1251186371;
            hash = hash * -1521134295 + getTop().hashCode();
            hash = hash * -1521134295 + getLeft().hashCode();
            hash = hash * -1521134295 + getBottom().hashCode();
            hash = hash * -1521134295 + getRight().hashCode();
            return hash;
	}

	void setThickness(float dpi)
	{
		this.getTop().setDpi(dpi);
		this.getLeft().setDpi(dpi);
		this.getBottom().setDpi(dpi);
		this.getRight().setDpi(dpi);
	}

	/** Returns string representation in English for this class.
	 * @return String representation in English of this class.
	 */
	@Override
	public String toString()
	{
		return StringHelper.format("{0}; {1}; {2}; {3};", new Object[]{getTop(), getBottom(), getLeft(), getRight()});
	}
}
