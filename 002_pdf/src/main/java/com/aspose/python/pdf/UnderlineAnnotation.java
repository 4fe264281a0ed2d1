package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of Underline annotation.
*/
public final class UnderlineAnnotation extends TextMarkupAnnotation
{
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("underline");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	UnderlineAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public UnderlineAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Underline"));
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Underline;
	}
}
