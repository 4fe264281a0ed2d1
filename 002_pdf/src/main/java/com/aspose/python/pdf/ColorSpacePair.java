/*
 * Holds two PdfObjectRef references and a boolean flag, all set only by the constructor and read
 * through getters.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

class ColorSpacePair
{
	private PdfObjectRef first;
	private PdfObjectRef second;
	private boolean flagged;
	
	
	/**
	 * Icc is stored as first and Image as second.
	 */
	public ColorSpacePair (PdfObjectRef Icc, PdfObjectRef Image, boolean Flagged)
	{
		first = Icc;
		second = Image;
		flagged = Flagged;
	}

	public final PdfObjectRef first()
	{
		return first;
	}

	public final PdfObjectRef second()
	{
		return second;
	}
	
	public final boolean isFlagged() { return this.flagged; }
}
