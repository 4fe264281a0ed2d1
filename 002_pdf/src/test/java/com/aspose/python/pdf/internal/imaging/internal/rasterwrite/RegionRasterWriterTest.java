/*
 * Checks that MinIsWhite8RawConverter.writeRows inverts each byte in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.imaging.internal.converters.MinIsWhite8RawConverter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class RegionRasterWriterTest {
    @Test
    void eachRowIsConvertedFromItsOwnBytes() {
        byte[] rows = {10, 20, 30, 40};
        new MinIsWhite8RawConverter(8, 2, 2, new Rectangle2()).writeRows(rows, rows.length, 4, new int[1]);
        // Each value v becomes 255 - v, taken from its own byte: 10 gives 245 and 40 gives 215.
        assertArrayEquals(new byte[]{(byte) 245, (byte) 235, (byte) 225, (byte) 215}, rows);
    }
}
