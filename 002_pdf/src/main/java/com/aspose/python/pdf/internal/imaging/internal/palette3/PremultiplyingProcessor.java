/*
 * Premultiplies each ARGB pixel's colour components by its alpha, with rounding, into a new array,
 * then passes that array to the wrapped processor with the same region, size and start, so the
 * caller's array stays unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Hands ARGB pixels on with the colour components premultiplied by alpha (rounded), for images
 * whose components are stored premultiplied.
 */
public class PremultiplyingProcessor implements ArgbPixelProcessor {
    private final ArgbPixelProcessor target;

    public PremultiplyingProcessor(ArgbPixelProcessor target) {
        this.target = target;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        int[] premultiplied = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            int a = argb >>> 24;
            // Opaque pixels pass unchanged, since multiplying by 255/255 keeps each component.
            if (a == 255) {
                premultiplied[i] = argb;
            } else {
                // Adding 127 before dividing by 255 rounds to nearest: red 200 at alpha 128 gives
                // (25600 + 127) / 255 = 100; alpha 0 gives 0.
                int r = ((argb >> 16) & 0xFF) * a + 127;
                int g = ((argb >> 8) & 0xFF) * a + 127;
                int b = (argb & 0xFF) * a + 127;
                premultiplied[i] = a << 24 | (r / 255) << 16 | (g / 255) << 8 | (b / 255);
            }
        }
        target.process(region, premultiplied, size, start);
    }
}
