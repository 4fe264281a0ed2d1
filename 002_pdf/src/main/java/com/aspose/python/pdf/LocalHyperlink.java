package com.aspose.python.pdf;

/** 
 Represents the internal <c>Hyperlink</c> in <c>Document</c>.
*/
public final class LocalHyperlink extends Hyperlink
{
	private BaseParagraph target;
	/**
	 * Stays 0 until setTargetPageNumber is called, since neither constructor sets it.
	 */
	private int targetPageNumber;
	
	/**
	 * The target stays null until setTarget is called.
	 */
	public LocalHyperlink()
	{
	}
	
	/** 
	 Creates <c>LocalHyperlink</c> with <c>target</c>.
	 <param name="target">Target element for <c>LocalHyperlink</c>.</param>
	*/
	public LocalHyperlink(BaseParagraph target)
	{
		// No null check is made here, so null is stored as given.
		this.target = target;
	}
	
	/** 
	 Gets or sets target element for <c>LocalHyperlink</c>.
	*/
	public BaseParagraph getTarget()
	{
		return this.target;
	}
	
	public void setTarget(BaseParagraph value)
	{
		this.target = value;
	}
	
	/** 
	 Page number where placed target paragraph
	*/
	public int getTargetPageNumber()
	{
		return this.targetPageNumber;
	}
	
	public void setTargetPageNumber(int value)
	{
		this.targetPageNumber = value;
	}
}
