/*
 * Abstract segment that exposes only its start and end points as PointF values.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public abstract class LineSegment2 {
    public abstract PointF getStartPoint();

    public abstract PointF getEndPoint();
}
