/*
 * Writes a thumbnail as the inherited header followed by raw, uncompressed colour planes. The
 * planes are filled from the inherited ARGB pixel array and flushed through a pooled PixelBuffer
 * straight to the base stream. Unlike the parent, it never checks encoding and has no JPEG path.
 * Its plane order is the reverse of the parent's raw layout. Sizes and validation come from
 * ThumbnailRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class PlanarThumbnailRecord extends ThumbnailRecord

{
    public PlanarThumbnailRecord() {
        setFlags((short) 1033);
    }

    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        writeHeader(stream);

        // pixels are written plane by plane: blue, then green, then red

        int[] pixels = getPixels();
        // Asks the pool for 3 bytes per pixel. The pool may hand back a buffer of a different
        // length, which is why there are two paths below.
        PixelBuffer buffer = BufferUtils.acquire(pixels.length * 3);
        try {
            int bufferSize = buffer.getLength();
            // When the buffer exactly fits all three planes, each pixel is scattered into its
            // place in a single pass and the buffer is copied out once.
            if (bufferSize == pixels.length * 3) {
                // These are plane start offsets. With 4 pixels, blue fills 0 to 3, green 4 to 7
                // and red 8 to 11.
                int remained0 = pixels.length;
                int remained1 = remained0 * 2;

                for (int i = 0; i < pixels.length; i++) {
                    final int pixel = pixels[i];

                    final byte red = (byte) ((pixel >> 16) & 0xFF);
                    final byte green = (byte) ((pixel >> 8) & 0xFF);
                    final byte blue = (byte) ((pixel >> 0) & 0xFF);

                    buffer.setByte(i, blue);
                    buffer.setByte(i + remained0, green);
                    buffer.setByte(i + remained1, red);
                }

                buffer.copyTo(stream.getBaseStream());
            } else {
                // Fallback for any other buffer length: each plane is streamed in turn, and the
                // buffer is flushed whenever it fills.
                int offset = 0;

                // offset is not reset between planes, so the next plane continues where the
                // previous one stopped. For example, with a 5-byte buffer and 4 pixels, blue fills
                // bytes 0 to 3 and the first green byte fills slot 4, which triggers a flush.
                int currentIndex = 0;
                int currentValue = pixels.length;
                while (currentValue > 0) {
                    // Takes the smaller of the pixels left in this plane and the free space in the
                    // buffer.
                    int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                    currentValue -= curr_len;

                    for (int i = 0; i < curr_len; ++i) {
                        final byte blue = (byte) (pixels[currentIndex++] & 0xFF);
                        buffer.setByte(offset++, blue);
                    }

                    // The buffer is flushed only when completely full, so a partly filled buffer
                    // carries over to the next plane.
                    if (offset == buffer.getLength()) {
                        buffer.copyTo(stream.getBaseStream());
                        offset = 0;
                    }
                }

                // Restarts the pixel index for the green plane; the red loop below does the same.
                currentIndex = 0;
                currentValue = pixels.length;
                while (currentValue > 0) {
                    int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                    currentValue -= curr_len;

                    for (int i = 0; i < curr_len; ++i) {
                        final byte green = (byte) ((pixels[currentIndex++] >> 8) & 0xFF);
                        buffer.setByte(offset++, green);
                    }

                    if (offset == buffer.getLength()) {
                        buffer.copyTo(stream.getBaseStream());
                        offset = 0;
                    }
                }

                currentIndex = 0;
                currentValue = pixels.length;
                while (currentValue > 0) {
                    int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                    currentValue -= curr_len;

                    for (int i = 0; i < curr_len; ++i) {
                        final byte red = (byte) ((pixels[currentIndex++] >> 16) & 0xFF);
                        buffer.setByte(offset++, red);
                    }

                    if (offset == buffer.getLength()) {
                        buffer.copyTo(stream.getBaseStream());
                        offset = 0;
                    }
                }

                // Writes out whatever the last flush left behind; with an offset of 0 this copies
                // nothing.
                buffer.copyTo(stream.getBaseStream(), 0, offset);
            }
        } finally {
            // The buffer goes back to the pool even if a write throws.
            BufferUtils.release(buffer);
        }
    }
}
