/*
 * Lists the document input formats, each tied to a fixed integer code that getValue returns.
 */
package com.aspose.python.pdf;

public enum LoadFormat
{
	CGM(0),
	HTML(1),
	EPUB(2),
	XML(3),
	XSLFO(4),
	PCL(5),
	XPS(6),
	TEX(7),
	SVG(8),
	MHT(9),
	PS(10),
	MD(11),
	TXT(12),
	APS(13),
	PDFXML(14),
	OFD(15),
	DJVU(16),
	CDR(17);
	
	private final int value;
	
	private LoadFormat(int newValue) 
	{
		this.value = newValue;
	}
	
	public int getValue() 
	{
		return this.value;
	}
}
