/*
 * Composites a one-pixel area twice. The first pass writes bytes 10, 20, 30, 40; the group's
 * colour mode is then set to 0 and a layer of all 90s is processed. The buffer must keep the first
 * bytes, followed by 255 as its fifth byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class PixelCompositorTest {
    @Test
    void aLayerWithZeroOpacityLeavesTheBaseColorsAsTheyAre() {
        Rectangle2 rect = new Rectangle2(0, 0, 1, 1);
        PixelCompositor compositor = new PixelCompositor(rect);
        PsdLayer group = new PsdLayer();
        compositor.setGroup(group);
        compositor.process(rect, new byte[]{10, 20, 30, 40}, new Point2(0, 0), new Point2(1, 1));

        group.setColorMode((byte) 0);
        compositor.process(rect, new byte[]{90, 90, 90, 90}, new Point2(0, 0), new Point2(1, 1));
        assertArrayEquals(new byte[]{10, 20, 30, 40, (byte) 255}, compositor.getBuffer());
    }
}
