/*
 * Exposes a fixed rectangle as a Surface while forwarding int-pixel layout calls unchanged to a
 * target Layouter. Size and an origin-anchored context come from the stored bounds, and flush does
 * nothing. InterlacedLayouter flushes and releases an instance of this class when it is disposed.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Surface;

/*package-private*/ class SurfaceLayouter implements Surface, Layouter {
    private final IntRect bounds = new IntRect();

    private Layouter target;
    private Buffer buffer;

    @Override
    public final IntSize getPaint() {
        return new IntSize(this.bounds.getWidth(), this.bounds.getHeight());
    }

    /**
     * The context is anchored at (0,0) and carries only the bounds' size.
     */
    @Override
    public final IntRect getContext() {
        return new IntRect(0, 0, this.bounds.getWidth(), this.bounds.getHeight());
    }

    @Override
    public final int getWidth() {
        return this.bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bounds.getHeight();
    }

    /**
     * The bounds are copied in, so later changes to the caller's rectangle do not resize the
     * surface.
     */
    public SurfaceLayouter(final RasterImage2 rasterImage2, final IntRect intRect, final Layouter target, final Buffer buffer) {
        intRect.copyTo(this.bounds);
        this.buffer = buffer;
        this.setTarget(rasterImage2, target);
    }

    /**
     * Forwards copies of the rectangle and points, so the target cannot change the caller's
     * objects.
     */
    @Override
    public final void layout(final IntRect intRect, final int[] array, final IntPoint intPoint, final IntPoint intPoint2) {
        this.target.layout(intRect.copy(), array, intPoint.copy(), intPoint2.copy());
    }

    /**
     * Has no effect; InterlacedLayouter calls it before releasing this target.
     */
    public final void flush() {
    }

    private void setTarget(final RasterImage2 rasterImage2, final Layouter target) {
        this.target = target;
    }
}
