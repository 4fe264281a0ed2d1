package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.l56n.PositionElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Moves the writer's current point to the position of a position element, and skips items of any
 * other type.
 */
public class PositionRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		PositionElement element = TypeChecks.castTo(value, PositionElement.class);
		if (element == null)
		{
			return;
		}

		context.getWriter().moveTo(element.getPosition());
	}
}
