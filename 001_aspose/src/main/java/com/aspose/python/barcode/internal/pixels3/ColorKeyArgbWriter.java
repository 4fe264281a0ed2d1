/*
 * Converts each row to packed ARGB ints through PixelPacker.packRgb16 and relies on the inherited
 * writeAll to store them with setRGB. When the source carries transparency, a pixel whose packed
 * color equals the key keeps alpha 0, and all others get alpha 255.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;
import com.aspose.python.barcode.internal.raster.PixelPacker;

import java.awt.image.BufferedImage;

public class ColorKeyArgbWriter extends PixelWriter {

    private boolean hasColorKey;
    private int colorKey = 0;

    public ColorKeyArgbWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        hasColorKey = source.getChunks().getTransparency() != null;

        if (hasColorKey) {
            int[] colorKeyRgb = source.getChunks().getTransparency().getColorKey();
            // Key components are shifted into 0xRRGGBB so they compare directly with the packed
            // pixel, which has no alpha yet.
            colorKey = (colorKeyRgb[0] << 16) | (colorKeyRgb[1] << 8) | (colorKeyRgb[2]);
        }
    }

    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            pixels[x] = PixelPacker.packRgb16(source, x);

            if (!hasColorKey || (pixels[x] != colorKey)) {
                pixels[x] |= 0xFF000000;
            }
        }
    }
}
