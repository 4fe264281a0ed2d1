/*
 * Strokes one segment between two stored points with the effect's pen, drawn straight through the
 * context rather than through a path.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * A line from start to end, drawn with a pen.
 */
public class DrawLineEffect extends PenEffect {
    /**
     * Both ends default to new PointF objects, so an unset end is not null.
     */
    private PointF start = new PointF();
    private PointF end = new PointF();

    public PointF getStart() {
        return start;
    }

    public void setStart(PointF value) {
        start = value;
    }

    public PointF getEnd() {
        return end;
    }

    public void setEnd(PointF value) {
        end = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        context.drawPenLinePoints(getPen(), toPoint(start), toPoint(end));
    }
}
