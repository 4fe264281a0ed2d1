/*
 * Abstract Shape2 subtype whose implementations supply a center point, a hasSegments flag and an
 * array of LineSegment2 segments.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public abstract class SegmentedShape extends Shape2 {
    public abstract PointF getCenter();

    public abstract boolean hasSegments();

    public abstract LineSegment2[] getSegments();
}
