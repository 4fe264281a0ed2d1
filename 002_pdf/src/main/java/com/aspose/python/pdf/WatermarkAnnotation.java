package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * An annotation of a watermark (Watermark): fixed-size content printed at the same place whatever the page size, as read from a document.
 */
public final class WatermarkAnnotation extends Annotation
{
	WatermarkAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Watermark;
	}

	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}
}
