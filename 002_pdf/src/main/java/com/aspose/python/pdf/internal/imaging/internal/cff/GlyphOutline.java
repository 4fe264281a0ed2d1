/*
 * Turns a glyph's point list into a vector path. The constructor creates the PointList with a
 * scale factor, and a loader fills it through getBuilder or getSegments. buildPath then walks the
 * list once, emitting straight segments and quadratic Bezier curves into a ContentGroup, with one
 * closed Subpath per contour. Points use getRight as x and the negated getBottom as y, which flips
 * the vertical axis. The private current field ties buildPath to swapCurrent: it holds the first
 * point of the contour being traced, so the path can return to it when the contour ends, and it
 * sets the visited flag on the shared Segment objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public class GlyphOutline {

    private final PointList segments;

    public PointList getSegments() {
        return segments;
    }

    /** The point list, as the glyph loader that fills it names it. */
    public PointList getBuilder() {
        return segments;
    }

    /**
     * Divided by the nominal width in the constructor to give the PointList its factor.
     */
    private static final int UNITS_PER_EM = 1024;
    private short minX;

    public final short getMinX() {
        return minX;
    }

    public final void setMinX(short value) {
        minX = value;
    }

    private short minY;

    public final short getMinY() {
        return minY;
    }

    public final void setMinY(short value) {
        minY = value;
    }

    private short maxX;

    public final short getMaxX() {
        return maxX;
    }

    public final void setMaxX(short value) {
        maxX = value;
    }

    private short maxY;

    public final short getMaxY() {
        return maxY;
    }

    public final void setMaxY(short value) {
        maxY = value;
    }

    public GlyphOutline(int nominalWidth) {
        // The factor is 1024 divided by nominalWidth in float arithmetic, e.g. 0.5 for a width of
        // 2048; a width of 0 yields Infinity rather than an exception.
        segments = new PointList((float) UNITS_PER_EM / nominalWidth);
    }

    /**
     * Builds outline for a segment list.
     *
     * @return The outline.
     */
    public ContentGroup buildPath() {
        ContentGroup outline = new ContentGroup();
        Subpath subpath = new Subpath();

        // The list must hold at least one point; the first becomes both the start of the first
        // subpath and the contour start that swapCurrent later returns.
        current = segments.get(0);
        current.setVisited(true);

        Segment p0 = current;
        Segment p1;
        Segment p2;
        subpath.addSegment(new NumberArray(new float[]{(float) current.getRight(), -current.getBottom()}));
        for (int i = 1; i <= segments.size(); ++i) {
            // Past a contour's last point, or past the list's end, the next point is the saved
            // contour start instead, and current moves on to the point at i, which starts the next
            // contour; swapCurrent leaves current unchanged when given null.
            if (i < segments.size() && !p0.isEndOfContour()) {
                p1 = segments.get(i);
            } else {
                p1 = swapCurrent(segments.get(i));
            }
            // Visited points are contour starts reached again, so the step back to them is always
            // a straight segment, even if the start is off-curve.
            if (p1.isOnCurve() || p1.isVisited()) {
                subpath.addSegment(new NumberArray(new float[]{(float) p1.getRight(), -p1.getBottom()}));
            } else {
                if (i + 1 < segments.size() && !p1.isEndOfContour()) {
                    p2 = segments.get(i + 1);
                } else {
                    p2 = swapCurrent(segments.get(i + 1));
                }
                // An off-curve p1 followed by an on-curve p2 makes one quadratic curve from p0,
                // and i is bumped so p2 is not read again.
                if (p2.isOnCurve()) {
                    subpath.addSegment(new BezierSegment2(
                            new FloatPoint((float) p0.getRight(), -p0.getBottom()),
                            new FloatPoint((float) p1.getRight(), -p1.getBottom()),
                            new FloatPoint((float) p2.getRight(), -p2.getBottom())
                    ));
                    p0 = p1;
                    p1 = p2;
                    i++;
                } else {
                    // Two off-curve points in a row imply an on-curve point halfway between them,
                    // rounded to integers: p1 at (100, 200) and p2 at (110, 220) give dx 5, dy 10
                    // and a new point at (105, 210), which ends this curve and starts the next.
                    int dx = (int) MathUtils.round((float) (p2.getRight() - p1.getRight()) / 2f),
                            dy = (int) MathUtils.round((float) (p2.getBottom() - p1.getBottom()) / 2f);
                    p2 = new Segment(
                            dx, dy,
                            p1.getRight() + dx, p1.getBottom() + dy,
                            true, false
                    );
                    subpath.addSegment(new BezierSegment2(
                            new FloatPoint((float) p0.getRight(), -p0.getBottom()),
                            new FloatPoint((float) p1.getRight(), -p1.getBottom()),
                            new FloatPoint((float) p2.getRight(), -p2.getBottom())
                    ));
                    p0 = p1;
                    p1 = p2;
                }
            }
            // After a contour's last point the finished subpath is stored and a fresh one begun;
            // p1 is re-read at i so the next pass continues from the new contour's first point.
            if (p0.isEndOfContour()) {
                subpath = closeSubpath(subpath, outline);
                if (i < segments.size()) {
                    p1 = segments.get(i);
                }
            }
            p0 = p1;
        }
        // Returns to the start of the last contour before closing it.
        if (current != null) {
            subpath.addSegment(new NumberArray(new float[]{(float) current.getRight(), -current.getBottom()}));
        }
        closeSubpath(subpath, outline);
        return outline;
    }

    /**
     * Marks the path closed, appends it to the outline and hands back an empty Subpath for the
     * next contour.
     */
    private static Subpath closeSubpath(Subpath path, ContentGroup outline) {
        path.setClosed(true);
        outline.addSubpath(path);
        return new Subpath();
    }

    private Segment current;

    /**
     * Returns the saved contour start; for a non-null value it also saves value as the new start
     * and marks it visited.
     */
    private Segment swapCurrent(Segment value) {
        Segment result = current;
        if (value != null) {
            current = value;
            current.setVisited(true);
        }
        return result;
    }

}
