/*
 * Copies runs of pixel bytes between caller arrays and a target PixelBuffer at a running offset.
 * writeRow copies from the array into the target, and writeColumn copies from the target into the
 * array. Both advance the offset by the fixed rowStride after each call.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays.MemoryBuffer;

public class RowWriter implements RowSink {
    private final PixelBuffer target;
    private final int pixelSize;
    private final int rowStride;
    private int offset;

    public RowWriter(PixelBuffer buffer, int offset, int pixelBytes, int padding) {
        this.target = buffer;
        this.offset = offset;
        this.pixelSize = pixelBytes;
        this.rowStride = padding;
    }

    @Override
    public void writeRow(byte[] row, int offset, int pixelCount, int length) {
        // Bytes copied are pixelCount times pixelSize; 10 pixels at 3 bytes each copy 30 bytes.
        long rowLength = (long) pixelCount * this.pixelSize;
        BufferUtils.copyBytes(
                target,
                this.offset,
                MemoryBuffer.wrap(row),
                offset,
                rowLength);
        // The offset advances by the full stride, not by the bytes copied, so row padding is
        // skipped.
        this.offset += this.rowStride;
    }

    @Override
    public void writeColumn(byte[] pixelBytes, int offset, int pixelCount, int length) {
        long colLength = (long) pixelCount * this.pixelSize;
        BufferUtils.copyBytes(
                MemoryBuffer.wrap(pixelBytes),
                offset,
                target,
                this.offset,
                colLength);
        this.offset += this.rowStride;
    }
}
