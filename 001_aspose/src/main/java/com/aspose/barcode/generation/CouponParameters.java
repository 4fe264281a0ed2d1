package com.aspose.barcode.generation;

/**
 * The class for describing PDF 417 Coupon Code specific barcode parameters
 */
 public class CouponParameters
{

	/**
	 * Stays null until a non-null value is set, and stateHash dereferences it.
	 */
	private Unit supplementSpace;

	/**
	 * Sets a horizontal distance between the coupon and supplement Code 128 barcodes in PDF 417 Coupon barcode
	 * 
	 */
	public Unit getSupplementSpace()
	{
		return supplementSpace;
	}
	public void setSupplementSpace(Unit value)
	{
		// Null is ignored and the previous value kept.
		if (value != null)
		{
			// The passed instance itself is stored, not a copy.
			supplementSpace = value;
			supplementSpace.a(new com.aspose.python.barcode.internal.dp.a("SupplementSpace"));
		}
	}

	CouponParameters()
	{
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("{0}", getSupplementSpace());
	}

	int stateHash()
	{
		int hash = -1968863284;
		// Adds without a multiplier, unlike the sibling classes.
		hash = hash + getSupplementSpace().hashCode();
		return hash;
	}
      
}
