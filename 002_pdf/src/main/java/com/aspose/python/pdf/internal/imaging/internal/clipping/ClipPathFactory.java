package com.aspose.python.pdf.internal.imaging.internal.clipping;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipState;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.text.TextAttributes;

/**
 * Flattens the scene elements that ClipPathCollector visits into path segments in page
 * coordinates. Lines and curves are appended to the open figure; setClipEnabled ends that figure,
 * closed or not; createClipPath hands out everything gathered since the last call.
 */
class ClipPathFactory {
    /** Straight pieces a cubic curve is flattened into. */
    private static final int CURVE_STEPS = 16;

    private final ObjectList<PathSegment> segments = new ObjectList<PathSegment>();

    private ObjectList<PointD> figure = new ObjectList<PointD>();

    /**
     * Ends the open figure; the flag tells whether it is closed. A figure of fewer than two points
     * draws nothing and is dropped.
     */
    public void setClipEnabled(boolean closed) {
        if (figure.size() > 1) {
            segments.addItem(new PathSegment(figure.toArray(new PointD[0]), closed, null, 0));
        }
        figure = new ObjectList<PointD>();
    }

    /**
     * Ends the open figure and returns the segments gathered since the last snapshot under the
     * given style, or null when there are none. The points are already in page coordinates (each
     * element was mapped by its own matrix when added), so the matrix is not applied again.
     */
    public ClipPath createClipPath(Matrix2 matrix, ClipState state, boolean closed) {
        setClipEnabled(closed);
        if (segments.size() == 0) {
            return null;
        }
        ClipPath clipPath = new ClipPath(state, segments.toArray(new PathSegment[0]));
        segments.clear();
        return clipPath;
    }

    public void addElement(NumberArray path, Matrix2 matrix, byte renderMode) {
        if (isInvisible(renderMode)) {
            return;
        }
        for (int i = 0; i < path.getPoints().size(); i++) {
            addPoint(path.getPoints().get_Item(i), matrix);
        }
    }

    public void addElement(BezierSegment2 curve, Matrix2 matrix, byte renderMode) {
        if (isInvisible(renderMode)) {
            return;
        }
        BezierSegment points = curve.getPoints();
        FloatPoint p0 = points.getStart();
        FloatPoint p1 = points.getControl1();
        FloatPoint p2 = points.getControl2();
        FloatPoint p3 = points.getEnd();
        addPoint(p0, matrix);
        for (int i = 1; i <= CURVE_STEPS; i++) {
            float t = (float) i / CURVE_STEPS;
            float u = 1 - t;
            float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
            addPoint(new FloatPoint(a * p0.getX() + b * p1.getX() + c * p2.getX() + d * p3.getX(),
                    a * p0.getY() + b * p1.getY() + c * p2.getY() + d * p3.getY()), matrix);
        }
    }

    /**
     * A text run stays text: one segment at its position, carrying the text and the page transform,
     * with the font size as its weight.
     */
    public void addElement(TextElement text, Matrix2 matrix, byte renderMode) {
        if (isInvisible(renderMode)) {
            return;
        }
        setClipEnabled(false);
        FloatPoint position = matrix.transform(text.getPosition());
        segments.addItem(new PathSegment(new PointD[]{new PointD(position.getX(), position.getY())}, false,
                new TextAttributes(text, matrix.copy()), text.getFont().getSize()));
    }

    /** Text render modes 3 (invisible) and 7 (clip only) paint nothing. */
    private static boolean isInvisible(byte renderMode) {
        return renderMode == 3 || renderMode == 7;
    }

    /** Appends the mapped point, skipping a repeat of the figure's last point. */
    private void addPoint(FloatPoint point, Matrix2 matrix) {
        FloatPoint mapped = matrix.transform(point);
        PointD p = new PointD(mapped.getX(), mapped.getY());
        if (figure.size() > 0 && figure.get_Item(figure.size() - 1).equals(p)) {
            return;
        }
        figure.addItem(p);
    }
}
