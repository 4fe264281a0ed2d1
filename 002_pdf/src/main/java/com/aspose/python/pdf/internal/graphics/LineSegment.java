/*
 * Path segment exposing start and end points, a settable closed flag and a reverse operation that
 * returns nothing.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public interface LineSegment {

    PointF getStartPoint();

    PointF getEndPoint();

    boolean isClosed();

    void setClosed(boolean value);

    void reverse();
}
