/*
 * Returns strip i of a region cut into horizontal strips 8 * horizontalSampling rows tall and
 * aligned to multiples of that height, with the first strip starting at the region top and strip
 * iterAmount ending at the region bottom.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class RegionSplitter
{
    public static IntRect splitRegion(int i, int iterAmount, int horizontalSampling, IntRect region)
    {
        int stripPixelCount = 8 * horizontalSampling;
        int startStrip = region.getY() / stripPixelCount;
        int stripIndex = 0 + i;
        int stripY = stripIndex == startStrip ? region.getY() : stripIndex * stripPixelCount;

        int stripHeight = stripPixelCount;
        // With sampling 2 (16 rows) and a region from y 5 to bottom 40, strip 0 is y 5 height 11,
        // strip 1 is y 16 height 16, and with iterAmount 2 strip 2 is y 32 height 8.
        if (stripIndex == iterAmount)
        {
            if (stripIndex == startStrip)
            {
                stripHeight = region.getBottom() - region.getY();
            }
            else
            {
                stripHeight = region.getBottom() - stripIndex * stripPixelCount;
            }
        }
        else
        {
            if (stripIndex == startStrip)
            {
                stripHeight = (stripIndex + 1) * stripPixelCount - region.getY();
            }
        }

        return new IntRect(region.getX(), stripY, region.getWidth(), stripHeight);
    }
}
