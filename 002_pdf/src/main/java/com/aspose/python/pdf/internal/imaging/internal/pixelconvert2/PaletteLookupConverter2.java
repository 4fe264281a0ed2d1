/*
 * Builds a lookup table that turns each possible packed index byte into ready-made colour bytes.
 * Palette entries packed as ARGB integers are written out as R, G, B, A for every pixel the byte
 * holds. The base converter supplies the bit depth, sample mask and byte counts used here.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

class PaletteLookupConverter2 extends PaletteLookupConverter {
    public PaletteLookupConverter2(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel, Palette palette) {
        super(sourceLineSize, width, height, pixelFormat, rectangle, targetPixelFormat, dataBitsPerPixel, palette);
    }

    @Override
    protected byte[][] buildLookupTable(int[] palette) {
        byte[][] result = new byte[256][];
        // Bytes per table entry: output bytes per pixel times the number of pixels packed into one
        // source byte.
        int bytesPerDataByte = this.bytesPerPixel * this.pixelsPerByte;
        for (int i = 0; i < 256; i++) {
            result[i] = new byte[bytesPerDataByte];
            int resultByte = 0;
            for (int j = 0; j < this.pixelsPerByte; j++) {
                // The shift moves pixel j to the low bits, first pixel highest. With 4 bits, byte
                // 0xA3 gives index 0xA for j = 0 and 3 for j = 1.
                int sourceColor = palette[(i >> (8 - ((j + 1) * this.dataBitsPerPixel))) & this.maxSampleValue];
                // The byte cast keeps the low 8 bits, so no mask is needed: 0xFF112233 yields a =
                // 0xFF, then 0x11, 0x22, 0x33 are written as r, g, b before a.
                byte a = (byte) (sourceColor >> 24);
                byte r = (byte) ((sourceColor >> 16) & 255);
                byte g = (byte) ((sourceColor >> 8) & 255);
                byte b = (byte) (sourceColor & 255);
                result[i][resultByte++] = r;
                result[i][resultByte++] = g;
                result[i][resultByte++] = b;
                result[i][resultByte++] = a;
            }
        }
        return result;
    }
}
