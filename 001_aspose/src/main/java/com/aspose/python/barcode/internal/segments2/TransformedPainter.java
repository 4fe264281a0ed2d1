/*
 * Adapts an ArcTransformer to SegmentPainter. The two PathConsumer overloads forward unchanged to
 * a delegate built in the constructor. PainterFactory returns the same delegate type for code 2
 * under a non-identity transform.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.ends.ArcTransformer;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

import java.awt.geom.AffineTransform;

public class TransformedPainter implements SegmentPainter {
    private final ArcTransformer delegate;

    /**
     * total and matrix go straight to the ArcTransformer; PainterFactory passes half the cap width
     * and the cap transform when it builds one.
     */
    public TransformedPainter(float total, AffineTransform matrix) {
        delegate = new ArcTransformer(total, matrix);
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        delegate.applyLeft(target, seg, params);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        delegate.applyRight(target, seg, params);
    }

    @Override
    public void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        throw new NotImplementedException();
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        throw new NotImplementedException();
    }
}
