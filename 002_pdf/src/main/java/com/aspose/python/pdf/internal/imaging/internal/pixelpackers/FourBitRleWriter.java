/*
 * Converts 32-bit source pixels to 4-bit palette indices, two per byte, with the first pixel in
 * the high nibble. Without RLE4 compression, the nibbles are ORed into lineBuffer row by row; each
 * row starts at a multiple of the byte span, and its first byte starts at the span's bit shift.
 * With RLE4, the packed bytes are grouped into runs, and the encoded stream replaces the line
 * buffer through setLineBuffer.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelpackers;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RowSpan;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;

public class FourBitRleWriter extends PackedBitmapWriter {
    public FourBitRleWriter(BitmapHeader bitmapHeader, OffsetStream stream, ColorPalette3 palette) {
        super(bitmapHeader, stream, palette);
    }

    @Override
    protected void convertRow(byte[] lineBuffer, int[] sourceRowBuffer, Rectangle2 rectangle, RowSpan rowSpan) {
        int posY;
        int numberOfBits;
        int rowsToWrite = rectangle.getHeight();
        int columnsToWrite = rectangle.getWidth();
        // compression 2 is RLE4
        if (getDescriptor().getCompression() == 2L) {
            encodeRle(lineBuffer, sourceRowBuffer, rowSpan, rowsToWrite, columnsToWrite);
        } else {
            ColorPalette3 palette = getCachedStream();
            for (posY = 0; posY < rowsToWrite; posY++) {
                numberOfBits = columnsToWrite;
                int curIndex32 = posY * columnsToWrite;
                int lineStart = posY * rowSpan.getByteSpan();
                int initialBitOffset = rowSpan.getBitShift();

                while (numberOfBits > 0) {
                    // A byte holds (8 - offset) / 4 pixels, and never more than remain in the row:
                    // two when it starts at bit 0, and one when the row starts at bit shift 4.
                    int posX = MathUtils.min(numberOfBits, (8 - initialBitOffset) / 4);
                    byte currentByte = lineBuffer[lineStart];

                    for (int i = 0; i < posX; i++) {
                        // The shift 4 - offset puts the pixel at offset 0 into bits 4-7 and the
                        // pixel at offset 4 into bits 0-3; the OR keeps bits already in the byte.
                        currentByte = (byte) (currentByte & 255 | (palette.getNearestColorIndex(sourceRowBuffer[curIndex32++]) & 15) << 4 - initialBitOffset);
                        initialBitOffset += 4;
                    }

                    numberOfBits -= posX;
                    lineBuffer[lineStart++] = currentByte;
                    // Only the first byte of a row can start mid-byte; every later byte starts at
                    // bit 0.
                    initialBitOffset = 0;
                }
            }
        }

    }

    /**
     * Packs each row as the plain path does, then compares whole packed bytes rather than single
     * pixels, so each matching byte adds 2 to the run count. Each row is output as (count, byte)
     * pairs ending in 0,0, and 0,1 follows the last row.
     */
    private void encodeRle(byte[] lineBuffer, int[] sourceRowBuffer, RowSpan rowSpan, int rows, int columns) {
        int posY;
        int numberOfBits;
        // running size of the encoded data; not used afterwards
        int writtenBytes = 0;
        ByteArrayBuffer result = new ByteArrayBuffer();

        for (posY = 0; posY < rows; posY++) {
            int curIndex32 = posY * columns;
            int lineStart = posY * rowSpan.getByteSpan();
            int initialBitOffset = rowSpan.getBitShift();
            numberOfBits = columns;
            byte currentRun = 0;
            int currentRepCount = 0;
            ByteArrayBuffer rowData = new ByteArrayBuffer();
            int writtenPixels = 0;
            int remainingBits = 8 - initialBitOffset;

            while (numberOfBits > 0) {
                // remainingBits is 8 minus the bit shift for the first byte of a row, and 8 for
                // every later byte.
                int posX = MathUtils.min(numberOfBits, remainingBits / 4);
                byte newRun = lineBuffer[lineStart];

                for (int i = 0; i < posX; i++) {
                    newRun = (byte) (newRun & 255 | (getCachedStream().getNearestColorIndex(sourceRowBuffer[curIndex32++]) & 15) << 4 - initialBitOffset & 255);
                    initialBitOffset += 4;
                }

                // On the first byte of a row, the run is seeded with that byte, so it counts as a
                // match and starts the run at 2.
                if (numberOfBits == columns) {
                    currentRun = newRun;
                }

                numberOfBits -= posX;
                // Counts grow by 2 up to 128: at 126 the test still passes, at 128 it fails, so
                // the next byte flushes the pair. Example: 5 columns with no bit shift give three
                // bytes, and the last byte, which holds one pixel, still adds 2.
                if (newRun == currentRun && currentRepCount < 127) {
                    currentRepCount += 2;
                } else {
                    rowData.write(new byte[]{(byte) currentRepCount, currentRun});
                    writtenPixels += currentRepCount;
                    writtenBytes += 2;
                    currentRepCount = 2;
                    currentRun = newRun;
                }

                initialBitOffset = 0;
                remainingBits = 8;
            }

            writtenBytes += 4;
            // writtenPixels sums only the flushed runs; while they fall short of the column count,
            // the pending run is written before the 0,0 end-of-line marker, otherwise only the
            // marker is written.
            if (writtenPixels != columns) {
                rowData.write(new byte[]{(byte) currentRepCount, currentRun, 0, 0});
            } else {
                rowData.write(new byte[]{0, 0});
            }

            result.writeAt(0, rowData.toByteArray());
        }

        // 0,1 marks the end of the bitmap after all rows.
        result.write(new byte[]{0, 1});
        setLineBuffer(result.toByteArray());
    }
}
