/*
 * Checks that GraphicsContext can restore a saved state twice and keeps clips in world
 * coordinates.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import org.junit.jupiter.api.Test;

import java.awt.Rectangle;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GraphicsContextTest {
    @Test
    void restoringAStateTwiceLeavesTheRestoredTransform() {
        GraphicsContext g = GraphicsContext.create(new Bitmap(8, 8));
        g.scaleTransform(2, 2);
        GraphicsState state = g.getSettings();
        g.scaleTransform(3, 3);
        g.setSettings(state);
        g.setSettings(state);
        // After scales of 2 and then 3 the first element is 6. Both restores give 2, so one state
        // can be applied twice.
        assertEquals(2f, g.getTransform2().getElements()[0]);
    }

    @Test
    void aClipIntersectedAfterResetClipStaysInWorldCoordinates() {
        GraphicsContext g = GraphicsContext.create(new Bitmap(40, 40));
        g.scaleTransform(2, 2);
        g.resetClip();
        g.intersectClip(new RectangleF(0, 0, 5, 5));
        // Under the 2x scale the clip covers 10 x 10 pixels on the bitmap, yet its bounds still
        // read 5 x 5.
        assertEquals(new Rectangle(0, 0, 5, 5), g.getClip2().getBounds());
    }
}
