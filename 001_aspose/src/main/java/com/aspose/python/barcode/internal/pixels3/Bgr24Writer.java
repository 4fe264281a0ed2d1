/*
 * Copies decoded rows of three bytes per pixel into the image's byte buffer, swapping the first
 * and third byte of each pixel. writeAll reads every row with readRowBytes from top to bottom and
 * hands it to writeRow, which writes straight into the raster's DataBufferByte, so the image must
 * be backed by bytes at three per pixel.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;
import com.aspose.python.barcode.internal.raster.PixelPacker;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Bgr24Writer extends PixelWriter {
    private boolean hasColorKey;
    private int colorKey = 0;

    public Bgr24Writer(ColorUtil source, BufferedImage image) {
        super(source, image);

        hasColorKey = source.getChunks().getTransparency() != null;

        if (hasColorKey) {
            int[] colorKeyRgb = source.getChunks().getTransparency().getColorKey();
            // Packs the key's three components into one 0xRRGGBB int, e.g. {10, 20, 30} gives
            // 0x0A141E, so fillRow can compare it with a packed pixel before alpha is added.
            colorKey = (colorKeyRgb[0] << 16) | (colorKeyRgb[1] << 8) | (colorKeyRgb[2]);
        }
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            pixels[x] = PixelPacker.packRgb8(source, x);

            // Only a pixel whose packed value equals the key keeps alpha 0; every other pixel
            // becomes fully opaque.
            if (!hasColorKey || (pixels[x] != colorKey)) {
                pixels[x] |= 0xFF000000;
            }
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

        // Rows sit back to back, so row 2 of a 5-pixel-wide image starts at byte 2 * 5 * 3 = 30.
        int imgOffset = source.getRowNumber() * bmpWidth * 3;

        byte[] rowData = source.getBytes();

        // reverse the byte order of each 3-byte pixel
        for (int x = 0; x < bmpWidth; x++) {

            int index = x * 3;
            int dest = imgOffset + index;

            byte B = rowData[index];
            byte G = rowData[index + 1];
            byte R = rowData[index + 2];

            imgData[dest] = R;
            imgData[dest + 1] = G;
            imgData[dest + 2] = B;
        }
    }
}
