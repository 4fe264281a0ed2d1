/*
 * Tags how an Address was filled: not yet, structured fields, free address lines, or both;
 * fromValue maps an int back and throws for unknown numbers.
 */
package com.aspose.barcode.complexbarcode;

public enum AddressType
{
	UNDETERMINED(0),
	STRUCTURED(1),
	COMBINED_ELEMENTS(2),
	CONFLICTING(3);
	
	private final int value;
	
	private AddressType(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public static AddressType fromValue(int value)
	{
		for (AddressType enumItem: AddressType.values())
			if (enumItem.getValue() == value)
				return enumItem;
		
		throw new IllegalArgumentException("Unknown AddressType value: " + value);
	}
}
