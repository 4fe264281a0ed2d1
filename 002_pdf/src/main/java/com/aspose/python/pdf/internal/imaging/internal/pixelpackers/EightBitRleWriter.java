/*
 * Converts 32-bit source pixels to 8-bit palette indices, using the nearest palette color for each
 * pixel. Without RLE8 compression, the indices go into lineBuffer one byte per pixel, with each
 * row starting at a multiple of the row byte span. With RLE8, the whole rectangle is run-length
 * encoded into a new buffer that is handed to setLineBuffer, and lineBuffer itself is not written.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;

public class EightBitRleWriter extends PackedBitmapWriter {
    public EightBitRleWriter(BitmapHeader bitmapHeader, OffsetStream stream, ColorPalette3 palette) {
        super(bitmapHeader, stream, palette);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posX;
        int rowsToWrite = rectangle.getHeight();
        int columnsToWrite = rectangle.getWidth();
        int curIndex32 = 0;
        // compression 1 is RLE8
        if ((int) getDescriptor().getCompression() == 1) {
            encodeRle(sourceRowBuffer, rowsToWrite, columnsToWrite);
        } else {
            // Here posX counts rows and posY counts columns; the source is read contiguously,
            // width values per row, while the destination skips any row padding.
            for (posX = 0; posX < rowsToWrite; posX++) {
                int curIndex8 = posX * rowSpan.getByteSpan();

                for (int posY = 0; posY < columnsToWrite; posY++) {
                    lineBuffer[curIndex8++] = (byte) getCachedStream().getNearestColorIndex(sourceRowBuffer[curIndex32++]);
                }
            }
        }

    }

    /**
     * Encodes each row as (count, index) byte pairs with counts of at most 255, ends each row with
     * 0,0 and the bitmap with 0,1, as in BMP RLE8. Example: indices 5,5,5,7 give 03 05 01 07 00
     * 00.
     */
    private void encodeRle(int[] pixels, int height, int width) {
        int curIndex32 = 0;
        ByteArrayBuffer result = new ByteArrayBuffer(width);

        for (int posY = 0; posY < height; posY++) {
            // The first pixel opens the run, so the inner loop starts at column 1; curIndex32
            // carries on across rows.
            byte currentRun = (byte) getCachedStream().getNearestColorIndex(pixels[curIndex32++]);
            int currentRepCount = 1;
            ByteArrayBuffer rowBuffer = new ByteArrayBuffer(width);

            for (int posX = 1; posX < width; posX++) {
                byte newRun = (byte) getCachedStream().getNearestColorIndex(pixels[curIndex32++]);
                // A run is cut at 255 so that its count still fits in the unsigned count byte.
                if (newRun == currentRun && currentRepCount < 255) {
                    ++currentRepCount;
                } else {
                    rowBuffer.writeByte((byte) currentRepCount);
                    rowBuffer.writeByte(currentRun);
                    currentRepCount = 1;
                    currentRun = newRun;
                }
            }

            // The last run of the row is still pending after the loop and is written here.
            rowBuffer.writeByte((byte) currentRepCount);
            rowBuffer.writeByte(currentRun);
            rowBuffer.writeByte((byte) 0);
            rowBuffer.writeByte((byte) 0);
            result.writeAt(0, rowBuffer.toByteArray());
        }

        result.write(new byte[]{0, 1});
        setLineBuffer(result.toByteArray());
    }
}
