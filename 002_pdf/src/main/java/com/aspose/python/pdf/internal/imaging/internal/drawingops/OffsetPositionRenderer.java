package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.l56n.OffsetPositionElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Moves both the cursor and the writer's current point to an element's position. A relative
 * position is first offset by the current cursor.
 */
public class OffsetPositionRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		OffsetPositionElement element = TypeChecks.castTo(value, OffsetPositionElement.class);
		if (element == null)
		{
			return;
		}

		PointF p = element.getPosition();
		// For a relative element, a position of (5, 0) with the cursor at (100, 50) gives (105,
		// 50). An absolute position is used as is.
		if (!element.isAbsolute())
		{
			p.setX(p.getX() + context.getWriter().getCursor().getPosition().getX());
			p.setY(p.getY() + context.getWriter().getCursor().getPosition().getY());
		}

		// The cursor and the writer's current point are both set to the same point, which keeps
		// them in step.
		context.getWriter().getCursor().setPosition(p);
		context.getWriter().moveTo(p);
	}
}
