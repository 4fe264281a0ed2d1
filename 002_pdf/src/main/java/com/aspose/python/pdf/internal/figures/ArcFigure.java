package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * An arc part of a figure: the part of the ellipse in its box from the start angle through the
 * sweep (degrees, clockwise); a closed arc is joined back to its start.
 */
public class ArcFigure extends TransformedFigure {
    private final float startAngle;
    private final float sweepAngle;
    private final boolean closed;

    public ArcFigure(PointF location, float width, float height, float startAngle, float sweepAngle, boolean closed) {
        super(location, width, height);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.closed = closed;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public boolean isClosed() {
        return closed;
    }
}
