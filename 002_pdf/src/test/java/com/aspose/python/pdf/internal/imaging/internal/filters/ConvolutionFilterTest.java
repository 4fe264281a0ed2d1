/*
 * Filters a 5 x 4 image, white only in its right column, with a 3 x 3 kernel and checks that
 * column 0 stays black in every row. In the row-major buffer, a left tap from column 0 that
 * wrapped would read the previous row's white column 4.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.MatrixKernelFilterOptions;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConvolutionFilterTest {
    @Test
    void leftBorderTapsDoNotWrapToThePreviousRow() {
        // 5 x 4, black but for a white right column; a 3 x 3 kernel cannot reach it from column 0.
        CachedRasterImage2 image = new CachedRasterImage2(null, 5, 4);
        Rectangle2 rect = new Rectangle2(0, 0, 5, 4);
        int[] pixels = new int[20];
        for (int i = 0; i < pixels.length; i++) {
            // i % 5 == 4 marks the last pixel of each five-pixel row.
            pixels[i] = i % 5 == 4 ? 0xFFFFFFFF : 0xFF000000;
        }
        image.saveArgb32Pixels(rect, pixels);

        image.filter(rect, new MatrixKernelFilterOptions(1, 1.0));
        int[] result = image.loadArgb32Pixels(rect);
        for (int y = 0; y < 4; y++) {
            assertEquals(0xFF000000, result[y * 5], "row " + y);
        }
    }
}
