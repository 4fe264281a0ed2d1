/*
 * Copies each 32-bit source pixel into four bytes, lowest byte first, with the top byte as the
 * fourth.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;

public class Rgba32Writer extends PackedBitmapWriter {
    public Rgba32Writer(BitmapHeader bitmapHeader, OffsetStream stream) {
        super(bitmapHeader, stream, null);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posX;
        // Width times height pixels are written back to back without the row span; at four bytes
        // per pixel, each row already ends on a 4-byte boundary.
        int pixelsToWrite = rectangle.getWidth() * rectangle.getHeight();
        int curIndex32 = 0;
        int curIndex24 = 0;

        for (posX = 0; posX < pixelsToWrite; posX++) {
            int pixel = sourceRowBuffer[curIndex24++];
            int r = pixel & 255;
            int g = pixel >> 8 & 255;
            int b = pixel >> 16 & 255;
            // The arithmetic shift sign-extends, but the byte cast keeps only the top byte of the
            // pixel.
            int a = pixel >> 24;
            lineBuffer[curIndex32++] = (byte) r;
            lineBuffer[curIndex32++] = (byte) g;
            lineBuffer[curIndex32++] = (byte) b;
            lineBuffer[curIndex32++] = (byte) a;
        }

    }
}
