/*
 * Runs the stroke mask over one opaque pixel at the left edge of a 5 x 5 image. Coverage must
 * spread to the right within the row and must not wrap to the end of the row above.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class StrokeMaskProcessorTest {
    @Test
    void coverageAtTheLeftEdgeStaysInItsRow() {
        // 5x5, one opaque pixel at row 2, column 0.
        int[] pixels = new int[25];
        // With width 5, index 10 is row 2, column 0.
        pixels[10] = 0xFF000000;
        StrokeMaskProcessor mask = new StrokeMaskProcessor(1, (short) 2);
        mask.process(new Rectangle2(0, 0, 5, 5), pixels, null, null);
        // Index 11 is row 2, column 1, the right-hand neighbour of the opaque pixel.
        assertNotEquals(0, mask.getCoverage()[11]);
        // Row 1, column 4 lies on the other edge.
        assertEquals(0, mask.getCoverage()[9]);
    }
}
