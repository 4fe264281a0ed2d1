/*
 * Converts 32-bit source pixels to 1-bit values, using the low bit of each pixel's nearest palette
 * index and packing eight pixels per byte with the first pixel in the most significant bit. Rows
 * start at multiples of the row byte span, and the first byte of each row starts at the span's bit
 * shift. Bits are ORed into lineBuffer, so bits already there are kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;

public class OneBitPackedWriter extends PackedBitmapWriter {
    public OneBitPackedWriter(BitmapHeader bitmapHeader, OffsetStream stream, ColorPalette3 palette) {
        super(bitmapHeader, stream, palette);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posY;
        int posX;
        int numberOfBits;
        byte currentByte;
        int rowsToWrite = rectangle.getHeight();
        int columnsToWrite = rectangle.getWidth();
        ColorPalette3 palette = getCachedStream();
        for (posY = 0; posY < rowsToWrite; posY++) {
            int curIndex32 = posY * columnsToWrite;
            int lineStart = posY * rowSpan.getByteSpan();
            int initialBitOffset = rowSpan.getBitShift();
            numberOfBits = columnsToWrite;
            while (numberOfBits > 0) {
                // Example: with bit shift 3 and 10 columns, the first byte takes 5 pixels in bits
                // 4 to 0, and the next byte takes the other 5 in bits 7 to 3.
                posX = MathUtils.min(numberOfBits, 8 - initialBitOffset);
                currentByte = lineBuffer[lineStart];
                for (int i = 0; i < posX; i++) {
                    currentByte = (byte) (currentByte & 255 | (byte) ((palette.getNearestColorIndex(sourceRowBuffer[curIndex32++]) & 1) << 7 - initialBitOffset) & 255);
                    initialBitOffset++;
                }

                numberOfBits -= posX;
                lineBuffer[lineStart++] = currentByte;
                initialBitOffset = 0;
            }

        }

    }
}
