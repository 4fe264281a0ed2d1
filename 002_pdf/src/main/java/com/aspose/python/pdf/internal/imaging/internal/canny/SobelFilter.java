/*
 * Computes a Sobel edge-magnitude image over rect. It loads the pixels and, for each interior
 * pixel, sums the absolute horizontal and vertical 3x3 Sobel responses on the low byte of each
 * ARGB value, clamps the sum to 255 and writes it as gray. It then stretches all interior values
 * so the largest becomes 255 and saves the array into destination. The one-pixel border of rect is
 * written as 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.canny;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class SobelFilter {
    public static void process(RasterImage source, RasterImage destination, Rectangle2 rect) {
        int left;
        int top;
        int right;
        int bottom;
        left = 1;
        top = 1;
        right = left + rect.getWidth() - 2;
        bottom = top + rect.getHeight() - 2;
		// Row stride of the loaded pixels; lastHatch is also the width and later serves as the
		// index of the first pixel of row 1.
		int firstHatch = rect.getWidth();
		int lastHatch = rect.getWidth();
        int lastHatchBoundWidth = 2;
        int firstHatchBoundWidth = 2;
		int[] imageLuminanceIntensities = source.loadArgb32Pixels(rect);
        // Zero-filled, so the border of rect is saved as 0.
        int[] sobelWrittenPixels = new int[rect.getWidth() * rect.getHeight()];
        // Input and output share the same full-width layout, so both indices start at row 1,
        // column 1.
        int imageLuminanceCoordinate = top * firstHatch + left;
        int gradientsCoordinate = top * firstHatch + left;
        int maxGradient = 0;
        int p1 = 0;
        int p2 = 0;
        int g = 0;
        for(int y = top; y < bottom; ++ y) {
            for(int x = left; x < right; ++ x, ++ imageLuminanceCoordinate, ++ gradientsCoordinate) {
                // & 0xff takes the lowest 8 bits of each ARGB value as the intensity.
                p1 = imageLuminanceIntensities[imageLuminanceCoordinate - firstHatch - 1] & 0xff;
                p2 = imageLuminanceIntensities[imageLuminanceCoordinate - firstHatch + 1] & 0xff;
                int p3 = imageLuminanceIntensities[imageLuminanceCoordinate + firstHatch - 1] & 0xff;
                int p4 = imageLuminanceIntensities[imageLuminanceCoordinate + firstHatch + 1] & 0xff;
                int p5 = imageLuminanceIntensities[imageLuminanceCoordinate - firstHatch] & 0xff;
                int p6 = imageLuminanceIntensities[imageLuminanceCoordinate + firstHatch] & 0xff;
                int p7 = imageLuminanceIntensities[imageLuminanceCoordinate + 1] & 0xff;
                int p8 = imageLuminanceIntensities[imageLuminanceCoordinate - 1] & 0xff;

                // E.g. a top row of 100, bottom row of 0 and middle row of 50 gives |400| + |0| =
                // 400, clamped to 255.
                g = MathUtils.min(255, MathUtils.abs(p1 + p2 - p3 - p4 + 2 * (p5 - p6)) + MathUtils.abs(p2 + p4 - p1 - p3 + 2 * (p7 - p8)));
                if(g > maxGradient) {
                    maxGradient = g;
                }
                sobelWrittenPixels[gradientsCoordinate] = ColorPacker.pack(g, g, g);
            }
            // Jumps over the right border of this row and the left border of the next.
            imageLuminanceCoordinate += lastHatchBoundWidth;
            gradientsCoordinate += firstHatchBoundWidth;
        }
        // Stretch the result so the strongest gradient becomes 255
        if(maxGradient != 255) {
            // g walks the interior again: it starts at index width, the first ++ moves it to
            // column 1, and the add at row end plus the next ++ skips 2. With width 5, rows start
            // at 6, 11 and 16.
            g = lastHatch;
            for(int y = top; y < bottom; ++ y) {
                ++ g;
				int c;
				for(int x = left; x < right; ++ x, ++ g) {
                    // E.g. maxGradient 100 and a stored 50 give 255 / 100 * 50 = 127.5 before
                    // toInt.
                    c = TypeChecks.toInt(255 / (double)(maxGradient) * (sobelWrittenPixels[g] & 0xff));
                    sobelWrittenPixels[g] = Color2.fromArgb(c, c, c).toArgb();
                }
                g += firstHatchBoundWidth - 1;
            }
        }
        destination.saveArgb32Pixels(rect, sobelWrittenPixels);
    }

    /**
     * Prevents instantiation; process is static.
     */
    private SobelFilter() {
    }
}
