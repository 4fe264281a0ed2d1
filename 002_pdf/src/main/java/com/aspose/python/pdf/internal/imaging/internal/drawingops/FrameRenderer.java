/*
 * Turns a frame element into a rectangle on the writer, using integer coordinates. It sets the
 * cursor mode from the frame's fixed flag and passes the frame's line width to the writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.ContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.l56n.FrameElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class FrameRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		FrameElement frame = TypeChecks.castTo(value, FrameElement.class);
		if (frame == null)
		{
			return;
		}

		Rectangle2 rect = new Rectangle2();
		// The position is rounded first and the size is rounded separately. For example, position
		// (10.4, 20.6) with size (5.5, 3.2) gives left 10, top 21, right 10 + 6 = 16, and bottom
		// 21 + 3 = 24.
		rect.setLocation(Point2.round(frame.getPosition()));
		// Right and bottom are the rounded size values added to the position.
		rect.setRight(rect.getLeft() + TypeChecks.toInt(MathUtils.roundValue(frame.getSize().getX())));
		rect.setBottom(rect.getTop() + TypeChecks.toInt(MathUtils.roundValue(frame.getSize().getY())));
		ContentWriter writer = context.getWriter();
		// Cursor mode is 2 for a fixed frame and 1 otherwise.
		writer.getCursor().setMode(frame.isFixed() ? 2 : 1);
		writer.drawRectangle(rect, frame.getBorderStyle(), frame.getLineWidth());
		// The line width is stored on the writer after drawing, so it affects later drawing rather
		// than this rectangle.
		writer.setLineWidth(frame.getLineWidth());
	}
}
