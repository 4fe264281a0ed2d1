package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Flattens the alpha of each pixel onto a background colour before handing the pixels on, for
 * targets without an alpha channel: c = (a * c + (255 - a) * background) / 255, alpha 255.
 */
public class IColorProfileProvider implements ArgbPixelProcessor {
    private final int background;
    private final ArgbPixelProcessor next;

    public IColorProfileProvider(int backgroundColor, ArgbPixelProcessor next) {
        this.background = backgroundColor;
        this.next = next;
    }

    /** The processor the flattened pixels go to. */
    public ArgbPixelProcessor getPixelProcessor() {
        return next;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int alpha = pixel >>> 24;
            if (alpha == 255) {
                result[i] = pixel;
                continue;
            }
            int red = blend((pixel >> 16) & 0xFF, (background >> 16) & 0xFF, alpha);
            int green = blend((pixel >> 8) & 0xFF, (background >> 8) & 0xFF, alpha);
            int blue = blend(pixel & 0xFF, background & 0xFF, alpha);
            result[i] = 0xFF000000 | red << 16 | green << 8 | blue;
        }
        next.process(region, result, size, start);
    }

    private static int blend(int color, int background, int alpha) {
        return (color * alpha + background * (255 - alpha) + 127) / 255;
    }
}
