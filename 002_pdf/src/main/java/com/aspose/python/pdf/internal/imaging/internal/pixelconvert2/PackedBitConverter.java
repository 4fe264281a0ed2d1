/*
 * Packs 3-byte pixels into small palette indices, several to a destination byte. The blue, green
 * and red bytes of each pixel form an opaque ARGB value, which is looked up in the inherited
 * destinationPalette. The index is shifted into place in bitBuffer, and that byte is written out
 * once it is full or at the end of a row.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public class PackedBitConverter extends PackedPixelConverter {
    /**
     * Holds the byte being filled from one pixel to the next. It is cleared after every write, so
     * each row begins with an empty buffer.
     */
    private byte bitBuffer;

    public PackedBitConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride, Palette destPalette, int countBits) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride, destPalette, countBits);
    }

    @Override
    protected void convertRowPacked(byte[] src, int srcRowOffset, int block, int bw, int bh, byte[] dst, int dstOffset, int destPixelStride, int shift) {
        for (int j = 0; j < bh; j++) {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            // Each row restarts at the caller's shift, so every destination row begins on a fresh
            // byte.
            int shift0 = shift;
            for (int i = srcRowPos, destIdx = dstRowPos, pixelIdx = 0; pixelIdx < bw; pixelIdx++, i += this.sourcePixelSize) {
                byte b = src[i];
                byte g = src[i + 1];
                byte r = src[i + 2];
                int rgb = 0xFF000000 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
                int destIndex = this.destinationPalette.indexOf(rgb);
                // Any index above maxIndex is replaced by overflowIndex before packing.
                if (destIndex > this.maxIndex) {
                    destIndex = this.overflowIndex;
                }
                // palette indices are packed into the byte from the high bits down
                byte shiftedValue = (byte)(destIndex << shift0);
                // ORs the new index into the bits already collected, below those of earlier pixels
                // in the same byte.
                this.bitBuffer = (byte)(this.bitBuffer & 0xFF | shiftedValue & 0xFF);
                shift0 -= this.sourceComponentCount;
                // A byte is flushed when the next shift would drop below zero or after the row's
                // last pixel. For example, with a starting shift of 6 and a step of 2, pixels land
                // at shifts 6, 4, 2 and 0, and the fifth pixel starts a new byte. A short final
                // byte keeps its unused low bits at zero.
                if (shift0 < 0 || pixelIdx + 1 == bw) {
                    shift0 = this.initialShift;
                    dst[destIdx++] = this.bitBuffer;
                    this.bitBuffer = 0;
                }
            }
        }
    }
}
