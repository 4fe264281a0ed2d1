/*
 * Maps an ARGB color to the index of the closest palette entry, measured as squared distance over
 * the red, green, blue and alpha channels, and remembers each answer. nearestIndex looks in the
 * cache first and falls back to a linear scan of the palette, storing whatever that scan returns.
 */
package com.aspose.python.barcode.internal.colormap;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;

import java.util.HashMap;
import java.util.Map;

public class NearestPaletteColorMapper extends PaletteMapper
{
    private final int[] palette;
    /**
     * Keyed by the full 32-bit color; one entry is added per distinct color queried and none is
     * ever removed.
     */
    private final Map<Integer, Integer> cache;

    public NearestPaletteColorMapper(int[] palette)
    {
        super(palette);
        this.cache = new HashMap<>();
        this.palette = palette;
    }

    @Override
    public int nearestIndex(int color)
    {
        // A repeat query hits the cache even when the stored index is 0, because the boxed Integer
        // is still non-null.
        Integer index = this.cache.get(color);
        if (index == null)
        {
            index = this.findNearestIndex(color);
            this.cache.put(color, index);
        }

        return index;
    }

    private int findNearestIndex(int testColor)
    {
        // Starting at index 0 means an empty palette yields 0; ties keep the earlier entry because
        // only a strictly smaller distance replaces it.
        int nearestIndex = 0;
        int nearestDiff = Integer.MAX_VALUE;
        int testColor_A = testColor >> 24 & 255;
        int testColor_r = testColor >> 16 & 255;
        int testColor_g = testColor >> 8 & 255;
        int testColor_b = testColor & 255;
        int index = 0;
        for (int origin : this.palette)
        {
            // An exact 32-bit match ends the scan at once with that index.
            if (origin == testColor)
            {
                nearestIndex = index;
                break;
            }

            int originColor_B = origin >>> 24;
            int originColor_r = origin >> 16 & 255;
            int originColor_green = origin >> 8 & 255;
            int originColor_b = origin & 255;
            int diffR = originColor_r - testColor_r;
            int squB = diffR * diffR;
            // Each partial sum is checked before the next channel is added; squares are never
            // negative, so once a partial sum reaches nearestDiff the entry cannot win. Example:
            // test 0xFF102030 against entry 0xFF132034 gives 9, then 9, then 25, then 25 since
            // alpha matches.
            if (squB < nearestDiff)
            {
                int diffG = originColor_green - testColor_g;
                int squG = squB + diffG * diffG;
                if (squG < nearestDiff)
                {
                    int diffB = originColor_b - testColor_b;
                    int squR = squG + diffB * diffB;
                    if (squR < nearestDiff)
                    {
                        int diffA = originColor_B - testColor_A;
                        int squA = squR + diffA * diffA;
                        if (squA < nearestDiff)
                        {
                            nearestIndex = index;
                            nearestDiff = squA;
                        }
                    }
                }
            }

            ++index;
        }

        return nearestIndex;
    }
}
