/*
 * Passes one clip path with null clip state, holding a single open two-point segment, to
 * createPolygons. Exactly one element must come back, so an open segment is kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.metrics;

import com.aspose.python.pdf.internal.imaging.internal.clipping.PathSegment;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PolygonToolsTest {
    @Test
    void anOpenSegmentOfAPathWithoutClipStateBecomesOneElement() {
        PathSegment line = new PathSegment(new PointD[]{new PointD(0, 0), new PointD(10, 10)}, false, null, 1f);
        assertEquals(1, PolygonTools.createPolygons(new ClipPath[]{new ClipPath(null, new PathSegment[]{line})}).length);
    }
}
