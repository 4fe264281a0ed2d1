/*
 * Strokes a pie slice of the ellipse in a stored rectangle, bounded by a start angle and a sweep
 * angle in degrees. draw passes the rectangle's position and size with both angles to a new path
 * and strokes that path.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The outline of a pie of the ellipse in rect, from startAngle over sweepAngle degrees.
 */
public class DrawPieEffect extends PenEffect {
    private RectangleF rect = new RectangleF();
    private float startAngle;
    private float sweepAngle;

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF value) {
        rect = value;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float value) {
        startAngle = value;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float value) {
        sweepAngle = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        VectorPath path = new VectorPath();
        // The rectangle is split into x, y, width and height. For example, rect (0, 0, 100, 50)
        // with start 0 and sweep 90 gives a quarter slice of that 100 by 50 ellipse.
        path.addPie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
        context.drawShapeObject(getPen(), path);
    }
}
