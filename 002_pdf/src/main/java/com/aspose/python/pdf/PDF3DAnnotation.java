package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * An annotation of 3D artwork (3D): a 3D model shown in the annotation's rectangle, as read from a document.
 */
public final class PDF3DAnnotation extends Annotation
{
	PDF3DAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.PDF3D;
	}

	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}
}
