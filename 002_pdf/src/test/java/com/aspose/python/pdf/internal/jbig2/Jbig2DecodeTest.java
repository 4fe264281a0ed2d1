package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/** The JBIG2Decode filter: embedded segments are decoded onto the page, which comes out a row of bytes per line. */
class Jbig2DecodeTest {
    /**
     * An 8x2 page, black by default, with a 4x2 MMR region replacing it at x 2: the region's row
     * 0100 stands in bits 2 to 5 of each page row, 11010011, which the filter gives inverted.
     */
    @Test
    void regionOffAByteBoundaryReplacesThePage() {
        byte[] data = {
                0, 0, 0, 0, 48, 0, 1, 0, 0, 0, 19, // page information, 19 bytes
                0, 0, 0, 8, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0,
                0, 0, 0, 1, 38, 0, 1, 0, 0, 0, 21, // immediate generic region, 21 bytes
                0, 0, 0, 4, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 0, 4, 1,
                0x04, 0x17, (byte) 0x80}; // MMR rows: VL3 VL2 V0, then V0 V0 V0
        MemoryStream output = new MemoryStream();
        new Jbig2Decoder().decode(new MemoryStream(data), output, 0, (Object) null);
        assertArrayEquals(new byte[]{0x2C, 0x2C}, output.toArray());
    }
}
