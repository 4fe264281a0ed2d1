/*
 * Unpacks 1-bit-per-pixel rows, most significant bit first. The bits become either sample indexes
 * in band 0 of the raster or opaque black and white ARGB values written with setRGB.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

@Deprecated
public class BitPackedReader extends RasterLoader {
    /**
     * Both colors are computed once, so toColor only compares per pixel.
     */
    private final static int blackArgb = Color2.fromArgb(255, 0, 0, 0).toArgb();
    private final static int whiteArgb = Color2.fromArgb(255, 255, 255, 255).toArgb();

    BitPackedReader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected void fillRaster() {
        int[] indexes = unpackBits(false);
        getRaster().setSamples(left, top, width, height, 0, indexes);
    }

    @Override
    protected void fillImage() {
        int[] pixels = unpackBits(true);
        getImage().setRGB(left, top, width, height, pixels, 0, width);
    }

    private int[] unpackBits(boolean getColor) {
        byte[] bytes = getPixelBytes();

        // offset counts down from 7 to 0, taking bits from high to low within the current byte.
        int bufpos = 0, offset = 7;

        int[] pixels = new int[width * height];
        int count = pixels.length;

        for (int i = 0; i < count; i++) {
            int index = (bytes[bufpos] >> offset) & 1;

            pixels[i] = getColor ? toColor(index) : index;

            offset--;

            // Each row starts on a fresh byte after the row padding
            if ((i + 1) % width == 0) {
                bufpos += 1 + rowPadding;
                offset = 7;
            } else if (offset < 0) {
                bufpos++;
                offset = 7;
            }
        }

        return pixels;
    }

    /**
     * 0 maps to black and any other value maps to white; only 0 and 1 can arise here.
     */
    private int toColor(int pixel) {
        return pixel == 0 ? blackArgb : whiteArgb;
    }
}
