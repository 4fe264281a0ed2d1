package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * What a font check found and a fix needs: the dictionary of the embedded font program (the
 * FontFile3 stream's dictionary) and the program subtype the font's type expects there.
 */
public final class ValidationContext
{
	private final PdfDictionary programDictionary;
	private final String expectedSubtype;

	public ValidationContext(PdfDictionary programDictionary, String expectedSubtype)
	{
		this.programDictionary = programDictionary;
		this.expectedSubtype = expectedSubtype;
	}

	public PdfDictionary getProgramDictionary()
	{
		return programDictionary;
	}

	public String getExpectedSubtype()
	{
		return expectedSubtype;
	}
}
