package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A linear gradient brush (brush type 3): colors along the line from the start point to the end
 * point, given by color stops, within bounds, with a spread method for the area beyond the ends.
 */
public class ColorArrayNode extends OpacityBrush {
    private final PointF start;
    private final PointF end;
    private ColorStop[] stops;
    private RectangleF bounds;
    private int spreadMethod;

    /** A gradient from the start color at the start point to the end color at the end point. */
    public ColorArrayNode(PointF start, PointF end, DrColor startColor, DrColor endColor) {
        this.start = start;
        this.end = end;
        this.stops = new ColorStop[] { new ColorStop(startColor, 0.0f), new ColorStop(endColor, 1.0f) };
    }

    @Override
    public int getBrushType() {
        return 3;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public ColorStop[] getStops() {
        return stops;
    }

    public void setStops(ColorStop[] value) {
        stops = value;
    }

    /** The colour at the start: the first stop's. */
    public DrColor getStartColor() {
        return stops[0].getColor();
    }

    /** The colour at the end: the last stop's. */
    public DrColor getEndColor() {
        return stops[stops.length - 1].getColor();
    }

    /** The area the gradient spans; null when it is not set. */
    public RectangleF getRectangle() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        bounds = value;
    }

    public void setSpreadMethod(int value) {
        spreadMethod = value;
    }
}
