package com.aspose.python.barcode.internal.decoding2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import org.junit.jupiter.api.Test;

/**
 * The light-zone test beside an upright symbol of black bars and white spaces.
 */
class EdgeMatcherTest
{
    @Test
    void aDarkGreyBandBesideTheSymbolIsNoLightZone()
    {
        // Bars 4 pixels wide from x 100 to 200, a band of grey 60 right of them, white left.
        ByteBitmap image = new ByteBitmap(300, 100, (byte) 255);
        for (int y = 0; y < 100; y++)
        {
            for (int x = 100; x < 300; x++)
            {
                image.data[y * 300 + x] = (byte) (x > 200 ? 60 : (x - 100) / 4 % 2 == 0 ? 0 : 255);
            }
        }
        BarcodeCandidate candidate = new BarcodeCandidate();
        candidate.leftEdge = new Line(100, 20, 100, 80);
        candidate.rightEdge = new Line(200, 20, 200, 80);
        candidate.angle = Math.PI / 2;
        // The threshold is taken over the symbol and the zone together, so the band reads dark.
        assertFalse(EdgeMatcher.isRatioMatch(candidate, image, true, 1f, 30f, 0.74f, 1));
        assertTrue(EdgeMatcher.isRatioMatch(candidate, image, false, 1f, 30f, 0.74f, 1));
    }
}
