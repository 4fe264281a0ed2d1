package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * The geometry of a vector path as points and point types, one type byte a point: the low three
 * bits give the kind (0 starts a figure, 1 ends a line, 3 is one of the three points of a cubic
 * Bezier), 0x20 marks the point and 0x80 closes the figure after it. The fill rule is a
 * java.awt.geom.PathIterator winding rule.
 */
public final class GeneralShape implements DeepCloneable {
    private static final byte START = 0;
    private static final byte LINE = 1;
    private static final byte BEZIER = 3;
    private static final byte MARKER = 0x20;
    private static final byte CLOSE = (byte) 0x80;

    private float[] coords = new float[32];
    private byte[] types = new byte[16];
    private int count;
    private int rule = PathIterator.WIND_EVEN_ODD;
    /** The next point starts a new figure although the last one is not closed. */
    private boolean figureEnded = true;

    public GeneralShape() {
    }

    public GeneralShape(Path2D path) {
        this.rule = path.getWindingRule();
        append(path.getPathIterator(null), false);
    }

    public GeneralShape(Shape shape) {
        PathIterator it = shape.getPathIterator(null);
        this.rule = it.getWindingRule();
        append(it, false);
    }

    /**
     * The winding rule for a fill mode: 0 (alternate) is even-odd, 1 (winding) is non-zero.
     */
    public static int toRule(int fillMode) {
        return fillMode == 1 ? PathIterator.WIND_NON_ZERO : PathIterator.WIND_EVEN_ODD;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int value) {
        this.rule = value;
    }

    private void add(float x, float y, byte type) {
        if (count == types.length) {
            types = Arrays.copyOf(types, count * 2);
            coords = Arrays.copyOf(coords, count * 4);
        }
        coords[2 * count] = x;
        coords[2 * count + 1] = y;
        types[count++] = type;
    }

    private boolean hasOpenFigure() {
        return count > 0 && !figureEnded && (types[count - 1] & CLOSE) == 0;
    }

    public void moveTo(float x, float y) {
        add(x, y, START);
        figureEnded = false;
    }

    /**
     * Without an open figure the point starts one.
     */
    public void lineTo(float x, float y) {
        if (!hasOpenFigure()) {
            moveTo(x, y);
            return;
        }
        add(x, y, LINE);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (!hasOpenFigure()) {
            moveTo(x1, y1);
        }
        add(x1, y1, BEZIER);
        add(x2, y2, BEZIER);
        add(x3, y3, BEZIER);
    }

    /**
     * Closes the open figure, if any; the next point starts a new one.
     */
    public void closePath() {
        if (hasOpenFigure()) {
            types[count - 1] |= CLOSE;
        }
        figureEnded = true;
    }

    public void closeFigure() {
        closePath();
    }

    /**
     * Ends the open figure without closing it.
     */
    public void endFigure() {
        figureEnded = true;
    }

    public void finishFigure() {
        endFigure();
    }

    /**
     * Marks the last point (type bit 0x20).
     */
    public void finish() {
        if (count > 0) {
            types[count - 1] |= MARKER;
        }
    }

    /**
     * Appends the segments of a shape. With connect, a first move that follows an open figure
     * becomes a line, so the two join.
     */
    public void append(Shape shape, boolean connect) {
        append(shape.getPathIterator(null), connect);
    }

    public void append(GeneralShape shape, boolean connect) {
        append(shape.getPathIterator(null), connect);
    }

    public void append(PathIterator it, boolean connect) {
        float[] c = new float[6];
        float lastX = 0, lastY = 0;
        while (!it.isDone()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    if (connect && hasOpenFigure()) {
                        add(c[0], c[1], LINE);
                    } else {
                        moveTo(c[0], c[1]);
                    }
                    lastX = c[0];
                    lastY = c[1];
                    break;
                case PathIterator.SEG_LINETO:
                    lineTo(c[0], c[1]);
                    lastX = c[0];
                    lastY = c[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    curveTo(lastX + 2f / 3f * (c[0] - lastX), lastY + 2f / 3f * (c[1] - lastY),
                            c[2] + 2f / 3f * (c[0] - c[2]), c[3] + 2f / 3f * (c[1] - c[3]), c[2], c[3]);
                    lastX = c[2];
                    lastY = c[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    lastX = c[4];
                    lastY = c[5];
                    break;
                case PathIterator.SEG_CLOSE:
                    closePath();
                    break;
            }
            connect = false;
            it.next();
        }
    }

    public FloatPoint getLastPoint() {
        return count == 0 ? null : new FloatPoint(coords[2 * count - 2], coords[2 * count - 1]);
    }

    /**
     * The number of points.
     */
    public int getCommandCount() {
        return count;
    }

    /**
     * The number of coordinates, two a point.
     */
    public int getPointCount() {
        return 2 * count;
    }

    /**
     * The number of lines and curves drawn.
     */
    public int getSegmentCount() {
        int n = 0;
        for (int i = 0; i < count; i++) {
            int kind = types[i] & 7;
            if (kind == LINE) {
                n++;
            } else if (kind == BEZIER) {
                n++;
                i += 2;
            }
        }
        return n;
    }

    public int getFigureCount() {
        int n = 0;
        for (int i = 0; i < count; i++) {
            if ((types[i] & 7) == START) {
                n++;
            }
        }
        return n;
    }

    /**
     * Whether no figure is left open: the path is empty or its last figure is closed.
     */
    public boolean isSimpleShape() {
        return count == 0 || (types[count - 1] & CLOSE) != 0;
    }

    /**
     * Whether the last figure is closed.
     */
    public boolean isClosed() {
        return count > 0 && (types[count - 1] & CLOSE) != 0;
    }

    public boolean isVisible() {
        return count > 0;
    }

    /**
     * Keeps the first n points.
     */
    public void truncate(int n) {
        if (n < count) {
            count = Math.max(n, 0);
        }
    }

    /**
     * Drops the figures that hold a single point.
     */
    public void trimFigures() {
        int w = 0;
        for (int i = 0; i < count; i++) {
            boolean lone = (types[i] & 7) == START && (i + 1 == count || (types[i + 1] & 7) == START);
            if (lone) {
                continue;
            }
            types[w] = types[i];
            coords[2 * w] = coords[2 * i];
            coords[2 * w + 1] = coords[2 * i + 1];
            w++;
        }
        count = w;
    }

    public void clearPoints() {
        count = 0;
        figureEnded = true;
    }

    public void clear() {
        clearPoints();
    }

    /**
     * Empties the path and restores the even-odd rule.
     */
    public void reset() {
        clearPoints();
        rule = PathIterator.WIND_EVEN_ODD;
    }

    public void transform(AffineTransform transform) {
        transform.transform(coords, 0, coords, 0, count);
    }

    /**
     * Transforms count coordinates (two a point) from coordinate index start.
     */
    public void transformRange(AffineTransform transform, int start, int count) {
        int first = start / 2;
        int n = Math.min(count / 2, this.count - first);
        if (first >= 0 && n > 0) {
            transform.transform(coords, 2 * first, coords, 2 * first, n);
        }
    }

    public GeneralShape transformed(AffineTransform transform) {
        GeneralShape copy = (GeneralShape) deepClone();
        copy.transform(transform);
        return copy;
    }

    public Object deepClone() {
        GeneralShape copy = new GeneralShape();
        copy.coords = Arrays.copyOf(coords, coords.length);
        copy.types = Arrays.copyOf(types, types.length);
        copy.count = count;
        copy.rule = rule;
        copy.figureEnded = figureEnded;
        return copy;
    }

    public float[] getCoordinates() {
        return Arrays.copyOf(coords, 2 * count);
    }

    public byte[] getTypes() {
        return Arrays.copyOf(types, count);
    }

    public Shape toAwtShape() {
        Path2D.Float path = new Path2D.Float(rule, Math.max(count, 1));
        for (int i = 0; i < count; i++) {
            int kind = types[i] & 7;
            float x = coords[2 * i], y = coords[2 * i + 1];
            if (kind == START) {
                path.moveTo(x, y);
            } else if (kind == BEZIER && i + 2 < count) {
                path.curveTo(x, y, coords[2 * i + 2], coords[2 * i + 3], coords[2 * i + 4], coords[2 * i + 5]);
                i += 2;
            } else {
                path.lineTo(x, y);
            }
            if ((types[i] & CLOSE) != 0) {
                path.closePath();
            }
        }
        return path;
    }

    public Rectangle2D getBounds2D() {
        if (count == 0) {
            return new Rectangle2D.Float();
        }
        return toAwtShape().getBounds2D();
    }

    /**
     * The corners of the bounds as x, y pairs: upper left, upper right, lower right, lower left.
     */
    public float[] getBounds() {
        Rectangle2D b = getBounds2D();
        float l = (float) b.getMinX(), t = (float) b.getMinY(), r = (float) b.getMaxX(), d = (float) b.getMaxY();
        return new float[]{l, t, r, t, r, d, l, d};
    }

    /**
     * The bounds after the matrix, widened by half the pen width on each side.
     */
    public boolean tryGetBounds(Ref<RectangleF> result, Matrix2 matrix, Pen pen) {
        Shape shape = toAwtShape();
        if (matrix != null) {
            shape = matrix.toAffineTransform().createTransformedShape(shape);
        }
        Rectangle2D b = count == 0 ? new Rectangle2D.Float() : shape.getBounds2D();
        float grow = pen == null ? 0f : Math.abs(pen.getWidth()) / 2f;
        result.value = new RectangleF((float) b.getX() - grow, (float) b.getY() - grow,
                (float) b.getWidth() + 2 * grow, (float) b.getHeight() + 2 * grow);
        return !Double.isNaN(b.getX()) && !Double.isNaN(b.getY());
    }

    public boolean contains(int x, int y) {
        return toAwtShape().contains(x, y);
    }

    public PathIteratorBase getPathIterator(AffineTransform transform) {
        return new PathIteratorBase(toAwtShape().getPathIterator(transform));
    }

    /**
     * Curves flattened into lines no farther than flatness from them.
     */
    public PathIteratorBase getPathIterator(AffineTransform transform, float flatness) {
        return new PathIteratorBase(toAwtShape().getPathIterator(transform, flatness));
    }
}
