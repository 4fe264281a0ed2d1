package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TopLeftBoundsTest {
    @Test
    void aLowerStripFindsContentLeftOfTheStoredLeft() {
        // White 4 x 4 image, black pixels at (2, 1) and (0, 3), scanned in two strips of two rows
        // as FrameEncoder hands them on.
        CachedRasterImage2 image = new CachedRasterImage2(null, 4, 4);
        int[] pixels = new int[16];
        Arrays.fill(pixels, 0xFFFFFFFF);
        pixels[4 + 2] = 0xFF000000;
        pixels[12] = 0xFF000000;
        image.saveArgb32Pixels(new Rectangle2(0, 0, 4, 4), pixels);

        TopLeftBounds bounds = new TopLeftBounds(image, 0xFFFFFFFF);
        bounds.process(new Rectangle2(0, 0, 4, 2));
        bounds.process(new Rectangle2(0, 2, 4, 2));
        assertEquals(1, bounds.getTop());
        assertEquals(0, bounds.getLeft());
    }
}
