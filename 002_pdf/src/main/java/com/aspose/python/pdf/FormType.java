package com.aspose.python.pdf;

/** 
 Types of a PDF form: Standard, Static, Dynamic.
*/
public enum FormType
{
	Standard(0),
	Static(1),
	Dynamic(2);

	private final int intValue;

	FormType(int newValue)
	{
		intValue = newValue;
	}

	/**
	 * Returns the declared code (0, 1 or 2), which matches declaration order.
	 */
	public int getValue()
	{
		return intValue;
	}
}
