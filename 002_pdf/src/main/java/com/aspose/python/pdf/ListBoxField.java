package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A list box (FT Ch without the Combo flag): the options shown as a scrollable list.
 */
public class ListBoxField extends ChoiceField
{
	ListBoxField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	public ListBoxField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public ListBoxField(IDocument document, Rectangle rect)
	{
		super(document, rect);
	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		getEngineDict().set("FT", new PdfName2("Ch"));
	}
}
