/*
 * Decodes lossy WebP test images and compares them with reference checksums. The helpers walk the
 * RIFF chunks to the "VP8 " chunk and hand a BitStreamReader positioned at its payload, along with
 * the payload size, to Vp8FrameDecoder.decodeFrame. planesCrc then hashes only the visible part of
 * the three planes.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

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

/**
 * Lossy WebP frames decode to the same Y, U and V samples as the format's reference decoder gives
 * (CRC-32 of the planes cropped to the image, as `dwebp -yuv` writes them).
 */
class Vp8FrameDecoderTest {
    static byte[] resource(String name) throws Exception {
        try (InputStream in = Vp8FrameDecoderTest.class.getResourceAsStream("/webp/" + name)) {
            return in.readAllBytes();
        }
    }

    /** The offset of a chunk's header in a RIFF/WebP file. */
    static int chunk(byte[] file, String id) {
        // Offset 12 skips the RIFF header: "RIFF", the file size and "WEBP", four bytes each.
        int pos = 12;
        while (!new String(file, pos, 4, java.nio.charset.StandardCharsets.US_ASCII).equals(id)) {
            // Each chunk is its 8-byte header plus its payload, padded to an even length: a 5-byte
            // payload advances pos by 8 + 5 + 1 = 14.
            pos += 8 + size(file, pos) + (size(file, pos) & 1);
        }

        return pos;
    }

    static int size(byte[] file, int chunk) {
        return ByteBuffer.wrap(file, chunk + 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Leaves the reader in reader[0] for the caller. Decoding starts at the payload, 8 bytes past
     * the chunk header.
     */
    static FrameData decode(byte[] file, BitStreamReader[] reader) {
        int at = chunk(file, "VP8 ");
        ByteBufferStream stream = new ByteBufferStream(ByteBuffer.wrap(file));
        stream.setPosition(at + 8);
        reader[0] = new BitStreamReader(stream);
        return new Vp8FrameDecoder(reader[0], new WebpDecoderState(), MemoryScope.root).decodeFrame(size(file, at), null);
    }

    private static long planesCrc(FrameData frame) {
        CRC32 crc = new CRC32();
        for (int plane = 0; plane < 3; plane++) {
            // Chroma planes are half size, rounded up: a 77 x 53 image gives 39 x 27 U and V
            // planes.
            int width = plane == 0 ? frame.getWidth() : (frame.getWidth() + 1) / 2;
            int height = plane == 0 ? frame.getHeight() : (frame.getHeight() + 1) / 2;
            byte[] data = frame.getPlanes()[plane].getArray();
            for (int y = 0; y < height; y++) {
                // Only width bytes of each stride-long row are hashed, so padding past the image
                // never counts.
                crc.update(data, y * frame.getStrides()[plane], width);
            }
        }

        return crc.getValue();
    }

    @Test
    void normalLoopFilterAndSegmentsMatchTheReferenceDecoder() throws Exception {
        FrameData frame = decode(resource("lossy-normal-filter.webp"), new BitStreamReader[1]);
        assertEquals(77, frame.getWidth());
        assertEquals(53, frame.getHeight());
        assertEquals(0x104e4915L, planesCrc(frame));
    }

    @Test
    void simpleLoopFilterWithSharpnessMatchesTheReferenceDecoder() throws Exception {
        assertEquals(0xa353b2baL, planesCrc(decode(resource("lossy-simple-filter.webp"), new BitStreamReader[1])));
    }

    @Test
    void upscalingBitsStayOutOfTheFrameSize() throws Exception {
        byte[] file = resource("lossy-simple-filter.webp");
        // The keyframe's 14-bit width and height each end in two upscaling bits.
        int size = chunk(file, "VP8 ") + 8 + 6;
        // 0x40 on the width's high byte sets bit 14, and 0x80 on the height's high byte sets bit
        // 15. The checksum holds only if the decoder masks both of these bits off.
        file[size + 1] |= (byte) 0x40;
        file[size + 3] |= (byte) 0x80;
        assertEquals(0xa353b2baL, planesCrc(decode(file, new BitStreamReader[1])));
    }
}
