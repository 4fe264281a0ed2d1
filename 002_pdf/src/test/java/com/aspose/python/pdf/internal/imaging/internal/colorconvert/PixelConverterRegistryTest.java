/*
 * Converts single pixels between formats through the converter the registry picks. A helper sets
 * up a 1 x 1 conversion and returns the target pixel's bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class PixelConverterRegistryTest {
    private static byte[] convert(PixelFormat source, byte[] pixel, PixelFormat target, ColorPalette3 palette, int mode) {
        // Bits are rounded up to whole bytes: 1 bpp needs 1 byte, 24 bpp needs 3 and 32 bpp needs
        // 4.
        int targetBytes = (target.getBitsPerPixel() + 7) / 8;
        ColorConverter converter = PixelConverterRegistry.convert(1, 1, pixel.length, null, source,
                new Rectangle2(0, 0, 1, 1), palette, target, targetBytes, mode, null, null, 0, null);
        byte[] output = new byte[targetBytes];
        // Source and output both start at offset 0 and cover the single pixel.
        converter.convert(new Rectangle2(0, 0, 1, 1), pixel, 0, output, 0);
        return output;
    }

    @Test
    void whiteRgb555TakesTheWhitePaletteEntry() {
        ColorPalette3 blackAndWhite = new ColorPalette2(new int[] {0xFF000000, 0xFFFFFFFF});
        // Bytes FF 7F are little-endian 0x7FFF, every 5-bit channel full, so the pixel is white.
        // It takes palette index 1, stored in the top bit of the 1-bpp byte as 0x80.
        assertArrayEquals(new byte[] {(byte) 0x80}, convert(PixelFormat.getRgb16Bpp555(),
                new byte[] {(byte) 0xFF, 0x7F}, PixelFormat.getRgbIndexed1Bpp(), blackAndWhite, 0));
    }

    @Test
    void blackGrayIsOpaqueInRgb32() {
        // Gray 0 becomes zero colour bytes with an opaque 0xFF alpha byte last.
        assertArrayEquals(new byte[] {0, 0, 0, (byte) 0xFF},
                convert(PixelFormat.getGrayscale(), new byte[] {0}, PixelFormat.getRgb32Bpp(), null, 0));
    }

    @Test
    void rgbCopiesToPngOrderRgbInMode2() {
        byte[] rgb = {10, 20, 30};
        // With equal source and target formats in mode 2, the three bytes must come out unchanged.
        assertArrayEquals(rgb, convert(PixelFormat.getRgb24BppPng(), rgb, PixelFormat.getRgb24BppPng(), null, 2));
    }
}
