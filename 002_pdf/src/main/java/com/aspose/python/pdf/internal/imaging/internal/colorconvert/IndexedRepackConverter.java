/*
 * Packs indexed pixels into fewer bits each, reusing the table built by IndexedPackedConverter,
 * where each source byte's entry holds its destination pixel in the top bits. convertLine shifts
 * each entry down and ORs sourceBitsPerPixel/destinationBitsPerPixel of them into one output byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class IndexedRepackConverter extends IndexedPackedConverter {

    /**
     * Holds a partly filled output byte. It is cleared when written and at the start of each
     * row, so an unflushed value does not carry into the next row or call.
     */
    private byte pendingByte;

    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        int realWidthBytes = ((sourceX + width * sourceBitsPerPixel - 1) / 8) - (0 + sourceX / 8) + 1;
        int count = sourceBitsPerPixel / destinationBitsPerPixel;
        int shiftIncrement = 8 / count;
        // shift is where the first pixel lands in the first output byte; 8 to 4 bpp gives count 2,
        // and sourceX 8 starts in the low nibble.
        int shift = sourceX % (8 * count) / 8;
        int coordinate = (sourceRect.getRight() * sourceBitsPerPixel) - 1;
        coordinate = coordinate / 8;
        // True when the requested bits end in the same byte as the right edge of sourceRect, the
        // only case where a partly filled last byte is written.
        boolean endsAtRightEdge = coordinate == ((sourceX + width * sourceBitsPerPixel) - 1) / 8;
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            int index = shift;
            pendingByte = 0;
            for (int x = 0; x < realWidthBytes; x++) {
                byte next = source[src++];
                int srcByte8 = palette[next & 0xFF] & 0xFF;
                byte newDest = (byte)(srcByte8 >> shiftIncrement * index);
                pendingByte |= newDest;
                index++;
                if (index == count) {
                    index = 0;
                    dest[dst++] = pendingByte;
                    pendingByte = 0;

                }
            }
            if (endsAtRightEdge) {
                if (index > 0) {
                    dest[dst] = pendingByte;
                    pendingByte = 0;

                }
            }
        }

    }
}
