/*
 * Writes a distinct colour to every pixel of a 5 by 3 TIFF frame and reads single pixels back by
 * position.
 */
package com.aspose.python.barcode.internal.pixels4;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PixelImageTest {
    /** Pixels written to a frame are read back at their own position, also for a single pixel. */
    @Test
    void pixelReadInsideTheImageIsThePixelAtThatPosition() {
        int w = 5, h = 3;
        TiffFrame frame = new TiffFrame(new TiffOptions(3), w, h);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            // i * 0x010203 reaches at most 14 * 3 = 42 in any byte, so no channel carries over and
            // each index gets its own colour. Pixel (3, 2) is index 2 * 5 + 3 = 13.
            px[i] = 0xFF000000 | i * 0x010203;
        }
        frame.writePixels(new IntRect(0, 0, w, h), px);
        assertEquals(px[1], frame.getPixelValue(1, 0));
        assertEquals(px[2 * w + 3], frame.getPixelValue(3, 2));
    }
}
