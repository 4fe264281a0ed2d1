package com.aspose.python.pdf.internal.colorspace;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * The colour judgements a page context makes about what it rendered (TiffDevice asks it whether a
 * rendered page is blank, to skip blank pages).
 */
public class ColorProfiles {
    /**
     * Whether the page bitmap is blank: the share of its pixels that are neither white nor fully
     * transparent is at most the tolerance (0.00001 lets 10 such pixels through on a
     * 1000 x 1000 page).
     */
    public boolean isBlank(double tolerance, BitmapImage bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        double allowed = tolerance * width * height;
        long marked = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Color2 pixel = bitmap.getPixel(x, y);
                if (pixel.getAlpha() != 0
                        && (pixel.getRed() != 255 || pixel.getGreen() != 255 || pixel.getBlue() != 255)
                        && ++marked > allowed) {
                    return false;
                }
            }
        }
        return true;
    }
}
