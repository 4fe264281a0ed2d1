package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of FreeText annotation: text (Contents) shown directly on the page, in the font,
 size and colour of its default appearance (DA), aligned as its justification (Q: 0 left, 1 centre,
 2 right) says.
*/
public final class FreeTextAnnotation extends MarkupAnnotation
{
	FreeTextAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public FreeTextAnnotation(Page page, Rectangle rect, DefaultAppearance appearance)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("FreeText"));
		if (appearance != null)
		{
			setDefaultAppearance(appearance);
		}
	}

	/** The default appearance of the text (DA). */
	public DefaultAppearance getDefaultAppearance()
	{
		return new DefaultAppearance(getEngineDict().find("DA"));
	}

	public void setDefaultAppearance(DefaultAppearance value)
	{
		getEngineDict().set("DA", value.toContentItem(getEngineDict()));
	}

	/** The justification of the text (Q): 0 left, 1 centred, 2 right. */
	public int getJustification()
	{
		com.aspose.python.pdf.internal.dashing.ContentItem q = getEngineDict().find("Q");
		return q == null || q.toNumber() == null ? 0 : q.toNumber().toInt();
	}

	public void setJustification(int value)
	{
		getEngineDict().set("Q", new PdfNumber(value));
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("freetext");
		writeExtras(writer);
		writer.writeAttribute("justification", getJustification() == 1 ? "centered" : getJustification() == 2 ? "right" : "left");
		writeContents(writer);
		if (getEngineDict().containsKey("DA"))
		{
			writer.writeElementString("defaultappearance", getDefaultAppearance().toString());
		}
		writer.endAnnotation();
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.FreeText;
	}
}
