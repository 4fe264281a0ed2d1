/*
 * Holds a row count and three codeword arrays for the left, right and center parts. The setters
 * are private, so only the constructor fixes these values. The getters return the stored arrays
 * themselves, so a caller that writes into one changes this layout.
 */
package com.aspose.python.barcode.internal.patterns;

public class BarcodeLayout
{
	//get set rows field
	private int rows;
	public int getRows()
	{
		return rows;
	}

	private void setRows(int value)
	{
		rows = value;
	}
	
	//get set leftCodewords field
	private int[] leftCodewords;
	public int[] getLeftCodewords()
	{
		return leftCodewords;
	}

	private void setLeftCodewords(int[] value)
	{
		leftCodewords = value;
	}
	
	//get set rightCodewords field
	private int[] rightCodewords;
	public int[] getRightCodewords()
	{
		return rightCodewords;
	}
	
	private void setRightCodewords(int[] value)
	{
		rightCodewords = value;
	}
	
	//get set centerCodewords field
	private int[] centerCodewords;
	public int [] getCenterCodewords()	
	{
		return centerCodewords;
	}
	
	private void setCenterCodewords(int[] value)
	{
		centerCodewords = value;
	}
	
	
	//constructor	
	public BarcodeLayout(int rows, int[] leftCodewords, int[] rightCodewords, int[] centerCodewords)
	{
		setRows(rows);
		setLeftCodewords(leftCodewords);
		setRightCodewords(rightCodewords);		
		setCenterCodewords(centerCodewords);
	}		
		
}
