/*
 * Checks the default gradient on an 8 x 8 area: the top-left point is opaque white, and the bottom
 * row is opaque with blue below 0x40. That bottom row reads the same at both ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GradientBrushTest {
    @Test
    void defaultGradientRunsFromBlackAtTheBottomToOpaqueWhiteAtTheTop() {
        // The default gradient: black at 0 to white at 4096, fully opaque, at 90 degrees.
        GradientBrush brush = new GradientBrush(new GradientFillSettings(), 8, 8);
        assertEquals(0xFFFFFFFF, brush.mapPoint(0, 0));
        int bottom = brush.mapPoint(0, 7);
        assertEquals(0xFF, bottom >>> 24);
        assertTrue((bottom & 0xFF) < 0x40);
        assertEquals(bottom, brush.mapPoint(7, 7));
    }
}
