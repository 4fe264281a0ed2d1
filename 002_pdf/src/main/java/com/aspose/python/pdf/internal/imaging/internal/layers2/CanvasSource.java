package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The first stage of an adjustment pipeline: fills each block with the canvas pixels at the block's
 * region (what lies below the adjustment); pixels outside the canvas become transparent.
 */
public class CanvasSource implements ArgbPixelProcessor {
    private final RasterImage canvas;

    public CanvasSource(RasterImage canvas) {
        this.canvas = canvas;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 start, Point2 end) {
        Rectangle2 loaded = Rectangle2.intersect(region, this.canvas.getBounds());
        int[] source = loaded.hasArea() ? this.canvas.loadArgb32Pixels(loaded) : new int[0];
        for (int y = 0; y < region.getHeight(); y++) {
            for (int x = 0; x < region.getWidth(); x++) {
                int index = y * region.getWidth() + x;
                if (index >= pixels.length) {
                    return;
                }

                int cx = region.getLeft() + x;
                int cy = region.getTop() + y;
                pixels[index] = loaded.contains(cx, cy)
                        ? source[(cy - loaded.getTop()) * loaded.getWidth() + cx - loaded.getLeft()]
                        : 0;
            }
        }
    }
}
