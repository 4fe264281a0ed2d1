package com.aspose.barcode.barcoderecognition;

/**
 This struct can contain the recognition result with checksums, if such result exists.
 */
public final class ValueChecksum extends RecognitionComponent
{
	private String value;

	/**
	 The value, that was recognized.

	 @return The recognized value.
	*/
	public final String getValue()
	{
		return value;
	}

	private String checksum;

	/**
	 Some barcodes contain checksum value for some purposes. If value was recognized, it is returned.
	 @return The recognized checksum.
	*/
	public final String getChecksum()
	{
		return checksum;
	}

	/** 
	 Indicates whether the current object is equal to another object of the same type.
	 @param obj An object to compare with this object.
	 
	 @return true if the current object is equal to the **other** parameter; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ValueChecksum))
		{
			return false;
		}
		
		ValueChecksum other = (ValueChecksum)obj;
		// Two empty instances are equal whatever their fields hold. Value and checksum are
		// compared only when both instances are non-empty.
		if (empty != other.empty)
		{
			return false;
		}
		else if (empty)
		{
			return true;
		}
		else
		{
			return com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.value, other.value) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.checksum, other.checksum);
		}
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms 
	 and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		if (empty)
		{
			return 0x11;
		}
		else
		{
			// A non-empty instance must have a non-null value and checksum, since both are
			// dereferenced here.
			return 0x11 ^ value.hashCode() ^ checksum.hashCode();
		}
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		if (empty)
		{
			return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		else
		{
			return com.aspose.python.barcode.internal.arrays.StringHelper.format("Value =\"{0}\", CheckSum = \"{1}\"", new Object[]{value, this.checksum});
		}
	}

	/**
	 * Only a DetailedResult fills the fields and clears empty. Any other result leaves empty at
	 * the base class default.
	 */
	ValueChecksum(com.aspose.python.barcode.internal.decoderesult.DecodeResult decodeResult)
	{
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(decodeResult, com.aspose.python.barcode.internal.decoderesult.DetailedResult.class))
		{
			this.empty = false;
			com.aspose.python.barcode.internal.decoderesult.DetailedResult detailed = (com.aspose.python.barcode.internal.decoderesult.DetailedResult)decodeResult;
			// text becomes the value and label becomes the checksum.
			this.value = detailed.text;
			this.checksum = detailed.label;
		}
	}

	/**
	 * Copy constructor. The strings are shared, which is harmless because String is immutable.
	 */
	ValueChecksum(ValueChecksum other)
	{
		super(other);
		this.value = other.value;
		this.checksum = other.checksum;
	}
}
