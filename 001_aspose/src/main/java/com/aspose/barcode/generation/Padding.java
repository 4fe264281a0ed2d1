package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.cr;

public class Padding
{
	private Unit top;
	private Unit bottom;
	private Unit right;
	private Unit left;

	/** 
	 Gets or sets top padding.
	*/
	public Unit getTop()
	{
		return this.top;
	}
	public void setTop(Unit value)
	{
		this.top = value;
	}

	/** 
	 Gets or sets bottom padding.
	*/
	public Unit getBottom()
	{
		return this.bottom;
	}
	public void setBottom(Unit value)
	{
		this.bottom = value;
	}

	/** 
	 Gets or sets right padding.
	*/
	public Unit getRight()
	{
		return this.right;
	}
	public void setRight(Unit value)
	{
		this.right = value;
	}

	/** 
	 Gets or sets left padding.
	*/
	public Unit getLeft()
	{
		return this.left;
	}
	public void setLeft(Unit value)
	{
		this.left = value;
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		final int prime = -1521134295;
		int result = 1251186371;
		// All four sides start null and none of them is null-checked, so each must be set before
		// this runs.
		result = prime * result + getTop().hashCode();
		result = prime * result + getBottom().hashCode();
		result = prime * result + getRight().hashCode();
		result = prime * result + getLeft().hashCode();
		return result;
	}

	/**
	 * The held Unit objects are changed in place, so any other holder of the same instance sees
	 * the new resolution too.
	 */
	void updateResolution(float resolution)
	{
		getTop().updateResolution(resolution);
		getBottom().updateResolution(resolution);
		getRight().updateResolution(resolution);
		getLeft().updateResolution(resolution);
	}

	@Override
	public String toString()
	{
		// Sides are listed clockwise from the top (top, right, bottom, left), not in field order.
		return cr.a("{0}; {1}; {2}; {3};", new Object[] { getTop(), getRight(), getBottom(), getLeft() });
	}
}
