package com.aspose.barcode.generation;

/** 
 A text value to encode.
*/
public class TextValue extends DataValue
{
	/**
	 * Public and mutable; holds the text exactly as passed.
	 */
	public String text;
	/** 
	 Constructor
	 
	 @param text Encoded text value.
	*/
public TextValue(String text)
	{
		this.text = text;
	}
}
