/*
 * Maps byte values to sample values of the header's bit depth, packs them most significant bit
 * first, and pads each row to a whole byte. Rows are handed to a TransformParser. Input is read as
 * one byte per pixel, with rows of rectangle-width bytes one after another. The rectangle given to
 * the sink keeps its height, but its width becomes the header's row byte count for that pixel
 * width, matching the packed output.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.filtering.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.png.ImageHeader;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Implements a filter that scales byte values to the image bit depth and packs them into rows.
 */
public class IndexedBitPacker implements RawPixelProcessor {
    private final int maxIndex;
    private final TransformParser sink;
    private final ImageHeader source;
    private final double scale;

    public IndexedBitPacker(ImageHeader source, TransformParser sink) {
        this.source = source;
        this.sink = sink;
        // Largest sample value at this bit depth. For example, depth 4 gives 15 and depth 1 gives
        // 1.
        scale = (1 << (source.bitDepth() & 0xFF)) - 1;
        // indexed colour: the largest value is the last palette entry
        if (this.source.colorType() == 3) {
            // With this maxIndex, palette indices 0 to count - 1 spread over the full sample
            // range. A 4-entry palette at depth 2 maps onto 0 to 3 unchanged.
            maxIndex = this.source.palette().getEntriesCount() - 1;
        } else {
            maxIndex = 255;
        }
    }


    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition) {
        sink.process(new Rectangle2(location.getX(), location.getY(), source.rowBytes(location.getWidth()), location.getHeight()), packIndices(location, buffer), srcPosition, dstPosition);
    }

    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition, ImageLoadOptions properties) {
        throw new NotImplementedException();
    }

    /**
     * Output size is height times ceil(width * bitDepth / 8) bytes. For example, a 10-pixel row at
     * depth 2 packs into 3 bytes. The bit buffer is disposed even if packing throws.
     */
    public final byte[] packIndices(Rectangle2 rect, byte[] buffer) {
        IndexedBitPacker.BitBuffer output = new IndexedBitPacker.BitBuffer();
        try {
            int height = rect.getHeight();
            int width = rect.getWidth();
            int bitDepth = source.bitDepth() & 0xFF;
            for (int row = 0; row < height; row++) {
                int srcIndex = row * width;
                for (int col = 0; col < width; col++) {
                    int value = buffer[srcIndex + col] & 0xFF;
                    int index = scaleIndex(value);
                    writeBits(index, bitDepth, output);
                }
                flushBits(output);
            }
            return output.toByteArray();
        } finally {
            output.dispose();
        }
    }

    private int scaleIndex(int value) {
        // Maps 0..maxIndex onto 0..scale. For example, at bit depth 1 with maxIndex 255, an input
        // of 200 gives 200/255 ≈ 0.78, which rounds to 1.
        return (int) MathUtils.round(value * scale / maxIndex);
    }

    /**
     * A bit count of 0 comes from a header bit depth of 0 and is rejected, because that would mean
     * writing pixels with no bits.
     */
    private static void writeBits(int value, int bitCount, IndexedBitPacker.BitBuffer buffer) {
        if (bitCount == 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");
        }
        int bits = value;
        bits &= (1 << bitCount) - 1;
        bitCount = buffer.bitCount + bitCount;
        // Pending bits sit at the top of a 24-bit window, starting at bit 23. The new bits are
        // shifted to sit just below them. For example, at depth 2 a first value 3 lands in bits 23
        // and 22.
        bits = bits << (24 - bitCount);
        bits = bits | buffer.accumulator;
        // Each time 8 or more bits are pending, bits 23 to 16 are emitted as one byte. Bits
        // shifted above bit 23 are then ignored by later masks.
        for (; bitCount >= 8; bitCount = bitCount - 8) {
            buffer.writeByte((byte) ((bits >> 16) & 0xFF));
            bits = bits << 8;
        }
        buffer.accumulator = bits;
        buffer.bitCount = bitCount;
    }

    private static void flushBits(IndexedBitPacker.BitBuffer buffer) {
        // Adding 7 zero bits pushes any 1 to 7 pending bits up to a full byte, which gets written
        // with zero padding. If no bits were pending, no byte is written. The reset then drops the
        // leftover bits so the next row starts on a byte boundary.
        writeBits(0, 7, buffer);
        buffer.accumulator = 0;
        buffer.bitCount = 0;
    }

    private static class BitBuffer implements Disposable {
        private final ImageStream buffer = new ImageStream();
        private int accumulator;
        private int bitCount;

        public BitBuffer() {
        }

        public final void writeByte(byte value) {
            buffer.writeByte(value);
        }

        public final byte[] toByteArray() {
            return buffer.toArray();
        }

        @Override
        public final void dispose() {
            buffer.dispose();
        }
    }

}
