package com.aspose.python.pdf;

/** 
 Specifies the line ending style for the end points of a line annotation.
*/
public enum LineEnding
{
	/** 
	 No line ending.
	*/
	None(0),
	/** 
	 A square filled with the annotation's interior color, if any.
	*/
	Square(1),
	/** 
	 A circle filled with the annotation's interior color, if any.
	*/
	Circle(2),
	/** 
	 A diamond shape filled with the annotation's interior color, if any.
	*/
	Diamond(3),
	/** 
	 Two short lines meeting in an acute angle to form an open arrowhead.
	*/
	OpenArrow(4),
	/** 
	 Two short lines meeting in an acute angle as in the <c>LE_OPEN_ARROW</c> style and
	 connected by a third line to form a triangular closed arrowhead filled with the annotation's
	 interior color, if any.
	*/
	ClosedArrow(5),
	/** 
	 A short line at the endpoint perpendicular to the line itself.
	*/
	Butt(6),
	/** 
	 Two short lines in the reverse direction from <c>LE_OPEN_ARROW</c>.
	*/
	ROpenArrow(7),
	/** 
	 A triangular closed arrowhead in the reverse direction from <c>LE_CLOSED_ARROW</c>.
	*/
	RClosedArrow(8),
	/** 
	 A short line at the endpoint approximately 30 degrees clockwise from perpendicular to the line itself.
	*/
	Slash(9);
	
	/**
	 * The explicit code currently equals the ordinal, but only this field is used for lookup, so
	 * moving constants keeps codes stable.
	 */
	private final int value;
	
	private LineEnding(int newValue) 
	{
		this.value = newValue;
	}
	
	public int getValue() 
	{
		return this.value;
	}
	
	/**
	 * Maps a code back to its constant by scanning values(). Only 0 to 9 are valid, and anything
	 * else throws IllegalArgumentException.
	 */
	public static LineEnding getByValue(int value) 
	{
		for (LineEnding constant : LineEnding.values()) 
		{
			if (constant.getValue() == value)
			{
				return constant;
			}
		}
		
		throw new IllegalArgumentException("No LineEnding with value " + value);
	}
}
