/*
 * Rebuilds a shape from a PathIterator into a new Path2D.Double that keeps the iterator's winding
 * rule and segment types, with each x coordinate passed through CoordinateAdjuster.adjustX and
 * each y through adjustY. The iterator is run to its end, so callers need a fresh one for each
 * build.
 */
package com.aspose.python.barcode.internal.coordinateadjust;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Copies a path segment by segment, with every point passed through an adjuster.
 */
public final class AdjustedShapeBuilder
{
    private AdjustedShapeBuilder()
    {
    }

    public static Shape build(PathIterator iterator, CoordinateAdjuster adjuster)
    {
        Path2D.Double result = new Path2D.Double(iterator.getWindingRule());
        double[] c = new double[6];
        for (; !iterator.isDone(); iterator.next())
        {
            int type = iterator.currentSegment(c);
            // All six slots are adjusted for every segment; slots a segment type does not use keep
            // values from earlier segments, and the switch below never reads them.
            for (int i = 0; i < 6; i += 2)
            {
                c[i] = adjuster.adjustX(c[i]);
                c[i + 1] = adjuster.adjustY(c[i + 1]);
            }
            switch (type)
            {
                case PathIterator.SEG_MOVETO:
                    result.moveTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    result.lineTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    result.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    result.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                default:
                    result.closePath();
                    break;
            }
        }
        return result;
    }
}
