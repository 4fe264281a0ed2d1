package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A link annotation waiting to be written for a page: the action it carries (such as a URI action or
 * an external-link request) and the area it covers, in page coordinates.
 */
public class AnnotationEntry
{
	private final Object action;

	private final RectangleF bounds;

	public AnnotationEntry(Object action, RectangleF bounds)
	{
		this.action = action;
		this.bounds = bounds;
	}

	public Object getAction()
	{
		return action;
	}

	public RectangleF getBounds()
	{
		return bounds;
	}
}
