/*
 * Builds a 4-bit run-length BMP in memory, loads it through the generic image loader and checks
 * that every row of an odd-width image decodes to its own palette colour.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RasterImageTest {
    @Test
    void rle4RowsOfAnOddWidthKeepTheirOwnPixels() {
        // A 5 x 3 RLE4 bitmap, stored bottom-up: each row one run of a single palette index
        // (1, 2, 4), gray 0x101010 times the index.
        byte[] rows = {5, 0x11, 0, 0, 5, 0x22, 0, 0, 5, 0x44, 0, 0, 0, 1};
        // The buffer holds a 14-byte file header, a 40-byte info header and 16 palette entries of
        // 4 bytes each (64), then the row data.
        ByteBuffer bmp = ByteBuffer.allocate(14 + 40 + 64 + rows.length).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(14 + 40 + 64);
        // Width 5 and a positive height of 3 make the rows bottom-up. The fields that follow are 1
        // plane, 4 bits per pixel, compression 2 (RLE4 in BMP), the data size and 16 palette
        // colours used.
        bmp.putInt(40).putInt(5).putInt(3).putShort((short) 1).putShort((short) 4).putInt(2).putInt(rows.length)
                .putInt(0).putInt(0).putInt(16).putInt(0);
        for (int i = 0; i < 16; i++) {
            bmp.putInt(i * 0x101010);
        }
        bmp.put(rows);

        RasterImage image = (RasterImage) Image2.load(new ByteArrayInputStream(bmp.array()), null);
        int[] pixels = image.loadArgb32Pixels(new Rectangle2(0, 0, 5, 3));
        for (int i = 0; i < pixels.length; i++) {
            // Top-down row r holds stored row 2 - r. Row 0 is index 4, giving 0x404040; row 1 is
            // index 2, giving 0x202020; row 2 is index 1, giving 0x101010. That is 0x404040
            // shifted right by r.
            assertEquals(0x404040 >> i / 5, pixels[i] & 0xFFFFFF, "pixel " + i);
        }
    }
}
