/*
 * Converts between clip regions and scene paths in both directions. fromRegion plays a region's
 * item list onto a java.awt.geom.Area through toArea, then walks that area's outline into Subpath
 * figures of a new group. toArea calls operand for each combining item; operand recurses into
 * toArea for nested regions and uses toShape for path operands. toPath goes the other way:
 * appendFigure collects a group's Subpath figures into one Path2D, which is flattened under the
 * group's matrix, and addFigure turns the flattened point runs into polygon figures. Every method
 * is static, and no state lasts between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.figures.PolygonFigure;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.EmptyItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludePathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.InfiniteItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.PathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RegionOperandItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.TransformItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a region, the list of operations it was built from, into a path of the scene: the
 * operations are played on an area, and the area's outline becomes the figures of a group.
 */
public final class Outline {
    /**
     * The extent an infinite region stands for (the bounds GDI+ gives one).
     */
    private static final Rectangle2D INFINITE = new Rectangle2D.Float(-4194304F, -4194304F, 8388608F, 8388608F);

    /**
     * Not instantiable; only the static conversions are used.
     */
    private Outline() {
    }

    /**
     * Each SEG_MOVETO opens a new Subpath, so the group gets one figure for each outline loop the
     * area reports. Each segment is added starting from the end point held in last.
     */
    public static ContentGroup fromRegion(Region region) {
        ContentGroup group = new ContentGroup();
        PathIterator it = toArea(region).getPathIterator(null);
        // Six floats fit the largest segment, a cubic with three points.
        float[] c = new float[6];
        Subpath figure = null;
        // start lets a close move last back to the figure's first point, so a segment that follows
        // begins there.
        FloatPoint start = null;
        FloatPoint last = null;
        while (!it.isDone()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    figure = new Subpath();
                    group.addFigure(figure);
                    start = new FloatPoint(c[0], c[1]);
                    last = start;
                    break;
                case PathIterator.SEG_LINETO: {
                    FloatPoint p = new FloatPoint(c[0], c[1]);
                    figure.addLine(last, p);
                    last = p;
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    FloatPoint end = new FloatPoint(c[2], c[3]);
                    // A quadratic from P0 through control Q to P2 becomes a cubic with controls P0
                    // + 2/3(Q - P0) and P2 + 2/3(Q - P2). For example, (0,0) through (3,3) to
                    // (6,0) gives controls (2,2) and (4,2).
                    FloatPoint c1 = new FloatPoint(last.getX() + 2F / 3F * (c[0] - last.getX()), last.getY() + 2F / 3F * (c[1] - last.getY()));
                    FloatPoint c2 = new FloatPoint(end.getX() + 2F / 3F * (c[0] - end.getX()), end.getY() + 2F / 3F * (c[1] - end.getY()));
                    figure.addBezier(new FloatPoint[]{last, c1, c2, end});
                    last = end;
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    FloatPoint end = new FloatPoint(c[4], c[5]);
                    figure.addBezier(new FloatPoint[]{last, new FloatPoint(c[0], c[1]), new FloatPoint(c[2], c[3]), end});
                    last = end;
                    break;
                }
                // SEG_CLOSE is the only PathIterator segment type left here; it marks the figure
                // closed and returns the pen to its start.
                default:
                    figure.setClosed(true);
                    last = start;
                    break;
            }
            it.next();
        }
        return group;
    }

    /**
     * Plays the region's operations; a region without any is infinite.
     */
    public static Area toArea(Region region) {
        // The area starts as the INFINITE rectangle. A region with no items stays infinite, and a
        // first item that combines rather than replaces works against that extent; for example, a
        // first intersect leaves just the operand clipped to INFINITE.
        Area area = new Area(INFINITE);
        for (RegionItem item : region.getItems()) {
            // Each operation kind accepts rectangle, path and nested-region operands alike, and
            // operand builds the Area for any of them.
            if (item instanceof UnionRectangleItem || item instanceof UnionPathItem || item instanceof UnionRegionItem) {
                area.add(operand(item));
            } else if (item instanceof IntersectRectangleItem || item instanceof IntersectPathItem || item instanceof IntersectRegionItem) {
                area.intersect(operand(item));
            } else if (item instanceof ExcludeRectangleItem || item instanceof ExcludePathItem || item instanceof ExcludeRegionItem) {
                area.subtract(operand(item));
            } else if (item instanceof XorRectangleItem || item instanceof XorPathItem || item instanceof XorRegionItem) {
                area.exclusiveOr(operand(item));
            } else if (item instanceof ComplementRectangleItem || item instanceof ComplementPathItem || item instanceof ComplementRegionItem) {
                // Complement keeps the parts of the operand outside the current area: operand
                // minus area becomes the new area, the reverse of exclude.
                Area result = operand(item);
                result.subtract(area);
                area = result;
            } else if (item instanceof RectangleItem || item instanceof PathItem) {
                area = operand(item);
            } else if (item instanceof InfiniteItem) {
                area = new Area(INFINITE);
            } else if (item instanceof EmptyItem) {
                area = new Area();
            } else if (item instanceof TransformItem) {
                area.transform(((TransformItem) item).getMatrix().toAffine());
            }
        }
        return area;
    }

    /**
     * Rectangle and path items become areas directly. Any other item is cast to RegionOperandItem,
     * and its region is played recursively through toArea, so a nested region also starts from
     * INFINITE.
     */
    private static Area operand(RegionItem item) {
        if (item instanceof RectangleItem) {
            RectangleF r = ((RectangleItem) item).getRect();
            return new Area(new Rectangle2D.Float(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
        }
        if (item instanceof PathItem) {
            return new Area(toShape(((PathItem) item).getPath()));
        }
        return toArea(((RegionOperandItem) item).getRegion());
    }

    /**
     * A path as its figures' segments (curves come as line segments); fill mode 1 is winding, 0
     * alternate.
     */
    private static Shape toShape(GraphicsPath path) {
        // Fill mode 1 maps to non-zero winding and any other value to even-odd. This rule decides
        // how Area fills overlapping figures.
        Path2D.Float shape = new Path2D.Float(path.getFillMode() == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        for (Figure figure : path.getFigures()) {
            // started holds back the move until the figure's first segment, so a figure with no
            // segments adds nothing and is not closed.
            boolean started = false;
            for (SegmentedShape part : figure.getShapes()) {
                if (!part.hasSegments()) {
                    continue;
                }
                // After the first segment, a segment's start point is not used. A gap between one
                // segment's end and the next one's start is bridged by a straight line to the next
                // end.
                for (LineSegment2 segment : part.getSegments()) {
                    PointF from = segment.getStartPoint();
                    PointF to = segment.getEndPoint();
                    if (!started) {
                        shape.moveTo(from.getX(), from.getY());
                        started = true;
                    }
                    shape.lineTo(to.getX(), to.getY());
                }
            }
            if (started && figure.isClosed()) {
                shape.closePath();
            }
        }
        return shape;
    }

    /**
     * A path of the scene as a path of the region model: each figure becomes one polyline (curves
     * flattened) under the group's matrix, with the group's fill mode (0 alternate, 1 winding, the
     * same values in both models).
     */
    public static GraphicsPath toPath(ContentGroup group) {
        // The Path2D rule follows the group's fill mode, and the same mode is passed to the new
        // GraphicsPath below.
        Path2D.Float shape = new Path2D.Float(group.getFillMode() == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        // Only Subpath children become figures; other nodes of the group are skipped.
        for (int i = 0; i < group.getCount(); i++) {
            ContainerNode node = group.getItem(i);
            if (node instanceof Subpath) {
                appendFigure(shape, (Subpath) node);
            }
        }

        Matrix2 matrix = group.getMatrix();
        // A missing or identity matrix gives a null transform, which the path iterator treats as
        // no transform.
        AffineTransform transform = matrix == null || matrix.isIdentity() ? null : matrix.toAffine();
        GraphicsPath path = new GraphicsPath(group.getFillMode());
        // The flattening iterator applies the transform and returns curves as lines within
        // FLATNESS. Only move, line and close segments reach the loop.
        PathIterator it = shape.getPathIterator(transform, FLATNESS);
        float[] c = new float[6];
        List<PointF> points = new ArrayList<PointF>();
        boolean closed = false;
        while (!it.isDone()) {
            int type = it.currentSegment(c);
            // A move ends the previous figure: its points go to addFigure before a new list starts
            // with the move point.
            if (type == PathIterator.SEG_MOVETO) {
                addFigure(path, points, closed);
                points = new ArrayList<PointF>();
                closed = false;
                points.add(new PointF(c[0], c[1]));
            } else if (type == PathIterator.SEG_LINETO) {
                points.add(new PointF(c[0], c[1]));
            } else if (type == PathIterator.SEG_CLOSE) {
                // A close only sets the flag; the start point is not added again to the point
                // list.
                closed = true;
            }
            it.next();
        }
        // The last figure has no move after it, so it is flushed here.
        addFigure(path, points, closed);
        return path;
    }

    /**
     * The distance a flattened curve may stray from the curve, in the path's units.
     */
    private static final double FLATNESS = 0.25;

    /**
     * Line points and Bezier start points go through lineTo, so the figure's first point becomes a
     * move and later ones become lines. When a Bezier starts where the previous segment ended,
     * this adds a zero-length line before the cubic.
     */
    private static void appendFigure(Path2D.Float shape, Subpath figure) {
        boolean started = false;
        for (int i = 0; i < figure.getCount(); i++) {
            ContainerNode node = figure.getItem(i);
            if (node instanceof NumberArray) {
                for (FloatPoint p : ((NumberArray) node).getPoints()) {
                    started = lineTo(shape, started, p);
                }
            } else if (node instanceof BezierSegment2) {
                com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment b = ((BezierSegment2) node).getPoints();
                started = lineTo(shape, started, b.getStart());
                shape.curveTo(b.getControl1().getX(), b.getControl1().getY(), b.getControl2().getX(), b.getControl2().getY(), b.getEnd().getX(), b.getEnd().getY());
            }
        }
        // As in toShape, a figure with no points is neither started nor closed.
        if (started && figure.isClosed()) {
            shape.closePath();
        }
    }

    /**
     * Always returns true, so the caller's started flag stays set from the first point on.
     */
    private static boolean lineTo(Path2D.Float shape, boolean started, FloatPoint p) {
        if (started) {
            shape.lineTo(p.getX(), p.getY());
        } else {
            shape.moveTo(p.getX(), p.getY());
        }
        return true;
    }

    /**
     * Point lists with fewer than two points add no figure. This covers the empty list flushed at
     * the first move and a move with no lines after it.
     */
    private static void addFigure(GraphicsPath path, List<PointF> points, boolean closed) {
        if (points.size() < 2) {
            return;
        }
        Figure figure = new Figure();
        // All of the figure's points go into a single polygon shape.
        figure.addShape(new PolygonFigure(points.toArray(new PointF[0])));
        figure.setClosed(closed);
        path.addFigure(figure);
    }

}
