package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.l56n.RectangleElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Strokes a rectangle element's rectangle, drawn plain when the radius is zero and rounded
 * otherwise.
 */
public class RectangleRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		RectangleElement element = TypeChecks.castTo(value, RectangleElement.class);
		if (element == null)
		{
			return;
		}

		if (element.getRadius() == 0)
		{
			context.getWriter().strokeRectangle(element.getRectangle());
		}
		else
		{
			// The corner size is twice the radius in both directions, so radius 5 gives a 10 by 10
			// corner.
			context.getWriter().strokeRoundedRectangle(element.getRectangle(), new SizeF((float)(element.getRadius() * 2), (float)(element.getRadius() * 2)));
		}
	}
}
