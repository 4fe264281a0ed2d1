/*
 * Turns the figures of a GraphicsPath into drawing commands on a PageContentBuilder, wrapped in
 * begin and end path records, and records bounding rectangles for what it draws. renderFigures
 * walks each figure's shapes and dispatches by type to a render method. Polygon shapes are held in
 * a pending list and flushed as one group when another shape type appears or the figure ends. The
 * lastClosed field links successive calls: render methods set it, and the next Bézier path or arc
 * uses it to choose between starting a new subpath and continuing from the previous end.
 * collectBounds is the entry point and unions the collected rectangles.
 */
package com.aspose.python.pdf.internal.imaging.internal.path;

import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.emfrecords.BeginPathRecord;
import com.aspose.python.pdf.internal.emfrecords.EndPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.curves.CurveFitter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.curves.PointRounder;
import com.aspose.python.pdf.internal.imaging.internal.geometry.BoundsCalculator;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TransformFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformMatrix;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.PageContentBuilder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.shapes.ArcShape;
import com.aspose.python.pdf.internal.shapes.BezierFigure;
import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.internal.shapes.EllipseShape;
import com.aspose.python.pdf.internal.shapes.PieShape;
import com.aspose.python.pdf.internal.shapes.PolygonFigure;
import com.aspose.python.pdf.internal.shapes.QuadShape;
import com.aspose.python.pdf.internal.shapes.TransformedShape;

public class PathRenderer {
    /**
     * Filled from arcs, pies, ellipses, quads and each flushed polygon group; curves and Bézier
     * paths add no rectangle here, so they do not widen the union in collectBounds.
     */
    private ObjectList<RectangleF> bounds = new ObjectList();
    /**
     * True at the start of each figure or after a shape that ended closed, and false after an open
     * Bézier path or arc.
     */
    private boolean lastClosed;

    /**
     * A fresh renderer means bounds and lastClosed start empty for each call. The drawing commands
     * go into pageContentBuilder as a side effect, and the union of the collected rectangles is
     * cloned into boundsOut[0], so the array acts as an out parameter.
     */
    public static void collectBounds(GraphicsPath graphicsPath, PageContentBuilder pageContentBuilder,
                                     RectangleF[] boundsOut) {
        PathRenderer pathRenderer = new PathRenderer();
        pathRenderer.renderFigures(graphicsPath, pageContentBuilder);
        BoundsCalculator.unionOf(pathRenderer.bounds.toArray(new RectangleF[0])).CloneTo(boundsOut[0]);
    }

    // Returns null when the shape needs no transform.
    private static Matrix2 createTransform(TransformedShape shape) {
        // The transform comes from the shape's top-left, top-right and bottom-left corners, and
        // its six elements go to Matrix2 in the order getElements returns them.
        TransformMatrix matrix = TransformFactory.fromCorners(shape.getTopLeft(),
                shape.getTopRight(), shape.getBottomLeft());
        if (!matrix.isIdentity()) {
            float[] elements = matrix.getElements();
            return new Matrix2(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
        } else {
            return null;
        }
    }

    private void renderFigures(GraphicsPath path, PageContentBuilder builder) {
        // One begin record precedes all figure commands and one end record follows them, so each
        // call wraps every figure of the path in a single path.
        builder.addItem(new BeginPathRecord());
        // Consecutive polygon figures are collected and emitted together.
        ObjectList pendingPolygons = new ObjectList();
        for (Figure figure : path.getFigures()) {
            // Resetting here makes the first Bézier path or arc of each figure start with a move
            // instead of a line from the previous figure's end.
            lastClosed = true;
            for (SegmentedShape shape : figure.getShapes()) {
                // The empty branch covers a polygon shape or an empty pending list. Any other
                // shape flushes the pending group first, so the output keeps the shapes' order.
                if (TypeChecks.isInstanceOf(shape, PolygonFigure.class) || pendingPolygons.isEmpty()) {
                } else {
                    flushShapes(pendingPolygons, builder);
                }
                // A shape without segments draws nothing, though it may already have caused the
                // pending polygons to be flushed.
                if (shape.hasSegments()) {
                    // Types are tested in this order, and a shape matching none of them is
                    // skipped.
                    if (TypeChecks.isInstanceOf(shape, CurveShape.class)) {
                        renderCurve(TypeChecks.castOrNull(shape, CurveShape.class), builder, lastClosed);
                    } else if (TypeChecks.isInstanceOf(shape, BezierFigure.class)) {
                        renderBezierPath(TypeChecks.castOrNull(shape, BezierFigure.class), builder, lastClosed);
                    } else if (TypeChecks.isInstanceOf(shape, PolygonFigure.class)) {
                        // Polygons are not drawn here; their converted points wait until
                        // flushShapes.
                        pendingPolygons.addItem(PointRounder.toPoints(
                                TypeChecks.castOrNull(shape, PolygonFigure.class).getPoints()));
                    } else if (TypeChecks.isInstanceOf(shape, ArcShape.class)) {
                        ArcShape arc = TypeChecks.castOrNull(shape, ArcShape.class);
                        bounds.addItem(arc.getBounds());
                        renderShape(arc, builder, lastClosed);
                    } else if (TypeChecks.isInstanceOf(shape, PieShape.class)) {
                        PieShape pie = TypeChecks.castOrNull(shape, PieShape.class);
                        bounds.addItem(pie.getBounds());
                        renderRectangle(pie, builder);
                    } else if (TypeChecks.isInstanceOf(shape, EllipseShape.class)) {
                        EllipseShape ellipse = TypeChecks.castOrNull(shape, EllipseShape.class);
                        bounds.addItem(ellipse.getBounds());
                        renderEllipse(ellipse, builder);
                    } else if (TypeChecks.isInstanceOf(shape, QuadShape.class)) {
                        QuadShape quad = TypeChecks.castOrNull(shape, QuadShape.class);
                        bounds.addItem(quad.getBounds());
                        renderPolygon(quad, builder);
                    }
                }
            }
            // Polygons ending the figure are flushed before the figure is closed, so the close
            // comes after them.
            if (!pendingPolygons.isEmpty()) {
                flushShapes(pendingPolygons, builder);
            }
            if (figure.isClosed()) {
                builder.closeFigure();
                pendingPolygons.clear();
                lastClosed = true;
            }
        }
        builder.addItem(new EndPathRecord());
    }

    /**
     * Every caller passes a non-empty list, which get_Item(0) relies on in the single-polygon
     * case. The group's combined bounds are both recorded for collectBounds and passed to the
     * builder, and clearing the list lets the next group start empty.
     */
    private void flushShapes(ObjectList<Point2[]> polygons, PageContentBuilder builder) {
        Rectangle2 polygonBounds = BoundsCalculator.boundsOf(polygons);
        bounds.addItem(RectangleF.to_RectangleF(polygonBounds));
        if (polygons.size() > 1) {
            builder.addPolygonSet(polygons.toArray(new Point2[0][]), polygonBounds);
        } else {
            builder.addPolygon(polygons.get_Item(0), polygonBounds);
        }
        polygons.clear();
    }

    private void renderCurve(CurveShape curve, PageContentBuilder builder, boolean startNewFigure) {
        // The curve's points are fitted with its tension into Bézier control points and drawn
        // through renderBezierPath with the same closed flag, which also sets lastClosed.
        PointF[] points = GeometryConverter
                .toPointFs(CurveFitter.fit(PointConverter.toPoints(curve.getPoints()), false, curve.getTension()));
        BezierFigure bezier = new BezierFigure();
        bezier.setPoints(points);
        bezier.setClosed(curve.isClosed());
        renderBezierPath(bezier, builder, startNewFigure);
    }

    private void renderBezierPath(BezierFigure bezier, PageContentBuilder builder, boolean startNewFigure) {
        PointF[] points = bezier.getPoints();
        // Fewer than four points cannot form one cubic segment, so nothing is emitted and
        // lastClosed keeps its value.
        if (points.length < 4) {
            return;
        }
        // A closed path, or the first shape after a closed one, begins with a move; otherwise a
        // line joins the previous open shape's end to this start point.
        if (bezier.isClosed() || startNewFigure) {
            builder.moveTo(points[0].getX(), points[0].getY());
        } else {
            builder.lineTo(points[0].getX(), points[0].getY());
        }
        // Each cubic segment uses the three points that follow the previous end point.
        for (int i = 1; i < points.length - 2; i += 3) {
            // With 7 points i takes 1 and 4, giving segments from points 1 to 3 and 4 to 6; with 5
            // points only i = 1 runs, and point 4 is not used.
            builder.addOpenPath(
                    new Point2[]{PointRounder.toPoint(points[i]), PointRounder.toPoint(points[i + 1]),
                            PointRounder.toPoint(points[i + 2])});
        }
        if (bezier.isClosed()) {
            builder.closeFigure();
            lastClosed = true;
        } else {
            lastClosed = false;
        }
    }

    private void renderShape(ArcShape arc, PageContentBuilder builder, boolean startNewFigure) {
        // A closed arc always starts a new figure, whatever value lastClosed passed in.
        if (arc.isClosed()) {
            startNewFigure = true;
        }
        Matrix2 transform = createTransform(arc);
        // A non-identity transform is applied inside a group with a clip path, which clearClip
        // removes after the arc is added.
        if (transform != null) {
            builder.beginGroup();
            builder.addClipPath(transform, 1);
        }
        // The arc's box is converted to integers with TypeChecks.toInt before it reaches the
        // builder.
        Rectangle2 rectangle = new Rectangle2(TypeChecks.toInt(arc.getTopLeft().getX()),
                TypeChecks.toInt(arc.getTopLeft().getY()), TypeChecks.toInt(arc.getWidth()),
                TypeChecks.toInt(arc.getHeight()));
        builder.computeOrder().update(arc.getSweepAngle());
        if (startNewFigure) {
            builder.addArcWithMove(rectangle, arc.getStartAngle(), arc.getSweepAngle());
        } else {
            builder.addArc(rectangle, arc.getStartAngle(), arc.getSweepAngle());
        }
        // Only a closed arc leaves lastClosed true. After an open arc, a following open Bézier
        // path or arc continues from it.
        if (arc.isClosed()) {
            builder.closeFigure();
            lastClosed = true;
        } else {
            lastClosed = false;
        }
        if (transform != null) {
            builder.clearClip();
        }
    }

    /**
     * A pie becomes a single addRoundedArc call inside the same optional transform group used for
     * arcs. The incoming lastClosed value is not used, and the method always sets it to true.
     */
    private void renderRectangle(PieShape pie, PageContentBuilder builder) {
        Rectangle2 rectangle = new Rectangle2(TypeChecks.toInt(pie.getTopLeft().getX()),
                TypeChecks.toInt(pie.getTopLeft().getY()), TypeChecks.toInt(pie.getWidth()),
                TypeChecks.toInt(pie.getHeight()));
        Matrix2 transform = createTransform(pie);
        if (transform != null) {
            builder.beginGroup();
            builder.addClipPath(transform, 1);
        }
        builder.computeOrder().update(pie.getSweepAngle());
        builder.addRoundedArc(rectangle, pie.getStartAngle(), pie.getSweepAngle());
        if (transform != null) {
            builder.clearClip();
        }
        lastClosed = true;
    }

    /**
     * The ellipse's integer bounding box goes to addRectangle under the same optional transform
     * group, and lastClosed is then set to true.
     */
    private void renderEllipse(EllipseShape ellipse, PageContentBuilder builder) {
        Matrix2 transform = createTransform(ellipse);
        if (transform != null) {
            builder.beginGroup();
            builder.addClipPath(transform, 1);
        }
        builder.addRectangle(new Rectangle2(TypeChecks.toInt(ellipse.getTopLeft().getX()),
                TypeChecks.toInt(ellipse.getTopLeft().getY()), TypeChecks.toInt(ellipse.getWidth()),
                TypeChecks.toInt(ellipse.getHeight())));
        if (transform != null) {
            builder.clearClip();
        }
        lastClosed = true;
    }

    private void renderPolygon(QuadShape quad, PageContentBuilder builder) {
        // The corners run top-left, top-right, bottom-right, bottom-left, and each coordinate is
        // converted with TypeChecks.toInt.
        Point2[] corners = new Point2[5];
        corners[0] = new Point2(TypeChecks.toInt(quad.getTopLeft().getX()),
                TypeChecks.toInt(quad.getTopLeft().getY()));
        corners[1] = new Point2(TypeChecks.toInt(quad.getTopRight().getX()),
                TypeChecks.toInt(quad.getTopRight().getY()));
        corners[2] = new Point2(TypeChecks.toInt(quad.getBottomRight().getX()),
                TypeChecks.toInt(quad.getBottomRight().getY()));
        corners[3] = new Point2(TypeChecks.toInt(quad.getBottomLeft().getX()),
                TypeChecks.toInt(quad.getBottomLeft().getY()));
        // The outline is closed by repeating the first corner.
        corners[4] = corners[0].Clone();
        // The quad's float bounds are rounded to a Rectangle2 for the polyline, while
        // renderFigures has already added the unrounded rectangle to bounds.
        builder.addPolyline(corners, Rectangle2.round(quad.getBounds()));
        lastClosed = true;
    }
}
