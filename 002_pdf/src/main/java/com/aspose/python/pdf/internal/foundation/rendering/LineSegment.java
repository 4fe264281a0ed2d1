package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.util.ArrayList;
import java.util.List;

/*
 * Leaf node of a path figure: a polyline through its points, drawn from the figure's current
 * point.
 */
public class LineSegment extends ApsNode {
    private final List<PointF> mPoints = new ArrayList<PointF>();

    public LineSegment() {
    }

    public LineSegment(PointF... points) {
        for (PointF point : points) {
            mPoints.add(point);
        }
    }

    /**
     * The points from coordinate pairs: x0, y0, x1, y1, ...
     */
    public LineSegment(float[] coords) {
        for (int i = 0; i + 1 < coords.length; i += 2) {
            mPoints.add(new PointF(coords[i], coords[i + 1]));
        }
    }

    /**
     * The live list of points; callers append to it.
     */
    public List<PointF> getPoints() {
        return mPoints;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitPolyLineSegment(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitPolyLineSegment(this);
    }

    /**
     * A segment has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }

    /**
     * Widens the two corner points by every point, transformed by the matrix when one is given.
     */
    @Override
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
        for (PointF point : mPoints) {
            PointF p = theMatrix != null ? theMatrix.transformPoint(point) : point;
            theMinPoint[0] = new PointF(Math.min(theMinPoint[0].getX(), p.getX()), Math.min(theMinPoint[0].getY(), p.getY()));
            theMaxPoint[0] = new PointF(Math.max(theMaxPoint[0].getX(), p.getX()), Math.max(theMaxPoint[0].getY(), p.getY()));
        }
    }
}
