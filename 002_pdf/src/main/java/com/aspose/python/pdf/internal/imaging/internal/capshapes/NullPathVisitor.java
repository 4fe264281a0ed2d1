/*
 * Implements both PathVisitor methods as no-ops, so a caller can draw through it and the sink
 * receives no segments, whatever geometry or context is passed.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public class NullPathVisitor implements PathVisitor {
    @Override
    public void drawForward(PathSink sink, PathGeometry geometry, PathContext context) {
        // no visible geometry
    }

    @Override
    public void drawReverse(PathSink sink, PathGeometry geometry, PathContext context) {
        // no visible geometry
    }
}
