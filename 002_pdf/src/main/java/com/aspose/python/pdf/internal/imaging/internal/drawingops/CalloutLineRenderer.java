/*
 * Draws a slanted callout line: text beside one anchor, a main line between two anchors with a
 * marker at each end, and a short perpendicular tick at each anchor. drawLineEnds only turns line
 * ends off on the shared context. renderCalloutLine turns them back on just before it calls the
 * base version.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.ContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.l56n.CalloutLineElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class CalloutLineRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		context.setLineEnds(false);
	}

	@Override
	protected void renderCalloutLine(GraphicContext2 context, RenderItem value)
	{
		CalloutLineElement line = TypeChecks.castTo(value, CalloutLineElement.class);
		if (line == null)
		{
			return;
		}

		// calculate appropriate angle for text
		float angle = (float)90.0F - GraphicsConverter.angleBetween(line.getFrom(), line.getTo());
		PointF anchor = line.getAnchor();
		// An angle between 0 and 225 degrees is turned by 180, and the text is then placed from
		// the end anchor's coordinates. For example, angleBetween 30 gives 60, which becomes 240.
		if (angle > 0.0F && angle - 90.0F < 135.0F)
		{
			angle += 180.0F;
			line.getEndAnchor().CloneTo(anchor);

		}

		ContentWriter writer = context.getWriter();
		writer.getTextPosition().setAngle(angle);
		// 0.017453292 is pi/180, converting degrees to radians. The text origin sits two font
		// sizes from the anchor along that angle, so angle 0 and size 10 give x + 20 with y
		// unchanged.
		float rad = angle * 0.017453292F;
		writer.getTextPosition().setX(anchor.getX() + line.getStyle().getFont().getSize() * 2 * (float)MathUtils.cos(rad));
		writer.getTextPosition().setY(anchor.getY() - line.getStyle().getFont().getSize() * 2 * (float)MathUtils.sin(rad));
		// A top margin of exactly zero falls back to 51.22, and this value is later added to both
		// side margins.
		float defaultMargin = line.getStyle().getTopMargin() != 0.0F ? line.getStyle().getTopMargin() : 51.22F;
		float leftMargin = line.getStyle().getLeftMargin();
		float rightMargin = line.getStyle().getRightMargin();
		float length = GraphicsConverter.distanceBetween(line.getAnchor(), line.getEndAnchor());
		angle = 180.0F - GraphicsConverter.angleBetween(line.getAnchor(), line.getEndAnchor());
		// When the anchors are closer together than the context width, the line is extended by
		// width + 20 before the start and by 25 past the end. The two markers then point the
		// opposite way from the else branch.
		if (length < context.getSize().getWidth())
		{
			float extraOffset = context.getSize().getWidth() + 20.0F;
			float endOffset = 25.0F;
			rad = angle * 0.017453292F;
			float cos = (float)MathUtils.cos(rad);
			float sin = (float)MathUtils.sin(rad);
			float x1 = line.getAnchor().getX() - extraOffset * cos;
			float y1 = line.getAnchor().getY() + extraOffset * sin;
			float x2 = line.getEndAnchor().getX() + endOffset * cos;
			float y2 = line.getEndAnchor().getY() - endOffset * sin;
			writer.drawLine(new PointF(x1, y1), new PointF(x2, y2));
			GraphicsConverter.drawDrawable(context, angle, line.getAnchor(), line.getStyle().getFillBrush(), (float)1.0);
			GraphicsConverter.drawDrawable(context, angle + 180.0F, line.getEndAnchor(), line.getStyle().getTextBrush(), (float)1.0);
			// The text shift uses extraOffset when the component is non-negative and the anchor
			// distance when it is negative, chosen separately for x and y.
			writer.getTextPosition().setX(writer.getTextPosition().getX() - (cos >= 0.0F ? extraOffset : length) * cos);
			writer.getTextPosition().setY(writer.getTextPosition().getY() + (sin >= 0.0F ? extraOffset : length) * sin);

		}
		else
		{
			writer.drawLine(line.getAnchor(), line.getEndAnchor());
			GraphicsConverter.drawDrawable(context, angle - 180.0F, line.getAnchor(), line.getStyle().getFillBrush(), (float)1.0);
			GraphicsConverter.drawDrawable(context, angle, line.getEndAnchor(), line.getStyle().getTextBrush(), (float)1.0);
		}

		// Length of the line below the anchors
		float baseLineLenght = 11.820001F;

		// add margin's
		leftMargin += defaultMargin;
		rightMargin += defaultMargin;


		// The ticks run perpendicular to the main line, reaching up by the margin and down by the
		// fixed 11.82 from each anchor.
		rad = (90.0F - angle) * 0.017453292F;
		float cos = (float)MathUtils.cos(rad);
		float sin = (float)MathUtils.sin(rad);
		PointF p1 = new PointF(line.getAnchor().getX() + leftMargin * cos, line.getAnchor().getY() + leftMargin * sin); // up
		PointF p2 = new PointF(line.getAnchor().getX() - baseLineLenght * cos, line.getAnchor().getY() - baseLineLenght * sin); // down
		PointF p3 = new PointF(line.getEndAnchor().getX() + rightMargin * cos, line.getEndAnchor().getY() + rightMargin * sin); // up
		PointF p4 = new PointF(line.getEndAnchor().getX() - baseLineLenght * cos, line.getEndAnchor().getY() - baseLineLenght * sin); // down

		writer.drawLine(p2, p1);
		writer.drawLine(p4, p3);
		// Line ends are switched back on only here, after the ticks, so the base rendering sees
		// them enabled.
		context.setLineEnds(true);
		super.renderCalloutLine(context, value);
	}
}
