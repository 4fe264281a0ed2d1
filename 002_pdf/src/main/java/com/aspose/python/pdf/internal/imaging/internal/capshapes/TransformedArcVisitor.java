/*
 * Adapts a BevelJoinStroker to the PathVisitor contract: the constructor builds one stroker from
 * the given width and transform, and both draw calls are forwarded to it unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.capstyles.BevelJoinStroker;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

import java.awt.geom.AffineTransform;

public class TransformedArcVisitor implements PathVisitor {
    private final BevelJoinStroker delegate;

    public TransformedArcVisitor(float width, AffineTransform transform) {
        // The width is handed over as given; no halving happens here, and the stroker is reused
        // for every later call.
        delegate = new BevelJoinStroker(width, transform);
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
