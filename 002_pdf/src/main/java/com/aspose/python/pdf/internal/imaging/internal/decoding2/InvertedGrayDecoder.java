/*
 * Turns floating-point gray samples into opaque 32-bit ARGB pixels with the same 8-bit level in
 * red, green and blue. Each sample is copied into a small scratch array and decoded in the byte
 * order picked in the constructor. It is then clamped to 0..1 and scaled to 0..255. When the
 * inverted flag is false, the level is then flipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

public class InvertedGrayDecoder extends PixelRowWriter {
    private final int sampleSize;
    private final byte[] buffer;
    private final ByteOrders.SampleReader reader;
    private final boolean inverted;

    public InvertedGrayDecoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle, int byteOrder,
                               boolean inverted) {
        super(bitsPerPixel, width, height, rectangle);
        sampleSize = bitsPerPixel / 8;
        // Scratch space of exactly one sample, refilled by readFloat or readDouble for every
        // pixel.
        buffer = new byte[sampleSize];
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        if (byteOrder == 18761) {
            reader = ByteOrders.littleEndian;
        } else {
            reader = ByteOrders.bigEndian;
        }

        this.inverted = inverted;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = (int[]) dst;
        // 4-byte samples are floats, otherwise doubles
        if (sampleSize == 4) {
            for (int i = 0; i < count; i++) {
                float val = readFloat(src, srcOffset + i * sampleSize);
                // Adding 0.5 before the int cast rounds to nearest: 0.5 gives 127.5 + 0.5 = 128. A
                // NaN sample passes the clamp unchanged and casts to 0.
                int fv = (int) (255f * clampFloat(val) + 0.5f);
                // With inverted false, level 0 becomes 255 and 255 becomes 0; with it true, the
                // level is kept.
                if (!inverted) {
                    fv = (255 - fv);
                }
                dstArr[dstOffset[0]++] = 0xFF000000 | (fv << 16) | (fv << 8) | fv;
            }
        } else {
            for (int i = 0; i < count; i++) {
                // Samples sit back to back, sampleSize bytes each from srcOffset, so the i-th
                // pixel is addressed directly and srcOffset is never advanced.
                double val = readDouble(src, srcOffset + i * sampleSize);
                int fv = (int) (255d * clampDouble(val) + 0.5d);
                if (!inverted) {
                    fv = (255 - fv);
                }
                dstArr[dstOffset[0]++] = 0xFF000000 | (fv << 16) | (fv << 8) | fv;
            }
        }
    }

    private static float clampFloat(float val) {
        if (val > 1f) {
            return 1f;
        }

        if (val < 0f) {
            return 0f;
        }

        return val;
    }

    private static double clampDouble(double val) {
        if (val > 1d) {
            return 1d;
        }

        if (val < 0d) {
            return 0d;
        }

        return val;
    }

    private float readFloat(PixelBuffer src, int offset) {
        ByteBuffer2.copyToArray(src, offset, buffer, 0L, buffer.length);
        return reader.readFloat(buffer, 0);
    }

    private double readDouble(PixelBuffer src, int offset) {
        ByteBuffer2.copyToArray(src, offset, buffer, 0L, buffer.length);
        return reader.readDouble(buffer, 0);
    }
}
