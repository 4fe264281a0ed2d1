package com.aspose.python.pdf.internal.outputintent;

/**
 * The output conditions a page is rendered for (render2.PageContext): whether the document is
 * PDF/X-1 (GTS_PDFXVersion "PDF/X-1:2001") and the profile of its first output intent.
 */
public class OutputIntents
{
	private boolean pdfX1;

	private OutputIntentProfile profile;

	public void setPdfX1(boolean value)
	{
		pdfX1 = value;
	}

	public void setProfile(OutputIntentProfile value)
	{
		profile = value;
	}
}
