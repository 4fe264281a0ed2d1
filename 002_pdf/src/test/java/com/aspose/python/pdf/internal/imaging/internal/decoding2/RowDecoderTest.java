/*
 * Drives two row decoders directly on raw bytes: a table-lookup decoder for 1-bit data and an
 * unpremultiplying 32-bit ARGB decoder.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class RowDecoderTest {
    @Test
    void lookupDecoderReadsEachByteOfALongBilevelRow() {
        // A 1-bit row of 16 pixels spans two source bytes: eight white, then eight black.
        int[][] lookup = new int[256][8];
        for (int v = 0; v < 256; v++) {
            for (int j = 0; j < 8; j++) {
                // Bits are read most significant first. For byte 0x80, only j = 0 is white.
                lookup[v][j] = ((v >> (7 - j)) & 1) == 1 ? 0xFFFFFFFF : 0xFF000000;
            }
        }
        int[] out = new int[16];
        // Byte 0xFF gives the eight white pixels and byte 0x00 the eight black ones, so both
        // source bytes of the row must be read.
        new LookupDecoder(1, 16, 1, lookup, new Rectangle2(0, 0, 16, 1))
                .writeRows(new byte[]{(byte) 0xFF, 0x00}, 2, out, 16, new int[]{0});

        int[] expected = new int[16];
        for (int i = 0; i < 16; i++) {
            expected[i] = i < 8 ? 0xFFFFFFFF : 0xFF000000;
        }
        assertArrayEquals(expected, out);
    }

    @Test
    void unpremultiplyKeepsTheColourOfAnOpaquePixel() {
        int[] out = new int[1];
        new UnpremultiplyArgb32Decoder(32, 1, 1, new Rectangle2(0, 0, 1, 1))
                .writeRows(new byte[]{101, 50, (byte) 200, (byte) 255}, 4, out, 1, new int[]{0});

        // The bytes are read as R, G, B, A: 101, 50, 200 are 0x65, 0x32, 0xC8. With full alpha,
        // unpremultiplying leaves them as they are.
        assertEquals(0xFF6532C8, out[0]);
    }
}
