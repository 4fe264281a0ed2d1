/*
 * Fills each row with ARGB ints from PixelPacker.packRgba16, one per pixel, and leaves reading
 * rows and storing them with setRGB to the inherited writeAll; this class adds no alpha of its
 * own.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;
import com.aspose.python.barcode.internal.raster.PixelPacker;

import java.awt.image.BufferedImage;

public class IntArgbWriter extends PixelWriter {

    public IntArgbWriter(ColorUtil source, BufferedImage image) {

        super(source, image);

    }

    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            pixels[x] = PixelPacker.packRgba16(source, x);
        }
    }
}
