/*
 * Copies each decoded row's bytes unchanged into the image's DataBufferByte, so the image's byte
 * layout must match the source's bytesPerRow bytes per row.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RawCopyWriter extends PixelWriter {

    private boolean hasColorKey;
    private int[] alphaTable;

    public RawCopyWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        hasColorKey = source.getChunks().getTransparency() != null;

        if (hasColorKey) {
            alphaTable = source.getChunks().getTransparency().getAlphaTable();
        }
    }

    @Deprecated
    @Override
    protected void fillRow(ImageRow source, int[] pixels) {
        // not used
    }

    @Override
    public void writeAll() {
        int bmpHeight = this.source.imageInfo.height;

        // Set once before the loop, so every readRowBytes call below runs with unpacked mode off.
        this.source.setUnpackedMode(false);

        for (int y = 0; y < bmpHeight; y++) {

            ImageRow s = this.source.readRowBytes(y);

            writeRow(s, image);
        }
    }

    @Override
    protected void writeRow(ImageRow source, BufferedImage image) {
        byte[] imgData = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        // Rows land back to back: with bytesPerRow 40, row 3 starts at byte 120.
        int imgOffset = source.getRowNumber() * this.source.imageInfo.bytesPerRow;

        // Exactly bytesPerRow bytes are copied, so a shorter row array or image buffer throws
        // IndexOutOfBoundsException.
        System.arraycopy(source.getBytes(), 0, imgData, imgOffset, this.source.imageInfo.bytesPerRow);
    }
}
