/*
 * Checks that after skipping exactly all 10 bytes, the source reports no bytes left and a position
 * of 10, not beyond the end.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class BufferedByteSourceTest {
    @Test
    void positionStaysAtEndOfStream() {
        BufferedByteSource source = new BufferedByteSource(new OffsetStream(new ImageStream(new byte[10])));
        source.skipBytes(10);
        assertFalse(source.hasBytes());
        assertEquals(10, source.getStreamPosition());
    }
}
