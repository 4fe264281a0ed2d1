/*
 * Copies the low three bytes of each 32-bit source pixel into a 3-byte pixel, lowest byte first,
 * and drops the top byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;

public class Rgb24Writer extends PackedBitmapWriter {
    public Rgb24Writer(BitmapHeader bitmapHeader, OffsetStream stream) {
        super(bitmapHeader, stream, null);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posY;
        int rowsToWrite = rectangle.getHeight();
        int columnsToWrite = rectangle.getWidth();
        int curIndex32 = 0;

        for (posY = 0; posY < rowsToWrite; posY++) {
            // Rows start at multiples of the byte span, so any padding at the end of a row is left
            // as it was; the source is read contiguously, width values per row.
            int curIndex24 = posY * rowSpan.getByteSpan();

            for (int posX = 0; posX < columnsToWrite; posX++) {
                int pixel = sourceRowBuffer[curIndex32++];
                int r = pixel & 255;
                int g = pixel >> 8 & 255;
                int b = pixel >> 16 & 255;
                lineBuffer[curIndex24++] = (byte) r;
                lineBuffer[curIndex24++] = (byte) g;
                lineBuffer[curIndex24++] = (byte) b;
            }
        }

    }
}
