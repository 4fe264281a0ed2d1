/*
 * Unpacks 4-bit-per-pixel rows, high nibble first, two pixels per byte. The nibbles become either
 * raster sample indexes or ARGB colors looked up in LookupTables.PALETTE_16 and written with
 * setRGB.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

@Deprecated
public class NibbleLoader extends RasterLoader {

    public NibbleLoader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected void fillRaster() {
        int[] indexes = unpackNibbles(false);
        getRaster().setSamples(left, top, width, height, 0, indexes);
    }

    @Override
    protected void fillImage() {
        int[] pixels = unpackNibbles(true);
        getImage().setRGB(left, top, width, height, pixels, 0, width);
    }

    private int[] unpackNibbles(boolean getColor) {
        byte[] bytes = getPixelBytes();

        // offset is 4 for the high nibble and 0 for the low one, and it toggles after each pixel
        // within a row.
        int bufpos = 0, offset = 4;

        int[] pixels = new int[width * height];
        int count = pixels.length;

        for (int i = 0; i < count; i++) {
            int index = (bytes[bufpos] >> offset) & 0x0f;

            pixels[i] = getColor ? toPaletteColor(index) : index;

            // Example: width 3 and rowPadding 1. Pixels 0 and 1 come from byte 0 and pixel 2 from
            // the high nibble of byte 1, then bufpos jumps to 1+1+1 = 3, so the next row starts on
            // a fresh byte.
            if ((i + 1) % width == 0) {
                bufpos += 1 + rowPadding;
                offset = 4;
            } else if (offset == 0) {
                bufpos++;
                offset = 4;
            } else if (offset == 4) {
                offset = 0;
            }
        }

        return pixels;
    }

    /**
     * pixel is masked to 0..15 before it reaches this lookup.
     */
    private int toPaletteColor(int pixel) {
        return LookupTables.PALETTE_16[pixel];
    }
}
