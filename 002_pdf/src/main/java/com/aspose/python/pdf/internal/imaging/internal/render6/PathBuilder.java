/*
 * Builds a GraphicsPath from visited elements. A content group starts a new path with the group's
 * fill mode, each subpath adds a new figure to that path, and polygons and curves add shapes to
 * the current figure. This means a content group visit must come before its subpaths, and a
 * subpath visit before its shapes. The result stays available through getPath after the traversal,
 * and subclasses can swap it with setPath.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.figures.BezierFigure;
import com.aspose.python.pdf.internal.figures.PolygonFigure;

public class PathBuilder extends ElementVisitor {
    private GraphicsPath path;
    /**
     * The initial figure is not attached to any path; visitSubpath replaces it with one that is.
     */
    private com.aspose.python.pdf.internal.graphics.Figure figures =
            new com.aspose.python.pdf.internal.graphics.Figure();

    public GraphicsPath getPath() {
        return path;
    }

    /**
     * Lets a subclass put back an earlier path, as CombinedPathBuilder does when a nested group
     * ends.
     */
    protected void setPath(GraphicsPath gp) {
        path = gp;
    }

    /**
     * Starts the path.
     * 
     * @param e The path element.
     */
    @Override
    public void visitContentGroup(ContentGroup e) {
        // Replaces any previous path; the old one survives only if a subclass saved it beforehand.
        path = new GraphicsPath(e.getFillMode());
    }

    /**
     * Begins the drawing of a figure.
     * 
     * @param e The figure element.
     */
    @Override
    public void visitSubpath(Subpath e) {
        figures = new Figure();
        path.addFigure(figures);
    }

    /**
     * Closes the figure.
     * 
     * @param e The figure element.
     */
    @Override
    public void endSubpath(Subpath e) {
        // An open subpath leaves the figure's closed flag as it was.
        if (e.isClosed() && figures != null)
            figures.setClosed(e.isClosed());
    }

    /**
     * Adds a polygon.
     * 
     * @param e The polygon element.
     */
    @Override
    public void visitNumberArray(NumberArray e) {
        // When there are two or more points and all of them are identical, the last point is moved
        // 0.5 to the right so the polygon has non-zero extent. For example, (3,4),(3,4),(3,4)
        // becomes (3,4),(3,4),(3.5,4). Empty and single-point arrays are added unchanged.
        PointF[] polygon = GeometryConverter.toPointFs(e.getPoints().toArray(new FloatPoint[0]));
        if (polygon.length > 1) {
            boolean allPointsEquals = true;
            PointF polygonFirstPoint = polygon[0];
            for (int i = 1; i < polygon.length; i++) {
                if (PointF.isNotEqual(polygonFirstPoint, polygon[i])) {
                    allPointsEquals = false;
                    break;
                }
            }

            if (allPointsEquals) {
                polygon[polygon.length - 1] =
                        new PointF(polygonFirstPoint.getX() + 0.5f, polygonFirstPoint.getY());
            }
        }

        figures.addShape(new PolygonFigure(polygon));
    }

    /**
     * Adds a curve.
     * 
     * @param e The curve element.
     */
    @Override
    public void visitBezierSegment(BezierSegment2 e) {
        // Start, control1, control2 and end are compared pairwise in a chain, with each coordinate
        // passed through MathUtils.round with argument 2. If every pair matches, the curve is
        // stored as a two-point polygon from start to end; otherwise all four points form a
        // BezierFigure.
        BezierSegment curve = e.getPoints();
        if (MathUtils.round(curve.getStart().getX(), 2) == MathUtils.round(
                curve.getControl1().getX(), 2)
                && MathUtils.round(curve.getStart().getY(), 2) == MathUtils.round(
                        curve.getControl1().getY(), 2)
                && MathUtils.round(curve.getControl1().getX(), 2) == MathUtils.round(
                        curve.getControl2().getX(), 2)
                && MathUtils.round(curve.getControl1().getY(), 2) == MathUtils.round(
                        curve.getControl2().getY(), 2)
                && MathUtils.round(curve.getControl2().getX(), 2) == MathUtils.round(
                        curve.getEnd().getX(), 2)
                && MathUtils.round(curve.getControl2().getY(), 2) == MathUtils.round(
                        curve.getEnd().getY(), 2)) {

            PointF[] curvePoints = GeometryConverter.toPointFs(new FloatPoint[] {
                    curve.getStart(), curve.getEnd()
            });
            figures.addShape(new PolygonFigure(curvePoints));
        } else {
            PointF[] curvePoints = GeometryConverter.toPointFs(new FloatPoint[] {
                    curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd()
            });
            figures.addShape(new BezierFigure(curvePoints));
        }
    }
}
