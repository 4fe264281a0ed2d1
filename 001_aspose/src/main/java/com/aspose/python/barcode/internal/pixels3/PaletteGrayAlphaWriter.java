/*
 * Turns gray rows with one sample per pixel into ARGB through a lookup table from GrayLevels
 * chosen by bit depth. When the source has transparency, one sample value is marked as
 * transparent. writeAll reads each row with readRow, and writeRow stores four bytes per pixel into
 * the image's DataBufferByte: alpha first, then the looked-up gray three times. The 16-bit flag
 * decides how the transparent value is written.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.gray.GrayLevels;
import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PaletteGrayAlphaWriter extends PixelWriter {

    private byte[] palette;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;
    private boolean highDepth = false;

    private int bitDepth;

    public PaletteGrayAlphaWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        // Every sample is used as an index into this table, so sample values must lie within its
        // length.
        palette = GrayLevels.forBitDepth(source.imageInfo.bitDepth);

        hasTransparency = source.getChunks().getTransparency() != null;

        if (hasTransparency) {
            transparentIndex = source.getChunks().getTransparency().getTransparentIndex();
        }

        bitDepth = source.getChunks().getHeader().getBitDepth();

        // True only when the header reports a bit depth of exactly 16.
        highDepth = bitDepth == 16;
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            int index = source.samples[x];
            int color = palette[index] & 0xFF;

            // At 16 bits the transparent sample keeps its gray with alpha 0; at other depths it
            // becomes 0x00000000.
            if (hasTransparency && (index == transparentIndex)) {

                if (highDepth) {
                    pixels[x] = (color << 16) | (color << 8) | (color);
                } else {
                    pixels[x] = 0;
                }

            } else {
                pixels[x] = 0xFF000000 | (color << 16) | (color << 8) | (color);
            }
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

        // The output stride is four bytes per pixel, so row 2 of a 10-pixel-wide image starts at
        // byte 80.
        int imgOffset = source.getRowNumber() * bmpWidth * 4;

        for (int x = 0; x < bmpWidth; x++) {

            int index = x;
            int dest = imgOffset + x * 4;

            int offSetIndex = source.samples[index];

            int color = palette[offSetIndex] & 0xFF;

            // Same rule as fillRow in byte form: at 16 bits only the alpha byte is zeroed,
            // otherwise all four bytes are.
            if (hasTransparency && (offSetIndex == transparentIndex)) {

                if (highDepth) {
                    imgData[dest + 0] = 0;
                    imgData[dest + 1] = (byte) color;
                    imgData[dest + 2] = (byte) color;
                    imgData[dest + 3] = (byte) color;
                } else {
                    imgData[dest + 0] = 0;
                    imgData[dest + 1] = 0;
                    imgData[dest + 2] = 0;
                    imgData[dest + 3] = 0;
                }
            } else {
                // Every sample other than the transparent one is written fully opaque.
                imgData[dest + 0] = (byte) 0xFF;
                imgData[dest + 1] = (byte) color;
                imgData[dest + 2] = (byte) color;
                imgData[dest + 3] = (byte) color;
            }
        }
    }
}
