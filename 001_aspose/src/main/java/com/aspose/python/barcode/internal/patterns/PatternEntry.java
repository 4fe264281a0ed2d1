package com.aspose.python.barcode.internal.patterns;

/**
 * Pairs a value and a length with a pattern array, all set once in the constructor. getPattern
 * returns the stored array itself.
 */
public class PatternEntry
{	
	
	//get set value field
	private int value;	
	public int getValue()
	{
		return value;
	}
	
	private void setValue(int value)
	{
		this.value = value;
	}
	
	//get set length field
	private int length;	
	public int getLength()
	{
		return length;
	}
	
	private void setLength(int value)
	{
		length = value;
	}	
	
	//get set pattern field
	private int[] pattern;	
	public int[] getPattern()
	{
		return pattern;
	}
	
	private void setPattern(int[] value)
	{
		pattern = value;
	}

	//constructor
	public PatternEntry(int value, int length, int[] pattern)
	{
		setValue(value);
		setLength(length);
		setPattern(pattern);
	}

}
