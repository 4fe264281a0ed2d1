/*
 * Expands three-byte rows into four bytes per pixel in the image's DataBufferByte: an alpha byte
 * first, then the three input bytes in reverse order. writeAll reads each row with readRowBytes
 * and passes it to writeRow. When the source has transparency, pixels whose bytes match the key
 * bytes get no alpha write, so they keep whatever the buffer already holds there.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;
import com.aspose.python.barcode.internal.raster.PixelPacker;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24KeyedArgbWriter extends PixelWriter {

    private boolean hasColorKey;
    private int colorKey = 0;
    private byte[] colorKeyBytes;

    public Rgb24KeyedArgbWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        hasColorKey = source.getChunks().getTransparency() != null;

        if (hasColorKey) {
            int[] colorKeyRgb = source.getChunks().getTransparency().getColorKey();
            colorKey = (colorKeyRgb[0] << 16) | (colorKeyRgb[1] << 8) | (colorKeyRgb[2]);
            // The (byte) casts keep the low 8 bits of each key component so it can be compared
            // directly with row bytes.
            colorKeyBytes = new byte[3];
            colorKeyBytes[0] = (byte) (colorKeyRgb[0]);
            colorKeyBytes[1] = (byte) (colorKeyRgb[1]);
            colorKeyBytes[2] = (byte) (colorKeyRgb[2]);
        }
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        for (int x = 0; x < pixels.length; x++) {

            pixels[x] = PixelPacker.packRgb8(source, x);

            // A packed pixel equal to the key keeps alpha 0; all others are made opaque.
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

        // The input stride is 3 and the output stride is 4. In a 4-pixel-wide image, row 2 starts
        // at output byte 32, and pixel 1 reads bytes 3 to 5 and writes bytes 36 to 39.
        int imgOffset = source.getRowNumber() * bmpWidth * 4;

        byte[] rowData = source.getBytes();

        for (int x = 0; x < bmpWidth; x++) {

            int index = x * 3;
            int dest = imgOffset + x * 4;

            byte B = rowData[index];
            byte G = rowData[index + 1];
            byte R = rowData[index + 2];

            // pixels equal to the color key keep their alpha byte untouched
            if (!hasColorKey || ((B != colorKeyBytes[0]) || (G != colorKeyBytes[1]) || (R != colorKeyBytes[2]))) {
                imgData[dest + 0] = (byte) 0xFF;
            }

            // The byte read first is written last and the last one read is written right after
            // alpha.
            imgData[dest + 1] = R;
            imgData[dest + 2] = G;
            imgData[dest + 3] = B;
        }
    }
}
