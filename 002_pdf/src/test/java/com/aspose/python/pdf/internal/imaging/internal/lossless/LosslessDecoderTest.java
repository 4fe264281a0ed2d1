/*
 * Decodes lossless WebP test resources and compares a CRC-32 of their pixels with recorded values;
 * one case also checks the frame size. decode reads the resource, positions the stream at the
 * chunk payload and decodes one frame. rgbaCrc reorders the bytes of plane 0 to R, G, B, A before
 * hashing. A stream that opens with the wrong signature byte must give null.
 */
package com.aspose.python.pdf.internal.imaging.internal.lossless;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Lossless WebP images decode to the reference decoder's pixels (CRC-32 of the R, G, B, A bytes of
 * each pixel, as `dwebp -pam` writes them).
 */
class LosslessDecoderTest {
    private static FrameData decode(String name) throws Exception {
        byte[] file;
        try (InputStream in = LosslessDecoderTest.class.getResourceAsStream("/webp/" + name)) {
            file = in.readAllBytes();
        }

        // The VP8L chunk follows the 12-byte RIFF header.
        ByteBufferStream stream = new ByteBufferStream(ByteBuffer.wrap(file));
        // Position 20 is the 12-byte RIFF header plus the 8-byte chunk tag and size, so reading
        // starts at the payload.
        stream.setPosition(20);
        return new LosslessDecoder(new BitStreamReader(stream), new WebpDecoderState(), MemoryScope.root).decodeFrame();
    }

    private static long rgbaCrc(FrameData frame) {
        CRC32 crc = new CRC32();
        // Plane 0 holds four bytes per pixel in A, R, G, B order.
        byte[] argb = frame.getPlanes()[0].getArray();
        for (int i = 0; i < frame.getWidth() * frame.getHeight(); i++) {
            // Bytes 1 to 3 are R, G and B and byte 0 is A, so each pixel is hashed as R, G, B, A.
            crc.update(new byte[]{argb[4 * i + 1], argb[4 * i + 2], argb[4 * i + 3], argb[4 * i]});
        }

        return crc.getValue();
    }

    @Test
    void transformsMetaCodesAndColorCacheMatchTheReferenceDecoder() throws Exception {
        FrameData frame = decode("lossless-cache.webp");
        assertEquals(48, frame.getWidth());
        assertEquals(40, frame.getHeight());
        // The CRC covers every pixel, so any wrong transform, prefix code or cache lookup changes
        // it.
        assertEquals(0xc95e1938L, rgbaCrc(frame));
    }

    @Test
    void packedPaletteIndicesMatchTheReferenceDecoder() throws Exception {
        assertEquals(0xb13603c5L, rgbaCrc(decode("lossless-palette.webp")));
    }

    @Test
    void aStreamWithoutTheLosslessSignatureGivesNoFrame() {
        // 0x2e is not the VP8L signature byte 0x2f, so decodeFrame returns null instead of
        // throwing.
        ByteBufferStream stream = new ByteBufferStream(ByteBuffer.wrap(new byte[]{0x2e, 0, 0, 0, 0}));
        assertNull(new LosslessDecoder(new BitStreamReader(stream), new WebpDecoderState(), MemoryScope.root).decodeFrame());
    }
}
