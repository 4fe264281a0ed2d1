/*
 * Handles line-break elements: a line break is drawn at the cursor, and both hooks push the cursor
 * down by the element style's space-after.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.ContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.l56n.LineBreakElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class LineBreakRenderer extends GraphicsStateBase
{
	@Override
	protected void renderContent(GraphicContext2 context, RenderItem value)
	{
		LineBreakElement element = TypeChecks.castTo(value, LineBreakElement.class);
		if (element == null)
		{
			return;
		}

		// The break uses the cursor position together with the style's bottom margin and flags.
		context.getWriter().drawLineBreak(context.getWriter().getCursor().getPosition(), element.getStyle().getBottomMargin(), element.getStyle().getFlags());
		PointF p = context.getWriter().getCursor().getPosition();
		// The cursor is read again after drawLineBreak, so the space-after is added to wherever
		// the writer left it. A space-after of 6 at y 100 gives y 106.
		context.getWriter().getCursor().setPosition(new PointF(p.getX(), p.getY() + element.getStyle().getSpaceAfter()));
	}

	@Override
	protected void renderLineSpacing(GraphicContext2 context, RenderItem value)
	{
		LineBreakElement element = TypeChecks.castTo(value, LineBreakElement.class);
		if (element == null)
		{
			return;
		}

		ContentWriter writer = context.getWriter();
		// The cursor is reset before the offset is applied, so the spacing is measured from the
		// reset position.
		writer.resetCursor();
		writer.getCursor().setPosition(new PointF(writer.getCursor().getPosition().getX(), writer.getCursor().getPosition().getY() + element.getStyle().getSpaceAfter()));
	}
}
