/*
 * Base for writers that fill a BufferedImage from the decoded rows of a ColorUtil source. The
 * default writeAll reads rows 0 to height-1, has fillRow turn each row into ARGB ints, and stores
 * them with setRGB. Subclasses that override writeAll to write bytes must also override writeRow,
 * which otherwise throws.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;

public abstract class PixelWriter {
    protected ColorUtil source;
    protected BufferedImage image;

    protected PixelWriter(ColorUtil source, BufferedImage image) {
        this.source = source;
        this.image = image;
    }

    public void writeAll() {
        int bmpWidth = source.imageInfo.width;
        int bmpHeight = source.imageInfo.height;
        // One buffer of width ints is reused for every row, so fillRow must overwrite every entry.
        int[] pixels = new int[source.imageInfo.width];

        for (int y = 0; y < bmpHeight; y++) {

            ImageRow s = source.readRow(y);

            fillRow(s, pixels);

            image.setRGB(0, y, bmpWidth, 1, pixels, 0, 1);
        }
    }

    protected abstract void fillRow(ImageRow source, int[] pixels);

    protected void writeRow(ImageRow source, BufferedImage image) {
        throw new NotImplementedException();
    }
}
