/*
 * Checks that includePoints, given no earlier region, returns the bounding box of the points after
 * the matrix maps them. Translating by 100 and 200 turns (0, 0) and (10, 20) into a box from (100,
 * 200) to (110, 220).
 */
package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The region a transparent path makes the flattener rasterize. */
class TransparencyFlattenerTest {
    @Test
    void pathRegionCoversOnlyTheTransformedPoints() {
        Rectangle region = TransparencyFlattener.includePoints(null,
                new Point[] { new Point(0, 0), new Point(10, 20) }, new Matrix(1, 0, 0, 1, 100, 200));
        assertEquals(100, region.getLLX(), 1e-9);
        assertEquals(200, region.getLLY(), 1e-9);
        assertEquals(110, region.getURX(), 1e-9);
        assertEquals(220, region.getURY(), 1e-9);
    }
}
