/*
 * Exposes a fixed rectangle as a Surface while forwarding byte-pixel render calls to a target
 * Renderer. The surface reports its size, and a context anchored at (0,0), from the stored bounds.
 * Styled rendering drops the style and renders normally, and flush does nothing.
 * InterlacedRenderer still calls flush on disposal.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Surface;

public class RendererSurface implements Surface, Renderer {
    private final IntRect bounds = new IntRect();

    private Renderer target;
    private final RawDataSettings settings;

    /**
     * Uses only the bounds' width and height; the position is dropped.
     */
    @Override
    public final IntSize getPaint() {
        return new IntSize(bounds.getWidth(), bounds.getHeight());
    }

    /**
     * The context always starts at the origin, regardless of where the bounds were placed.
     */
    @Override
    public final IntRect getContext() {
        return new IntRect(0, 0, bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public final int getWidth() {
        return bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return bounds.getHeight();
    }

    public RendererSurface(final RasterImage2 rasterImage2, final IntRect intRect, final Renderer renderer, final RawDataSettings settings) {
        intRect.copyTo(this.bounds);
        this.settings = settings;
        this.initialize(rasterImage2, renderer);
    }

    @Override
    public final void render(final IntRect intRect, final byte[] array, final IntPoint intPoint, final IntPoint intPoint2) {
        this.target.render(intRect.copy(), array, intPoint.copy(), intPoint2.copy());
    }

    /**
     * The ItemState argument is ignored; the pixels are rendered through the plain render path.
     */
    @Override
    public final void renderWithStyle(final IntRect intRect, final byte[] array, final IntPoint intPoint, final IntPoint intPoint2, final ItemState itemState) {
        this.render(intRect.copy(), array, intPoint.copy(), intPoint2.copy());
    }

    /**
     * Has no effect; it exists so that owners such as InterlacedRenderer can call it on disposal.
     */
    public final void flush() {
    }

    private void initialize(final RasterImage2 rasterImage2, final Renderer target) {
        this.target = target;
    }
}
