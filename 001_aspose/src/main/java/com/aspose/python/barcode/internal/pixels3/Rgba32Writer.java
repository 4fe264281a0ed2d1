/*
 * Reorders four-byte RGBA rows into A, B, G, R byte order inside the image's DataBufferByte.
 * writeAll reads each row with readRowBytes, and writeRow moves it pixel by pixel, passing the
 * alpha byte through unchanged.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;
import com.aspose.python.barcode.internal.raster.PixelPacker;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgba32Writer extends PixelWriter {

    public Rgba32Writer(ColorUtil source, BufferedImage image) {
        super(source, image);
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            // Alpha comes from packRgba8; none is added here.
            pixels[x] = PixelPacker.packRgba8(source, x);
        }
    }

    @Override
    public void writeAll() {
        int bmpHeight = this.source.imageInfo.height;

        for (int y = 0; y < bmpHeight; y++) {

            ImageRow s = this.source.readRowBytes(y);

            writeRow(s, image);
        }
    }

    @Override
    protected void writeRow(ImageRow source, BufferedImage image) {

        byte[] imgData = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        int bmpWidth = this.source.imageInfo.width;

        // Input and output both use four bytes per pixel, so one index serves both: row 1 of a
        // 10-pixel-wide image starts at byte 40, and pixel 2 there reads bytes 8 to 11 and writes
        // bytes 48 to 51.
        int imgOffset = source.getRowNumber() * bmpWidth * 4;

        byte[] rowData = source.getBytes();

        // RGBA input written as ABGR bytes
        for (int x = 0; x < bmpWidth; x++) {

            int index = x * 4;
            int dest = imgOffset + index;

            byte R = rowData[index];
            byte G = rowData[index + 1];
            byte B = rowData[index + 2];
            byte A = rowData[index + 3];

            imgData[dest] = A;
            imgData[dest + 1] = B;
            imgData[dest + 2] = G;
            imgData[dest + 3] = R;
        }
    }
}
