package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * One cubic Bezier curve of a figure part, as a segment: its ends and two control points. A path
 * converter keeps the curve; a reader of plain segments sees the chord from start to end.
 */
public class BezierSegment extends LineSegment2 {
    private final PointF start;
    private final PointF control1;
    private final PointF control2;
    private final PointF end;

    public BezierSegment(PointF start, PointF control1, PointF control2, PointF end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }

    @Override
    public PointF getStartPoint() {
        return start;
    }

    public PointF getControlPoint1() {
        return control1;
    }

    public PointF getControlPoint2() {
        return control2;
    }

    @Override
    public PointF getEndPoint() {
        return end;
    }
}
