package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.internal.ms.System.Int32;

/**
 * One step of a conversion (a page's fonts, its annotations): the problems it finds go to the
 * converter's report under the page it works on.
 */
public final class ConversionStep
{
	private final PdfFormatConverter converter;

	public ConversionStep(PdfFormatConverter converter)
	{
		this.converter = converter;
	}

	/**
	 * Reports a problem of the step. The iteration is the pass the caller is in; the report has no
	 * field for it, so a problem met again in a later pass is reported again.
	 */
	public void report(String severity, String clause, int pageIndex, int iteration, String message, boolean convertable)
	{
		converter.reportError(severity, clause, null, Int32.toString(pageIndex), message, convertable);
	}
}
