package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A combo box (FT Ch with the Combo flag, Ff bit 18): the options shown as a drop-down list.
 */
public class ComboBoxField extends ChoiceField
{
	/** Ff bit 18: the options drop down from one line. */
	private static final int COMBO = 1 << 17;

	ComboBoxField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	public ComboBoxField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public ComboBoxField(IDocument document, Rectangle rect)
	{
		super(document, rect);
	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		getEngineDict().set("FT", new PdfName2("Ch"));
		getEngineDict().set("Ff", new PdfNumber(COMBO));
	}
}
