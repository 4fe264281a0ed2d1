/*
 * Expands gray-plus-alpha rows into four bytes per pixel in the image's byte buffer. writeAll
 * reads each row with readRow from top to bottom, and writeRow writes alpha first, then the gray
 * value three times, so the image must be backed by a DataBufferByte with that layout.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayAlphaWriter extends PixelWriter {
    public GrayAlphaWriter(ColorUtil source, BufferedImage image) {
        super(source, image);
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            // Steps through samples by the channel count, taking the gray sample first and alpha
            // second.
            int index = x * this.source.imageInfo.channels;

            int color = source.samples[index];
            int alpha = source.samples[index + 1];

            // Gray is repeated in the red, green and blue bytes, e.g. gray 0x40 with alpha 0x80
            // packs to 0x80404040.
            pixels[x] = (alpha << 24) | (color << 16) | (color << 8) | (color);
        }
    }

    @Override
    public void writeAll() {
        int bmpHeight = this.source.imageInfo.height;

        for (int y = 0; y < bmpHeight; y++) {

            ImageRow s = this.source.readRow(y);

            writeRow(s, image);
        }
    }

    @Override
    protected void writeRow(ImageRow source, BufferedImage image) {

        byte[] imgData = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        int bmpWidth = this.source.imageInfo.width;

        // Four output bytes per pixel: row 1 of a 3-pixel-wide image starts at byte 12.
        int imgOffset = source.getRowNumber() * bmpWidth * 4;

        // gray + alpha samples expanded to ABGR bytes
        for (int x = 0; x < bmpWidth; x++) {

            int index = x * 2;
            int dest = imgOffset + x * 4;

            int color = source.samples[index];
            int alpha = source.samples[index + 1];

            // The (byte) casts keep only the low 8 bits of each sample.
            imgData[dest + 0] = (byte) alpha;
            imgData[dest + 1] = (byte) color;
            imgData[dest + 2] = (byte) color;
            imgData[dest + 3] = (byte) color;
        }
    }
}
