package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of Highlight annotation.
*/
public final class HighlightAnnotation extends TextMarkupAnnotation
{
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("highlight");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	HighlightAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public HighlightAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Highlight"));
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Highlight;
	}
}
