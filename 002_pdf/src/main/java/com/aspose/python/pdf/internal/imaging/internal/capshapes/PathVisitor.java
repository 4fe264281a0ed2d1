/*
 * Contract for emitting a shape at a path point into a PathSink, with one method for each
 * direction; the implementations here derive their output from the center and axes of the
 * PathGeometry.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public interface PathVisitor {
    void drawForward(PathSink sink, PathGeometry geometry, PathContext context);

    void drawReverse(PathSink sink, PathGeometry geometry, PathContext context);
}
