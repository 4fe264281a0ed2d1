package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.cr;

public class PostalParameters
{
	private Unit postalShortBarHeight;

	/** 
	 A short bar height of  POSTALS barcode.
	*/
	public Unit getPostalShortBarHeight()
	{
		return this.postalShortBarHeight;
	}
	public void setPostalShortBarHeight(Unit value)
	{
		this.postalShortBarHeight = value;
	}

	PostalParameters()
	{
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		// The short bar height starts null and is not null-checked, so it must be set before
		// hashing.
		return -214972706 + getPostalShortBarHeight().hashCode();
	}

	@Override
	public String toString()
	{
		// The text is just the Unit's own toString, so it throws where that does.
		return cr.a("{0}", new Object[] { getPostalShortBarHeight() });
	}
}
