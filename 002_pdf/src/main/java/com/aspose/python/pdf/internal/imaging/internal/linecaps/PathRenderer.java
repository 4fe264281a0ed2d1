/*
 * Contract for drawing a line cap at either end of a path into a PathSink; PathRendererFactory
 * returns implementations of it, or null when no cap is drawn.
 */
package com.aspose.python.pdf.internal.imaging.internal.linecaps;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public interface PathRenderer {
    void drawForward(PathSink sink, PathGeometry geometry, PathContext context);

    void drawReverse(PathSink sink, PathGeometry geometry, PathContext context);
}
