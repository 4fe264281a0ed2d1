package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A text field (FT Tx): one line or, with the Multiline flag, several lines of text, at most
 * MaxLen characters when that is set.
 */
public class TextBoxField extends Field
{
	/** Ff bit 13: the text may have several lines. */
	private static final int MULTILINE = 1 << 12;

	TextBoxField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	public TextBoxField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public TextBoxField(IDocument document, Rectangle rect)
	{
		super(document, rect);
	}

	public TextBoxField(IDocument document)
	{
		super(document);
	}

	public TextBoxField()
	{
	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		getEngineDict().set("FT", new PdfName2("Tx"));
	}

	/** The longest text the field takes (MaxLen, inheritable); 0 when there is no limit. */
	public int getMaxLen()
	{
		ContentItem item = inherited(getEngineDict(), "MaxLen");
		return item == null || item.toNumber() == null ? 0 : item.toNumber().toInt();
	}

	public void setMaxLen(int value)
	{
		getEngineDict().set("MaxLen", new PdfNumber(value));
		updateAppearances();
	}

	public boolean getMultiline()
	{
		ContentItem item = inherited(getEngineDict(), "Ff");
		int ff = item == null || item.toNumber() == null ? 0 : item.toNumber().toInt();
		return (ff & MULTILINE) != 0;
	}

	public void setMultiline(boolean value)
	{
		setFlag(MULTILINE, value);
		updateAppearances();
	}
}
