package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 * A pop-up window (Popup) that shows the text of its parent markup annotation (Parent).
 */
public final class PopupAnnotation extends Annotation
{
	PopupAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	public PopupAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Popup"));
	}

	/** Whether the window is shown open (Open); closed when the entry is absent. */
	public boolean getOpen()
	{
		ContentItem item = getEngineDict().find("Open");
		return item != null && item.toBoolean() != null && item.toBoolean().getValue();
	}

	public void setOpen(boolean value)
	{
		getEngineDict().set("Open", new PdfBoolean(value));
	}

	/** Makes the window belong to the markup annotation (Parent). */
	public void setParent(Annotation value)
	{
		getEngineDict().set("Parent", value.getEngineObj());
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Popup;
	}

	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}

	@Override
	protected void writeExtras(AnnotationWriter writer)
	{
		super.writeExtras(writer);
		writer.writeAttribute("open", getOpen() ? "yes" : "no");
	}

	@Override
	protected void readExtras(AnnotationReader reader)
	{
		super.readExtras(reader);
		if (reader.hasAttribute("open"))
		{
			setOpen("yes".equals(reader.getAttribute("open")));
		}
	}
}
