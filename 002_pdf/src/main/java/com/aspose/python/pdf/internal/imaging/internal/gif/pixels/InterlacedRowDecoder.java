/*
 * Decodes image rows from an ImageRowSource into a PixelBuffer. Non-interlaced data is handed
 * straight to the source. Interlaced data is decoded one row at a time into a scratch array and
 * copied to the row number given by InterlaceRowIterator. Rows that would not fit the destination
 * are still decoded, so the source stays in step, but they are thrown away.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.pixels;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.rowsource.ImageRowSource;

public class InterlacedRowDecoder {
    private final ImageRowSource source;
    private final int rowWidth;
    private final int height;
    private final boolean interlaced;

    public InterlacedRowDecoder(ImageRowSource source, int rowWidth, int height, boolean interlaced) {
        this.source = source;
        this.rowWidth = rowWidth;
        this.height = height;
        this.interlaced = interlaced;
    }

    public final DecodeResult decode(PixelBuffer destination, int destinationLength) {
        return interlaced ? decodeInterlaced(destination, destinationLength) : source.decode(destination, destinationLength);
    }

    private DecodeResult decodeInterlaced(PixelBuffer destination, int destinationLength) {
        InterlaceRowIterator rows = new InterlaceRowIterator(height);
        byte[] row = new byte[rowWidth];
        // Integer division: a destination length of 300 with a row width of 100 asks for 3 rows,
        // and a row width of 0 asks for none.
        int remainingRows = rowWidth > 0 ? destinationLength / rowWidth : 0;
        // When rows are requested but the height is not positive, a failure with count 0 is
        // returned and nothing is decoded.
        if (remainingRows > 0 && height <= 0) {
            DecodeResult failure = new DecodeResult();
            failure.setSuccess(false);
            failure.setCount(0);
            return failure;
        }
        while (remainingRows > 0) {
            int rowIndex = rows.next();
            // For example, with row width 100, a 300-byte destination and height 8, rows arrive as
            // 0, 4, 2, 6, 1. Rows 0, 2 and 1 fit; rows 4 and 6 are decoded and dropped.
            boolean hasDestinationSpace = rowIndex * rowWidth + rowWidth <= destination.getLength();
            DecodeResult result = hasDestinationSpace ? writeRow(rowIndex, row, destination) : decodeBytes(row);
            result = result.normalize();
            if (!result.isSuccess()) {
                return result;
            }
            // Only rows that were written count toward the requested total, so the loop runs until
            // enough rows have landed in the destination.
            if (hasDestinationSpace) {
                remainingRows--;
            }
        }

        DecodeResult success = new DecodeResult();
        success.setSuccess(true);
        // destinationLength is reported as the count even when it is not a multiple of the row
        // width.
        success.setCount(destinationLength);
        return success;
    }

    private DecodeResult writeRow(int rowIndex, byte[] row, PixelBuffer destination) {
        DecodeResult result = decodeBytes(row);
        // The row is copied only on success; on failure it is left unwritten and the failed result
        // stops the caller's loop.
        if (result.isSuccess()) {
            for (int i = 0; i < rowWidth; i++) {
                destination.setByte(rowIndex * rowWidth + i, row[i]);
            }
        }
        return result;
    }

    private DecodeResult decodeBytes(byte[] row) {
        // Each call asks the source for exactly one row, rowWidth bytes, in decoding order.
        return source.decode(new ByteArrayBuffer(row), row.length);
    }
}
