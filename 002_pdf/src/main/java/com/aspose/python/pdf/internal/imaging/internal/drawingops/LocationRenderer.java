package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Moves the writer's cursor to the location of the context's current shape.
 */
public class LocationRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		context.getWriter().getCursor().setPosition(context.getShape().getLocation());
	}
}
