package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A part of a figure through four points, in order; as a polygon it joins them with straight
 * segments.
 */
public class CubicFigure extends PolygonFigure {
    public CubicFigure(PointF first, PointF second, PointF third, PointF fourth) {
        super(new PointF[] {first, second, third, fourth});
    }

    public PointF getFirstPoint() {
        return getPoints()[0];
    }

    public PointF getSecondPoint() {
        return getPoints()[1];
    }

    public PointF getThirdPoint() {
        return getPoints()[2];
    }

    public PointF getFourthPoint() {
        return getPoints()[3];
    }
}
