package com.aspose.python.pdf.internal.imaging.internal.rendering;

/**
 * Holds three int values and an enabled flag. A new instance starts as 0, 0, 0 and enabled.
 */
public class DataContainer
{
	/** 
	 Gets the second parameter of the data.
	*/
	public final int getSecond()
	{
		return second;
	}

	/** 
	 Sets the second parameter of the data.
	*/
	public final void setSecond(int value)
	{
		second = value;
	}

	/** 
	 Gets the third parameter of the data.
	*/
	public final int getThird()
	{
		return third;
	}

	/** 
	 Sets the third parameter of the data.
	*/
	public final void setThird(int value)
	{
		third = value;
	}

	/** 
	 Gets the first parameter of the data.
	*/
	public final int getFirst()
	{
		return first;
	}

	/** 
	 Sets the first parameter of the data.
	*/
	public final void setFirst(int value)
	{
		first = value;
	}

	/** 
	 Gets a value indicating whether this instance is enabled.
	*/
	public final boolean isEnabled()
	{
		return enabled;
	}

	/** 
	 Sets a value indicating whether this instance is enabled.
	*/
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * Gets the drawing's code page id (CodePages.getCodePageId of its $DWGCODEPAGE; 0 = none read):
	 * the CAD readers decode text with it and the writer encodes with it.
	 */
	public final int getCodePage()
	{
		return codePage;
	}

	public final void setCodePage(int value)
	{
		codePage = value;
	}

	private int codePage = 0;
	private int first = 0;
	private int second = 0;
	private int third = 0;
	/**
	 * Starts as true, so an instance counts as enabled until setEnabled(false) is called.
	 */
	private boolean enabled = true;
}
