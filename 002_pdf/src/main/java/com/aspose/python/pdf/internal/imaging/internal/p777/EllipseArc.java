package com.aspose.python.pdf.internal.imaging.internal.p777;

import com.aspose.python.pdf.internal.imaging.internal.p778.PathItem;
import com.aspose.python.pdf.internal.imaging.internal.p778.PathItemList;
import com.aspose.python.pdf.internal.imaging.internal.p815.ArcShape;
import com.aspose.python.pdf.internal.imaging.internal.p815.GeometryHelper;
import com.aspose.python.pdf.internal.imaging.internal.p819.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.p819.ShapeFiller;

import java.awt.geom.PathIterator;

/**
 * Arc of an ellipse centred at the origin, turned into a path item list. The angles may be swapped
 * to build it, and the flag records when that happened.
 */
public class EllipseArc {
    private PathItemList path;
    private final boolean reversed;

    /**
     * Create ellipse arc segment using input.
     *
     * @param ellipseRadii ellipse radii and rotation
     * @param cx           x coordinate of the start point
     * @param cy           y coordinate of the start point
     * @param x            x coordinate of the end point
     * @param y            y coordinate of the end point
     * @param clockwise    parameter that defines the direction of rotation from the start point to the end point
     */
    public EllipseArc(EllipseRadii ellipseRadii, float cx, float cy, float x, float y, boolean clockwise) {
        double[] angles = computeAngles(ellipseRadii, cx, cy, x, y, clockwise);
        double angle1 = angles[0];
        double angle2 = angles[1];

        // ArcShape is built with ascending angles. When the direction rule leaves angle1 above
        // angle2, the pair is swapped and isReversed() reports it, so the path then runs from the
        // end point towards the start point.
        reversed = angle1 > angle2;
        if (reversed) {
            double tmp = angle1;
            angle1 = angle2;
            angle2 = tmp;
        }

        ArcShape arc = new ArcShape(0.0, 0.0,
                ellipseRadii.radiusX, ellipseRadii.radiusY,
                ellipseRadii.startAngle,
                angle1, angle2, false);
        path = toPath(arc);
    }

    public PathItemList getPath() {
        return path;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Obtain the necessary angles for ellipse arc
     */
    public double[] computeAngles(EllipseRadii ellipseRadii, float cx, float cy, float endX, float endY, boolean clockwise) {
        // Both angles are taken relative to the ellipse rotation, so the arc is built in the
        // unrotated frame and ArcShape applies the rotation.
        double startAngle = ellipseRadii.invertAngle(GeometryHelper.conicFromPoints(cx, cy, 1.0F, 0.0F));
        double endAngle = ellipseRadii.invertAngle(GeometryHelper.conicFromPoints(endX, endY, 1.0F, 0.0F));
        double angle1 = startAngle - ellipseRadii.startAngle;
        double angle2 = endAngle - ellipseRadii.startAngle;

        // Counter-clockwise needs angle1 < angle2 and clockwise needs angle2 < angle1. Moving one
        // angle by a full turn keeps its point but fixes the order. For example, counter-clockwise
        // with angle1 = 1.0 and angle2 = 0.5 gives angle1 = 1.0 - 2π ≈ -5.28. Equal angles become
        // a full turn.
        if (!clockwise) {
            if (angle1 >= angle2) {
                angle1 -= Math.PI * 2.0d;
            }
        } else if (angle2 >= angle1) {
            angle2 -= Math.PI * 2.0d;
        }

        return new double[]{angle1, angle2};
    }

    /**
     * Copies the arc's segments into a new list. Close and finish events add nothing, so the
     * result holds no close item.
     */
    private PathItemList toPath(ArcShape arc) {
        PathIterator pathIterator = arc.getPathIterator(null);
        final PathItemList result = new PathItemList();
        ShapeFiller.fill(pathIterator, new PathSink() {
            @Override
            public void moveTo(float x0, float y0) {
                result.addLast(PathItem.moveTo(x0, y0));
            }

            @Override
            public void lineTo(float x1, float y1) {
                result.addLast(PathItem.moveTo(x1, y1));
            }

            @Override
            public void quadTo(float x1, float y1, float x2, float y2) {
                result.addLast(PathItem.quadTo(x1, y1, x2, y2));
            }

            @Override
            public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                result.addLast(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
            }

            @Override
            public void closePath() {
            }

            @Override
            public void finish() {
            }
        });

        return result;
    }
}
