/*
 * Adds a full disc centred on the segment start, with a radius equal to the pen width, by copying
 * the Ellipse2D path segment by segment into the target. Both sides draw the same disc because it
 * does not depend on the line direction.
 */
package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;

/**
 * Round anchor: a disc centred on the line end whose radius is the pen width (the circle of
 * linecap.CircleCap).
 */
public class SizedPainter implements ContourPainter {
    private final float width;

    public SizedPainter(float width) {
        this.width = width;
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addDisc(target, seg);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addDisc(target, seg);
    }

    private void addDisc(PathConsumer target, MarginData seg) {
        // The radius is the whole width rather than half of it, so width 2 gives a disc 4 across.
        double radius = width;
        Ellipse2D disc = new Ellipse2D.Double(seg.start.getX() - radius, seg.start.getY() - radius, 2 * radius, 2 * radius);
        float[] c = new float[6];
        // A null transform yields the ellipse's own coordinates: a moveTo, cubic curves and a
        // close, and the default branch turns any other segment into a line to its first point.
        for (PathIterator it = disc.getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    target.moveTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    target.curveTo2(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    target.close();
                    break;
                default:
                    target.lineTo2(c[0], c[1]);
            }
        }
    }
}
