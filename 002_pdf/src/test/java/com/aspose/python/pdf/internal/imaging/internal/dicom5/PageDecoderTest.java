/*
 * Checks that copying more bytes than remain in the source stops at the source's end rather than
 * padding or failing.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class PageDecoderTest {
    @Test
    void copyPastTheEndStopsAtTheEnd() {
        // Position 100, length 20000 of a 10000-byte stream: bytes 100 to 9999 are copied.
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            // The values run from 1 to 251 and are never zero, so a zero-filled tail would show up
            // as a mismatch.
            data[i] = (byte) (i % 251 + 1);
        }
        MemoryStream source = new MemoryStream(data);
        source.setPosition(100);
        ImageStream copy = new ImageStream();
        // 20000 bytes are asked for, but only 9900 remain after position 100.
        PageDecoder.copyStream(source, new OffsetStream(copy), 20000);
        assertArrayEquals(Arrays.copyOfRange(data, 100, 10000), copy.toArray());
    }
}
