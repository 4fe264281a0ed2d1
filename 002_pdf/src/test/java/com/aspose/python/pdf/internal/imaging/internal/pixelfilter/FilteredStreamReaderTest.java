/*
 * Deflates five unfiltered gray rows of two pixels each and reads them back in two strips, rows
 * 1-2 and then rows 3-4. The second strip must continue from row 3 rather than restart at the top.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelfilter;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.zip.Deflater;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class FilteredStreamReaderTest {
    @Test
    void stripsAfterAFirstStripBelowTheTopContinueWhereItStopped() {
        // five unfiltered gray rows of two pixels, each row led by its filter type byte
        byte[] rows = new byte[15];
        for (int row = 0; row < 5; row++) {
            // Row r holds 10r and 10r + 1, so each expected strip names its rows; byte 0 of each
            // 3-byte row stays 0, filter type None.
            rows[row * 3 + 1] = (byte) (10 * row);
            rows[row * 3 + 2] = (byte) (10 * row + 1);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] packed = new byte[100];
        // The copy keeps just the length deflate returns.
        ImageStream stream = new ImageStream(Arrays.copyOf(packed, deflater.deflate(packed)));
        // past the two-byte stream header, as PngImage opens its readers
        stream.seek(2, 0);
        FilteredStreamReader reader = new FilteredStreamReader(stream, null);
        reader.initFilter(1, 8, 2);
        assertArrayEquals(new byte[] {10, 11, 20, 21}, reader.decodeRows(3, new Rectangle2(0, 1, 2, 2), 15, 6));
        assertArrayEquals(new byte[] {30, 31, 40, 41}, reader.decodeRows(3, new Rectangle2(0, 3, 2, 2), 15, 6));
    }
}
