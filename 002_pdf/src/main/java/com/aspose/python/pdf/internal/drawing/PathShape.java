/*
 * Builds a GraphicsPath from move, line, curve and close calls by tracking the current point
 * itself: moveTo only records it, and each lineTo or curveTo appends a segment from it and then
 * moves it to the segment's end. Copies clone the path deeply together with the current point.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.ShapeContext;

/**
 * A path of drawing.GraphicsRenderer (render mode 0): the figures go into a GDI+ GraphicsPath, which
 * setMatrix transforms in place.
 */
public class PathShape implements ShapeContext {
    private final GraphicsPath path;
    private float currentX;
    private float currentY;

    public PathShape() {
        this(new GraphicsPath());
    }

    private PathShape(GraphicsPath path) {
        this.path = path;
    }

    public GraphicsPath getPath() {
        return path;
    }

    @Override
    public void moveTo(float x, float y) {
        // moveTo itself appends no point; the figure under way is finished, and the next segment
        // starts here.
        path.finish();
        currentX = x;
        currentY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        path.appendLine(currentX, currentY, x, y);
        currentX = x;
        currentY = y;
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.appendBezier(currentX, currentY, x1, y1, x2, y2, x3, y3);
        currentX = x3;
        currentY = y3;
    }

    @Override
    public void closePath() {
        // The current point stays at the last segment's end.
        path.closeFigure();
    }

    @Override
    public void setMatrix(TransformMatrix matrix) {
        path.transform(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(matrix.getA(),
                matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF()));
    }

    @Override
    public boolean isEmpty() {
        return path.getPointCount() == 0;
    }

    /** Whether no point of the path is a Bezier point (type 3). */
    @Override
    public boolean hasStraightSegmentsOnly() {
        if (isEmpty()) {
            // An empty path does not count as straight.
            return false;
        }
        for (byte type : path.getTypes()) {
            // Only the low three bits are compared, so a type of 0x83 gives 0x83 & 0x07 = 3 and
            // still counts as a Bezier point.
            if ((type & 0x07) == 3) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ShapeContext copy() {
        // A deep clone, so later segments added to either shape leave the other alone.
        PathShape copy = new PathShape((GraphicsPath) path.deepClone());
        copy.currentX = currentX;
        copy.currentY = currentY;
        return copy;
    }

    @Override
    public void setFillRule(int rule) {
        path.setWindingRule(rule);
    }

    @Override
    public void append(ShapeContext other) {
        // other is cast, so only another PathShape can be appended.
        path.appendPath(((PathShape) other).getPath(), false);
    }
}
