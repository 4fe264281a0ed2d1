/*
 * Builds the canvas pixels of one APNG frame on request, as an ArgbPartialLoader that later frames
 * can use as their own previous. For any requested region it takes the previous loader's pixels,
 * or a fill of the background colour, then paints the background over the disposed area. It then
 * copies or alpha-blends the frame source's pixels over the part of the region the frame covers
 * and passes the result to the handler. The frame and disposed rectangles are copied in the
 * constructor, so later changes to the caller's rectangles do not affect the output.
 */
package com.aspose.python.pdf.internal.imaging.internal.apngrender;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBufferCopier;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The canvas pixels of one APNG frame: the frame before it (its disposed region set to the
 * background colour), or the background colour for the first frame, with the frame's own pixels
 * placed at its region and either replacing what lies there (blend op 0) or drawn over it with
 * their alpha (blend op 1).
 */
public class FrameRenderer implements ArgbPartialLoader {
    /**
     * Supplies the frame's own pixels, addressed from the frame's top left corner rather than the
     * canvas's.
     */
    private final ArgbPartialLoader source;
    /**
     * The canvas as it stood before this frame; null makes every region start as the background
     * colour.
     */
    private final ArgbPartialLoader previous;
    private final Rectangle2 frameArea = new Rectangle2();
    /**
     * Canvas rectangle painted with the background colour before this frame is drawn; it is used
     * only when previous pixels exist.
     */
    private final Rectangle2 disposedArea = new Rectangle2();
    private final byte blendOp;
    private final int background;

    public FrameRenderer(ArgbPartialLoader source, ArgbPartialLoader previous, Rectangle2 frameArea,
            Rectangle2 disposedArea, byte blendOp, int background, MemoryScope scope) {
        this.source = source;
        this.previous = previous;
        frameArea.CloneTo(this.frameArea);
        disposedArea.CloneTo(this.disposedArea);
        this.blendOp = blendOp;
        this.background = background;
    }

    /**
     * The composed pixels are only available as ARGB.
     */
    public boolean isRawDataAvailable() {
        // Callers must use loadPartialArgb32Pixels; loadRawData always throws.
        return false;
    }

    public RawDataSettings getRawDataSettings() {
        // Delegated to the source even though this loader never serves raw data.
        return this.source.getRawDataSettings();
    }

    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler) {
        throw new NotSupportedException("A composed APNG frame has no raw data; load its ARGB pixels.");
    }

    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler) {
        int width = region.getWidth();
        int[] pixels = null;
        // The copier collects the previous frame's pixels for exactly this region, in row-major
        // order.
        if (this.previous != null) {
            PixelBufferCopier base = new PixelBufferCopier(region);
            this.previous.loadPartialArgb32Pixels(region.Clone(), base);
            pixels = base.getPixels();
        }
        // With no previous pixels the whole region starts as the background, so the disposed area
        // needs no separate fill here.
        if (pixels == null) {
            pixels = new int[width * region.getHeight()];
            java.util.Arrays.fill(pixels, this.background);
        } else if (!this.disposedArea.isEmpty()) {
            fill(pixels, region, Rectangle2.intersect(region, this.disposedArea), this.background);
        }

        // Only the overlap of the requested region and the frame's rectangle receives frame
        // pixels; the rest keeps the base pixels.
        Rectangle2 shared = Rectangle2.intersect(region, this.frameArea);
        if (shared.getWidth() > 0 && shared.getHeight() > 0) {
            // The frame's pixels are addressed from the frame's own top left corner.
            Rectangle2 local = shared.Clone();
            local.offset(-this.frameArea.getLeft(), -this.frameArea.getTop());
            PixelBufferCopier frame = new PixelBufferCopier(local);
            this.source.loadPartialArgb32Pixels(local.Clone(), frame);
            int[] framePixels = frame.getPixels();
            if (framePixels != null) {
                for (int y = 0; y < shared.getHeight(); y++) {
                    // Maps the overlap row into the region's buffer: with region left 10, top 20,
                    // width 100 and overlap left 15, top 22, row 0 starts at (22 - 20) * 100 + 15
                    // - 10 = 205.
                    int target = (shared.getTop() - region.getTop() + y) * width + shared.getLeft() - region.getLeft();
                    int from = y * shared.getWidth();
                    for (int x = 0; x < shared.getWidth(); x++) {
                        int color = framePixels[from + x];
                        // Blend op 1 composites with the alpha; any other value replaces the
                        // canvas pixel, alpha included.
                        pixels[target + x] = this.blendOp == 1 ? over(color, pixels[target + x]) : color;
                    }
                }
            }
        }

        // Follows the processPixels convention: the second point holds the region's right and
        // bottom edges, not its width and height.
        handler.process(region.Clone(), pixels, new Point2(region.getLeft(), region.getTop()),
                new Point2(region.getRight(), region.getBottom()));
    }

    private static void fill(int[] pixels, Rectangle2 region, Rectangle2 area, int color) {
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            // Rows of area are taken in canvas coordinates and shifted into the region's buffer,
            // which is region.getWidth() pixels wide.
            int start = (y - region.getTop()) * region.getWidth() + area.getLeft() - region.getLeft();
            java.util.Arrays.fill(pixels, start, start + area.getWidth(), color);
        }
    }

    /**
     * The source colour drawn over the destination with the source's alpha (PNG's "over").
     */
    private static int over(int source, int destination) {
        int sourceAlpha = source >>> 24;
        if (sourceAlpha == 255) {
            return source;
        }
        if (sourceAlpha == 0) {
            return destination;
        }
        // Integer math; alpha is at least 1 here because sourceAlpha is not 0, so the divisions
        // are safe. Example: source alpha 128 over an opaque destination gives destinationAlpha
        // 255 * 127 / 255 = 127, alpha 255, and red (sr * 128 + dr * 127) / 255.
        int destinationAlpha = (destination >>> 24) * (255 - sourceAlpha) / 255;
        int alpha = sourceAlpha + destinationAlpha;
        int red = (((source >> 16) & 0xff) * sourceAlpha + ((destination >> 16) & 0xff) * destinationAlpha) / alpha;
        int green = (((source >> 8) & 0xff) * sourceAlpha + ((destination >> 8) & 0xff) * destinationAlpha) / alpha;
        int blue = ((source & 0xff) * sourceAlpha + (destination & 0xff) * destinationAlpha) / alpha;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
