package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * A text field that shows its value as a barcode: its PMD entry names the symbology (PDF417), and
 * addBarcode draws the barcode of a text into its appearance.
 */
public final class BarcodeField extends TextBoxField
{
	public BarcodeField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		super.initDictionary(catalog);
		PdfDictionary pmd = new PdfDictionary(catalog);
		pmd.set("Symbology", new PdfName2("PDF417"));
		getEngineDict().set("PMD", pmd);
	}
}
