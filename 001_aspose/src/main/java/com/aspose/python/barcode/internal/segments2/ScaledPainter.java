/*
 * Adapts a ScaledTransformer to SegmentPainter by forwarding all four apply calls unchanged, for
 * both PathConsumer and StrokeOutline targets, to one delegate built in the constructor.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.ends.ScaledTransformer;
import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

import java.awt.geom.AffineTransform;

public class ScaledPainter implements SegmentPainter {
    /**
     * Created once, so every call on this painter uses the same total and matrix.
     */
    private final ScaledTransformer delegate;

    /**
     * total and matrix go straight to the ScaledTransformer; PainterFactory builds the same type
     * for code 3 with half the cap width and the cap transform.
     */
    public ScaledPainter(float total, AffineTransform matrix) {
        delegate = new ScaledTransformer(total, matrix);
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
        delegate.applyLeft(b, seg, params);
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        delegate.applyRight(b, seg, params);
    }
}
