/*
 * Lists the Mailmark 2D symbol types, with AUTO as 0 and the three fixed types as 1 to 3;
 * fromValue throws for any other int.
 */
package com.aspose.barcode.complexbarcode;

public enum Mailmark2DType
{
	AUTO(0),
	TYPE_7(1),
	TYPE_9(2),
	TYPE_29(3); 
	
	private int value;
	
	private Mailmark2DType(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return value;
	}
	
	public static Mailmark2DType fromValue(int value)
	{
		for (Mailmark2DType enumItem: Mailmark2DType.values())
			if (enumItem.getValue() == value)
				return enumItem;

		throw new IllegalArgumentException("Unknown Mailmark2DType value: " + value);
	}
}
