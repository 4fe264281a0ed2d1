/*
 * Builds a minimal little-endian TIFF in memory, loads it through the generic image loader and
 * checks that uncompressed YCbCr samples, subsampled two by two, come back as red ARGB pixels once
 * upsampled.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TiffStripReaderTest {
    @Test
    void uncompressedYCbCrIsUpsampledToItsColours() {
        // A 2 x 2 YCbCr image subsampled 2 x 2: one block of four Y, one Cb and one Cr, for red.
        ByteBuffer tiff = ByteBuffer.allocate(158).order(ByteOrder.LITTLE_ENDIAN);
        tiff.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8).putShort((short) 11);
        // Each entry is tag, type (3 short, 4 long), count and value. Tag 258 has three shorts
        // that don't fit the four-byte value field, so its value is offset 146: 8 + 2 + 11 * 12 +
        // 4. The strip follows those shorts at 152.
        int[][] entries = {{256, 3, 1, 2}, {257, 3, 1, 2}, {258, 3, 3, 146}, {259, 3, 1, 1}, {262, 3, 1, 6},
                {273, 4, 1, 152}, {277, 3, 1, 3}, {278, 3, 1, 2}, {279, 4, 1, 6}, {284, 3, 1, 1}, {530, 3, 2, 2 | 2 << 16}};
        for (int[] entry : entries) {
            tiff.putShort((short) entry[0]).putShort((short) entry[1]).putInt(entry[2]).putInt(entry[3]);
        }
        tiff.putInt(0).putShort((short) 8).putShort((short) 8).putShort((short) 8);
        tiff.put(new byte[]{76, 76, 76, 76, 85, (byte) 255});

        RasterImage image = (RasterImage) Image2.load(new ByteArrayInputStream(tiff.array()), null);
        for (int pixel : image.loadArgb32Pixels(new Rectangle2(0, 0, 2, 2))) {
            // Masking the low four bits of each channel allows for rounding: alpha must be 255,
            // red at least 0xF0, and green and blue below 0x10.
            assertEquals(0xFFF00000, pixel & 0xFFF0F0F0, Integer.toHexString(pixel));
        }
    }
}
