/*
 * Computes the bounding box of a metafile's drawing without drawing anything: each Canvas call is
 * turned into a few points and folded into four running min/max fields. Most points get padding of
 * half the current pen width and go through the renderer state's transform before they are
 * included; text corners are mapped by their own transform with no padding. Arc and pie shapes add
 * their end points plus the ellipse's side midpoints chosen by the quadrants of the two ends.
 * Path, fill, stroke, recording and mode calls throw, and getBounds reads the box accumulated so
 * far.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

class BoundsCalculator extends Canvas {
    private static final String UNKNOWN_QUARTER = "Unknown quarter.";

    /**
     * Source of the current position and of the state (pen, transform, font metrics), read again
     * on every call so state changes between records are seen.
     */
    private final MetafileRenderer context;

    /**
     * The min fields start at the largest float and the max fields at the most negative, so the
     * first included point sets all four.
     */
    private float minX = Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;

    BoundsCalculator(MetafileRenderer context) {
        this.context = context;
    }

    @Override
    void drawText(FloatPoint point, String text) {
        this.addTextBounds(point, text);
    }

    @Override
    void showText(FloatPoint point, String text) {
        this.addTextBounds(point, text);
    }

    @Override
    void drawImage(FloatPoint point, Color2 color) {
        // An image adds only its anchor point, padded by the pen half width.
        float pw = this.getPenHalfWidth();
        this.addPoint(point, pw);
    }

    @Override
    void addPoint(FloatPoint point) {
        float pw = this.getPenHalfWidth();
        // Adds the segment from the renderer's current position to the given point, so both ends
        // count.
        addPoints(new FloatPoint[] { this.context.getPosition(), point }, pw);
    }

    @Override
    void fillRectangle(RectangleF rect) {
        this.addRectangle(rect);
    }

    @Override
    void drawRectangle(RectangleF rect) {
        this.addRectangle(rect);
    }

    @Override
    void strokeRectangleOnly(RectangleF rect) {
        this.addRectangle(rect);
    }

    @Override
    void drawGroup(RegionRecord region, Paint2 pen, Brush2 brush) {
        // Only the region's stored bounding rectangle counts; pen and brush are ignored.
        this.addRectangle(region.getBounds());
    }

    @Override
    void addPoints(FloatPoint[] points) {
        float pw = this.getPenHalfWidth();
        this.addPoints(points, pw);
    }

    @Override
    void addPointsStroked(FloatPoint[] points) {
        float pw = this.getPenHalfWidth();
        this.addPoints(points, pw);
    }

    @Override
    void addPointLists(FloatPoint[][] lists) {
        float pw = this.getPenHalfWidth();
        this.addPointLists(lists, pw);
    }

    @Override
    void drawPolygon(FloatPoint[] points) {
        float pw = this.getPenHalfWidth();
        this.addPoints(points, pw);
    }

    @Override
    void drawPolygons(FloatPoint[][] lists) {
        float pw = this.getPenHalfWidth();
        this.addPointLists(lists, pw);
    }

    @Override
    void drawRectangleBetween(RectangleF rectf, FloatPoint p1, FloatPoint p2) {
        this.addPieOutline(rectf, p1, p2);
    }

    @Override
    void drawEllipse(RectangleF rect) {
        this.addRectangle(rect);
    }

    @Override
    void drawPie(RectangleF rectf, FloatPoint p1, FloatPoint p2) {
        this.addPieOutline(rectf, p1, p2);
    }

    @Override
    void drawCurve(RectangleF rectf, FloatPoint p1, FloatPoint p2) {
        this.addPieOutline(rectf, p1, p2);
    }

    @Override
    void drawSized(RectangleF rect, SizeF size) {
        this.addRectangle(rect);
    }

    @Override
    void drawImageBytes(RectangleF rect, RectangleF size, byte[] data) {
        // The second rectangle is measured; the first is ignored.
        this.addRectangle(size);
    }

    @Override
    void drawImageTransformed(RectangleF rect, RectangleF bounds, Matrix2 transform, Color2 color, int mode, byte[] data) {
        // Image transforms, path building, recording and fill or background modes are not handled
        // while scanning, so these calls throw.
        drawingUnsupported();
    }

    @Override
    void flushShapeTransform() {
        drawingUnsupported();
    }

    @Override
    void beginRecording() {
        drawingUnsupported();
    }

    @Override
    void endRecording() {
        drawingUnsupported();
    }

    @Override
    void flushPath() {
        drawingUnsupported();
    }

    @Override
    void applyStroke() {
        drawingUnsupported();
    }

    @Override
    void applyFill() {
        drawingUnsupported();
    }

    @Override
    void applyStrokeAndFill() {
        drawingUnsupported();
    }

    @Override
    void setBkMode(int mode) {
        drawingUnsupported();
    }

    @Override
    void setPolyFillMode(int mode) {
        drawingUnsupported();
    }

    /**
     * Clipping is ignored here, so the computed bounds are never narrowed by a clip.
     */
    @Override
    public void setClipRegionEnabled(boolean enabled) {
    }

    private static void drawingUnsupported() {
        throw new InvalidOperationException(
                "Metafile size scanning is expected to be used for WMF only.");
    }

    /**
     * Measures the text, widens it by the character width once per character, and lets the state
     * build a matrix for that box at the text angle. For example, a measured width of 40, a
     * character width of 2 and a five-letter string give a box width of 40 + 2 * 5 = 50. The four
     * corners are mapped by that matrix and included without pen padding.
     */
    private void addTextBounds(FloatPoint p, String text) {
        p = p.copy();
        final FontMetrics2 state = this.context.getState();
        final SizeF s = state.measureString(text);

        final float w = s.getWidth();
        final float h = s.getHeight();
        SizeF ps = new SizeF(w + state.getCharWidth() * text.length(), h);
        // The origin goes in a one-element array so computeTransform can hand back an adjusted
        // origin along with the matrix; it is read back from the array below.
        FloatPoint[] origin = new FloatPoint[] { p.copy() };
        Matrix2 m = state.computeTransform(origin, ps, state.getAngle());
        p = origin[0];
        FloatPoint[] points = new FloatPoint[] {
                new FloatPoint(p.getX(), p.getY()),
                new FloatPoint(p.getX() + ps.getWidth(), p.getY()),
                new FloatPoint(p.getX(), p.getY() + MathUtils.scale(p.getY()) * ps.getHeight()),
                new FloatPoint(p.getX() + ps.getWidth(), p.getY() +
                        MathUtils.scale(p.getY()) * ps.getHeight())
        };

        m.transformPoints(points);
        // Width 0: text is not widened by the pen, and includePoints applies no further transform
        // to the corners.
        this.includePoints(points, 0);
    }

    /**
     * Uses the top-left and bottom-right corners, each padded by the pen half width and mapped
     * through the state transform.
     */
    private void addRectangle(RectangleF rect) {
        float pw = this.getPenHalfWidth();
        this.addPoints(new FloatPoint[] {
                new FloatPoint(rect.getX(), rect.getY()),
                new FloatPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())
        }, pw);
    }

    // Adds the arc end points and the ellipse extremes lying between them, chosen by quadrant.
    private void addPieOutline(RectangleF rectf, FloatPoint p1, FloatPoint p2) {
        // The two end points are always added first; the quadrant cases below only add side
        // midpoints.
        float pw = this.getPenHalfWidth();
        this.addPoints(new FloatPoint[] { p1, p2 }, pw);
        final FloatPoint rectTop = new FloatPoint(rectf.getX(), rectf.getY());
        final FloatPoint rectBottom = new FloatPoint(rectf.getX() + rectf.getWidth(), rectf.getY() + rectf.getHeight());
        // The rectangle's center; both end points are re-expressed relative to it so quadrant can
        // classify them by the signs of x and y.
        final FloatPoint rectMidPoint = new FloatPoint((rectTop.getX() + rectBottom.getX()) / 2, (rectTop.getY() + rectBottom.getY()) / 2);
        p1 = new FloatPoint(p1.getX() - rectMidPoint.getX(), p1.getY() - rectMidPoint.getY());
        p2 = new FloatPoint(p2.getX() - rectMidPoint.getX(), p2.getY() - rectMidPoint.getY());
        // Outer switch on the start point's quadrant, inner on the end point's. For example, a
        // start in quadrant 2 and an end in quadrant 3 adds only the left midpoint (left x, center
        // y).
        switch (quadrant(p1)) {
        case 1:
            switch (quadrant(p2)) {
            case 1:
                // When both ends share a quadrant, an end with smaller x and larger y than the
                // start adds nothing more; otherwise all four side midpoints are added. The other
                // same-quadrant cases below use their own direction tests.
                if (p2.getX() < p1.getX() && p2.getY() > p1.getY()) {
                    break;
                }
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                break;
            case 2:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                break;
            case 3:
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                break;
            case 4:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                break;
            default:
                // quadrant returns only 1 to 4, so none of the default branches in this method is
                // reached.
                throw new InvalidOperationException("Unknown quarter.");
            }

            break;
        case 2:
            switch (quadrant(p2)) {
            case 1:
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                break;
            case 2:
                if (p2.getX() < p1.getX() && p2.getY() < p1.getY()) {
                    break;
                }
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                break;
            case 3:
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                break;
            case 4:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
            }

            break;
        case 3:
            switch (quadrant(p2)) {
            case 1:
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                break;
            case 2:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                break;
            case 3:
                if (p2.getX() > p1.getX() && p2.getY() < p1.getY()) {
                    break;
                }
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                break;
            case 4:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
            }
            break;
        case 4:
            switch (quadrant(p2)) {
            case 1:
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                break;
            case 2:
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                break;
            case 3:
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                break;
            case 4:
                if (p2.getX() > p1.getX() && p2.getY() > p1.getY()) {
                    break;
                }
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectBottom.getY()), pw);
                this.addPoint(new FloatPoint(rectTop.getX(), rectMidPoint.getY()), pw);
                this.addPoint(new FloatPoint(rectMidPoint.getX(), rectTop.getY()), pw);
                this.addPoint(new FloatPoint(rectBottom.getX(), rectMidPoint.getY()), pw);
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
            }

            break;
        default:
            throw new InvalidOperationException("Unknown quarter.");
        }
    }

    /**
     * Each point, axes and origin included, falls in exactly one quadrant: (5,0) gives 1, (0,5)
     * gives 2, (-5,0) gives 3, and both (0,-5) and (0,0) give 4.
     */
    private static int quadrant(FloatPoint value) {
        int quadrant;
        if (value.getX() > 0 && value.getY() >= 0) {
            quadrant = 1;
        } else if (value.getX() <= 0 && value.getY() > 0) {
            quadrant = 2;
        } else if (value.getX() < 0 && value.getY() <= 0) {
            quadrant = 3;
        } else {
            quadrant = 4;
        }

        return quadrant;
    }

    /**
     * Half the pen width, since a stroke reaches that far on each side of its path; with no pen
     * the padding is 0.
     */
    private float getPenHalfWidth() {
        final Paint2 pen = this.context.getState().getPen();
        return pen != null ? pen.getWidth() / 2 : 0;
    }

    void addPoint(FloatPoint p, float w) {
        // Wrapped in an array because transformPoints works on arrays.
        FloatPoint[] points = new FloatPoint[] { p.copy() };
        this.context.getState().getTransform().transformPoints(points);
        this.includePoint(points[0], w);
    }

    void addPoints(FloatPoint[] points, float w) {
        // The padding w is added after the transform, so it is not scaled or rotated with the
        // geometry.
        this.context.getState().getTransform().transformPoints(points);
        for (final FloatPoint p : points) {
            this.includePoint(p, w);
        }
    }

    void addPointLists(FloatPoint[][] lists, float w) {
        for (final FloatPoint[] l : lists) {
            this.addPoints(l, w);
        }
    }

    /**
     * Unlike addPoints, this applies no transform; it is for points already in final coordinates,
     * such as the text corners.
     */
    void includePoints(FloatPoint[] points, float w) {
        for (final FloatPoint p : points) {
            this.includePoint(p, w);
        }
    }

    /**
     * Widens the box by w on every side of p: the point (10, 20) with w = 1.5 grows it to cover x
     * 8.5 to 11.5 and y 18.5 to 21.5.
     */
    private void includePoint(FloatPoint p, float w) {
        this.minX = MathUtils.min(this.minX, p.getX() - w);
        this.minY = MathUtils.min(this.minY, p.getY() - w);
        this.maxX = MathUtils.max(this.maxX, p.getX() + w);
        this.maxY = MathUtils.max(this.maxY, p.getY() + w);
    }

    RectangleF getBounds() {
        // If nothing has been included yet, the rectangle runs from the largest float down to its
        // negative, so left is greater than right.
        return RectangleF.fromLtrb(this.minX, this.minY, this.maxX, this.maxY);
    }
}
