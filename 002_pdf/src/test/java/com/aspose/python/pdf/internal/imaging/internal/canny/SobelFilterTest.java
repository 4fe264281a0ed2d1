/*
 * Runs the Sobel filter in place, reading and writing the same image, over a soft vertical edge.
 * It checks that every pixel off the one-pixel border becomes opaque white and every border pixel
 * becomes 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.canny;

import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SobelFilterTest {
    @Test
    void aSoftVerticalEdgeIsStretchedToWhiteOnEveryInnerRow() {
        // 4 x 6: columns 0-1 hold 0x10, columns 2-3 hold 0x30, so every inner pixel has gradient
        // 128, which the stretch raises to 255; the border stays 0.
        CachedRasterImage2 image = new CachedRasterImage2(null, 4, 6);
        Rectangle2 rect = new Rectangle2(0, 0, 4, 6);
        int[] pixels = new int[24];
        for (int i = 0; i < pixels.length; i++) {
            // i % 4 is the column, so columns 0 and 1 hold gray 0x10 and columns 2 and 3 hold gray
            // 0x30.
            pixels[i] = i % 4 < 2 ? 0xFF101010 : 0xFF303030;
        }
        image.saveArgb32Pixels(rect, pixels);

        SobelFilter.process(image, image, rect);
        int[] result = image.loadArgb32Pixels(rect);
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 4; x++) {
                // Inner means not in the outermost row or column; for a 4 x 6 image that is x 1 to
                // 2 and y 1 to 4.
                boolean inner = x > 0 && x < 3 && y > 0 && y < 5;
                assertEquals(inner ? 0xFFFFFFFF : 0, result[y * 4 + x], "pixel " + x + "," + y);
            }
        }
    }
}
