package com.aspose.barcode.generation;

/** 
 A coded value to encode: a pair of a value and its coding index.
*/
public class CodedValue extends DataValue
{
	/**
	 * Public and mutable; set together with the value by the constructor.
	 */
	public int code = 0;
	public String value;
	/** 
	 Constructor
	 
	 @param code Coding index.
	 @param value Encoded value.
	*/
public CodedValue(int code, String value)
	{
		this.code = code;
		this.value = value;
	}
}
