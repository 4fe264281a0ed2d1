package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * A graphics state parameter dictionary (an ExtGState resource) read through its transparency
 * entries: the fill and stroke alpha (ca, CA), the blend mode (BM) and the soft mask (SMask).
 */
public final class ExtGState
{
	private final PdfDictionary dictionary;

	public ExtGState(PdfDictionary dictionary)
	{
		this.dictionary = dictionary;
	}

	/** The dictionary the state is read from and written to. */
	public PdfDictionary getDictionary()
	{
		return dictionary;
	}

	/** The ca entry, or null when absent or not a number. */
	public PdfNumber getFillAlpha()
	{
		ContentItem item = dictionary.get("ca");
		return item == null ? null : item.toNumber();
	}

	/** The CA entry, or null when absent or not a number. */
	public PdfNumber getStrokeAlpha()
	{
		ContentItem item = dictionary.get("CA");
		return item == null ? null : item.toNumber();
	}

	/** The BM entry (a name or an array of names), or null when absent. */
	public ContentItem getBlendMode()
	{
		return dictionary.get("BM");
	}

	/** The SMask entry (the name None or a soft mask dictionary), or null when absent. */
	public ContentItem getSoftMask()
	{
		return dictionary.get("SMask");
	}

	/** Sets the entries to their opaque defaults: ca and CA 1.0, BM Normal, SMask None. */
	public void resetToDefaults()
	{
		dictionary.set("ca", new PdfNumber(1.0));
		dictionary.set("CA", new PdfNumber(1.0));
		dictionary.set("BM", new PdfName2("Normal"));
		dictionary.set("SMask", new PdfName2("None"));
	}
}
