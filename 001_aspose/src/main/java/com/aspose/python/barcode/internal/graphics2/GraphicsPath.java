package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.geometry.MatrixTransform;
import com.aspose.python.barcode.internal.geometry3.PointConverter;
import com.aspose.python.barcode.internal.geometry3.PointMath;
import com.aspose.python.barcode.internal.geometry.PointTransform;
import com.aspose.python.barcode.internal.geometry.ShapeConverter;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.EnumBase;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Defines a series of connected lines and curves that can be filled and outlined, including multiple outlines.
/// </summary>
public final class GraphicsPath extends com.aspose.python.barcode.internal.drawing.ShapeContainer implements DeepCloneable,
        com.aspose.python.barcode.internal.arrays.CloseableIterator {
    /**
     * Holds the last requested fill mode, which getMode reports. setMode allows only 0 or 1, but
     * the int constructor stores any value.
     */
    private int mode = 0;
    private PathData pathData;
    /**
     * While this is set, the next line, Bézier, arc, line series, open curve or appended path
     * starts a new figure instead of joining the current one. It starts true, so the first such
     * segment begins with a move.
     */
    private boolean dirty = true;

    /**
     * Every constructor hands the container a NativePath, and setFromIterator stores one too, so
     * this cast holds for shapes set in this class.
     */
    public com.aspose.python.barcode.internal.geometry.NativePath getNativePath() {
        return (com.aspose.python.barcode.internal.geometry.NativePath) super.getShape();
    }

    /// <summary>
    /// Initializes a new, empty instance of the <see cref="GraphicsPath" /> class.
    /// </summary>
    public GraphicsPath() {
        this(0);
    }

    /// <summary>
    /// Initializes a new, empty instance of the <see cref="GraphicsPath" /> class with the specified fill mode.
    /// </summary>
    /// <param name="mode">
    /// Fill mode that determines how the interior of this object is filled.
    /// </param>
    public GraphicsPath(int mode) {
        this(new com.aspose.python.barcode.internal.geometry.NativePath());
        // Only 0 and 1 reach the native fill rule. Any other value is still stored in mode, while
        // the native path keeps its own rule.
        if (mode == 0 || mode == 1) {
            getNativePath().setFillRule(com.aspose.python.barcode.internal.geometry.NativePath.toFillRule(mode));
        }

        this.mode = mode;

        pathData = new PathData(getNativePath());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="GraphicsPath" /> class that is filled with points and types.
    /// </summary>
    public GraphicsPath(com.aspose.python.barcode.internal.graphics.IntPoint[] intPoints, byte[] types) {
        this(intPoints, types, 0);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="GraphicsPath" /> class that is filled with points and types.
    /// </summary>
    public GraphicsPath(FloatPoint[] points, byte[] types) {
        this(points, types, 0);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="GraphicsPath" /> class that is filled with specified points, specified types, and specified fill mode.
    /// </summary>
    public GraphicsPath(com.aspose.python.barcode.internal.graphics.IntPoint[] intPoints, byte[] types, int fillMode) {
        this(PointConverter.fromArray(intPoints), types, fillMode);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="GraphicsPath" /> class that is filled with specified points, specified types, and specified fill mode.
    /// </summary>
    public GraphicsPath(FloatPoint[] points, byte[] types, int fillMode) {
        this(PointConverter.fromArray(points), types, fillMode);
    }

    /**
     * Unlike the int constructor, this one sets the fill rule for any fillMode. The mode field is
     * not assigned here and keeps its initial 0.
     */
    GraphicsPath(PointConverter[] pts, byte[] types, int fillMode) {
        this(new com.aspose.python.barcode.internal.geometry.NativePath());
        getNativePath().setFillRule(com.aspose.python.barcode.internal.geometry.NativePath.toFillRule(fillMode));
        setPathPoints(pts, types);
        // The snapshot is built after the points are loaded, so it reflects them.
        pathData = new PathData(getNativePath());
    }

    /**
     * The given native path becomes this object's shape as it is, and the snapshot is taken from
     * it.
     */
    private GraphicsPath(com.aspose.python.barcode.internal.geometry.NativePath source) {
        super(source);
        pathData = new PathData(source);
    }

    private GraphicsPath(GeneralPath source) {
        super(new com.aspose.python.barcode.internal.geometry.NativePath(source));
        pathData = new PathData(source);
    }

    /// <summary>
    /// Creates a deep copy of the object.
    /// </summary>
    @Override
    public Object deepClone() {
        // The clone carries the modified, mode and dirty flags, so its next added segment
        // connects, or starts a new figure, exactly as this path's would. Its snapshot is rebuilt
        // by the constructor rather than copied.
        GraphicsPath clone = new GraphicsPath((com.aspose.python.barcode.internal.geometry.NativePath) getNativePath()
                .deepClone());
        clone.modified = modified;
        clone.mode = mode;
        clone.dirty = dirty;
        return clone;
    }

    /**
     * A path holds no resources besides its own points, so there is nothing to release.
     */
    @Override
    public void dispose() {
    }

    /// <summary>
    /// Specifies how the interior of the path is filled.
    /// </summary>
    public int getMode() {
        // Both branches return the stored field. When the native value differs, the field wins;
        // otherwise the native value equals it.
        int mode_ = getNativePath().getFillMode();
        if (mode_ != mode) {
            return mode;
        }

        if (mode_ == 0) {
            return 0;
        } else if (mode_ == 1) {
            return 1;
        }

        return mode_;
    }

    /// <summary>
    /// Sets how the interior of the path is filled.
    /// </summary>
    public void setMode(int value) {
        // The check comes before anything changes, so a rejected value leaves both the native rule
        // and mode untouched.
        if (value < 0 || value > 1) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException (
                    "value");
        }

        getNativePath().setFillRule(com.aspose.python.barcode.internal.geometry.NativePath.toFillRule(value));
        mode = value;
    }

    /// <summary>
    /// Gets a copy of the object that holds both the points and the point types of this path.
    /// </summary>
    public PathData getPathData() {
        // The cached snapshot is rebuilt only when a mutator has set modified. Callers always get
        // a deep copy, so changing that copy never touches the cache.
        if (modified) {
            pathData = new PathData(getNativePath());
            modified = false;
        }
        return (PathData) pathData.deepClone();
    }

    /// <summary>
    /// Gets an array of points that define the path.
    /// </summary>
    public FloatPoint[] getPoints() {
        // An empty path throws instead of returning an empty array. getPointCount builds its own
        // copy, so this call copies the data twice.
        if (getPointCount() < 1) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Parameter is invalid");
        }

        return getPathData().getPoints();
    }

    /// <summary>
    /// Gets the types of the points that define the path.
    /// </summary>
    public byte[] getPointTypes() {
        if (getPathData().getTypes().length < 1) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Parameter is invalid");
        }

        return getPathData().getTypes();
    }

    /**
     * True when the path holds a Bezier segment (point type 3, whatever its marker bits).
     */
    public boolean hasCurves() {
        for (byte type : getPathData().getTypes()) {
            if ((type & 0x07) == 3) {
                return true;
            }
        }
        return false;
    }

    /// <summary>
    /// Gets the number of points in the path.
    /// </summary>
    public int getPointCount() {
        // Each call deep-copies the whole path data just to count it, so avoid calling this inside
        // loops over points.
        return getPathData().getPoints().length;
    }

    /// <summary>
    /// Appends an arc defined by a bounding rectangle, start angle, and a sweep angle.
    /// </summary>
    public void addArc(IntRect r, float startAngle,
                              float sweepAngle) {
        addArc(r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle);
    }

    /// <summary>
    /// Appends an arc defined by a bounding rectangle, start angle, and a sweep angle.
    /// </summary>
    public void addArc(com.aspose.python.barcode.internal.graphics.RectF r, float startAngle,
                              float sweepAngle) {
        addArc(r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle);
    }

    /// <summary>
    /// Appends an arc defined by a bounding rectangle, start angle, and a sweep angle.
    /// </summary>
    public void addArc(int x, int y, int width, int height,
                              float startAngle, float sweepAngle) {
        addArc((float) x, (float) y, (float) width, (float) height,
                startAngle, sweepAngle);
    }

    /// <summary>
    /// Appends an arc defined by a bounding rectangle, start angle, and a sweep angle.
    /// </summary>
    public void addArc(float x, float y, float width, float height,
                              float startAngle, float sweepAngle) {

        // The arc is built in its own path and joined to the current figure unless the dirty flag
        // was set. consumeDirty clears the flag either way.
        GraphicsPath path = buildArc(x, y, width, height, startAngle, sweepAngle, false);
        getNativePath().addShape(path.getNativePath(), !consumeDirty());
        // Adds a zero-length curve at the end point for these quarter arcs of a non-circular ellipse.
        if (width != height && (startAngle == 270 || startAngle == 90) && sweepAngle == 90) {
            // The float tests are exact, so only a start of 90 or 270 with a sweep of exactly 90
            // qualifies. The extra curve adds three points of zero length. Nothing is added when
            // the path has no end point.
            FloatPoint last = getNativePath().getEndPoint();
            if (last != null) {
                getNativePath().addCurveTo(last.getX(), last.getY(), last.getX(), last.getY(),
                        last.getX(), last.getY());
            }
        }
        modified = true;
    }

    /// <summary>
    /// Maps an angle in degrees on a circle to the matching parametric angle on an ellipse
    /// whose squared width to height ratio is given, keeping the quadrant and full turns.
    /// </summary>
    static double computeArcAngle(double aspect, double angledeg) {
        // The aspect argument is the squared width/height ratio. The angle is first folded into
        // the first quadrant as acos(1 / sqrt(aspect * tan² + 1)) and then moved back to its own
        // quadrant. On a circle (aspect 1) the angle comes back unchanged. With the width twice
        // the height (aspect 4), 45 degrees gives tan 1 and acos(1 / sqrt(5)) = 63.43 degrees.
        double angleTan = Math.tan(Math.toRadians(angledeg));
        double angleACos = Math.toDegrees(Math.acos(1.0 / Math.sqrt(aspect * (angleTan * angleTan) + 1.0)));
        // The quadrant comes from the truncated magnitude, so 89.9 still counts as quadrant 0.
        // After the & 3 wrap, 405 also counts as quadrant 0. At exact multiples of 90 the tangent
        // is huge or near zero, so 90, 180, 270 and 360 map to themselves.
        switch ((Math.abs((int) angledeg) / 90) & 3) {
            case 0:
                break;
            case 1:
                angleACos = 180 - angleACos;
                break;
            case 2:
                angleACos = 180 + angleACos;
                break;
            case 3:
                angleACos = 360 - angleACos;
                break;
            default:
                break;
        }
        // Negative angles are mapped by their magnitude and then negated, so -45 on a circle gives
        // -45.
        if (angledeg < 0) {
            angleACos = -angleACos;
        }

        // Whole turns are added back using integer division, which truncates toward zero. So 405
        // becomes 45 + 360, and -405 becomes -45 - 360.
        return angleACos + ((int) angledeg / 360) * 360;
    }

    /// <summary>
    /// Appends a cubic Bézier curve to the current figure.
    /// </summary>
    public void addBezier(com.aspose.python.barcode.internal.graphics.IntPoint pt1,
                               com.aspose.python.barcode.internal.graphics.IntPoint pt2,
                               com.aspose.python.barcode.internal.graphics.IntPoint pt3,
                               com.aspose.python.barcode.internal.graphics.IntPoint pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(),
                pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    /// <summary>
    /// Appends a cubic Bézier curve to the current figure.
    /// </summary>
    public void addBezier(FloatPoint pt1, FloatPoint pt2,
                               FloatPoint pt3, FloatPoint pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(),
                pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    /// <summary>
    /// Appends a cubic Bézier curve to the current figure.
    /// </summary>
    public void addBezier(int x1, int y1, int x2, int y2,
                               int x3, int y3, int x4, int y4) {
        addBezier((float) x1, (float) y1, (float) x2, (float) y2,
                (float) x3, (float) y3, (float) x4, (float) y4);
    }

    /// <summary>
    /// Appends a cubic Bézier curve to the current figure.
    /// </summary>
    public void addBezier(float x1, float y1, float x2, float y2,
                               float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float cubic = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        getNativePath().addShape(cubic, !consumeDirty());
        modified = true;
    }

    private void addBeziers(PointConverter[] pts) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("points");
        }

        // The count must be 1 + 3k: 4 points make one curve and 7 make two. The first curve goes
        // through addBezier, so it honours the dirty flag and sets modified; the rest continue
        // from its end.
        if ((pts.length < 4) || (pts.length % 3 != 1)) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException ("points");
        }

        addBezier(pts[0].getX().floatValue(), pts[0].getY().floatValue(),
                pts[1].getX().floatValue(), pts[1].getY().floatValue(), pts[2].getX().floatValue(),
                pts[2].getY().floatValue(), pts[3].getX().floatValue(), pts[3].getY().floatValue());
        for (int i = 4; i < pts.length; i += 3) {
            getNativePath().addCurveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue(),
                    pts[i + 1].getX().floatValue(), pts[i + 1].getY().floatValue(), pts[i + 2]
                            .getX().floatValue(), pts[i + 2].getY().floatValue());
        }
    }

    /// <summary>
    /// Adds a Bézier spline to the current figure.
    /// </summary>
    public void addBeziers(com.aspose.python.barcode.internal.graphics.IntPoint[] intPoints) {
        addBeziers(PointConverter.fromArray(intPoints));
    }

    /// <summary>
    /// Adds a Bézier spline to the current figure.
    /// </summary>
    public void addBeziers(FloatPoint[] points) {
        addBeziers(PointConverter.fromArray(points));
    }

    /// <summary>
    /// Appends an ellipse, bounded by the rectangle, to the current path.
    /// </summary>
    public void addEllipse(float x, float y, float width, float height) {
        // The ellipse is added as its own figure. Unlike addRectangle, there is no size check.
        // The dirty flag then makes the next connected segment start a new figure.
        Ellipse2D.Float newPath = new Ellipse2D.Float(x, y, width, height);
        getNativePath().addShape(newPath, false);
        dirty = true;
        modified = true;
    }

    /// <summary>
    /// Appends an ellipse, bounded by the rectangle, to the current path.
    /// </summary>
    public void addEllipse(com.aspose.python.barcode.internal.graphics.RectF rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /// <summary>
    /// Appends an ellipse, bounded by the rectangle, to the current path.
    /// </summary>
    public void addEllipse(IntRect rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /// <summary>
    /// Appends an ellipse, bounded by the rectangle, to the current path.
    /// </summary>
    public void addEllipse(int x, int y, int width, int height) {
        addEllipse((float) x, (float) y, (float) width, (float) height);
    }

    /// <summary>
    /// Appends a line to the current figure.
    /// </summary>
    /// <param name="x1">First point x.</param>
    /// <param name="y1">First point y.</param>
    /// <param name="x2">Second point x.</param>
    /// <param name="y2">Second point y.</param>
    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);
        getNativePath().addShape(line, !consumeDirty());
        modified = true;
    }

    /// <summary>
    /// Appends a line to the current figure.
    /// </summary>
    public void addLine(com.aspose.python.barcode.internal.graphics.IntPoint pt1,
                               com.aspose.python.barcode.internal.graphics.IntPoint pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /// <summary>
    /// Appends a line to the current figure.
    /// </summary>
    public void addLine(FloatPoint pt1, FloatPoint pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /// <summary>
    /// Appends a line to the current figure.
    /// </summary>
    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    private void addLines(PointConverter[] pts) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'points' cannot be null");
        }

        if (pts.length == 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'points' cannot be empty");
        }

        // consumeDirty runs first, so the flag is always cleared, even when the path is already
        // closed. A new figure starts when either test holds. Otherwise the first point is joined
        // by a line, which is skipped when it equals the end point exactly, to avoid a zero-length
        // segment.
        if (consumeDirty() || getNativePath().isClosed()) {
            getNativePath().addMoveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
        } else {
            if (pts[0].getX().floatValue() != getLastPoint().getX() || pts[0].getY().floatValue() != getLastPoint().getY()) {
                getNativePath().addLineTo(pts[0].getX().floatValue(),
                        pts[0].getY().floatValue());
            }
        }

        for (int i = 1; i < pts.length; i++) {
            getNativePath().addLineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
        }
        modified = true;
    }

    /// <summary>
    /// Adds a series of connected line segments to the current figure.
    /// </summary>
    public void addLines(com.aspose.python.barcode.internal.graphics.IntPoint[] intPoints) {
        addLines(PointConverter.fromArray(intPoints));
    }

    /// <summary>
    /// Adds a series of connected line segments to the current figure.
    /// </summary>
    public void addLines(FloatPoint[] points) {
        addLines(PointConverter.fromArray(points));
    }

    /// <summary>
    /// Adds the closed outline of a pie section of an ellipse to this path.
    /// </summary>
    public void addPie(float x, float y, float width, float height,
                                          float startAngle, float sweepAngle) {

        // The arc is built closed as a pie. Its points are then reordered and added as a separate,
        // unconnected figure. Afterwards the dirty flag makes the next connected segment start a
        // new figure.
        GraphicsPath path = buildArc(x, y, width, height, startAngle, sweepAngle, true);
        FloatPoint[] pts = path.getPoints();
        byte[] types = path.getPointTypes();
        // Rotate the points so that the last one comes first.
        FloatPoint pt = pts[pts.length - 1];
        // Only the points are shifted; the types stay in place, so each type now describes the
        // point that moved into its index. The -125 below is the byte 0x83: the close bit 0x80
        // plus the cubic code 3.
        for (int i = types.length - 1; i >= 1; i--) {
            pts[i] = pts[i - 1];
        }
        pts[0] = pt;
        // Line segment
        types[1] = 0x01;
        // Cubic point that closes the figure
        types[types.length - 1] = -125;

        // A full ellipse starting at zero degrees.
        if (startAngle == 0 && ((sweepAngle % 360) == 0)) {
            // The centre line is truncated to int, so y 0 with height 5 puts these points at y 2.
            // A sweep of 0 also passes the % 360 test and takes this branch.
            pts[0].setY((int) (y + height / 2));
            pts[1].setY(pts[0].getY());
            pts[pts.length - 1].setY(pts[0].getY());
        }

        // The rebuilt figure is always added unconnected, whatever the dirty flag says.
        getNativePath().addShape((new GraphicsPath(pts, types)).getNativePath(), false);

        dirty = true;
        modified = true;
    }

    /**
     * Builds the arc in a fresh path. The angles are first converted by computeArcAngle so they
     * are measured on the ellipse itself, not on a circle. When close is set, the last Arc2D piece
     * is a PIE, which adds the line to the centre and the closing segment.
     */
    private static GraphicsPath buildArc(float x, float y, float width, float height,
                                         float startAngle, float sweepAngle,
                                         boolean close) {
        GraphicsPath path = new GraphicsPath();
        // Arc2D angles are passed with inverted signs.
        final double aspect = width / height;
        final double aspst = aspect * aspect;
        // The two ends are mapped separately and the sweep is their difference. With the width
        // twice the height, start 0 and sweep 45 give jStart 0, jFinish 63.43 and jAngle 63.43.
        double jStart = computeArcAngle(aspst, startAngle);
        double jFinish = computeArcAngle(aspst, startAngle + sweepAngle);
        double jAngle = jFinish - jStart;

        // A sweep of a full turn or more closes the figure afterwards. The clamp keeps any extra
        // turns from being drawn again.
        boolean backIsEnd = (jAngle) >= 360;
        jAngle = Math.min(jAngle, 360);

        // Every negative sweep lands here as a single Arc2D, however large it is. Only positive
        // sweeps over 90 degrees are split.
        if (jAngle <= 90) {
            Arc2D.Double arc2d = new Arc2D.Double(x, y, width, height, -jStart, -jAngle,
                    close ? Arc2D.PIE : Arc2D.OPEN);
            path.getNativePath().addShape(arc2d, false);
        } else {
            // Split the arc into segments of at most 90 degrees.
            final double maxarc = 90;
            // Only the first piece emits a move; later pieces continue from the end of the
            // previous one, so the arc stays one figure. A jAngle of 250 gives pieces of 90, 90
            // and a remaining 70.
            boolean append = true;
            while (jAngle > maxarc) {
                Shape arc = new Arc2D.Double(x, y, width, height, -jStart, -maxarc, Arc2D.OPEN);
                appendShape(path, arc, append);
                append = false;
                jAngle -= maxarc;
                jStart += maxarc;
            }
            // remaining angle being less than maxarc.
            Shape arc = new Arc2D.Double(x, y, width, height, -jStart, -jAngle,
                    close ? Arc2D.PIE : Arc2D.OPEN);
            // The loop has always run at least once, so append is false here and this piece's move
            // is dropped. For a pie, its line to the centre and its close therefore join onto the
            // arc built so far.
            appendShape(path, arc, append);
        }
        if (backIsEnd) {
            path.closeFigure();
        }
        path.modified = true;
        return path;
    }

    /**
     * Copies the segments of a shape into path one at a time. The move is copied only when append
     * is true, which lets consecutive arc pieces form one continuous figure. The coords buffer
     * holds six values, the most any PathIterator segment writes.
     */
    private static void appendShape(GraphicsPath path, Shape arc, boolean append) {
        PathIterator pi = arc.getPathIterator(null);
        double[] coords = new double[6];
        while (!pi.isDone()) {
            switch (pi.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    if (append) {
                        path.getNativePath().addMoveTo(coords[0], coords[1]);
                    }
                    break;
                case PathIterator.SEG_LINETO:
                    path.getNativePath().addLineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    path.getNativePath().addQuadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    path.getNativePath().addCurveTo(coords[0], coords[1], coords[2], coords[3],
                            coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    path.getNativePath().closeSubpath();
            }
            pi.next();
        }
        path.modified = true;
    }

    /// <summary>
    /// Adds the closed outline of a pie section of an ellipse to this path.
    /// </summary>
    public void addPie(IntRect rect, float startAngle,
                                 float sweepAngle) {
        addPie((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight(),
                startAngle, sweepAngle);
    }

    /// <summary>
    /// Adds the closed outline of a pie section of an ellipse to this path.
    /// </summary>
    public void addPie(int x, int y, int width, int height,
                                 float startAngle, float sweepAngle) {
        addPie((float) x, (float) y, (float) width, (float) height,
                startAngle, sweepAngle);
    }

    private void addPolygon(PointConverter[] pts) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("points");
        }

        if (pts.length < 3) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException ("Invalid parameter used.");
        }

        // A polygon always starts its own figure and ignores the dirty flag. It sets the flag
        // afterwards, so the next connected segment does not join it.
        getNativePath().addMoveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
        // The duplicate-closing-point check applies only to more than three points, so three
        // points whose last equals the first are all kept.
        for (int i = 1; i < pts.length; i++) {
            // A last point equal to the first one is left out.
            if (pts.length > 3 && i == pts.length - 1
                    && pts[i].equalsPoint(pts[0])) {
                break;
            }
            getNativePath().addLineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
        }
        getNativePath().closeSubpath();
        dirty = true;

        modified = true;
    }

    /// <summary>
    /// Adds a polygon to this path.
    /// </summary>
    public void addPolygon(com.aspose.python.barcode.internal.graphics.IntPoint[] intPoints) {
        addPolygon(PointConverter.fromArray(intPoints));
    }

    /// <summary>
    /// Adds a polygon to this path.
    /// </summary>
    public void addPolygon(FloatPoint[] points) {
        addPolygon(PointConverter.fromArray(points));
    }

    /// <summary>
    /// Adds a closed rectangle to this path.
    /// </summary>
    public void addRectangle(float x, float y, float width, float height) {
        // closed rectangles with non-positive dimensions are ignored.
        if (width > 0 && height > 0) {
            getNativePath().addMoveTo(x, y);
            getNativePath().addLineTo(x + width, y);
            getNativePath().addLineTo(x + width, y + height);
            getNativePath().addLineTo(x, y + height);
            getNativePath().closeSubpath();

            dirty = true;
            modified = true;
        }
    }

    /// <summary>
    /// Adds a closed rectangle to this path.
    /// </summary>
    public void addRectangle(com.aspose.python.barcode.internal.graphics.RectF rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /// <summary>
    /// Adds a closed rectangle to this path.
    /// </summary>
    public void addRectangle(IntRect rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /// <summary>
    /// Adds a series of rectangles to the current path.
    /// </summary>
    public void addRectangles(IntRect[] rects) {
        if (rects == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'rects' cannot be null");
        }

        if (rects.length == 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'rects' cannot be empty");
        }

        // Rectangles with a non-positive width or height are skipped by addRectClosed without an
        // error; only a null or empty array throws.
        for (IntRect rect : rects) {
            addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    /// <summary>
    /// Adds a series of rectangles to the current path.
    /// </summary>
    public void addRectangles(com.aspose.python.barcode.internal.graphics.RectF[] rects) {
        if (rects == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'rects' cannot be null");
        }

        if (rects.length == 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'rects' cannot be empty");
        }

        for (com.aspose.python.barcode.internal.graphics.RectF rect : rects) {
            addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    /// <summary>
    /// Appends the specified path to this path.
    /// </summary>
    public void addPath(GraphicsPath addingPath, boolean connect) {
        if (addingPath == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'addingPath' cannot be null");
        }

        // consumeDirty runs first and always clears the flag. Joining is refused when the flag was
        // set, or when either path's current figure is closed.
        if (consumeDirty() || getNativePath().isClosed() || addingPath.getNativePath().isClosed()) {
            connect = false;
        }

        getNativePath().addShape(addingPath.getNativePath(), connect);
        modified = true;
    }

    /**
     * Gets the last point of the path.
     */
    public FloatPoint getLastPoint() {
        return getNativePath().getEndPoint();
    }

    /// <summary>
    /// Empties the <see cref="GraphicsPath" />.
    /// </summary>
    public void reset() {
        // Only the points are cleared; the fill mode and the dirty flag keep their values.
        getNativePath().clearPath();
        modified = true;
    }

    /// <summary>
    /// Gets the bounding rectangle for the path.
    /// </summary>
    public com.aspose.python.barcode.internal.graphics.RectF getBounds() {
        return getBounds((Matrix) null, (com.aspose.python.barcode.internal.graphics.CacheEntry) null);
    }

    /// <summary>
    /// Gets the bounding rectangle for the path.
    /// </summary>
    public com.aspose.python.barcode.internal.graphics.RectF getBounds(Matrix matrix) {
        return getBounds(matrix, (com.aspose.python.barcode.internal.graphics.CacheEntry) null);
    }

    /// <summary>
    /// Gets the bounding rectangle for the path.
    /// </summary>
    public com.aspose.python.barcode.internal.graphics.RectF getBounds(Matrix matrix,
                                                                  com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        // The bounds are taken from the path points, control points included.
        FloatPoint[] points = getPathData().getPoints();
        if (points.length > 0) {
            float minX = points[0].getX();
            float minY = points[0].getY();
            float maxX = minX, maxY = minY;

            for (int i = 1; i < points.length; i++) {
                if (points[i].getX() < minX) {
                    minX = points[i].getX();
                }
                if (points[i].getY() < minY) {
                    minY = points[i].getY();
                }
                if (points[i].getX() > maxX) {
                    maxX = points[i].getX();
                }
                if (points[i].getY() > maxY) {
                    maxY = points[i].getY();
                }
            }
            // The pad is half the pen width but never less than 0.5. Width 3 adds 1.5 on each
            // side, and width 0.5 adds 0.5.
            if (pen != null) {
                float pad = Math.max(pen.getWidth(), 1) / 2;
                minX -= pad;
                minY -= pad;
                maxX += pad;
                maxY += pad;
            }

            // The pad is added before the matrix, so it scales with it. The result bounds the
            // transformed rectangle, not the transformed points, so a rotation gives the box
            // around the rotated corners.
            if (matrix != null && !matrix.isIdentity()) {
                Rectangle2D.Float rectB = new Rectangle2D.Float(minX, minY, maxX
                        - minX, maxY - minY);

                Rectangle2D bounds = matrix.getTransform().createTransformedShape(rectB).getBounds2D();
                return new com.aspose.python.barcode.internal.graphics.RectF((float) bounds.getX(),
                        (float) bounds.getY(), (float) bounds.getWidth(), (float) bounds.getHeight());
            }
            return com.aspose.python.barcode.internal.graphics.RectF.fromLTRB(minX, minY, maxX, maxY);
        }
        // An empty path gives an empty rectangle whatever the matrix and pen. A copy is returned,
        // so the shared EMPTY instance is never handed out.
        return com.aspose.python.barcode.internal.graphics.RectF.EMPTY.copy();
    }

    /// <summary>
    /// Transforms this path by the specified matrix.
    /// </summary>
    public void transform(Matrix value) {
        if (value == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("matrix");
        } else {
            getNativePath().applyTransform(value.getTransform());
            modified = true;
        }
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(com.aspose.python.barcode.internal.graphics.IntPoint point) {
        return isVisible(point.getX(), point.getY(), (com.aspose.python.barcode.internal.graphics.Graphics2) null);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(FloatPoint point) {
        return isVisible(point.getX(), point.getY(), (com.aspose.python.barcode.internal.graphics.Graphics2) null);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(int x, int y) {
        return isVisible(x, y, (com.aspose.python.barcode.internal.graphics.Graphics2) null);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(float x, float y) {
        return isVisible(x, y, (com.aspose.python.barcode.internal.graphics.Graphics2) null);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(com.aspose.python.barcode.internal.graphics.IntPoint point,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        return isVisible(point.getX(), point.getY(), graphics);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(FloatPoint point,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        return isVisible(point.getX(), point.getY(), graphics);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(int x, int y,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        // The graphics argument is not passed on; the containment test below does not use it.
        return isVisible((float) x, (float) y, (com.aspose.python.barcode.internal.graphics.Graphics2) null);
    }

    /// <summary>
    /// Indicates whether the specified point is contained within this<see cref="GraphicsPath" /> object.
    /// </summary>
    public boolean isVisible(float x, float y,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        // Coordinates are rounded to the nearest integer first, so 2.4 tests 2 and 2.5 tests 3.
        return getNativePath().contains(Math.round(x), Math.round(y));
    }

    /// <summary>
    /// Converts each curve in this path into a sequence of connected line segments.
    /// </summary>
    public void flattenCurves() {
        getNativePath().flattenPath();
        modified = true;
    }

    /// <summary>
    /// Adds a closed curve through the given points to this path.
    /// </summary>
    public void addClosedCurve(com.aspose.python.barcode.internal.graphics.IntPoint[] curve) {
        addClosedCurve(curve, 0.5f);
    }

    /// <summary>
    /// Adds a closed curve through the given points to this path.
    /// </summary>
    public void addClosedCurve(FloatPoint[] curve) {
        addClosedCurve(curve, 0.5f);
    }

    /**
     * For three points A, B, C the padded array is C, A, B, C, A, B (12 floats). addCurveSegments
     * draws A to B, B to C and C back to A; the outer C and B serve only as neighbours for the end
     * tangents.
     */
    private void addClosedCurve(PointConverter[] pts, float tension) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'points' cannot be null");
        }

        if (pts.length < 3) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'points' is not valid");
        }

        /*
         * Pad the coordinates: the last point goes before the first one and
         * the first two points are repeated at the end, so the curve wraps around.
         */
        float[] tmp = new float[(pts.length + 3) * 2];
        int global = tmp.length - 1;

        tmp[global--] = pts[1].getY().floatValue();
        tmp[global--] = pts[1].getX().floatValue();
        tmp[global--] = pts[0].getY().floatValue();
        tmp[global--] = pts[0].getX().floatValue();

        for (int i = pts.length - 1; i >= 0; i--) {
            tmp[global--] = pts[i].getY().floatValue();
            tmp[global--] = pts[i].getX().floatValue();
        }
        tmp[global--] = pts[pts.length - 1].getY().floatValue();
        tmp[global--] = pts[pts.length - 1].getX().floatValue();

        // connect is false, so a closed curve always starts its own figure; closeFigure then sets
        // the dirty flag.
        addCurveSegments(tmp, false, tension);
        closeFigure();
        modified = true;
    }

    public void addClosedCurve(com.aspose.python.barcode.internal.graphics.IntPoint[] curve, float tension) {
        addClosedCurve(PointConverter.fromArray(curve), tension);
    }

    public void addClosedCurve(FloatPoint[] curve, float tension) {
        addClosedCurve(PointConverter.fromArray(curve), tension);
    }

    /// <summary>
    /// Adds an open curve through the given points to this path.
    /// </summary>
    public void addCurve(com.aspose.python.barcode.internal.graphics.IntPoint[] curve) {
        addCurve(curve, 0.5f);
    }

    /// <summary>
    /// Adds an open curve through the given points to this path.
    /// </summary>
    public void addCurve(FloatPoint[] curve) {
        addCurve(curve, 0.5f);
    }

    private void addCurve(PointConverter[] pts, float tension) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'points' cannot be null");
        }
        // The whole array becomes one curve of length - 1 segments. pts.length is read here, which
        // is why the null check comes first.
        addCurve(pts, 0, pts.length - 1, tension);
    }

    public void addCurve(com.aspose.python.barcode.internal.graphics.IntPoint[] curve, float tension) {
        addCurve(PointConverter.fromArray(curve), tension);
    }

    public void addCurve(FloatPoint[] curve, float tension) {
        addCurve(PointConverter.fromArray(curve), tension);
    }

    /// <summary>
    /// Adds an open curve through the given points to this path.
    /// </summary>
    private void addCurve(PointConverter[] pts, int offset, int numberOfSegments,
                                float tension) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'points' cannot be null");
        }

        if (pts.length < 2) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'points' is not valid");
        }

        if (numberOfSegments <= 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'numberOfSegments' is not valid");
        }

        if (offset < 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'offset' is not valid");
        }

        // offset + numberOfSegments is the index of the curve's last point and must be a valid
        // index.
        if (offset + numberOfSegments >= pts.length) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'offset' or 'numberOfSegments' is not valid");
        }

        /*
         * Increase points array with: 1 point in the beginning and 1 point in
         * the end to provide linear continuation
         */
        float[] tmp = new float[(numberOfSegments + 1) * 2 + 4];
        int global = tmp.length - 1;

        // Filling runs backwards from the point after the curve. When the curve ends on the last
        // point there is no such point, so the last point is written twice. For example, A, B, C
        // with offset 0 and 2 segments give the 5 pairs A, A, B, C, C.
        int jStart = offset + numberOfSegments + 1;
        if (jStart == pts.length) {
            jStart--;
            tmp[global--] = pts[jStart].getY().floatValue();
            tmp[global--] = pts[jStart].getX().floatValue();
        }

        for (; global > 0 && jStart >= 0; jStart--) {
            tmp[global--] = pts[jStart].getY().floatValue();
            tmp[global--] = pts[jStart].getX().floatValue();
        }

        // If the loop ran out of points before the start (offset 0), the first point becomes its
        // own leading neighbour. Otherwise pts[offset - 1] already fills that slot.
        if (global > 0) {
            tmp[1] = pts[0].getY().floatValue();
            tmp[0] = pts[0].getX().floatValue();
        }
        // The curve joins the current figure only when the dirty flag was clear and the figure is
        // open. The flag is consumed either way.
        addCurveSegments(tmp, !consumeDirty() && !getNativePath().isClosed(), tension);
    }

    /// <summary>
    /// Adds an open curve through the given points to this path.
    /// </summary>
    public void addCurve(com.aspose.python.barcode.internal.graphics.IntPoint[] curve, int offset,
                               int numberOfSegments, float tension) {
        addCurve(PointConverter.fromArray(curve), offset, numberOfSegments, tension);
    }

    /// <summary>
    /// Adds an open curve through the given points to this path.
    /// </summary>
    public void addCurve(FloatPoint[] curve, int offset,
                               int numberOfSegments, float tension) {
        addCurve(PointConverter.fromArray(curve), offset, numberOfSegments, tension);
    }

    // Turns padded x/y pairs into cubic segments whose control points follow
    // the neighbouring points, scaled by a third of the tension.
    private void addCurveSegments(float[] pts, boolean connect, float tension) {
        // Each segment from P[i] to P[i+1] gets control points P[i] + tn(P[i+1] - P[i-1]) and
        // P[i+1] - tn(P[i+2] - P[i]). With the default tension 0.5, tn is 1/6; a tension of 0 puts
        // the controls on the end points and draws straight lines. For example, padded A, A, B
        // with A (0,0) and B (6,0) gives a first control point of (1,0).
        float tn = tension / 3;

        // The first and last pairs are neighbours only, and drawing starts at the second pair.
        // When connecting, a line joins from the current end point unless the start already sits
        // there.
        if (connect) {
            if (pts[2] != getLastPoint().getX()
                    || pts[3] != getLastPoint().getY()) {
                getNativePath().addLineTo(pts[2], pts[3]);
            }
        } else {
            getNativePath().addMoveTo(pts[2], pts[3]);
        }
        float dx = pts[4] - pts[0];
        float dy = pts[5] - pts[1];
        float x1 = pts[2] + tn * dx;
        float y1 = pts[3] + tn * dy;

        // len stops two pairs before the end, so n pairs yield n - 3 segments.
        for (int i = 2, len = pts.length - 4; i < len; i += 2) {
            dx = pts[i + 4] - pts[i];
            dy = pts[i + 5] - pts[i + 1];
            float x2 = pts[i + 2] - tn * dx;
            float y2 = pts[i + 3] - tn * dy;

            getNativePath().addCurveTo(x1, y1, x2, y2, pts[i + 2], pts[i + 3]);

            x1 = pts[i + 2] + tn * dx;
            y1 = pts[i + 3] + tn * dy;
        }
        modified = true;
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, com.aspose.python.barcode.internal.graphics.IntPoint origin,
                               StringFormat format) {
        // Every public overload passes baseline 2. The point-based ones give an infinite layout
        // width and height.
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(),
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, FloatPoint origin,
                               StringFormat format) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(),
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, IntRect layoutRect,
                               StringFormat format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
                layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, com.aspose.python.barcode.internal.graphics.RectF layoutRect,
                               StringFormat format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
                layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, com.aspose.python.barcode.internal.graphics.IntPoint origin,
                               StringFormat format, boolean append) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(),
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format,
                append);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, FloatPoint origin,
                               StringFormat format, boolean append) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(),
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format,
                append);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, IntRect layoutRect,
                               StringFormat format, boolean append) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
                layoutRect.getWidth(), layoutRect.getHeight(), format, append);
    }

    /// <summary>
    /// Adds the outline of a string to this path.
    /// </summary>
    public void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                               int style, float emSize, com.aspose.python.barcode.internal.graphics.RectF layoutRect,
                               StringFormat format, boolean append) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
                layoutRect.getWidth(), layoutRect.getHeight(), format, append);
    }

    private void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                                float emSize, int style, int baseline, float x,
                                float y, float width, float height,
                                StringFormat format) {
        addString(s, family, emSize, style, baseline, x, y, width, height, format, false);
    }

    private void addString(String s, com.aspose.python.barcode.internal.graphics.FontFamily family,
                                float emSize, int style, int baseline, float x,
                                float y, float width, float height,
                                StringFormat format, boolean append) {
        if (s == null) {
            throw new com.aspose.python.barcode.internal.exceptions.NullReferenceException ("Value of 's' cannot be null");
        }

        if (family == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'family' cannot be null");
        }

        // Null characters are dropped from the text.
        s = s.replaceAll("\0", "");

        com.aspose.python.barcode.internal.graphics.TextFont primary = null;
        com.aspose.python.barcode.internal.graphics.TextFont actual = null;
        String substituent = null;
        // A non-positive size is replaced by 0.0001 so a font can still be built; the rest of the
        // setup is identical.
        if (emSize <= 0) {
            primary = new com.aspose.python.barcode.internal.graphics.TextFont(family, 0.0001f, style, baseline);
            substituent = com.aspose.python.barcode.internal.fonts2.FontUtils.replaceEllipsis(primary,
                                com.aspose.python.barcode.internal.fonts2.FontUtils.mapToPrivateArea(primary.getName(), s));
            actual = com.aspose.python.barcode.internal.fonts2.FontUtils.getFallbackFont(primary, substituent);
        } else {
            primary = new com.aspose.python.barcode.internal.graphics.TextFont(family, emSize, style,
                            baseline);
            substituent = com.aspose.python.barcode.internal.fonts2.FontUtils.replaceEllipsis(primary,
                                com.aspose.python.barcode.internal.fonts2.FontUtils.mapToPrivateArea(primary.getName(), s));
            actual = com.aspose.python.barcode.internal.fonts2.FontUtils.getFallbackFont(primary, substituent);
        }

        com.aspose.python.barcode.internal.graphics.TextFont effect = null;
        effect = com.aspose.python.barcode.internal.rendering.FontUtils.applyCompensation(actual, format, 4);

        GraphicsPath gpath = new GraphicsPath();
        // The text laid out is the string returned by substitute, not s itself. It is built in a
        // temporary path first.
        gpath.appendText(null, effect, primary, substituent, x, y, width, height, format);

        appendTextPath(gpath);
    }

    private void appendText(GraphicsPath gpath,
                                com.aspose.python.barcode.internal.graphics.TextFont actual,
                                com.aspose.python.barcode.internal.graphics.TextFont primary, String s, float x,
                                float y, float width, float height,
                                StringFormat format) {
        appendText(false, gpath, actual, primary, s, x, y, width, height, format);
    }

    private GraphicsPath appendText(boolean isNewObj, GraphicsPath gpath,
                                                com.aspose.python.barcode.internal.graphics.TextFont actual,
                                                com.aspose.python.barcode.internal.graphics.TextFont primary, String s,
                                                float x, float y, float width, float height,
                                                StringFormat format) {
        GraphicsPath gp = (isNewObj ? new GraphicsPath() : this);

        // An identity transform with antialiasing and fractional metrics turned on.
        FontRenderContext frctx = new FontRenderContext(null, true, true);

        // transform and layout
        com.aspose.python.barcode.internal.text2.TextLayoutEngine lines =
                new com.aspose.python.barcode.internal.text2.TextLayoutEngine(null, s, actual, primary,
                        frctx, format, width, height, false);
        // New text coordinates go after the existing points. Remembering the count lets the layout
        // transform below touch only the new ones. Each point is an x, y pair, so point 5 starts
        // at coordinate 10.
        int appendFrom = gp.getNativePath().getPointCount();
        if (appendFrom * 2 > 0) {
            gp.getNativePath().setAppendStart(appendFrom);
        }

        // Obtain the outline
        if (gpath == null) {
            // An italic font without an italic face, unless it is a symbol font, gets the slanted
            // outline (synthetic italic); other runs use the upright outline.
            boolean outlineFromVector = actual.isItalic2()
                    && actual.getFont().getItalicAngle() == 0
                    && !com.aspose.python.barcode.internal.fonts2.FontUtils.isKnownFont(actual.getFamily().getFamilyName());
            for (com.aspose.python.barcode.internal.text2.TextLayoutMetrics run = lines.nextLine(); run != null; run =
                    lines.nextLine()) {
                Shape outline = (outlineFromVector ? run.getOutline(x, y, actual) : run
                        .getHighlight(x, y));
                gp.getNativePath().addShape(outline, false);
            }
        } else {
            gp.addPath(gpath, false);
        }
        // Anything added after the text starts a new figure.
        gp.markMoveTo();
        // Apply the layout transform to the coordinates added above.
        AffineTransform tmatrix = lines.getTextTransform();
        if (tmatrix != null) {
            gp.getNativePath().transformCoordinates(tmatrix, appendFrom * 2,
                    gp.getNativePath().getCoordinateCount() - appendFrom * 2);
        }
        gp.modified = true;
        return gp;
    }

    /**
     * The text is copied into an empty path and then added without connecting, so it never joins
     * the current figure.
     */
    private void appendTextPath(GraphicsPath gpath) {
        GraphicsPath clone = new GraphicsPath();
        int appendFrom = getNativePath().getPointCount();
        if (appendFrom * 2 > 0) {
            getNativePath().setAppendStart(appendFrom);
        }

        clone.addPath(gpath, false);

        addPath(clone, false);

        markMoveTo();
    }

    /// <summary>
    /// Starts a new figure without closing the current figure.
    /// </summary>
    public void startFigure() {
        getNativePath().startNewFigure();
    }

    /// <summary>
    /// Closes all open figures in this path.
    /// </summary>
    public void closeAllFigures() {
        // An empty path is left as it is and keeps its dirty flag.
        if (getPointCount() < 1) {
            return;
        }
        com.aspose.python.barcode.internal.geometry.NativePath path = getNativePath();
        path.closeAllSubpaths();
        // After all subpaths are closed the current one may still be open, so it is closed
        // explicitly.
        if (!path.isClosed()) {
            path.closeSubpath();
        }
        dirty = true;

        modified = true;
    }

    /// <summary>
    /// Closes the current figure and starts a new figure.
    /// </summary>
    public void closeFigure() {
        // A full snapshot is built only to test for emptiness. The dirty flag is set even when
        // nothing was closed.
        PathData data = new PathData(getNativePath());

        if (data.getTypes().length > 0) {
            getNativePath().closeSubpath();
        }
        dirty = true;

        modified = true;
    }

    /// <summary>
    /// Converts each curve in this path into a sequence of connected line segments.
    /// </summary>
    public void flatten() {
        flatten((Matrix) null, 0.25f);
    }

    /// <summary>
    /// Applies a transform matrix to this path and converts each curve into connected line segments.
    /// </summary>
    public void flatten(Matrix matrix) {
        flatten(matrix, 0.25f);
    }

    /// <summary>
    /// Applies a transform matrix to this path and converts each curve into connected line segments.
    /// </summary>
    public void flatten(Matrix matrix, float flatness) {
        AffineTransform tmatrix = null;
        if (matrix != null) {
            tmatrix = matrix.getTransform();
        }

        // A path made only of lines needs no flattening, so only the matrix is applied to it.
        if (!getNativePath().hasCurves()) {
            if (tmatrix != null) {
                getNativePath().applyTransform(tmatrix);
                modified = true;
            }
            return;
        }
        setFromIterator(getNativePath().getPathIterator(tmatrix, flatness));
        modified = true;
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(com.aspose.python.barcode.internal.graphics.IntPoint point,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        return isOutlineVisible(point.getX(), point.getY(), pen, null);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(FloatPoint point,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        return isOutlineVisible(point.getX(), point.getY(), pen, null);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(int x, int y,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        return isOutlineVisible(x, y, pen, null);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(float x, float y,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        return isOutlineVisible(x, y, pen, null);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(com.aspose.python.barcode.internal.graphics.IntPoint point,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        return isOutlineVisible(point.getX(), point.getY(), pen, graphics);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(FloatPoint point,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        return isOutlineVisible(point.getX(), point.getY(), pen, graphics);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(int x, int y,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        return isOutlineVisible((float) x, (float) y, pen, graphics);
    }

    /// <summary>
    /// Returns a value that indicates whether the specified point is contained within this<see cref="GraphicsPath" /> when drawn using
    /// the specified pen.
    /// </summary>
    public boolean isOutlineVisible(float x, float y,
                             com.aspose.python.barcode.internal.graphics.CacheEntry pen,
                             com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        if (pen == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("pen");
        }
        return strokeContains(this, x, y, pen, graphics);
    }

    /// <summary>
    /// All subsequent points added to the <see cref="GraphicsPath" /> object are considered to start a new figure.
    /// </summary>
    public void markMoveTo() {
        getNativePath().markNewFigure();
    }

    /// <summary>
    /// Makes the next added figure start without being connected to the previous one.
    /// </summary>
    public void markDirty() {
        // Affects addLine, addBezier, addArc, addLines, addCurve and addPath, the methods that
        // consume the flag.
        dirty = true;
    }

    /// <summary>
    /// Applies a warp transform, defined by a rectangle and a parallelogram, to this path.
    /// </summary>
    public void warp(FloatPoint[] destPoints, com.aspose.python.barcode.internal.graphics.RectF srcRect) {
        warp(destPoints, srcRect.copy(), null, 0, 0.25f);
    }

    /// <summary>
    /// Applies a warp transform, defined by a rectangle and a parallelogram, to this path.
    /// </summary>
    public void warp(FloatPoint[] destPoints, com.aspose.python.barcode.internal.graphics.RectF srcRect,
                               Matrix matrix) {
        warp(destPoints, srcRect.copy(), matrix, 0, 0.25f);
    }

    /// <summary>
    /// Applies a warp transform, defined by a rectangle and a parallelogram, to this path.
    /// </summary>
    public void warp(FloatPoint[] destPoints, com.aspose.python.barcode.internal.graphics.RectF srcRect,
                               Matrix matrix, int warpMode) {
        warp(destPoints, srcRect.copy(), matrix, warpMode, 0.25f);
    }

    /// <summary>
    /// Applies a warp transform, defined by a rectangle and a parallelogram, to this path.
    /// </summary>
    public void warp(FloatPoint[] destPoints, com.aspose.python.barcode.internal.graphics.RectF srcRect,
                               Matrix matrix, int warpMode, float flatness) {
        if (destPoints == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("destPoints");
        }

        if (destPoints.length < 1) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException ("destPoints");
        }

        // The checks run in this order. An empty path is returned unchanged before warpMode is
        // examined. An unknown warpMode, or a single point, clears the path. A negative source
        // size only flags the path as modified.
        int n = getPointCount();
        if (n == 0) {
            return;
        }

        if (warpMode != 0 && warpMode != 1) {
            reset();
            return;
        }

        if (n == 1) {
            reset();
            return;
        }

        if (srcRect.getWidth() < 0 || srcRect.getHeight() < 0) {
            modified = true;
            return;
        }

        if (srcRect.isEmpty()) {
            getNativePath().collapse();
            modified = true;
            return;
        }

        // With one or two destination points no warp is done; only the linear preparation and the
        // optional matrix are applied.
        if (destPoints.length < 3) {
            getNativePath().prepareLinearWarp();
            if (matrix != null) {
                transform(matrix);
            }
            modified = true;
            return;
        }

        FloatPoint[] pts = destPoints;

        // Only destPoints[0] to destPoints[2] are read, and any further points are ignored. This
        // condition always holds here, because shorter arrays returned above.
        if (destPoints.length >= 3) {
            pts = PointMath.splineToBezier(destPoints[0], destPoints[1], destPoints[2]);
        }
        FloatPoint[] parallels = PointMath.buildParallels(pts[0], pts[1], pts[2], pts[3]);

        double aboveX = PointMath.distanceX(parallels[0], parallels[1]);
        double nextX = PointMath.distanceX(parallels[1], parallels[2]);
        double leftY = PointMath.distanceY(parallels[0], parallels[1]);
        double rightY = PointMath.distanceY(parallels[0], parallels[3]);

        // Bounds of the path, with zero sizes replaced by 1.
        com.aspose.python.barcode.internal.graphics.RectF trg = new com.aspose.python.barcode.internal.graphics.RectF ((float) getShape().getBounds2D().getX(), (float) getShape()
                .getBounds2D().getY(), ((float) getShape().getBounds2D().getWidth()) == 0 ? 1 : (float) getShape().getBounds2D().getWidth(),
                ((float) getShape().getBounds2D().getHeight()) == 0 ? 1 : (float) getShape().getBounds2D().getHeight()).copy();
        // A flat path would otherwise have zero width or height. That would make the scale factors
        // below zero and their inverses infinite.
        GraphicsPath gp = new GraphicsPath();
        gp.addRectangle(trg);

        Matrix unit = new Matrix();

        // Map the path bounds onto the source rectangle.
        double mx = trg.getWidth() / srcRect.getWidth();
        double my = trg.getHeight() / srcRect.getHeight();
        // Worked example: bounds (10, 20, 100, 50) and source (0, 0, 200, 100) give mx = my = 0.5.
        // The rectangle is therefore scaled by 2, to (20, 40, 200, 100).
        unit.scale((float) (1.0 / mx), (float) (1.0 / my));
        gp.transform(unit);
        Matrix of = new Matrix();
        // The translation removes the scaled offset and then adds the source origin. In the
        // example, -(10 / 0.5) and -(20 / 0.5) move the rectangle back to (0, 0, 200, 100), so gp
        // ends up covering srcRect.
        of.translate(-(float) (trg.getX() * 1 / mx), -(float) (trg.getY() * 1 / my));
        of.translate(-(-srcRect.getX() * 1), -(-srcRect.getY() * 1));
        gp.transform(of);

        FloatPoint[] targetPath = getPoints();

        if (warpMode == 0) {
            for (int i = 0; i < targetPath.length; i++) {
                targetPath[i] =
                        PointTransform.transform(gp.getBounds(), parallels[0], aboveX, nextX,
                                leftY, rightY, targetPath[i]);
            }
            setPathPoints(targetPath, getPointTypes());

            // A flatness below 0 or above 1 becomes 0.5. In this mode the matrix is applied inside
            // flatten, which returns early when the path has no curves.
            flatten(matrix, ((flatness < 0) || (flatness > 1.0) ? 0.5f : flatness));
        } else {
            FloatPoint[] int1 = getPoints();
            MatrixTransform area =
                    new MatrixTransform(gp.getBounds().getLeft(), gp.getBounds().getTop(), gp.getBounds().getRight(),
                            gp.getBounds().getBottom(), new float[]
                            { parallels[0].getX() / 1, parallels[0].getY(),
                                    parallels[1].getX(), parallels[1].getY(),
                                    parallels[2].getX(), parallels[2].getY(),
                                    parallels[3].getX(), parallels[3].getY() });

            for (int i = 0; i < int1.length; i++) {
                int1[i] = area.apply(int1[i]);
            }
            setPathPoints(int1, getPointTypes());
            // In this mode the matrix is applied explicitly before flattening, and flattening then
            // uses an identity matrix.
            if (matrix != null) {
                transform(matrix);
            }

            flatten(new Matrix(), ((flatness < 0) || (flatness > 1.0) ? 0.5f : flatness));
        }
        modified = true;
    }

    /// <summary>
    /// Updates the exterior outline of this path by using the specified pen and a matrix.
    /// </summary>
    public void widen(com.aspose.python.barcode.internal.graphics.CacheEntry pen) {
        widen(pen, (Matrix) null);
    }

    /// <summary>
    /// Updates the exterior outline of this path by using the specified pen and a matrix.
    /// </summary>
    public void widen(com.aspose.python.barcode.internal.graphics.CacheEntry pen, Matrix matrix) {
        // The default flatness is 2/3.
        widen(pen, matrix, 2 / 3.0f);
    }

    /// <summary>
    /// Updates the exterior outline of this path by using the specified pen and a matrix.
    /// </summary>
    public void widen(com.aspose.python.barcode.internal.graphics.CacheEntry pen, Matrix matrix,
                               float flatness) {
        if (pen == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ("pen");
        }
        // An empty path is left unchanged.
        if (getPointCount() == 0) {
            return;
        }
        // A path with only one point cannot be widened.
        if (getPointCount() <= 1) {
            throw new com.aspose.python.barcode.internal.exceptions.OutOfMemoryException (
                    "Path count must be greater than 1");
        }

        com.aspose.python.barcode.internal.widening.PathWidener.widen(this, pen, matrix, flatness);

        modified = true;
    }

    // Returns the dirty flag and clears it.
    private boolean consumeDirty() {
        boolean lastDirty = dirty;
        dirty = false;
        return lastDirty;
    }

    /**
     * Replaces the path's contents with the given native path (e.g. its widened outline).
     */
    public void setNativePath(com.aspose.python.barcode.internal.geometry.NativePath path) {
        setShape(path);
        modified = true;
    }

    private void setFromIterator(PathIterator pi) {
        com.aspose.python.barcode.internal.geometry.NativePath path = new com.aspose.python.barcode.internal.geometry.NativePath();
        path.appendIterator(pi, false);
        setShape(path);
    }

    // Tests the point against the path stroked with a slightly narrower pen.
    private static boolean strokeContains(GraphicsPath gp, float x, float y,
                                          com.aspose.python.barcode.internal.graphics.CacheEntry pen,
                                          com.aspose.python.barcode.internal.graphics.Graphics2 graphics) {
        if (gp == null || pen == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException ();
        }

        boolean returnValue;
        int smoothing = 2;
        float tolerance = 0.5f;
        GraphicsState savedState = null;
        com.aspose.python.barcode.internal.graphics.Graphics2 nativeGraphics;
        if (graphics != null) {
            nativeGraphics = graphics;
            savedState = graphics.save();
            smoothing = nativeGraphics.getSmoothingMode();
        } else {
            // When no graphics object is given, a throwaway 1x1 bitmap supplies one.
            nativeGraphics = com.aspose.python.barcode.internal.graphics.Graphics2
                    .fromImage(new com.aspose.python.barcode.internal.graphics.RasterBitmap(1, 1));
        }

        // Smoothing is forced to 2 during the test. The caller's smoothing mode and rendering
        // state are restored afterwards, but only when the caller supplied the graphics.
        nativeGraphics.setSmoothingMode(2);

        // The test pen is 0.5 narrower, so width 3 is tested against a stroke 2.5 wide.
        com.aspose.python.barcode.internal.graphics.CacheEntry proxy =
                new com.aspose.python.barcode.internal.graphics.CacheEntry(pen.getColor(), pen.getWidth() - tolerance);
        if (graphics == null) {
            nativeGraphics.drawPath(proxy, gp);
        }

        Shape shape = proxy
                .createStrokedShape(ShapeConverter.convert(gp.getNativePath()));
        // The point is rounded to integers, as in isVisible.
        returnValue = shape.contains(Math.round(x), Math.round(y));
        if (graphics != null) {
            graphics.restore(savedState);
            nativeGraphics.setSmoothingMode(smoothing);
        }
        return returnValue;
    }

    void setPathPoints(FloatPoint[] pts, byte[] types) {
        setPathPoints(PointConverter.fromArray(pts), types);
    }

    private void setPathPoints(PointConverter[] pts, byte[] types) {
        if (pts == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException (
                    "Value of 'pts' cannot be null");
        }

        if (types == null) {
            throw new com.aspose.python.barcode.internal.exceptions.NullReferenceException (
                    "Value of 'types' cannot be null");
        }

        // Points and types pair up by index, so their counts must match exactly.
        if (pts.length != types.length) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException (
                    "Value of 'pts.length' must be equal to 'types.length'");
        }

        // The native path is cleared before parsing, so its old contents are gone even when the
        // input turns out to be malformed.
        getNativePath().clearPath();
        // The first point must start a figure, so any other kind is rewritten to 0 in the caller's
        // own array. This also drops its flag bits.
        if (types.length > 0 && ((types[0] & 0xFF & 0x7)) != 0) {
            types[0] = 0;
        }

        for (int i = 0; i < pts.length; i++) {
            // Only the low three bits choose the segment: 0 starts a figure, 1 draws a line, 3 is
            // part of a cubic. Any other value, such as 2, adds no point. For example, types {0,
            // 1, 1, 0x81} give a move, two lines, and a last line that closes the figure.
            switch (types[i] & 0xFF & 0x7) {
                case 0:
                    getNativePath().addMoveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 1:
                    getNativePath().addLineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 3:
                    // A cubic needs three points typed 3 in a row. For types {0, 3, 3} this test
                    // fails and the whole path is emptied; the move is not kept either.
                    if ((i + 2 < pts.length) && ((types[i + 1] & 0xFF & 0x7) == 3)
                            && ((types[i + 2] & 0xFF & 0x7) == 3)) {
                        // Java evaluates arguments left to right, so each pts[++i].getX() moves to
                        // the next point and the pts[i].getY() after it reads that same point. The
                        // cubic uses three points and leaves i on the third one, whose flag bits
                        // are then tested below.
                        getNativePath().addCurveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue(),
                                pts[++i].getX().floatValue(), pts[i].getY().floatValue(),
                                pts[++i].getX().floatValue(), pts[i].getY().floatValue());
                    } else {
                        // An incomplete cubic segment leaves the path empty.
                        setPathPoints(new FloatPoint[]{}, new byte[]{});
                        modified = true;
                        return;
                    }
                    break;
                default:
                    break;
            }

            // The 0x80 and 0x04 bits each close the subpath, so a type that carries both closes it
            // twice.
            if ((types[i] & 0xFF & 0x80) != 0) {
                getNativePath().closeSubpath();
            }
            if ((types[i] & 0xFF & 0x04) != 0) {
                getNativePath().closeSubpath();
            }

            if (i == pts.length - 1 && pts.length == types.length - 1) {
                if ((types[i + 1] & 0xFF & 0x80) != 0) {
                    getNativePath().closeSubpath();
                }
                if ((types[i + 1] & 0xFF & 0x04) != 0) {
                    getNativePath().closeSubpath();
                }
            }

            // The 0x20 bit makes everything added after this point begin a new figure.
            if ((types[i] & 0xFF & 0x20) != 0) {
                markMoveTo();
            }
        }
        modified = true;
    }

    /// <summary>
    /// Divides this path object into a series of subpaths.
    /// </summary>
    public GraphicsPath[] getSubpaths(boolean close) {
        // Fewer than two figures returns a single deep copy inside an array.
        if (getNativePath().getFigureCount() < 2) {
            return new GraphicsPath[]
                    { (GraphicsPath) deepClone() };
        }

        byte[] types = getPointTypes();

        int[] segments = new int[types.length];
        int segmentsIndex = 0;
        // Only a type byte of exactly 0 starts a subpath, so a start point that carries flag bits
        // does not cause a split.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 0) {
                segments[segmentsIndex++] = i;
            }
        }

        if (segmentsIndex == 1) {
            return new GraphicsPath[]
                    { (GraphicsPath) deepClone() };
        }

        FloatPoint[] gp = getPoints();
        List<GraphicsPath> paths = new ArrayList<GraphicsPath>();

        FloatPoint[] points;
        byte[] pointTypes;
        for (int i = 0; i < segmentsIndex; i++) {
            // Each piece runs from its start to the next start, and the last piece runs to the
            // end. Starts at 0 and 4 over 7 points give lengths 4 and 3.
            int len =
                    (((i == segmentsIndex - 1) ? types.length : segments[i + 1])
                            - segments[i]);
            pointTypes = new byte[len];
            points = new FloatPoint[len];
            for (int j = 0; j < len; j++) {
                points[j] = gp[segments[i] + j].copy();
                pointTypes[j] = types[segments[i] + j];
            }
            // The points are copied, and the constructor parses the types with the setPathPoints
            // rules.
            GraphicsPath cgp = new GraphicsPath(points, pointTypes);

            if (close) {
                throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
            }
            paths.add(cgp);
        }
        return paths.toArray(new GraphicsPath[paths.size()]);
    }

    /**
     * A figure counts as open when the point before a new start point
     * is not marked with the close flag.
     */
    public boolean hasOpenFigure() {
        // An open current figure answers true at once. Otherwise each start point after the first
        // is checked against the close bit of the point before it. Types {0, 1, 0x81, 0, 1, 0x81}
        // give false, and {0, 1, 1, 0, 1, 0x81} give true.
        if (!getNativePath().isClosed()) {
            return true;
        }

        byte[] types = getPointTypes();
        for (int i = 1; i < types.length; i++) {
            if (types[i] == 0) {
                if ((types[i - 1] & 0x80) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasClosedFigure() {
        // This test comes before the native closed shortcut, so an empty path never reports a
        // closed figure.
        if (getPointCount() == 0) {
            return false;
        }

        // Closed shortcut
        if (getNativePath().isClosed()) {
            return true;
        }

        byte[] types = getPointTypes();
        for (byte type : types) {
            if ((type & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }

    // True when a closed figure has three consecutive points that are not collinear.
    boolean hasNonCollinearClosedFigure() {
        // Figures are scanned only when the native path reports closed. Each figure ends at a
        // point with the 0x80 bit and needs at least three points. Every run of three consecutive
        // points in it is tested with tolerance 0.499.
        if (!getNativePath().isClosed()) {
            return false;
        }
        byte[] types = getPointTypes();
        FloatPoint[] pts = getPoints();

        int base = 0;
        for (int i = 0; i < types.length; i++) {
            if ((types[i] & 0x80) != 0) {
                if (((i - base) >= 2)) {
                    for (int j = base; j + 2 <= i; j++) {
                        if (
                                !PointMath
                                        .areCollinear(pts[j], pts[j + 1], pts[j + 2],
                                                0.499f)) {
                            return true;
                        }
                    }
                }
                // The next figure starts after the close-flagged point, so points after the last
                // close flag are never tested.
                base = i + 1;
                continue;
            }
        }
        return false;
    }

    public static Shape toShape(GraphicsPath gp) {

        return ((gp == null) ? null : gp.getNativePath().toShape());
    }

    public static GraphicsPath fromObject(Object obj) {
        if (obj == null) {
            return null;
        }

        // GeneralPath is tested before Shape because a GeneralPath is also a Shape; a Region gives
        // its area. Any other object gives null.
        if (obj instanceof com.aspose.python.barcode.internal.graphics.Region) {
            obj = ((com.aspose.python.barcode.internal.graphics.Region) obj).getArea();
        }
        if (obj instanceof GeneralPath) {
            return new GraphicsPath((GeneralPath) obj);
        } else if (obj instanceof Shape) {
            return new GraphicsPath(
                    new com.aspose.python.barcode.internal.geometry.NativePath((Shape) obj));
        }
        return null;
    }

    /// <summary>
    /// Segment kinds of a path.
    /// </summary>
    public static final class SegmentType extends EnumBase {
        /// <summary>
        /// Starts a new figure.
        /// </summary>
        public static final int MOVE_TO = 0x00;

        /// <summary>
        /// A straight line segment.
        /// </summary>
        public static final int LINE_TO = 0x01;

        /// <summary>
        /// A quadratic curve segment.
        /// </summary>
        public static final int QUAD_TO = 0x02;

        /// <summary>
        /// A cubic curve segment.
        /// </summary>
        public static final int CUBIC_TO = 0x03;

        /// <summary>
        /// Closes the figure.
        /// </summary>
        public static final int CLOSE = 0x04;

        static {
            // Codes 0, 1 and 3 match the low bits read by setPathPoints, and 4 matches its close
            // flag. setPathPoints adds no point for code 2.
            EnumBase.register(new EnumBase.PlainInfo(SegmentType.class,
                    Integer.class) {
                {
                    addValue("SegMoveTo", (long) SegmentType.MOVE_TO);
                    addValue("SegLineTo", (long) SegmentType.LINE_TO);
                    addValue("SegQuadTo", (long) SegmentType.QUAD_TO);
                    addValue("SegCubicTo", (long) SegmentType.CUBIC_TO);
                    addValue("SegClose", (long) SegmentType.CLOSE);
                }
            });
        }
    }
}
