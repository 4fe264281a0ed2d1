/*
 * Packs 32-bit source pixels into 16-bit little-endian values with 5 bits per channel, taking the
 * channels from the low three bytes of each pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;

public class Rgb16Writer extends PackedBitmapWriter {
    public Rgb16Writer(BitmapHeader bitmapHeader, OffsetStream stream) {
        super(bitmapHeader, stream, null);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posY;
        int rowsToWrite = rectangle.getHeight();
        int columnsToWrite = rectangle.getWidth();
        int curIndex32 = 0;
        for (posY = 0; posY < rowsToWrite; posY++) {
            int curIndex24 = posY * rowSpan.getByteSpan();

            for (int posX = 0; posX < columnsToWrite; posX++) {
                int pixel = sourceRowBuffer[curIndex32++];
                // scale each 8-bit channel down to 5 bits (255 / 31)
                int r = (int) (((pixel & 255) / 8.225806451612904) + 0.5) & 31;
                int g = (int) (((pixel >> 8 & 255) / 8.225806451612904) + 0.5) & 31;
                int b = (int) (((pixel >> 16 & 255) / 8.225806451612904) + 0.5) & 31;
                // The lowest source byte goes into bits 0-4, the next into bits 5-9 and the third
                // into bits 10-14; bit 15 stays 0.
                int pixelData = r | g << 5 | b << 10;
                // The low byte is written first; each row starts at its byte span, so padding
                // after a row is skipped.
                lineBuffer[curIndex24++] = (byte) (pixelData & 255);
                lineBuffer[curIndex24++] = (byte) ((pixelData & '\uff00') >> 8);
            }
        }

    }
}
