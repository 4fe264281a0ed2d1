package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.pdfa.ValidationContext;

/**
 * Repairs an embedded font program whose Subtype does not match its font's type: the program's
 * dictionary gets the subtype the context expects.
 */
public final class ProgramFixer
{
	private final ValidationContext context;

	public ProgramFixer(ValidationContext context)
	{
		this.context = context;
	}

	public void apply()
	{
		if (context != null && context.getProgramDictionary() != null && context.getExpectedSubtype() != null)
		{
			context.getProgramDictionary().set("Subtype", new PdfName2(context.getExpectedSubtype()));
		}
	}
}
