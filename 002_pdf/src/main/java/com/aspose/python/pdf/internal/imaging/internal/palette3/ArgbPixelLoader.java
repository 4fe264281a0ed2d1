package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Replaces the image's transparent colour by its background colour before handing the pixels on,
 * for targets that cannot store transparency. The colours are compared without alpha.
 */
public class ArgbPixelLoader implements ArgbPixelProcessor {
    private final int transparentRgb;
    private final int background;
    private final ArgbPixelProcessor next;

    public ArgbPixelLoader(int transparentColor, int backgroundColor, ArgbPixelProcessor next) {
        this.transparentRgb = transparentColor & 0xFFFFFF;
        this.background = backgroundColor;
        this.next = next;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            result[i] = (pixels[i] & 0xFFFFFF) == transparentRgb ? background : pixels[i];
        }
        next.process(region, result, size, start);
    }
}
