/*
 * Gives byte-pixel rendering the same interlacing treatment that InterlacedLayouter gives int
 * pixels. Each region is shifted by the offset between the image context and the requested bounds.
 * When buffered, regions must arrive top to bottom with one constant width. Gaps are filled with
 * zero bytes, and narrower rows are widened to the full bounds width. Because the pixel format is
 * not known up front, the bytes per pixel are derived from each buffered region's array length.
 * flush and fillBlank rely on that value.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class InterlacedRenderer extends DisposableBase implements Renderer {

    private final IntRect bounds = new IntRect();

    private IntPoint offset = new IntPoint();

    private boolean buffered = false;

    /**
     * Set on every buffered render; it stays 0 until one happens, so a blank block made before
     * that has an empty array.
     */
    private int bytesPerPixel = 0;

    private Renderer target;
    private int currentBottom = 0;
    private int expectedWidth = -1;

    /**
     * Passes false for fillEmpty, so this form never buffers.
     */
    public InterlacedRenderer(RasterImage2 sourceImage, RawDataSettings settings, IntRect bounds, Renderer renderer) {
        this(sourceImage, settings, bounds.copy(), renderer, false);
    }

    public InterlacedRenderer(RasterImage2 sourceImage, RawDataSettings settings, IntRect bounds, Renderer renderer, boolean fillEmpty) {
        IntRect rect = sourceImage.getContext().copy();
        int x = rect.getX() - bounds.getX();
        int y = rect.getY() - bounds.getY();
        offset = new IntPoint(x, y);
        bounds.copyTo(this.bounds);
        // Buffering needs both the flag and a context that differs from the requested bounds.
        buffered = fillEmpty && (!rect.equals(bounds.copy()));
        initialize(sourceImage, bounds.copy(), renderer, settings);
    }

    /**
     * The bounds passed in are shifted in place by the stored offset before anything is forwarded.
     */
    @Override
    public final void render(IntRect bounds, byte[] pixels, IntPoint size, IntPoint ptr) {
        bounds.setX(bounds.getX() + offset.getX());
        bounds.setY(bounds.getY() + offset.getY());
        if (buffered) {
            // Example: 48 bytes for a 4x3 region give 4 bytes per pixel; the division assumes a
            // non-empty region.
            bytesPerPixel = pixels.length / (bounds.getWidth() * bounds.getHeight());
            fillPendingRows(bounds.copy());
            layoutRows(bounds.copy(), pixels, size.copy(), ptr.copy());
        } else {
            target.render(bounds.copy(), pixels, size.copy(), ptr.copy());
        }
    }

    /**
     * Styled rendering is not supported here and always throws NotSupportedException.
     */
    @Override
    public final void renderWithStyle(IntRect bounds, byte[] pixels, IntPoint size, IntPoint ptr, ItemState field4) {
        throw new NotSupportedException();
    }

    /**
     * Pads from currentBottom to the bounds height using the last derived bytes per pixel.
     */
    public final void flush() {
        if (buffered && currentBottom < bounds.getHeight()) {
            fillBlank(new IntRect(0, currentBottom, bounds.getWidth(), bounds.getHeight()
                    - currentBottom).copy());
        }
    }

    @Override
    protected void releaseManagedResources() {
        // Only a RendererSurface target is flushed and released before base disposal.
        if (NumberUtil.isInstance(target, RendererSurface.class)) {
            ((RendererSurface)target).flush();
            target = null;
        }
        super.releaseManagedResources();
    }

    /**
     * Rejects a width change with ImageException and zero-fills any rows between currentBottom and
     * the region's top.
     */
    private void fillPendingRows(IntRect b) {
        if (expectedWidth < 0) {
            expectedWidth = b.getWidth();
        } else if (expectedWidth != b.getWidth()) {
            throw new ImageException("Support only interlaced processing.");
        }
        if (currentBottom < b.getY()) {
            fillBlank(new IntRect(0, currentBottom, bounds.getWidth(), b.getY()
                    - currentBottom).copy());
        }
    }

    /**
     * Throws unless the region starts at currentBottom. Rows narrower than the bounds are widened
     * into a zeroed buffer before being forwarded.
     */
    private void layoutRows(IntRect intRect, byte[] pixels, IntPoint size, IntPoint ptr) {
        if (currentBottom != intRect.getY()) {
            throw new ImageException("Incorrect current bottom.");
        }
        if (intRect.getWidth() < bounds.getWidth()) {
            // Narrower rows are copied into full-width rows before passing them on
            IntRect hiddenRect = new IntRect(0, currentBottom, this.bounds.getWidth(), intRect.getHeight());
            byte[] hiddenBuff = new byte[hiddenRect.getWidth() * hiddenRect.getHeight() * bytesPerPixel];
            int x = intRect.getX() * bytesPerPixel;
            int js = intRect.getWidth() * bytesPerPixel;
            // Bytes to skip after each copied row; example: 3 bytes per pixel, full width 10, x 2,
            // width 4 give a row stride of (2+4+4)*3 = 30 bytes.
            int sep = (bounds.getRight() - (intRect.getRight() - offset.getX())) * bytesPerPixel;
            int fromIndex = 0;
            int toIndex = 0;
            for (int i = 0; i < intRect.getHeight(); i++) {
                // fromIndex walks the destination buffer and toIndex walks the packed source rows.
                fromIndex += x;
                System.arraycopy(pixels, toIndex, hiddenBuff, fromIndex, js);
                fromIndex += js + sep;
                toIndex += js;
            }
            target.render(hiddenRect.copy(), hiddenBuff, hiddenRect.getLocation().copy(), new IntPoint(hiddenRect.getRight(), hiddenRect.getBottom()));
        } else {
            target.render(intRect.copy(), pixels, size.copy(), ptr.copy());
        }
        currentBottom += intRect.getHeight();
    }

    /**
     * Allocates zeroed bytes for the area, forwards them and advances currentBottom by the area's
     * height.
     */
    private void fillBlank(IntRect area) {
        byte[] pixels = new byte[area.getWidth() * area.getHeight() * bytesPerPixel];
        target.render(area.copy(), pixels, area.getLocation().copy(),
                new IntPoint(area.getRight(), area.getBottom()));
        currentBottom += area.getHeight();
    }

    private void initialize(RasterImage2 rasterImage, IntRect bounds, Renderer renderer, RawDataSettings settings) {
        target = renderer;
    }
}
