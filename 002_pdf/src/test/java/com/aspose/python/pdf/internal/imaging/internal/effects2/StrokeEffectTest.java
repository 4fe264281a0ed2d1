/*
 * Builds a stroke effect over a fresh descriptor, changes its size and style, and calls refresh. A
 * second effect built on the same descriptor must read the new values.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StrokeEffectTest {
    @Test
    void refreshWritesSizeAndStyleBack() {
        EffectGroupNode descriptor = StrokeEffect.buildDescriptor(0);
        StrokeEffect stroke = new StrokeEffect(descriptor);
        stroke.setSize(5);
        stroke.setStyle((short) 2);
        // The test relies on refresh to carry the changed size and style into the shared
        // descriptor before it is read again.
        stroke.refresh();
        StrokeEffect read = new StrokeEffect(descriptor);
        assertEquals(5, read.getSize());
        assertEquals(2, read.getStyle());
    }
}
