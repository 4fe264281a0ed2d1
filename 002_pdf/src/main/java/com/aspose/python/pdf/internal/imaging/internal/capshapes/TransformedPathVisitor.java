/*
 * Adapts a RoundJoinStroker to the PathVisitor contract: the constructor builds one stroker from
 * the given width and transform, and both draw calls are forwarded to it unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.capstyles.RoundJoinStroker;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

import java.awt.geom.AffineTransform;

public class TransformedPathVisitor implements PathVisitor {
    private final RoundJoinStroker delegate;

    public TransformedPathVisitor(float width, AffineTransform transform) {
        // The stroker is built once per visitor, so every call reuses the same width and
        // transform.
        delegate = new RoundJoinStroker(width, transform);
    }

    @Override
    public void drawForward(PathSink sink, PathGeometry geometry, PathContext context) {
        delegate.drawForward(sink, geometry, context);
    }

    @Override
    public void drawReverse(PathSink sink, PathGeometry geometry, PathContext context) {
        delegate.drawReverse(sink, geometry, context);
    }
}
