package com.aspose.python.pdf.internal.gif;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.filters.AdaptiveThresholdFilter;

/**
 * Binarizes palette entries against the threshold an AdaptiveThresholdFilter took from the
 * image's pixels: an entry at or below it becomes black, one above it white; its alpha is kept.
 */
class BradleyThresholdProcessor extends GifImage.PixelProcessor {
    private final AdaptiveThresholdFilter filter;

    BradleyThresholdProcessor(AdaptiveThresholdFilter filter) {
        this.filter = filter;
    }

    @Override
    public void processPalette(int[][] pixels, ColorPalette3 palette) {
        double threshold = filter.getThreshold();
        for (int i = 0; i < pixels[0].length; i++) {
            int color = pixels[0][i];
            int bw = AdaptiveThresholdFilter.getBrightness(color) > threshold ? 0xFFFFFF : 0;
            pixels[0][i] = (color & 0xFF000000) | bw;
        }
    }
}
