package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.cr;

public class SupplementParameters
{
	private String supplementData;
	private Unit supplementSpace;

	/** 
	 The text of the Supplemental data.
	*/
	public String getSupplementData()
	{
		return this.supplementData;
	}
	public void setSupplementData(String value)
	{
		this.supplementData = value;
	}

	/** 
	 The space between the whole barcode and the Supplemental Data barcode.
	*/
	public Unit getSupplementSpace()
	{
		return this.supplementSpace;
	}

	void setSupplementSpace(Unit value)
	{
		// Null is ignored and the previous space is kept.
		if (value != null)
		{
			this.supplementSpace = value;
			// The validator replaces any validator the Unit already had and applies to every
			// holder of that same instance.
			this.supplementSpace.setValidator(new com.aspose.python.barcode.internal.dp.a("SupplementSpace"));
		}
	}

	SupplementParameters()
	{
	}

	@Override
	public String toString()
	{
		return cr.a("\"{0}\"; {1}", new Object[] { getSupplementData(), getSupplementSpace() });
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		final int prime = -1521134295;
		int result = -830831890;
		// Data is hashed only when cr.b returns false for it; otherwise it adds 0.
		result = prime * result + (cr.b(getSupplementData()) ? 0 : getSupplementData().hashCode());
		// The supplement space starts null and has no public setter, so hashing throws until it
		// has been set.
		result = prime * result + getSupplementSpace().hashCode();
		return result;
	}
}
