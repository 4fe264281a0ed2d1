package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Draws a frame onto a canvas as the canvas pixels of the frame's rectangle arrive: each pixel of
 * the frame that is not fully transparent replaces the canvas pixel, the rest keep the canvas, and
 * the composed part is saved back into the canvas.
 */
public class PartialRowLoader implements ArgbPixelProcessor {
    private final RasterImage source;
    private final Rectangle2 frameBounds = new Rectangle2();
    private final RasterImage target;

    /**
     * The frame's pixels are read in the canvas coordinates of frameBounds: frame pixel (0, 0)
     * lies at the bounds' top-left corner.
     */
    public PartialRowLoader(RasterImage source, Rectangle2 frameBounds, RasterImage target) {
        this.source = source;
        frameBounds.CloneTo(this.frameBounds);
        this.target = target;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        Rectangle2 frameRegion = new Rectangle2(region.getLeft() - frameBounds.getLeft(),
                region.getTop() - frameBounds.getTop(), region.getWidth(), region.getHeight());
        int[] framePixels = source.loadArgb32Pixels(frameRegion);
        for (int i = 0; i < framePixels.length && i < pixels.length; i++) {
            if ((framePixels[i] >>> 24) != 0) {
                pixels[i] = framePixels[i];
            }
        }
        target.saveArgb32Pixels(region, pixels);
    }
}
