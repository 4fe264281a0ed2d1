/*
 * Encodes ARGB pixels with LosslessEncoder into a byte buffer, decodes them with LosslessDecoder
 * and expects identical pixels. roundTrip copies the ints into a BlockUtil held by a FrameData and
 * encodes them at the chosen method. It then rebuilds ints from the decoded plane, which holds 4
 * bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.lossless.LosslessDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.webp.WebPConfig;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Pixels written by the lossless encoder (transforms, backward references, prefix codes) decode
 * back to the same pixels.
 */
class LosslessEncoderTest {
    private static int[] roundTrip(int[] pixels, int width, int height, int method) {
        BlockUtil argb = MemoryScope.root.allocateIntCollection(pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            argb.setInt(i, pixels[i]);
        }

        FrameData picture = new FrameData(MemoryScope.root);
        picture.setWidth(width);
        picture.setHeight(height);
        picture.setArgb(argb);
        // The buffer has room for 8 bytes per pixel plus 1024, so the 53 x 37 image gets 16712
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 8 + 1024);
        ByteBufferStream output = new ByteBufferStream(buffer);
        WebPConfig config = new WebPConfig(0);
        config.setMethod(method);
        LosslessEncoder encoder = new LosslessEncoder(output, config.copy(), MemoryScope.root);
        encoder.initWithSize(picture, width, height);
        encoder.dispose();

        // The chunk: "VP8L", its size, then the signature the decoder checks.
        ByteBufferStream input = new ByteBufferStream(ByteBuffer.wrap(buffer.array(), 0, (int) output.getPosition()));
        input.setPosition(8);
        FrameData decoded = new LosslessDecoder(new BitStreamReader(input), new WebpDecoderState(), MemoryScope.root)
                .decodeFrame();
        // Only the width is compared; the loop below reads as many pixels as were encoded.
        assertEquals(width, decoded.getWidth());
        int[] result = new int[pixels.length];
        byte[] bytes = decoded.getPlanes()[0].getArray();
        for (int i = 0; i < result.length; i++) {
            // Decoded bytes come in A, R, G, B order and are packed like the input: bytes 0x80,
            // 0xFF, 0x00, 0x00 give 0x80FF0000.
            result[i] = (bytes[4 * i] & 0xFF) << 24 | (bytes[4 * i + 1] & 0xFF) << 16 | (bytes[4 * i + 2] & 0xFF) << 8
                    | bytes[4 * i + 3] & 0xFF;
        }

        return result;
    }

    @Test
    void smoothImageWithAlphaSurvivesTheTransforms() {
        int width = 53;
        int height = 37;
        // A fixed seed keeps the noise, and so the expected pixels, the same on every run.
        Random random = new Random(3);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red climbs 5 per column plus 0 to 3 of noise, and blue averages red and green.
                // Alpha falls 3 per column, reaching 99 at x = 52.
                int red = (x * 5 + random.nextInt(4)) & 0xFF;
                int green = (y * 7 + x) & 0xFF;
                int blue = (red + green) / 2;
                int alpha = 255 - (x * 3 & 0xFF);
                pixels[y * width + x] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }

        // Methods 0, 3 and 6 each encode the same pixels.
        for (int method = 0; method <= 6; method += 3) {
            // Comparing the strings prints both full arrays when any pixel differs.
            assertEquals(java.util.Arrays.toString(pixels), java.util.Arrays.toString(roundTrip(pixels, width, height, method)));
        }
    }

    @Test
    void fewColoursGoThroughThePackedPalette() {
        int width = 29;
        int height = 11;
        int[] colours = {0xFF102030, 0xFFFFFFFF, 0x80FF0000};
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Colours repeat in runs of three, and each row starts one colour later. For example,
            // i = 0..2 take colour 0 and i = 3 takes colour 1. i = 29, the first pixel of row 1,
            // takes (9 + 1) % 3 = 1.
            pixels[i] = colours[(i / 3 + i / width) % colours.length];
        }

        assertEquals(java.util.Arrays.toString(pixels), java.util.Arrays.toString(roundTrip(pixels, width, height, 4)));
    }
}
