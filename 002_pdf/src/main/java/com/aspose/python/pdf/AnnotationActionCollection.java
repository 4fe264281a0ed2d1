package com.aspose.python.pdf;

/**
 * The additional actions of an annotation (its AA dictionary), by the event that triggers them.
 */
public final class AnnotationActionCollection extends BaseActionCollection
{
	AnnotationActionCollection(com.aspose.python.pdf.internal.dashing.PdfObjectRef annotation)
	{
		super(annotation);
	}

	/** The action run when the mouse button is pressed inside the annotation (D). */
	public PdfAction getOnPressMouseBtn()
	{
		return getAction("D");
	}

	public void setOnPressMouseBtn(PdfAction value)
	{
		setAction("D", value);
	}
}
