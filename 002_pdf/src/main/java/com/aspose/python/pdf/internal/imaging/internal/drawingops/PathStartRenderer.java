package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.l56n.PathStartElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Starts a new path on the writer at the point carried by a path-start element, and skips items of
 * any other type.
 */
public class PathStartRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		PathStartElement element = TypeChecks.castTo(value, PathStartElement.class);
		if (element == null)
		{
			return;
		}

		context.getWriter().startPath(element.getPoint());
	}
}
