/*
 * Paints a region with a path gradient, from a centre colour at a centre point out to colours on a
 * boundary polygon. The constructors copy or flatten the boundary points, refresh computes their
 * bounding box, and the centre starts at the average of the points. createPaint hands Java2D a
 * Paint whose context inverts the device transform and calls colorAt once for the centre of each
 * device pixel, in brush space. colorAt folds the point into the bounds by the wrap mode, casts a
 * ray from the centre to find where it leaves the polygon, and turns that distance ratio into a
 * position between boundary and centre, which then picks the colour.
 */
package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A path gradient brush: colours run from the centre colour at the centre point out to the
 * surround colours on the boundary polygon. With interpolation colours set, their positions run
 * from the boundary (0) to the centre (1) instead. Outside the boundary nothing is painted; wrap
 * modes 0 to 3 repeat the gradient over its bounds (tile, flip x, flip y, flip both), 4 clamps.
 */
public class Shape2 extends BasePaint {
    private PointF[] points;
    private PointF centerPoint;
    private Color2 centerColor = Color2.getBlack();
    private Color2[] surroundColors = new Color2[] { Color2.getWhite() };
    private ColorBlend interpolationColors;
    private int fillStyle;
    private RectangleF bounds;

    public Shape2(PointF[] points) {
        this(points, 0);
    }

    public Shape2(PointF[] points, int wrapMode) {
        if (points == null) {
            throw new ArgumentNullException2("points");
        }
        // The points are copied one by one, so later changes to the caller's array or points do
        // not move the boundary; refresh must run before colorAt, which reads the bounds.
        this.points = copyOf(points);
        this.fillStyle = wrapMode;
        refresh();
        this.centerPoint = centroid(this.points);
    }

    public Shape2(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        // The path is cloned before flattening so the caller's path keeps its curves; colorAt only
        // intersects straight edges between consecutive points, so curves have to become line
        // segments first.
        GraphicsPath flat = (GraphicsPath) path.deepClone();
        flat.flatten();
        this.points = flat.getPoints();
        refresh();
        this.centerPoint = centroid(this.points);
    }

    /**
     * The wrap mode (0 tile, 1 flip x, 2 flip y, 3 flip both, 4 clamp).
     */
    public int getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(int value) {
        fillStyle = value;
    }

    /**
     * Recomputes the bounds from the boundary points.
     */
    public void refresh() {
        // Starting from the extreme float values lets the first point set all four limits; with no
        // points the bounds become an empty rectangle rather than these inverted extremes.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF p : points) {
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        bounds = points.length == 0 ? new RectangleF() : new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    public RectangleF getBounds() {
        // A new rectangle each time, so callers cannot alter the bounds colorAt wraps by.
        return new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public PointF getCenterPoint() {
        return new PointF(centerPoint.getX(), centerPoint.getY());
    }

    public void setCenterPoint(PointF value) {
        centerPoint = new PointF(value.getX(), value.getY());
    }

    public Color2 getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(Color2 value) {
        centerColor = value;
    }

    public Color2[] getSurroundColors() {
        return surroundColors.clone();
    }

    public void setSurroundColors(Color2[] value) {
        // An empty array is refused as well, because colorAt and getInterpolationColors read the
        // first entry.
        if (value == null || value.length == 0) {
            throw new ArgumentNullException2("value");
        }
        surroundColors = value.clone();
    }

    /**
     * The colour blend from boundary to centre; when unset, a two-stop blend of the first
     * surround colour and the centre colour.
     */
    public ColorBlend getInterpolationColors() {
        if (interpolationColors != null) {
            return interpolationColors;
        }
        // The fallback blend is built anew on each call, so changing it does not change the brush;
        // only setInterpolationColors does.
        ColorBlend blend = new ColorBlend(2);
        blend.setColors(new Color2[] { surroundColors[0], centerColor });
        blend.setPositions(new float[] { 0f, 1f });
        return blend;
    }

    public void setInterpolationColors(ColorBlend value) {
        interpolationColors = value;
    }

    public void multiplyTransform(Matrix2 matrix, int order) {
        multiplyOrdered(matrix, order);
    }

    @Override
    public Object deepClone() {
        // The points, centre, surround colours and bounds are replaced with fresh copies, so the
        // clone and this brush do not change each other through them.
        Shape2 copy = (Shape2) copy();
        copy.points = copyOf(points);
        copy.centerPoint = getCenterPoint();
        copy.surroundColors = surroundColors.clone();
        copy.bounds = getBounds();
        return copy;
    }

    @Override
    protected Paint createPaint() {
        return new Paint() {
            @Override
            public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                    AffineTransform xform, RenderingHints hints) {
                // Each context keeps the device transform given for that drawing, so one Paint
                // serves drawings under different transforms.
                return new PathGradientContext(xform);
            }

            @Override
            public int getTransparency() {
                return Transparency.TRANSLUCENT;
            }
        };
    }

    /**
     * The colour at a point of brush space, as ARGB; 0 (transparent) outside the boundary.
     */
    int colorAt(double x, double y) {
        // Wrapping is skipped for clamp (4) and for zero-width or zero-height bounds, where wrap
        // would divide by zero.
        if (fillStyle != 4 && bounds.getWidth() > 0 && bounds.getHeight() > 0) {
            x = wrap(x, bounds.getX(), bounds.getWidth(), fillStyle == 1 || fillStyle == 3);
            y = wrap(y, bounds.getY(), bounds.getHeight(), fillStyle == 2 || fillStyle == 3);
        }
        // At the centre itself the ray has no direction, so the centre colour is returned
        // directly.
        double cx = centerPoint.getX(), cy = centerPoint.getY();
        double dx = x - cx, dy = y - cy;
        if (dx == 0 && dy == 0) {
            return centerColor.toArgb();
        }
        // The boundary crossing of the ray from the centre through (x, y): the nearest edge hit.
        double best = Double.MAX_VALUE;
        int edge = -1;
        for (int i = 0; i < points.length; i++) {
            PointF a = points[i], b = points[(i + 1) % points.length];
            double ex = b.getX() - a.getX(), ey = b.getY() - a.getY();
            // The ray centre + t(dx, dy) and the edge a + u(ex, ey) are solved by Cramer's rule; a
            // zero denominator means the ray runs parallel to the edge, which it cannot cross.
            double denominator = dx * ey - dy * ex;
            if (denominator == 0) {
                continue;
            }
            double ax = a.getX() - cx, ay = a.getY() - cy;
            double t = (ax * ey - ay * ex) / denominator;
            double u = (ax * dy - ay * dx) / denominator;
            // t must be positive so only hits ahead of the centre count, and u in [0, 1] keeps the
            // hit on the segment; the smallest t is the first crossing.
            if (t > 0 && u >= 0 && u <= 1 && t < best) {
                best = t;
                edge = i;
            }
        }
        // t is measured in units of the distance from the centre to (x, y), so best below 1 means
        // the boundary lies before the point, which is outside; edge -1 means no edge was hit at
        // all.
        if (edge < 0 || best < 1) {
            return 0;
        }
        // 0 on the boundary, 1 at the centre.
        float position = (float) (1 - 1 / best);
        if (interpolationColors != null) {
            return blend(interpolationColors.getColors(), interpolationColors.getPositions(), position);
        }
        // The crossed edge picks its surround colour; with fewer colours than edges, the last
        // colour serves the remaining edges.
        Color2 outer = surroundColors[Math.min(edge, surroundColors.length - 1)];
        return mix(outer.toArgb(), centerColor.toArgb(), position);
    }

    private static double wrap(double value, double start, double length, boolean flip) {
        // Example: start 0, length 10, value 23 gives offset 2.3, cell 2 and 3 in the cell;
        // flipped, value 13 lies in odd cell 1 and maps to 10 - 3 = 7. Math.floor also gives
        // negative cells for values before start.
        double offset = (value - start) / length;
        double cell = Math.floor(offset);
        double within = offset - cell;
        if (flip && ((long) cell & 1) != 0) {
            within = 1 - within;
        }
        return start + within * length;
    }

    private static int blend(Color2[] colors, float[] positions, float position) {
        // Positions are read as ascending: before the first stop gives the first colour, past the
        // last gives the last, and a zero span takes the later colour instead of dividing by zero.
        if (position <= positions[0]) {
            return colors[0].toArgb();
        }
        for (int i = 1; i < positions.length; i++) {
            if (position <= positions[i]) {
                float span = positions[i] - positions[i - 1];
                float t = span == 0 ? 1 : (position - positions[i - 1]) / span;
                return mix(colors[i - 1].toArgb(), colors[i].toArgb(), t);
            }
        }
        return colors[colors.length - 1].toArgb();
    }

    private static int mix(int from, int to, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // Each of the four 8-bit channels is mixed separately; for t in [0, 1] the rounded
            // result stays within 0 to 255, e.g. 0 to 255 at t 0.5 rounds 127.5 to 128.
            int a = (from >>> shift) & 255, b = (to >>> shift) & 255;
            result |= Math.round(a + (b - a) * t) << shift;
        }
        return result;
    }

    private static PointF centroid(PointF[] points) {
        float x = 0, y = 0;
        for (PointF p : points) {
            x += p.getX();
            y += p.getY();
        }
        // With no points the centre is the origin rather than a division by zero.
        return points.length == 0 ? new PointF() : new PointF(x / points.length, y / points.length);
    }

    private static PointF[] copyOf(PointF[] points) {
        PointF[] copy = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            copy[i] = new PointF(points[i].getX(), points[i].getY());
        }
        return copy;
    }

    private final class PathGradientContext implements PaintContext {
        private final AffineTransform inverse;
        /**
         * The masks match the ARGB layout colorAt returns, so its ints go into the raster
         * unchanged.
         */
        private final ColorModel model = new DirectColorModel(32, 0xff0000, 0xff00, 0xff, 0xff000000);

        PathGradientContext(AffineTransform deviceTransform) {
            AffineTransform inverted;
            try {
                inverted = deviceTransform.createInverse();
            } catch (NoninvertibleTransformException e) {
                // A transform that cannot be inverted leaves inverse null, and getRaster then
                // paints every pixel transparent.
                inverted = null;
            }
            inverse = inverted;
        }

        @Override
        public void dispose() {
        }

        @Override
        public ColorModel getColorModel() {
            return model;
        }

        @Override
        public Raster getRaster(int x, int y, int w, int h) {
            WritableRaster raster = model.createCompatibleWritableRaster(w, h);
            int[] row = new int[w];
            Point2D.Double device = new Point2D.Double();
            Point2D.Double brush = new Point2D.Double();
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    if (inverse == null) {
                        row[i] = 0;
                        continue;
                    }
                    // Sampling at pixel centres (+0.5) keeps the gradient from shifting half a
                    // pixel toward the top left.
                    device.setLocation(x + i + 0.5, y + j + 0.5);
                    inverse.transform(device, brush);
                    row[i] = colorAt(brush.getX(), brush.getY());
                }
                // The row buffer is reused, so each row is written to the raster before the next
                // one is computed.
                raster.setDataElements(0, j, w, 1, row);
            }
            return raster;
        }
    }
}
