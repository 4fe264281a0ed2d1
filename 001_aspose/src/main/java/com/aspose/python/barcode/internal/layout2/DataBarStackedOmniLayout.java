/*
 * Produces five widths: two equal outer parts around three unit-wide parts. Without autosize, each
 * outer part is the unit width times the padding aspect ratio. Under autosize, each outer part is
 * half of what remains after the three unit parts. NEAREST raises the outer parts to at least 33
 * units, and INTERPOLATION hands out any leftover pixel.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class DataBarStackedOmniLayout extends BaseRenderer
{
    public DataBarStackedOmniLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String text, com.aspose.barcode.generation.CaptionSettings caption, TextLayouter textLayouter)
    {
        super(settings, data, text, caption, textLayouter);
    }

    public DataBarStackedOmniLayout(com.aspose.barcode.generation.BarcodeSettings init, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter, com.aspose.barcode.generation.EncodeTypeInfo symbology)
    {
        super(init, data, text, captionThickness, textLayouter, symbology);
    }

    @Override
    protected int[] splitWidths(int unitWidth, int allowedWidth, AutoSizeMode localAutoSize)
    {
        int guardWidth = unitWidth;
        int outerGuard = (int)MathHelper.roundHalfEven(unitWidth * settings.getPadding().getAspectRatio());
        if (localAutoSize != AutoSizeMode.NONE)
        {
            // With allowed width 100 and unit 2 this is (100 - 6) / 2 = 47. The integer division
            // can drop one pixel.
            outerGuard = (allowedWidth - 3 * guardWidth) / 2;
            if (localAutoSize == AutoSizeMode.NEAREST)
            {
                int minGuard = 33 * guardWidth;
                // Under NEAREST this floor can push the total past the allowed width; with unit 2
                // the outer parts become at least 66.
                outerGuard = outerGuard < minGuard ? minGuard : outerGuard;
            }
        }

        int[] result = { outerGuard, guardWidth, guardWidth, guardWidth, outerGuard };

        if (localAutoSize == AutoSizeMode.INTERPOLATION)
        {
            int occupiedSpace = 0;
            for (int i = 0; i < result.length; ++i)
            {
                occupiedSpace = occupiedSpace + result[i];
            }

            // Because the outer parts were floor-divided, the free space here is at most 1. For
            // allowed 101 and unit 2 the parts sum to 100, so only the first outer part gains a
            // pixel.
            int freeSpace = allowedWidth - occupiedSpace;
            int insertindex = 0;
            while (freeSpace > 0)
            {
                result[insertindex % result.length] += 1;
                insertindex++;
                freeSpace--;
            }
        }

        return result;
    }
}
