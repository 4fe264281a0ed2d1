/*
 * Checks the lossy encoder end to end. A smooth 45 x 38 gradient is encoded at quality 90 and at
 * quality 20, and each frame is decoded again with the VP8 frame decoder. The peak signal-to-noise
 * ratio against the source must then clear a bar for each quality. encode copies the pixels into
 * an int block, writes into a heap buffer and keeps only the bytes written; psnr decodes from
 * after the eight-byte chunk header.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8FrameDecoder;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A frame written by the lossy encoder decodes to the picture it was given, within the loss its
 * quality allows, and a lower quality gives a smaller frame.
 */
class LossyEncoderTest {
    private static byte[] encode(int[] pixels, int width, int height, float quality) {
        BlockUtil argb = MemoryScope.root.allocateIntCollection(pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            argb.setInt(i, pixels[i]);
        }

        // Eight bytes per pixel plus 1024 leaves room for a frame twice the raw ARGB size; here
        // that is 1710 * 8 + 1024 = 14704 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 8 + 1024);
        ByteBufferStream output = new ByteBufferStream(buffer);
        new LossyEncoder(output, quality, MemoryScope.root).encode(argb, width, height, false);
        return java.util.Arrays.copyOf(buffer.array(), (int) output.getPosition());
    }

    private static double psnr(int[] pixels, byte[] chunk, int width, int height) {
        ByteBufferStream input = new ByteBufferStream(ByteBuffer.wrap(chunk));
        input.setPosition(8);
        // The payload size is the little-endian int at bytes 4 to 7, and decodeFrame is given it.
        int size = ByteBuffer.wrap(chunk, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        FrameData frame = new Vp8FrameDecoder(new BitStreamReader(input), new WebpDecoderState(), MemoryScope.root)
                .decodeFrame(size, null);
        assertEquals(width, frame.getWidth());
        assertEquals(height, frame.getHeight());
        int[] decoded = frame.getPixelSource().getSegments(new Rectangle2(0, 0, width, height), true).iterator().next()
                .getInts();
        double error = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Shifts 0, 8 and 16 take blue, green and red; alpha does not count toward the error.
            for (int shift = 0; shift < 24; shift += 8) {
                int d = (pixels[i] >> shift & 0xFF) - (decoded[i] >> shift & 0xFF);
                error += d * d;
            }
        }

        // The score is 10 * log10(255^2 / MSE), with the mean taken over three samples per pixel,
        // so an MSE of 65.025 gives exactly 30 dB; a zero error yields positive infinity, which
        // passes.
        return 10 * Math.log10(255.0 * 255.0 / (error / (pixels.length * 3)));
    }

    @Test
    void smoothPictureDecodesCloselyAndQualityTradesSize() {
        int width = 45;
        int height = 38;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int red = x * 255 / width;
                int green = y * 255 / height;
                // x + y is at most 44 + 37 = 81, so blue stays at or below 162 and the mask never
                // wraps.
                int blue = (x + y) * 2 & 0xFF;
                pixels[y * width + x] = 0xFF000000 | red << 16 | green << 8 | blue;
            }
        }

        byte[] high = encode(pixels, width, height, 90);
        byte[] low = encode(pixels, width, height, 20);
        assertTrue(psnr(pixels, high, width, height) > 30, "quality 90");
        assertTrue(psnr(pixels, low, width, height) > 20, "quality 20");
        // Lower quality must make the frame strictly shorter, not only less exact.
        assertTrue(low.length < high.length);
    }
}
