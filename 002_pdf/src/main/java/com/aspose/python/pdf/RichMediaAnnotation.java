package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * An annotation of rich media (RichMedia): video, sound or interactive content played on the page, as read from a document.
 */
public final class RichMediaAnnotation extends Annotation
{
	RichMediaAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.RichMedia;
	}

	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}
}
