package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of StrikeOut annotation.
*/
public final class StrikeOutAnnotation extends TextMarkupAnnotation
{
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("strikeout");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	StrikeOutAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public StrikeOutAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("StrikeOut"));
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.StrikeOut;
	}
}
