/*
 * Builds and edits a vector path held as a GeneralShape inside ShapeBase, adding lines, curves,
 * arcs, pies, polygons, rectangles, cardinal splines and text outlines. A newFigure flag is read
 * and cleared by most open-segment adders to decide whether the next piece joins the current
 * figure or starts a new one, and closed-figure adders set it back to true. setPoints turns arrays
 * of point-type bytes into moveTo, lineTo, curveTo and closePath calls, and getPoints and
 * getPointTypes read them back through a fresh PathData. Bounds, containment and stroke hit tests
 * all read that shape, while flatten and warp replace it with a new one.
 */
package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.geometry.AffineTransformer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.BoxedPoint;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathIteratorBase;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointMapper;
import com.aspose.python.pdf.internal.imaging.internal.geometry.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.p660.FontUtil;
import com.aspose.python.pdf.internal.imaging.internal.p709.InternalTextLayout;
import com.aspose.python.pdf.internal.imaging.internal.p709.TextLine;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ShapeBase;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeRenderer;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

/**
 * flatten and warp swap in a new GeneralShape through setShape, so a reference taken from
 * getPath() before those calls points at the old shape afterwards.
 */
public final class VectorPath extends ShapeBase implements DeepCloneable {
    public GeneralShape getPath() {
        return getShape();
    }

    /**
     * Kept apart from the shape's own rule: the int constructor stores any value here but passes
     * only 0 and 1 on to the shape, and getWindingRule returns this field whenever the two differ.
     */
    private int windingRule = 0;
    /**
     * True means the next open-segment adder starts a new subpath instead of connecting to the
     * last point; consumeNewFigure reads and clears it, and closed-figure adders and startFigure
     * set it again.
     */
    private boolean newFigure = true;

    /**
     * Wraps the given shape as is; the fields keep their defaults, windingRule 0 and newFigure
     * true, so deepClone copies both afterwards.
     */
    private VectorPath(GeneralShape shape) {
        super(shape);
    }

    // used by fromShape to wrap an existing GeneralPath
    private VectorPath(GeneralPath path) {
        super(new GeneralShape(path));
    }

    public VectorPath() {
        this(0);
    }

    /**
     * A value other than 0 or 1 is not rejected here, unlike setWindingRule; it is stored in the
     * field only and the shape keeps its default rule.
     */
    public VectorPath(int windingRule) {
        this(new GeneralShape());
        if (windingRule == 0 || windingRule == 1) {
            getPath().setRule(GeneralShape.toRule(windingRule));
        }
        this.windingRule = windingRule;
    }

    public VectorPath(IntPoint[] pathPoints, byte[] pathTypes) {
        this(pathPoints, pathTypes, 0);
    }

    public VectorPath(FloatPoint[] pathPoints, byte[] pathTypes) {
        this(pathPoints, pathTypes, 0);
    }

    /**
     * fillMode is handed to GeneralShape.toRule without the 0..1 range check that setWindingRule
     * applies, and setPoints then replays the type bytes onto the empty shape.
     */
    VectorPath(BoxedPoint[] pathPoints, byte[] pathTypes, int fillMode) {
        this(new GeneralShape());
        getPath().setRule(GeneralShape.toRule(fillMode));
        this.windingRule = fillMode;
        setPoints(pathPoints, pathTypes);
    }

    public VectorPath(IntPoint[] pathPoints, byte[] pathTypes, int fillMode) {
        this(BoxedPoint.of(pathPoints), pathTypes, fillMode);
    }

    public VectorPath(FloatPoint[] pathPoints, byte[] pathTypes, int fillMode) {
        this(BoxedPoint.of(pathPoints), pathTypes, fillMode);
    }

    /**
     * Both flags are copied, so a clone with a pending new figure also starts its next open
     * segment as a new subpath.
     */
    @Override
    public Object deepClone() {
        VectorPath result = new VectorPath((GeneralShape) getPath().deepClone());
        result.windingRule = windingRule;
        result.newFigure = newFigure;
        return result;
    }

    /**
     * When the shape rule and the field disagree, the field wins. When they match, the switch
     * hands back the same value, so the shape rule is returned.
     */
    public int getWindingRule() {
        int rule = getPath().getRule();
        if (rule != windingRule) {
            return windingRule;
        }
        switch (rule) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return rule;
    }

    /**
     * Only 0 and 1 are allowed; anything else throws InvalidEnumArgumentException before the shape
     * or the field changes.
     */
    public void setWindingRule(int value) {
        if (value < 0 || value > 1) {
            throw new InvalidEnumArgumentException("value");
        }
        getPath().setRule(GeneralShape.toRule(value));
        windingRule = value;
    }

    /**
     * Each call builds a new PathData from the current shape, so getPoints, getPointTypes and
     * getPointCount each rebuild it from scratch.
     */
    public PathData getPathData() {
        return new PathData(getPath());
    }

    /**
     * An empty path throws ArgumentException instead of returning an empty array; callers check
     * getPointCount first when emptiness is possible.
     */
    public FloatPoint[] getPoints() {
        if (getPointCount() < 1) throw new ArgumentException("Parameter is invalid");
        return getPathData().getPoints();
    }

    public byte[] getPointTypes() {
        if (getPathData().getPointTypes().length < 1) throw new ArgumentException("Parameter is invalid");
        return getPathData().getPointTypes();
    }

    /**
     * Returns 0 for an empty path. This is the emptiness test that renderStroke, warp and
     * normalize rely on.
     */
    public int getPointCount() {
        return getPathData().getPoints().length;
    }

    public void addArc(RectI rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(RectangleF rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addArc((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
    }

    /**
     * Each angle is measured on the ellipse's bounding shape, so toEllipseAngle converts it to the
     * parametric angle Arc2D expects, using the squared width/height ratio. Both angles are
     * negated, so positive values turn the opposite way to Arc2D's counterclockwise convention.
     * For a 200x100 box, a start of 45 becomes about 63.43.
     */
    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratio2 = ratio * ratio;
        double a1 = toEllipseAngle(ratio2, (double) startAngle);
        double a2 = toEllipseAngle(ratio2, startAngle + sweepAngle) - a1;

        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -a1, -a2, Arc2D.OPEN);

        // connect is the inverse of the consumed flag: the first arc after a new figure is
        // requested starts a subpath, and a later arc is joined to the last point by a line.
        getPath().append(arc, !consumeNewFigure());
        // For a non-circular quarter sweep from 90 or 270, a degenerate cubic is added whose
        // control and end points all equal the last point. This adds points but does not change
        // the drawn outline.
        if (width != height && ((startAngle == 270) || (startAngle == 90)) && (sweepAngle == 90)) {
            FloatPoint p = getPath().getLastPoint();
            if (p != null) {
                getPath().curveTo(p.getX(), p.getY(), p.getX(), p.getY(), p.getX(), p.getY());
            }
        }
    }

    /**
     * cos t = 1/sqrt(ratio2*tan²a + 1) gives an angle in 0..90. The quadrant (|a|/90)&3 then maps
     * it onto the full turn, the sign of a is restored, and whole turns are added back. Ratio 2
     * (ratio2 4), a=135: tan=-1, acos(1/√5)=63.43, quadrant 1 gives 116.57. a=405: quadrant 0
     * gives 63.43 + 360 = 423.43. a=-45 gives -63.43.
     */
    static double toEllipseAngle(double ratio2, double a1) {
        double t1 = Math.tan(Math.toRadians(a1));
        double t2 = 1.0 / Math.sqrt(ratio2 * (t1 * t1) + 1.0);
        t2 = Math.toDegrees(Math.acos(t2));
        switch (Math.abs((int) a1) / 90 & 3) {
            case 1:
                t2 = 180.0 - t2;
                break;
            case 2:
                t2 = 180.0 + t2;
                break;
            case 3:
                t2 = 360.0 - t2;
                break;
        }
        if (a1 < 0.0) {
            t2 = -t2;
        }
        return t2 + ((int) a1 / 360) * 360;
    }

    public void addCurve(IntPoint p1, IntPoint p2, IntPoint p3, IntPoint p4) {
        addCurve(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    public void addCurve(FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4) {
        addCurve(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    public void addCurve(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        addCurve((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3, (float) x4, (float) y4);
    }

    /**
     * A pending new figure makes this cubic start a subpath; otherwise a line joins the last point
     * to (x1, y1) before the curve.
     */
    public void addCurve(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float cubic = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);

        getPath().append(cubic, !consumeNewFigure());
    }

    /**
     * Needs 3n+1 points (4, 7, 10 and so on): the first four go through addCurve, which honours
     * the newFigure flag, and each following triple continues from the previous end. With 7
     * points, the curves are p0..p3 and then p3 to p6 with p4 and p5 as controls.
     */
    private void addBeziers(BoxedPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        if ((points.length < 4) || (points.length % 3 != 1)) {
            throw new ArgumentException("points");
        }

        addCurve(
                points[0].getX().floatValue(),
                points[0].getY().floatValue(),
                points[1].getX().floatValue(),
                points[1].getY().floatValue(),
                points[2].getX().floatValue(),
                points[2].getY().floatValue(),
                points[3].getX().floatValue(),
                points[3].getY().floatValue()
        );


        for (int i = 4; i < points.length; i += 3) {
            getPath().curveTo(
                    points[i].getX().floatValue(),
                    points[i].getY().floatValue(),
                    points[i + 1].getX().floatValue(),
                    points[i + 1].getY().floatValue(),
                    points[i + 2].getX().floatValue(),
                    points[i + 2].getY().floatValue()
            );
        }
    }

    public void addBeziers(IntPoint[] points) {
        addBeziers(BoxedPoint.of(points));
    }

    public void addBeziers(FloatPoint[] points) {
        addBeziers(BoxedPoint.of(points));
    }

    /**
     * Always appended unconnected without reading the flag, then newFigure is set so the next open
     * segment does not attach to the closed ellipse.
     */
    public void addEllipse(float x, float y, float width, float height) {
        Ellipse2D.Float ellipse = new Ellipse2D.Float(x, y, width, height);
        getPath().append(ellipse, false);
        newFigure = true;

    }

    public void addEllipse(int x, int y, int width, int height) {
        addEllipse((float) x, (float) y, (float) width, (float) height);
    }

    public void addEllipse(RectangleF rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addEllipse(RectI rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);

        // Same connect rule as addCurve: a pending new figure makes the line start a subpath,
        // otherwise it is joined to the last point.
        getPath().append(line, !consumeNewFigure());
    }

    public void addLine(IntPoint p1, IntPoint p2) {
        addLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public void addLine(FloatPoint p1, FloatPoint p2) {
        addLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
     * At least one point is required; a single point only moves to it or joins to it, and adds no
     * further segment.
     */
    private void addLines(BoxedPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length == 0) {
            throw new ArgumentException("Value of 'points' cannot be empty");
        }
        // consumeNewFigure runs first in the ||, so the flag is cleared even when isSimpleShape
        // alone would force the moveTo.
        if (consumeNewFigure() || getPath().isSimpleShape()) {
            getPath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        } else if ((points[0].getX().floatValue() != getLastPoint().getX()) || (points[0].getY().floatValue() != getLastPoint().getY())) {
            getPath().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        }

        for (int i = 1; i < points.length; i++) {
            getPath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
    }

    public void addLines(IntPoint[] points) {
        addLines(BoxedPoint.of(points));
    }

    public void addLines(FloatPoint[] points) {
        addLines(BoxedPoint.of(points));
    }

    /**
     * The pie is first built in a scratch path as an Arc2D.PIE, whose points end at the centre.
     * The arrays are then rotated so the centre comes first, the arc start becomes a line from the
     * centre, and the arc end carries the close flag. The figure is rebuilt with setPoints and
     * appended unconnected.
     */
    public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratio2 = ratio * ratio;
        double a1 = toEllipseAngle(ratio2, (double) startAngle);
        double a2 = toEllipseAngle(ratio2, startAngle + sweepAngle) - a1;

        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -a1, -a2, Arc2D.PIE);
        VectorPath pie = new VectorPath();
        pie.getPath().append(arc, false);
        FloatPoint[] pt = pie.getPoints();
        byte[] tp = pie.getPointTypes();
        FloatPoint c = pt[pt.length - 1];
        // Only the points shift right by one, not the types, so after the shift the arc's cubic
        // points line up with the unchanged type 3 entries at index 2 onward.
        for (int i = tp.length - 1; i >= 1; i--) {
            pt[i] = pt[i - 1];
        }
        pt[0] = c;
        tp[1] = 1;
        // 0x83: cubic point that closes the figure
        tp[tp.length - 1] = -125;
        // For a full turn starting at 0, the centre, the start and the last point get the same y,
        // truncated to an int: y=10 and height=15 give 17.5, which becomes 17.
        if (startAngle == 0 && (sweepAngle % 360) == 0) {
            pt[0].setY((int) (y + height / 2.0f));
            pt[1].setY(pt[0].getY());
            pt[pt.length - 1].setY(pt[0].getY());

        }
        getPath().append(new VectorPath(pt, tp).getPath(), false);
        newFigure = true;
    }

    public void addPie(RectI rect, float startAngle, float sweepAngle) {
        addPie((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight(), startAngle, sweepAngle);
    }

    public void addPie(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addPie((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
    }

    /**
     * Always opens a new subpath with moveTo, whatever the newFigure flag says, and closes it at
     * the end, so at least three points are required.
     */
    private void addPolygon(final BoxedPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }
        getPath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());

        // With more than three points, a last point equal to the first is skipped because
        // closePath already returns there. A square given as five points with p4 == p0 yields four
        // vertices, while three points are always kept as given.
        for (int i = 1; i < points.length && !(points.length > 3 && i == points.length - 1 && points[i].isSameAs(points[0])); i++) {
            getPath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
        getPath().closePath();
        newFigure = true;
    }

    public void addPolygon(IntPoint[] points) {
        addPolygon(BoxedPoint.of(points));
    }

    public void addPolygon(FloatPoint[] points) {
        addPolygon(BoxedPoint.of(points));
    }

    /**
     * A width or height that is not positive, NaN included, adds nothing and leaves newFigure
     * unchanged. Otherwise the corners go top-left, top-right, bottom-right, bottom-left and the
     * figure is closed.
     */
    public void addRectangle(float x, float y, float width, float height) {
        if (!(width > 0) || !(height > 0)) {
            return;
        }
        getPath().moveTo(x, y);
        getPath().lineTo(x + width, y);
        getPath().lineTo(x + width, y + height);
        getPath().lineTo(x, y + height);
        getPath().closePath();
        newFigure = true;
    }

    public void addRectangle(RectangleF rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * A closed figure of the rectangle with its corners rounded by quarter ellipses of the two
     * radii.
     */
    public void addRoundedRectangle(float x, float y, float width, float height, float radiusX, float radiusY) {
        // RoundRectangle2D takes the corner arc's full width and height, hence the doubled radii;
        // the outline is converted through fromShape and appended unconnected.
        addPath(fromShape(new java.awt.geom.RoundRectangle2D.Float(x, y, width, height, 2 * radiusX, 2 * radiusY)), false);
        newFigure = true;
    }

    public void addRectangle(RectI rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * A null or empty array throws, while each rectangle with a non-positive side is skipped
     * silently by addRectangle.
     */
    public void addRectangles(RectI[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }

        for (RectI r : rects) {
            addRectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        }
    }

    public void addRectangles(RectangleF[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }

        for (RectangleF r : rects) {
            addRectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        }
    }

    /**
     * connect is forced off when a new figure is pending or when either shape reports
     * isSimpleShape. consumeNewFigure comes first in the ||, so the flag is always cleared here.
     */
    public void addPath(VectorPath addingPath, boolean connect) {
        if (addingPath == null) {
            throw new ArgumentNullException("Value of 'addingPath' cannot be null");
        }
        if (consumeNewFigure() || getPath().isSimpleShape() || addingPath.getPath().isSimpleShape()) {
            connect = false;
        }
        getPath().append(addingPath.getPath(), connect);
    }

    public FloatPoint getLastPoint() {
        return getPath().getLastPoint();
    }

    public void closeFigure() {
        getPath().closeFigure();
    }

    public RectangleF getBounds() {
        return getBounds((Matrix2) null, (Pen) null);
    }

    public java.awt.geom.Rectangle2D getBounds2D() {
        return getPath().getBounds2D();
    }

    public RectangleF getBounds(Matrix2 matrix) {
        return getBounds(matrix, null);
    }

    /**
     * tryGetBounds fills the Ref with the bounds under the optional matrix and pen; a false result
     * becomes an ArgumentException.
     */
    private RectangleF computeBounds(Matrix2 matrix, Pen pen) {
        Ref<RectangleF> rect = new Ref<>(new RectangleF());
        if (getPath().tryGetBounds(rect, matrix, pen)) {
            return rect.value;
        } else {
            throw new ArgumentException();
        }
    }

    /**
     * When the path bounds touch or pass the bounds of a new (infinite) PathList, a copy of those bounds is
     * returned and matrix and pen are not used. Otherwise computeBounds throws ArgumentException
     * if the bounds cannot be obtained.
     */
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        RectangleF clipBounds = new RectangleF(new PathList().getBounds());
        RectangleF bounds = new RectangleF(getPath().getBounds2D());

        //Getting AWT Shape bounds and comparing them with region clipping bounds

        if (bounds.getX() <= clipBounds.getX() || bounds.getY() <= clipBounds.getY()
                || bounds.getWidth() >= clipBounds.getWidth() || bounds.getHeight() >= clipBounds.getHeight()) {
            return clipBounds.copy();  //the path is not inside the region bounds - return a copy of them
        }
        return computeBounds(matrix, pen);
    }

    /**
     * Transforms the shape's points in place, keeping curves as curves, unlike transform(Matrix2),
     * which flattens.
     */
    public void applyTransform(Matrix2 matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }
        getPath().transform(matrix.toAffineTransform());
    }

    public boolean contains(IntPoint point) {
        return contains(point.getX(), point.getY(), (GraphicsContext) null);
    }

    public boolean contains(FloatPoint point) {
        return contains(point.getX(), point.getY(), (GraphicsContext) null);
    }

    public boolean contains(int x, int y) {
        return contains(x, y, (GraphicsContext) null);
    }

    public boolean contains(float x, float y) {
        return contains(x, y, (GraphicsContext) null);
    }

    public boolean contains(IntPoint point, GraphicsContext graphics) {
        return contains(point.getX(), point.getY(), graphics);
    }

    public boolean contains(FloatPoint point, GraphicsContext graphics) {
        return contains(point.getX(), point.getY(), graphics);
    }

    public boolean contains(int x, int y, GraphicsContext graphics) {
        return contains((float) x, (float) y, (GraphicsContext) null);
    }

    public boolean contains(float x, float y, GraphicsContext graphics) {
        // The point is rounded to the nearest integer before the test: (2.5, 3.4) is tested as (3,
        // 3).
        return getPath().contains(Math.round(x), Math.round(y));
    }

    public void clear() {
        getPath().clear();
    }

    /**
     * Lets go of the path's points; the path is empty afterwards.
     */
    public void dispose() {
        clear();
    }

    public void addCardinalSpline(IntPoint[] points) {
        addCardinalSpline(points, 0.5f);
    }

    public void addCardinalSpline(FloatPoint[] points) {
        addCardinalSpline(points, 0.5f);
    }

    /**
     * Builds a flat x,y array of n+3 points in the order p[n-1], p0..p[n-1], p0, p1, filled from
     * the back. The wrap-around neighbours give tangents at every joint, including the closing
     * one. With A, B, C this gives C,A,B,C,A,B, which draws the three curves A to B, B to C and C
     * to A. The figure is then closed and newFigure set.
     */
    private void addCardinalSpline(BoxedPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length < 3) {
            throw new ArgumentException("Value of 'points' is not valid");
        }

        int length = (points.length + 3) * 2;
        float[] vals = new float[length];

        --length;
        vals[length] = points[1].getY().floatValue();

        --length;
        vals[length] = points[1].getX().floatValue();

        --length;
        vals[length] = points[0].getY().floatValue();

        --length;
        vals[length] = points[0].getX().floatValue();

        for (int i = points.length - 1; i >= 0; i--) {
            --length;
            vals[length] = points[i].getY().floatValue();

            --length;
            vals[length] = points[i].getX().floatValue();
        }

        --length;
        vals[length] = points[points.length - 1].getY().floatValue();

        --length;
        vals[length] = points[points.length - 1].getX().floatValue();

        addCardinalSegments(vals, false, tension);
        closeIfNotEmpty();
    }

    public void addCardinalSpline(IntPoint[] points, float tension) {
        addCardinalSpline(BoxedPoint.of(points), tension);
    }

    public void addCardinalSpline(FloatPoint[] points, float tension) {
        addCardinalSpline(BoxedPoint.of(points), tension);
    }

    public void addOpenCardinalSpline(IntPoint[] points) {
        addOpenCardinalSpline(points, 0.5f);
    }

    public void addOpenCardinalSpline(FloatPoint[] points) {
        addOpenCardinalSpline(points, 0.5f);
    }

    private void addOpenCardinalSpline(BoxedPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        // An open spline through every point: segments run from index 0 to the last point, so n
        // points give n-1 curves.
        addCardinalSpline(points, 0, points.length - 1, tension);
    }

    public void addOpenCardinalSpline(IntPoint[] points, float tension) {
        addOpenCardinalSpline(BoxedPoint.of(points), tension);
    }

    public void addOpenCardinalSpline(FloatPoint[] points, float tension) {
        addOpenCardinalSpline(BoxedPoint.of(points), tension);
    }

    /**
     * Fills numberOfSegments+1 points plus one neighbour on each side, copying backward from index
     * offset+numberOfSegments+1. A missing neighbour at either end duplicates the end point. For
     * A, B, C with offset 0 and 2 segments the array is A,A,B,C,C. For A, B, C, D with offset 1
     * and 1 segment it is A,B,C,D, giving one curve from B to C.
     */
    private void addCardinalSpline(BoxedPoint[] points, int offset, int numberOfSegments, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        if (points.length < 2) {
            throw new ArgumentException("Value of 'points' is not valid");
        }
        if (numberOfSegments <= 0) {
            throw new ArgumentException("Value of 'numberOfSegments' is not valid");
        }
        if (offset < 0) {
            throw new ArgumentException("Value of 'offset' is not valid");
        }
        if ((offset + numberOfSegments) >= points.length) {
            throw new ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        }

        int points2Size = (numberOfSegments + 1) * 2 + 4;
        float[] points2 = new float[points2Size];

        int index = numberOfSegments + offset + 1;
        if (index == points.length) {
            index--;
            --points2Size;
            points2[points2Size] = points[index].getY().floatValue();
            --points2Size;
            points2[points2Size] = points[index].getX().floatValue();
        }
        while (points2Size > 0 && index >= 0) {
            --points2Size;
            points2[points2Size] = points[index].getY().floatValue();
            --points2Size;
            points2[points2Size] = points[index].getX().floatValue();
            index--;
        }

        if (points2Size > 0) {
            points2[1] = points[0].getY().floatValue();
            points2[0] = points[0].getX().floatValue();
        }

        // consumeNewFigure is evaluated first, so the flag is cleared. The spline joins the last
        // point only when no new figure was pending and the shape is not a simple shape.
        addCardinalSegments(points2, !consumeNewFigure() && !getPath().isSimpleShape(), tension);
    }

    public void addCardinalSpline(IntPoint[] points, int offset, int numberOfSegments, float tension) {
        addCardinalSpline(BoxedPoint.of(points), offset, numberOfSegments, tension);
    }

    public void addCardinalSpline(FloatPoint[] points, int offset, int numberOfSegments, float tension) {
        addCardinalSpline(BoxedPoint.of(points), offset, numberOfSegments, tension);
    }

    /**
     * Expects x,y pairs whose first and last pairs serve only as tangent neighbours. Each curve
     * from P[k] to P[k+1] uses P[k] + t/3·(P[k+1]−P[k−1]) and P[k+1] − t/3·(P[k+2]−P[k]) as
     * controls. For tension 0.5, A=(0,0), B=(6,6), C=(12,0) and array A,A,B,C,C, the first
     * controls are (1,1) and (4,6). Tension 0 puts the controls on the endpoints, which gives
     * straight segments.
     */
    private void addCardinalSegments(float[] points, boolean connected, float tension) {
        float t6 = tension / 3f;

        if (connected) {
            if ((points[2] != getLastPoint().getX()) || (points[3] != getLastPoint().getY())) {
                getPath().lineTo(points[2], points[3]);
            }
        } else {
            getPath().moveTo(points[2], points[3]);
        }

        float _ndx = points[4] - points[0];
        float _ndy = points[5] - points[1];

        float _ix = points[2] + t6 * _ndx;
        float _iy = points[3] + t6 * _ndy;

        // The loop stops before the last two pairs, so there is one curve per interior point pair
        // and the trailing neighbour is read only as points[i4], points[i5].
        int n = points.length - 4;
        for (int i = 2; i < n; i += 2) {
            int i0 = i;
            int i1 = i + 1;
            int i2 = i + 2;
            int i3 = i + 3;
            int i4 = i + 4;
            int i5 = i + 5;

            float ndx = points[i4] - points[i0];
            float ndy = points[i5] - points[i1];

            float ex = points[i2] - t6 * ndx;
            float ey = points[i3] - t6 * ndy;

            getPath().curveTo(_ix, _iy, ex, ey, points[i2], points[i3]);

            _ix = points[i2] + t6 * ndx;
            _iy = points[i3] + t6 * ndy;
        }

    }

    /**
     * The origin overloads pass infinite width and height, so the layout is unbounded, while the
     * rectangle overloads bound it by layoutRect. Every overload passes unit 2 to the font
     * loaders.
     */
    public void addString(String s, FontFamily family, int style, float emSize, IntPoint origin, DefaultOptions options) {
        addStringInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    public void addString(String s, FontFamily family, int style, float emSize, FloatPoint origin, DefaultOptions options) {
        addStringInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    public void addString(String s, FontFamily family, int style, float emSize, RectI layoutRect, DefaultOptions options) {
        addStringInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), options);
    }

    public void addString(String s, FontFamily family, int style, float emSize, RectangleF layoutRect, DefaultOptions options) {
        addStringInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), options);
    }

    public void addString(String s, FontFamily family, int style, float emSize, IntPoint origin, DefaultOptions options, boolean isTextNeverTransformed) {
        addStringInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options, isTextNeverTransformed);
    }

    public void addString(String s, FontFamily family, int style, float emSize, FloatPoint origin, DefaultOptions options, boolean isTextNeverTransformed) {
        addStringInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options, isTextNeverTransformed);
    }

    public void addString(String s, FontFamily family, int style, float emSize, RectI layoutRect, DefaultOptions options, boolean isTextNeverTransformed) {
        addStringInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), options, isTextNeverTransformed);
    }

    public void addString(String s, FontFamily family, int style, float emSize, RectangleF layoutRect, DefaultOptions options, boolean isTextNeverTransformed) {
        addStringInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), options, isTextNeverTransformed);
    }

    private void addStringInternal(String s, FontFamily family, float emSize, int style, int unit, float x, float y, float w, float h, DefaultOptions options) {
        addStringInternal(s, family, emSize, style, unit, x, y, w, h, options, false);
    }

    /**
     * A null string throws NullReferenceException and a null family throws ArgumentException. NUL
     * characters are removed before the font maps private-use characters and ellipses, and a
     * fallback font is chosen for the resulting text.
     */
    private void addStringInternal(String s, FontFamily family, float emSize, int style, int unit, float x, float y, float w, float h, DefaultOptions options, boolean isTextNeverTransformed) {
        if (s == null) {
            throw new NullReferenceException("Value of 's' cannot be null");
        }
        if (family == null) {
            throw new ArgumentException("Value of 'family' cannot be null");
        }

        // Prepare
        String text = s.replaceAll("\0", "");
        FontLoader baseFont;
        FontLoader realFont;
        FontLoader largeRealFont = null;
        FontLoader largeBaseFont = null;

        int factor = 128;

        // A non-positive size loads the font at 0.0001 and creates no enlarged fonts, so such text
        // always takes the direct branch below.
        if (emSize <= 0) {
            baseFont = new FontLoader(family, (float) 0.0001, style, unit);
            text = FontUtils.replaceEllipsis(baseFont, FontUtils.mapToPrivateUse(baseFont.getFontName(), text));
            realFont = FontUtils.findFallbackFont(baseFont, text);
        } else {
            baseFont = new FontLoader(family, emSize, style, unit);
            text = FontUtils.replaceEllipsis(baseFont, FontUtils.mapToPrivateUse(baseFont.getFontName(), text));
            realFont = FontUtils.findFallbackFont(baseFont, text);
            // From here emSize is the fallback font's size, and both the enlarged fonts and the 80
            // threshold below use that value.
            emSize = realFont.getSize();

            largeRealFont = new FontLoader(realFont.getFamily(), (emSize * factor), style, unit);
            largeBaseFont = new FontLoader(baseFont.getFamily(), (baseFont.getSize() * factor), style, unit);
        }

        // Apply: small fonts are laid out at a larger size and scaled back down
        if (largeRealFont != null && emSize < 80f) {
            VectorPath vph = new VectorPath();
            vph.appendText(null, FontUtil.applyTextOptions(largeRealFont, options, 4), largeBaseFont, text, x * factor, y * factor, w * factor, h * factor, options);
            vph.applyTransform(new Matrix2((1.0f / factor), 0, 0, (1.0f / factor), 0, 0));
            mergePath(vph);
        } else {
            appendText(null, FontUtil.applyTextOptions(realFont, options, 4), baseFont, text, x, y, w, h, options);
        }
    }

    private void appendText(VectorPath path, FontLoader preFont, FontLoader baseFont, String s, float x, float y, float w, float h, DefaultOptions options) {
        buildText(false, path, preFont, baseFont, s, x, y, w, h, options);
    }

    /**
     * graphicSize is taken before the text is added, and the layout transform is later applied
     * only to the point range starting at that index, so earlier content is not moved. With a null
     * path each laid-out line's outline is appended unconnected; otherwise the given path is added
     * instead.
     */
    private VectorPath buildText(boolean useNewVectorPath, VectorPath path, FontLoader preFont, FontLoader baseFont, String s, float x, float y, float w, float h, DefaultOptions options) {
        final VectorPath vPath = useNewVectorPath ? new VectorPath() : this;
        final FontRenderContext frc = new FontRenderContext(null, true, true);
        final InternalTextLayout textLayout = new InternalTextLayout(null, s, preFont, baseFont, frc, options, w, h, false);
        final GeneralShape p = vPath.getPath();
        int graphicSize;
        if ((graphicSize = p.getCommandCount() * 2) > 0) {
            vPath.getPath().truncate(graphicSize / 2);
        }
        if (path == null) {
            // When the font has font data and an italic angle of 0, the outline is taken through
            // the overload that also receives preFont; otherwise the plain overload is used.
            boolean disableOutlineTransform = preFont.hasFontData() && preFont.getFont().getItalicAngle() == 0;
            for (TextLine line = textLayout.nextLine(); line != null; line = textLayout.nextLine()) {
                Shape shape = disableOutlineTransform
                        ? line.getOutline(x, y, preFont)
                        : line.getOutline(x, y);
                vPath.getPath().append(shape, false);
            }
        } else {
            vPath.addPath(path, false);
        }
        // finish runs before the layout transform, so the transform covers the completed figures.
        vPath.finish();

        final AffineTransform transform = textLayout.getTransform();
        if (transform != null) {
            vPath.getPath().transformRange(transform, graphicSize, vPath.getPath().getPointCount() - graphicSize);
        }
        return vPath;
    }

    /**
     * The text path is copied into an intermediate path and then appended unconnected, and finish
     * completes the merged figures.
     */
    private void mergePath(VectorPath vph) {
        VectorPath vp = new VectorPath();
        int graphicSize;
        if ((graphicSize = getPath().getCommandCount() * 2) > 0) {
            getPath().truncate(graphicSize / 2);
        }
        vp.addPath(vph, false);
        addPath(vp, false);
        finish();
    }

    public void trimFigures() {
        getPath().trimFigures();
    }

    /**
     * An empty path is left alone, and newFigure is also not set in that case. Otherwise the
     * current figure is ended and, for shapes that are not simple, closed.
     */
    public void normalize() {
        if (getPointCount() < 1) {
            return;
        }
        GeneralShape p = getPath();
        p.endFigure();
        if (!p.isSimpleShape()) {
            p.closePath();
        }
        newFigure = true;
    }

    public void finish() {
        getPath().finish();
    }

    /**
     * newFigure is set even when nothing was closed, so the next open segment always starts a new
     * subpath.
     */
    public void closeIfNotEmpty() {
        if (new PathData(getPath()).getPointTypes().length > 0) {
            getPath().closePath();
        }
        newFigure = true;
    }

    public void flatten() {
        flatten((Matrix2) null, 0.25f);
    }

    /**
     * Unlike applyTransform, this goes through the flattening iterator with flatness 0.25, so
     * curves come back as line segments.
     */
    public void transform(Matrix2 matrix) {
        flatten(matrix, 0.25f);
    }

    /**
     * An invisible path is left untouched; otherwise the iterator applies the optional transform
     * and flattens, and replacePath swaps in the resulting shape.
     */
    public void flatten(Matrix2 matrix, float flatness) {
        AffineTransform xform = null;

        if (matrix != null) {
            xform = matrix.toAffineTransform();
        }
        if (!isVisible()) {
            return;
        }

        replacePath(getPath().getPathIterator(xform, flatness));

    }

    /**
     * The new shape copies the fill rule before taking the iterator's segments, so replacing it
     * does not change how the path fills.
     */
    private void replacePath(PathIteratorBase iterator) {
        GeneralShape p = new GeneralShape();
        p.setRule(getPath().getRule());
        p.append(iterator, false);
        setShape(p);
    }

    public boolean strokeContains(IntPoint point, Pen pen) {
        return strokeContains(point.getX(), point.getY(), pen, (GraphicsContext) null);
    }

    public boolean strokeContains(FloatPoint point, Pen pen) {
        return strokeContains(point.getX(), point.getY(), pen, (GraphicsContext) null);
    }

    public boolean strokeContains(int x, int y, Pen pen) {
        return strokeContains(x, y, pen, (GraphicsContext) null);
    }

    public boolean strokeContains(float x, float y, Pen pen) {
        return strokeContains(x, y, pen, (GraphicsContext) null);
    }

    public boolean strokeContains(IntPoint point, Pen pen, GraphicsContext graphics) {
        return strokeContains(point.getX(), point.getY(), pen, graphics);
    }

    public boolean strokeContains(FloatPoint point, Pen pen, GraphicsContext graphics) {
        return strokeContains(point.getX(), point.getY(), pen, graphics);
    }

    public boolean strokeContains(int x, int y, Pen pen, GraphicsContext graphics) {
        return strokeContains((float) x, (float) y, pen, graphics);
    }

    public boolean strokeContains(float x, float y, Pen pen, GraphicsContext graphics) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        }

        return strokeContains(this, x, y, pen, graphics);
    }

    /**
     * The pen is narrowed by 0.5 before stroking, so a width of 3 accepts points within 1.25 of
     * the outline on each side. The point is rounded to integers. A given context has its settings
     * and render hint saved and restored; otherwise a 1x1 bitmap context is created and the path
     * is drawn into it.
     */
    private static boolean strokeContains(VectorPath path, float x, float y, Pen pen, GraphicsContext graphics) {
        float widthOffset = 0.5f;
        GraphicsContext g;
        GraphicsState gs = null;
        int renderHint = 2;

        if ((path == null) || (pen == null)) {
            throw new ArgumentNullException();
        }
        // a given context is borrowed and restored afterwards, otherwise a 1x1 one is created
        boolean createAGraphicsContext = graphics == null;
        if (createAGraphicsContext) {
            g = GraphicsContext.create(new Bitmap(1, 1));
        } else {
            g = graphics;
            gs = graphics.getSettings();
            renderHint = g.getRenderHint();
        }
        g.setRenderHint(2);

        Pen p = new Pen(pen.getBrush(), pen.getWidth() - widthOffset);
        if (createAGraphicsContext) {
            g.drawShapeObject(p, path);
        }

        // The answer comes only from the stroked outline of the converted shape, whichever context
        // branch was taken.
        boolean operationSuccessfull = p.createStrokedShape(ShapeConverter.convert(path.getPath()))
                .contains(Math.round(x), Math.round(y));

        if (!createAGraphicsContext) {
            // reset graphics to previous state
            graphics.setSettings(gs);
            g.setRenderHint(renderHint);
        }

        return operationSuccessfull;
    }

    public void startFigure() {
        newFigure = true;
    }

    /**
     * Returns the flag and clears it, so only the first adder after startFigure or a closed-figure
     * adder starts the new subpath.
     */
    private boolean consumeNewFigure() {
        boolean result = newFigure;
        newFigure = false;
        return result;
    }

    /**
     * The warp overloads default to mode 0, flatness 0.25 and no matrix, and pass a copy of
     * srcRect on.
     */
    public void warp(FloatPoint[] destPoints, RectangleF srcRect) {
        warp(destPoints, srcRect.copy(), (Matrix2) null, 0, 0.25f);
    }

    public void warp(FloatPoint[] destPoints, RectangleF srcRect, Matrix2 matrix) {
        warp(destPoints, srcRect.copy(), matrix, 0, 0.25f);
    }

    public void warp(FloatPoint[] destPoints, RectangleF srcRect, Matrix2 matrix, int warpMode) {
        warp(destPoints, srcRect.copy(), matrix, warpMode, 0.25f);
    }

    public boolean isVisible() {
        return getPath().isVisible();
    }

    /**
     * Shapes that are not simple report true without looking at points. Otherwise the result is
     * true when a figure start (type 0) follows a point without bit 0x80: for [0,1,1,0,1,0x81],
     * index 3 follows a plain line point. getPointTypes throws on an empty path.
     */
    public boolean hasOpenFigure() {
        if (!getPath().isSimpleShape()) {
            return true;
        }

        byte[] ptr = getPointTypes();
        for (int i = 1; i < ptr.length; i++) {
            if ((ptr[i] == 0) && ((ptr[i - 1] & 0x80) == 0)) {
                return true;
            }

        }
        return false;
    }

    /**
     * An empty path gives false and a simple shape gives true; otherwise any point type with bit
     * 0x80 counts as a closed figure.
     */
    public boolean hasClosedFigure() {
        if (getPointCount() == 0) {
            return false;
        }
        if (getPath().isSimpleShape()) {
            return true;
        }
        byte[] pt = getPointTypes();
        for (int i = 0; i < pt.length; i++) {
            if ((pt[i] & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only simple shapes are scanned. Each figure runs from i to the point flagged 0x80, and in
     * figures of three or more points every consecutive triple is tested with tolerance 0.499.
     * (0,0), (5,0), (10,0) is linear, so false; any non-linear triple gives true.
     */
    public boolean hasCurvedSegments() {
        if (!getPath().isSimpleShape()) {
            return false;
        }
        byte[] types = getPointTypes();
        FloatPoint[] pts = getPoints();
        for (int i = 0, k = 0; k < types.length; ++k) {
            if ((types[k] & 0x80) != 0) {
                if (k - i >= 2) {
                    for (int j = i; j + 2 <= k; ++j) {
                        if (!GeometryUtils.isNearlyLinear(pts[j], pts[j + 1], pts[j + 2], 0.499f)) {
                            return true;
                        }
                    }
                }
                i = k + 1;
            }
        }
        return false;
    }

    /**
     * The early exits come in order: a null or empty destPoints throws; an empty path returns; a
     * mode other than 0 or 1, or a single point, only closes the figure; a negative srcRect size
     * returns; an empty srcRect clears the points; fewer than three destination points reset the
     * path and apply the matrix if given.
     */
    public void warp(FloatPoint[] destPoints, RectangleF srcRect, Matrix2 matrix, int warpMode, float flatness) {
        if (destPoints == null) {
            throw new ArgumentNullException("destPoints");
        }
        if (destPoints.length < 1) {
            throw new ArgumentException("destPoints");
        }

        int pointCount = getPointCount();
        if (pointCount == 0) {
            return;
        }

        if ((warpMode != 0 && warpMode != 1) || pointCount == 1) {
            closeFigure();
            return;
        }

        if (srcRect.getWidth() < 0 || srcRect.getHeight() < 0) {
            return;
        }
        if (srcRect.isEmpty()) {
            getPath().clearPoints();
            return;
        }

        if (destPoints.length < 3) {
            getPath().reset();
            if (matrix != null) {
                applyTransform(matrix);
            }
            return;
        }

        FloatPoint[] d = destPoints;
        if (destPoints.length >= 3) {
            // The first three destination points are taken as a quadratic and raised to four cubic
            // points. bezierControls then gives b, whose side lengths and angles from b[0] form
            // the mapping frame.
            d = GeometryUtils.quadToCubic(destPoints[0], destPoints[1], destPoints[2]);
        }
        FloatPoint[] b = GeometryUtils.bezierControls(d[0], d[1], d[2], d[3]);

        double l1 = GeometryUtils.distance(b[0], b[1]);
        double l2 = GeometryUtils.distance(b[1], b[2]);
        double a1 = GeometryUtils.angle(b[0], b[1]);
        double a2 = GeometryUtils.angle(b[0], b[3]);

        // A zero width or height is replaced by 1 so that _sx and _sy below are never zero, since
        // their reciprocals scale the view rectangle.
        RectangleF bounds = new RectangleF(
                (float) this.getShape().getBounds2D().getX(),
                (float) this.getShape().getBounds2D().getY(),
                (float) this.getShape().getBounds2D().getWidth() == 0 ? 1 : (float) this.getShape().getBounds2D().getWidth(),
                (float) this.getShape().getBounds2D().getHeight() == 0 ? 1 : (float) this.getShape().getBounds2D().getHeight());

        // Scale and move the path bounds onto the source rect

        VectorPath tViewPath = new VectorPath();
        tViewPath.addRectangle(bounds);

        Matrix2 tViewMatrix = new Matrix2();

        // Scaling by srcRect/bounds and then translating lands the rectangle exactly on srcRect:
        // bounds (10,20,50,100) and srcRect (0,0,100,200) give _sx=_sy=0.5, a scale by 2 to
        // (20,40,100,200), and a shift by -(20,40) to (0,0,100,200).
        double _sx = bounds.getWidth() / srcRect.getWidth();
        double _sy = bounds.getHeight() / srcRect.getHeight();

        tViewMatrix.scale((float) (1f / _sx), (float) (1f / _sy));
        tViewPath.applyTransform(tViewMatrix);


        tViewMatrix = new Matrix2();
        tViewMatrix.translate(-(float) (bounds.getX() * 1f / _sx), -(float) (bounds.getY() * 1f / _sy));
        tViewMatrix.translate(-((-srcRect.getX()) * 1f), -((-srcRect.getY()) * 1f));
        tViewPath.applyTransform(tViewMatrix);

        float flat = flatness;
        // A flatness outside 0..1, NaN excepted, falls back to 0.5.
        if (flatness < 0 || flatness > 1) {
            flat = 0.5f;

        }

        if (warpMode == 0) {
            // Mode 0 maps each point through PointMapper against the view rectangle and the Bezier
            // frame, rebuilds the path with the same type bytes, then flattens with the matrix.
            FloatPoint[] pts = this.getPoints();
            for (int i = 0; i < pts.length; i++) {
                pts[i] = PointMapper.mapPoint(tViewPath.getBounds(), b[0], l1, l2, a1, a2, pts[i]);
            }
            byte[] types = this.getPointTypes();
            this.getPath().clearPoints();
            this.setPoints(pts, types);
            flatten(matrix, flat);
        } else {
            FloatPoint[] pts = this.getPoints();

            RectangleF bnd = tViewPath.getBounds();

            // Mode 1 builds a transformer from the view rectangle's corners to the four control
            // points b, then applies the matrix before flattening with an identity matrix.
            AffineTransformer tr = new AffineTransformer(bnd.getLeft(), bnd.getTop(), bnd.getRight(), bnd.getBottom(),
                    new float[]{
                            b[0].getX(), b[0].getY(),
                            b[1].getX(), b[1].getY(),
                            b[2].getX(), b[2].getY(),
                            b[3].getX(), b[3].getY()

                    });

            for (int i = 0; i < pts.length; i++) {
                pts[i] = tr.transform(pts[i]);
            }

            byte[] types = this.getPointTypes();
            this.getPath().clearPoints();
            this.setPoints(pts, types);
            if (matrix != null) {
                this.applyTransform(matrix);
            }
            flatten(new Matrix2(), flat);
        }
    }

    public void renderStroke(Pen pen) {
        renderStroke(pen, null);
    }

    public void renderStroke(Pen pen, Matrix2 matrix) {
        renderStroke(pen, matrix, 2f / 3f);
    }

    /**
     * Fewer than two figures, or a single figure start in the types, return one deep clone.
     * Otherwise the types are cut at each type 0: for [0,1,1,0,3,3,3], the starts are 0 and 3,
     * giving pieces of 3 and 4 points.
     */
    public VectorPath[] splitFigures(boolean needClone) {
        if (getPath().getFigureCount() < 2) {
            return new VectorPath[]{(VectorPath) deepClone()};
        }

        byte[] tps = getPointTypes();

        int[] ssptr = new int[tps.length];
        int ssptr_len = 0;

        // indexes of the figure starts (move-to points)
        for (int i = 0; i < tps.length; i++) {
            if (tps[i] == 0) {
                ssptr[ssptr_len++] = i;
            }
        }

        if (ssptr_len == 1) {
            return new VectorPath[]{(VectorPath) deepClone()};
        }

        FloatPoint[] p = getPoints();
        List<VectorPath> vps = new ArrayList<VectorPath>();

        for (int b = 0; b < ssptr_len; b++) {
            int mlen = ((b == ssptr_len - 1) ? tps.length : ssptr[b + 1]) - ssptr[b];
            byte[] stp = new byte[mlen];
            FloatPoint[] val = new FloatPoint[mlen];

            for (int l = 0; l < val.length; l++) {
                val[l] = p[ssptr[b] + l].copy();
                stp[l] = tps[ssptr[b] + l];
            }

            // Each piece gets copied points and the constructor's default fill mode 0, whatever
            // this path's winding rule is.
            VectorPath subPath = new VectorPath(val, stp);

            if (needClone) {
                throw new NotImplementedException();
            }

            vps.add(subPath);
        }

        return vps.toArray(new VectorPath[0]);
    }


    /**
     * A null pen throws and an empty path draws nothing, but a single-point path throws
     * OutOfMemoryException before StrokeRenderer is reached.
     */
    public void renderStroke(Pen pen, Matrix2 matrix, float flatness) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        }
        if (getPointCount() == 0) {
            return;
        }
        if (getPointCount() <= 1) {
            throw new OutOfMemoryException("Path count must be greater than 1");
        }

        StrokeRenderer.renderTo(this, pen, matrix, flatness);
    }

    void setPoints(final FloatPoint[] pts, byte[] types) {
        setPoints(BoxedPoint.of(pts), types);
    }

    /**
     * Validates both arrays and their matching length, then closes the current figure so the
     * replayed points never join it. The low three bits pick the segment: 0 moves, 1 draws a line,
     * 3 starts a cubic that needs two more type 3 entries, and other values add no segment. For
     * [0,3,3,0x83], the path moves to p0, curves through p1..p3, then closes.
     */
    private void setPoints(BoxedPoint[] pts, byte[] types) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (types == null) {
            throw new NullReferenceException("Value of 'types' cannot be null");
        }
        if (pts.length != types.length) {
            throw new ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        }


        getPath().closeFigure();
        // the first point always starts a figure
        if (types.length > 0 && ((types[0] & 0xff & 0x07) != 0)) {
            types[0] = 0;
        }

        for (int i = 0; i < pts.length; i++) {
            switch (types[i] & 0xff & 0x07) {
                case 0:
                    getPath().moveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 1:
                    getPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 3:
                    // An incomplete cubic closes the current figure through an empty recursive
                    // call and stops; points added earlier in this call stay in the path.
                    if (i + 2 >= pts.length
                            || (types[i + 1] & 0xff & 0x07) != 3
                            || (types[i + 2] & 0xff & 0x07) != 3) {
                        setPoints(new FloatPoint[0], new byte[0]);
                        return;
                    }
                    float x1 = pts[i].getX().floatValue();
                    float y1 = pts[i].getY().floatValue();
                    // i is advanced past the two extra control points, so the flag tests below
                    // read the type of the cubic's end point.
                    float x2 = pts[++i].getX().floatValue();
                    float y2 = pts[i].getY().floatValue();
                    float x3 = pts[++i].getX().floatValue();
                    float y3 = pts[i].getY().floatValue();
                    getPath().curveTo(x1, y1, x2, y2, x3, y3);
                    break;
            }

            // Bit 0x80 and bit 4 each close the figure after this point's segment, and bit 0x20
            // below calls finish.
            if (((types[i] & 0xff) & 0x80) != 0) {
                getPath().closePath();
            }
            if (((types[i] & 0xff) & 4) != 0) {
                getPath().closePath();
            }
            if (i == pts.length - 1 && pts.length == types.length - 1) {
                if (((types[i + 1] & 0xff) & 0x80) != 0) {
                    getPath().closePath();
                }
                if (((types[i + 1] & 0xff) & 4) != 0) {
                    getPath().closePath();
                }
            }

            if (((types[i] & 0xff) & 0x20) != 0) {
                finish();
            }
        }
    }

    /**
     * Converts a VectorPath to java.awt.Shape
     *
     * @param path source path, may be null
     * @return converted java.awt.Shape or null if path is null
     */
    public static Shape toShape(VectorPath path) {
        if (path == null) {
            return null;
        }
        return path.getPath().toAwtShape();
    }

    /**
     * A null shape gives null. A GeneralPath goes through the dedicated constructor and any other
     * Shape is wrapped in a new GeneralShape; either way windingRule starts at 0 and newFigure at
     * true.
     */
    public static VectorPath fromShape(Shape shape) {
        if (shape == null) {
            return null;
        }

        // create new path based on shape
        if (shape instanceof GeneralPath) {
            return new VectorPath((GeneralPath) shape);
        } else {
            return new VectorPath(new GeneralShape(shape));
        }
    }


    /**
     * The constant values 0 to 4 match java.awt.geom.PathIterator's SEG_MOVETO, SEG_LINETO,
     * SEG_QUADTO, SEG_CUBICTO and SEG_CLOSE, and the static block registers them with EnumBase
     * under the names given.
     */
    public static final class SegmentType extends EnumBase {
        public static final int SEG_MOVE_TO = 0;
        public static final int SEG_LINE_TO = 1;
        public static final int SEG_QUAD_TO = 2;
        public static final int SEG_CUBIC_TO = 3;
        public static final int SEG_CLOSE = 4;

        static {
            EnumBase.register(new EnumBase.EnumBuilder(SegmentType.class, Integer.class) {{
                addConstant("SegMoveTo", SEG_MOVE_TO);
                addConstant("SegLineTo", SEG_LINE_TO);
                addConstant("SegQuadTo", SEG_QUAD_TO);
                addConstant("SegCubicTo", SEG_CUBIC_TO);
                addConstant("SegClose", SEG_CLOSE);
            }});
        }
    }
}
