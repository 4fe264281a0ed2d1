/*
 * Converts gray samples to opaque ARGB ints through a GrayLevels table for the image's bit depth,
 * and relies on the inherited writeAll to read rows and store them with setRGB. When the source
 * has transparency, the one sample value equal to the transparent index becomes 0x00000000
 * instead.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.gray.GrayLevels;
import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;

public class PaletteGrayWriter extends PixelWriter {

    private byte[] palette;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;

    public PaletteGrayWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        palette = GrayLevels.forBitDepth(source.imageInfo.bitDepth);

        hasTransparency = source.getChunks().getTransparency() != null;

        if (hasTransparency) {
            transparentIndex = source.getChunks().getTransparency().getTransparentIndex();
        }
    }

    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            int index = source.samples[x];
            // Masking with 0xFF reads the table byte as 0 to 255, so the shifts below don't spread
            // a sign bit.
            int color = palette[index] & 0xFF;

            if (hasTransparency && (index == transparentIndex)) {

                pixels[x] = 0;

            } else {
                pixels[x] = 0xFF000000 | (color << 16) | (color << 8) | (color);
            }
        }
    }
}
