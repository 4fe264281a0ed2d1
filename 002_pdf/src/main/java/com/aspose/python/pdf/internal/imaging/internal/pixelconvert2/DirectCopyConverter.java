/*
 * Copies pixel rows unchanged between buffers of one pixel format, which the constructor hands to
 * GroupCode as both source and destination format. convertRow either moves all rows with one
 * System.arraycopy or copies each row's covered byte span, stepping by sourceLineSize and
 * destStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class DirectCopyConverter extends GroupCode {
    /**
     * Field initializers run after the GroupCode constructor returns, so both line sizes are
     * already set here.
     */
    private final boolean isAligned = this.destinationLineSize == this.sourceLineSize;

    public DirectCopyConverter(int width, int height, int sourceStride, Rectangle2 sourceRectangle, int destStride,
                               PixelFormat pixelFormat) {
        super(width, height, sourceStride, pixelFormat, sourceRectangle.getStride(), pixelFormat, destStride);
    }

    @Override
    protected void convertRow(byte[] buffer, int start, int bitOffset, int width, int height, byte[] bufferDest, int startDest, int destStride) {
        int sourceEndByte = ((bitOffset + (width * this.targetComponentCount)) - 1) / 8;
        int sourceStartByte = bitOffset / 8;
        // Rows that cover whole, equally sized lines can be copied as one block
        boolean isWholeFrame = (!this.isAligned || height <= 1 || sourceStartByte != 0 || sourceEndByte != this.lastSourceByte) ? false : true;
        if (isWholeFrame) {
            System.arraycopy(buffer, start, bufferDest, startDest, height * destStride);
            return;
        }
        int destIndex = startDest;
        int sourceIndex = start;
        // Inclusive byte span of one row; e.g. bitOffset 4, width 3, targetComponentCount 8 give
        // bytes 0 to (4+24-1)/8 = 3, so length 4.
        int length = (sourceEndByte - sourceStartByte) + 1;
        int h = 0;
        while (h < height) {
            System.arraycopy(buffer, sourceIndex, bufferDest, destIndex, length);
            sourceIndex += this.sourceLineSize;
            destIndex += destStride;
            h++;
        }
    }
}
