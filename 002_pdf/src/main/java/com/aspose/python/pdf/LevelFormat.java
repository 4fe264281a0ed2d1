package com.aspose.python.pdf;

/** 
 Defines formatting and location information for one level of a list. 
*/
public class LevelFormat
{
	private int lineDash;
	private MarginInfo margin;
	private float subsequentLinesIndent;
	private TextState textState;
	
	public int getLineDash()
	{
		return this.lineDash;
	}
	
	public void setLineDash(int value)
	{
		this.lineDash = value;
	}
	
	/** 
	 Gets the level margin.
	*/
	public MarginInfo getMargin()
	{
		return this.margin;
	}
	
	public void setMargin(MarginInfo value)
	{
		this.margin = value;
	}
	
	/** 
	 Gets wrapping indent position or ordered list numbering indent position. This value means indentation from
	 text block position.
	*/
	public float getSubsequentLinesIndent()
	{
		return this.subsequentLinesIndent;
	}
	
	public void setSubsequentLinesIndent(float value)
	{
		this.subsequentLinesIndent = value;
	}
	
	/** 
	 Gets the level format text state.
	*/
	public TextState getTextState()
	{
		return this.textState;
	}
	
	public void setTextState(TextState value)
	{
		this.textState = value;
	}
	
	/** 
	 Initializes a new instance of the <c>LevelFormat</c> class.
	*/
	public LevelFormat()
	{
		// New levels start with lineDash 2, an all-zero margin and a fresh text state, so
		// getMargin and getTextState never return null unless a setter stores null.
		// subsequentLinesIndent stays 0.
		this.lineDash = 0x2;
		this.margin = new MarginInfo();
		this.textState = new TextState();
	}
}
