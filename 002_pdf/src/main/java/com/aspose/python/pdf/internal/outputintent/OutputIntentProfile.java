package com.aspose.python.pdf.internal.outputintent;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * An output intent of the document (an entry of the catalog's OutputIntents array): its
 * destination profile is the ICC stream under DestOutputProfile.
 */
public class OutputIntentProfile
{
	private final PdfDictionary intent;

	public OutputIntentProfile(PdfDictionary intent)
	{
		this.intent = intent;
	}
}
