/*
 * Inserts a group's pair of layers into a new PSD image, then inserts a layer through the opening
 * marker at index 1. The new layer must take index 1 and push the opener to index 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;

class LayerGroupTest {
    @Test
    void aLayerInsertedThroughTheOpeningMarkerOfAnEmptyGroupLandsInsideIt() {
        PsdImage image = new PsdImage(10, 10);
        image.insertLayerPair("group", 0, false);
        LayerGroup opener = (LayerGroup) image.getLayers()[1];
        PsdLayer layer = new PsdLayer();
        opener.insertLayer(layer);
        // End marker, member, opening marker.
        assertSame(layer, image.getLayers()[1]);
        assertSame(opener, image.getLayers()[2]);
    }
}
