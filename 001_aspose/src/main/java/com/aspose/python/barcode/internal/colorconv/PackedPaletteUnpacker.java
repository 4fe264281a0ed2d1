/*
 * Maps each source byte through the inherited table 0 and merges consecutive results into one
 * destination byte. pixelsPerByte is sourceBitsPerPixel / destBitsPerPixel, for example 8 / 4 = 2.
 * Each result is then shifted right by 4 times its slot and OR-ed into accumulator.
 */
package com.aspose.python.barcode.internal.colorconv;

public class PackedPaletteUnpacker extends PackedPaletteMapper {
    /**
     * Because it is a field, a partly filled byte carries over between rows and calls. It is
     * flushed only when the row ends at the last byte of the full width given by
     * pixelFormat.getRight().
     */
    private byte accumulator;

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        final int lastPixelByte = (bitPosition + pixelsPerRow * sourceBitsPerPixel - 1) / 8;
        final int srcBytesPerRow = lastPixelByte - bitPosition / 8 + 1;
        final int pixelsPerByte = sourceBitsPerPixel / destBitsPerPixel;
        final int pixelsPerComponent = 8 * pixelsPerByte;
        final int bitShift = 8 / pixelsPerByte;
        // Starting slot within the destination byte, derived from bitPosition.
        int pixelOffset = (bitPosition % pixelsPerComponent) / 8;
        final int maxIndex = (pixelFormat.getRight() * sourceBitsPerPixel - 1) / 8;
        final boolean flush = lastPixelByte == maxIndex;
        for (int i = 0; i < rowCount; ++i) {
            int srcOffset = offset + lineSize * i;
            int dstRow = i * dstStride + dstOffset;
            int currentPixel = pixelOffset;
            for (int j = 0; j < srcBytesPerRow; ++j) {
                byte value = src[srcOffset++];
                value = lookup[value & 0xFF];
                value = (byte) ((value & 0xFF) >> (bitShift * currentPixel));
                accumulator = (byte) ((accumulator & 0xFF) | (value & 0xFF));
                ++currentPixel;
                if (currentPixel == pixelsPerByte) {
                    currentPixel = 0;
                    dst[dstRow++] = accumulator;
                    accumulator = 0;
                }
            }
            if (flush && currentPixel > 0) {
                dst[dstRow] = accumulator;
                accumulator = 0;
            }
        }
    }
}
