package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Bradley's adaptive threshold for an image whose colours are changed through its palettes (GIF):
 * a palette entry stands for pixels anywhere in the image, so its window is the whole region. The
 * region's pixels are rendered into the filter, which sums their brightness; once the region's
 * last part (the one ending at its right and bottom edges) has arrived, it runs the action given
 * to run, which changes the palettes against getThreshold.
 */
public class AdaptiveThresholdFilter implements ArgbPixelProcessor {
    private final Rectangle2 region = new Rectangle2();
    private final double weight;
    private double brightnessSum;
    private long pixelCount;
    private Actions.Action0 action;

    /**
     * @param image The image whose pixels are rendered into the filter.
     * @param region The region the mean brightness is taken over.
     * @param weight How far below the mean (as a part of it) a colour must be to become black.
     */
    public AdaptiveThresholdFilter(RasterImage image, Rectangle2 region, double weight) {
        region.CloneTo(this.region);
        this.weight = weight;
    }

    /**
     * Sets the action run once all pixels of the region have arrived.
     */
    public void run(Actions.Action0 action) {
        this.action = action;
    }

    @Override
    public void process(Rectangle2 bounds, int[] pixels, Point2 topLeft, Point2 pixelsOffset) {
        int count = bounds.getWidth() * bounds.getHeight();
        for (int i = 0; i < count; i++) {
            brightnessSum += getBrightness(pixels[i]);
        }

        pixelCount += count;
        if (bounds.getRight() == region.getRight() && bounds.getBottom() == region.getBottom() && action != null) {
            action.invoke();
        }
    }

    /**
     * The brightness at or below which a colour becomes black: the region's mean brightness less
     * the weight's part of it.
     */
    public double getThreshold() {
        return pixelCount == 0 ? 0 : brightnessSum / pixelCount * (1 - weight);
    }

    /**
     * The brightness of an ARGB colour, 0 to 255 (Rec. 709 weights, as the other GIF filters use).
     */
    public static double getBrightness(int color) {
        return 0.2126 * ((color >> 16) & 0xFF) + 0.7152 * ((color >> 8) & 0xFF) + 0.0722 * (color & 0xFF);
    }

    /**
     * Drops the action; the filter runs nothing after this.
     */
    public void close() {
        action = null;
    }
}
