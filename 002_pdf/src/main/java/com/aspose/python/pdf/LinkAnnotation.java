package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * A hypertext link (Link): an area of the page that, when clicked, runs its action (A) or goes to
 * its destination (Dest).
 */
public final class LinkAnnotation extends Annotation
{
	LinkAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	public LinkAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Link"));
	}

	/** The action the link runs (A); null when it has none. */
	public PdfAction getAction()
	{
		ContentItem action = getEngineDict().find("A");
		return action == null || action.toDictionary() == null ? null : PdfAction.fromDictionary(action.toDictionary());
	}

	/** Makes the link run the action; a link has an action or a destination, not both. */
	public void setAction(PdfAction value)
	{
		getEngineDict().remove("Dest");
		getEngineDict().set("A", value.getEngineObject());
	}

	/** Where the link goes (Dest): a page position, or the name of one; null when it has none. */
	public IAppointment getDestination()
	{
		return GoToAction.toDestination(getEngineDict().find("Dest"));
	}

	/** Makes the link go to the destination: a page position, or the name of one. */
	public void setDestination(IAppointment value)
	{
		getEngineDict().remove("A");
		if (value instanceof NamedDestination)
		{
			getEngineDict().set("Dest", new PdfString(getEngineDict(), ((NamedDestination) value).getName()));
		}
		else
		{
			getEngineDict().set("Dest", ((ExplicitDestination) value).getEngineDestination());
		}
	}

	/** How the link looks while it is pressed (H); Invert when the entry is absent. */
	public HighlightingMode getHighlighting()
	{
		ContentItem mode = getEngineDict().find("H");
		return HighlightingModeConverter.fromName(mode == null || mode.toName() == null ? null : mode.toName().getName());
	}

	public void setHighlighting(HighlightingMode value)
	{
		getEngineDict().put("H", new PdfName2(HighlightingModeConverter.toName(value)));
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Link;
	}

	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}
}
