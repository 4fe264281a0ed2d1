/*
 * Adds a 10 x 10 rectangle to a path and warps it with three corner points over the same bounds.
 * The path must still hold four points, not eight, so the warp replaced the outline.
 */
package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VectorPathTest {
    @Test
    void warpReplacesTheOutlineInsteadOfAddingACopy() {
        VectorPath path = new VectorPath();
        path.addRectangle(0, 0, 10, 10);

        path.warp(new FloatPoint[] { new FloatPoint(0, 0), new FloatPoint(20, 0), new FloatPoint(0, 20) },
                new RectangleF(0, 0, 10, 10), null, 1);

        assertEquals(4, path.getPointCount());
    }
}
