/*
 * Decodes a lossy WebP frame that has an alpha chunk, the way the frame reader does, and compares
 * the result with a fixed checksum. One bit reader and one decoder state are shared by the VP8
 * decoder and the lossless decoder. The VP8 frame is decoded first, because the lossless pass
 * fills alpha into the frame that decode produced. A small RIFF scanner finds both chunks.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.lossless.LosslessDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8FrameDecoder;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A lossy frame with a lossless-compressed ALPH chunk, decoded as WebpFrameReader does it and
 * converted to ARGB, gives the reference decoder's RGBA (`dwebp -nofancy -pam`).
 */
class WebpAlphaTest {
    /**
     * Walks RIFF chunks from offset 12, past the RIFF header. Each chunk is a 4-byte id, a 4-byte
     * little-endian size and a payload padded to even length. Example: size 7 advances by 8 + 7 +
     * 1 = 16.
     */
    private static int find(byte[] file, String id) {
        int pos = 12;
        while (!new String(file, pos, 4, java.nio.charset.StandardCharsets.US_ASCII).equals(id)) {
            int size = ByteBuffer.wrap(file, pos + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            pos += 8 + size + (size & 1);
        }

        return pos;
    }

    @Test
    void alphaPlaneAndColourConversionMatchTheReferenceDecoder() throws Exception {
        byte[] file;
        try (InputStream in = WebpAlphaTest.class.getResourceAsStream("/webp/lossy-alpha.webp")) {
            file = in.readAllBytes();
        }

        int vp8 = find(file, "VP8 ");
        int alph = find(file, "ALPH");
        ByteBufferStream stream = new ByteBufferStream(ByteBuffer.wrap(file));
        // Adding 8 skips the chunk id and size, so the reader starts at the VP8 payload.
        stream.setPosition(vp8 + 8);
        BitStreamReader reader = new BitStreamReader(stream);
        WebpDecoderState state = new WebpDecoderState();
        int size = ByteBuffer.wrap(file, vp8 + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        FrameData frame = new Vp8FrameDecoder(reader, state, MemoryScope.root).decodeFrame(size, null);

        // The first ALPH payload byte is a header whose bit fields go into the shared state; the
        // compressed alpha data starts one byte later, at alph + 9.
        state.unpackBitfields(file[alph + 8]);
        state.setHasExif(true);
        // The ALPH lossless stream carries no image size of its own, so the state takes the size
        // from the decoded frame.
        state.setWidth(frame.getWidth());
        state.setHeight(frame.getHeight());
        stream.setPosition(alph + 9);
        new LosslessDecoder(reader, state, MemoryScope.root).fillPixels(frame);

        // One segment covering the whole frame is requested, and its ints are ARGB pixels.
        int[] argb = frame.getPixelSource().getSegments(new Rectangle2(0, 0, frame.getWidth(), frame.getHeight()), true)
                .iterator().next().getInts();
        CRC32 crc = new CRC32();
        for (int pixel : argb) {
            // Bytes are hashed in R, G, B, A order to match the reference decoder's RGBA output.
            // The unsigned shift puts alpha into the low byte.
            crc.update(new byte[]{(byte) (pixel >> 16), (byte) (pixel >> 8), (byte) pixel, (byte) (pixel >>> 24)});
        }

        assertTrue(frame.hasFrames());
        assertEquals(0x3d1036e6L, crc.getValue());
    }
}
