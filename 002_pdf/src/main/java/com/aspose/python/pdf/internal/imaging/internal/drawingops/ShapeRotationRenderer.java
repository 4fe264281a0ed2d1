package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.ContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.l56n.RotationSpec;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Draws a rotation spec inside its bounds as a filled rectangle or an arc, chosen by the spec's
 * mode. A relative spec's bounds are first moved by the cursor position.
 */
public class ShapeRotationRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		RotationSpec spec = TypeChecks.castTo(value, RotationSpec.class);
		if (spec == null)
		{
			return;
		}

		RectangleF bounds = spec.getBounds();
		ContentWriter writer = context.getWriter();
		// For relative specs, bounds at x 10 with the cursor at x 90 become x 100.
		if (!spec.isAbsolute())
		{
			PointF p = writer.getCursor().getPosition();
			bounds.setX(bounds.getX() + p.getX());
			bounds.setY(bounds.getY() + p.getY());
		}

		// Modes outside 0 to 3 draw nothing.
		switch (spec.getMode())
		{
			case 0:
				writer.fillRectangle(bounds);
				break;
		
			case 1:
				// The start is mirrored as 360 - start, and the sweep is reduced by that value.
				// Start 30 and sweep 300 give start 330 and sweep -30.
				writer.fillArc(bounds, (float)360.0 - spec.getStartAngle(), spec.getSweepAngle() - ((float)360.0 - spec.getStartAngle()));
				break;
		
			case 2:
				// The sweep passed on is the negated sweep minus the start, so start 30 and sweep
				// 60 give -90.
				drawRotated(context, bounds, spec.getStartAngle(), -spec.getSweepAngle() - spec.getStartAngle());
				break;
		
			case 3:
				writer.drawArc(bounds, spec.getStartAngle(), -spec.getSweepAngle());
				break;
		}
	}

	/** Draws the rotated.
	
	@param context The converting context.
	@param bounds The bounds.
	@param startAngle The start angle.
	@param sweepAngle The sweep angle.*/
	private static void drawRotated(GraphicContext2 context, RectangleF bounds, float startAngle, float sweepAngle)
	{
		// These writer calls are order-dependent: the arc is drawn inside the group before the
		// rotation and the group are closed. The group always ends filled, whatever the context
		// flag says.
		ContentWriter writer = context.getWriter();
		// make group
		writer.beginGroup();

		// draw arc
		writer.drawArc(bounds, startAngle, sweepAngle);

		// end rotation
		writer.endRotation();

		// end group
		writer.endGroup();
		writer.endGroupFilled();
	}


}
