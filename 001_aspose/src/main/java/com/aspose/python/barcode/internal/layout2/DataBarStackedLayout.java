/*
 * Splits a width into three parts in the fixed proportion 5:1:7 for the BaseRenderer layout.
 * Without autosize, each part is the unit width times its ratio. With any autosize mode, the unit
 * is derived again from the allowed width and the rounding remainder goes to the middle part, so
 * the three parts add up to exactly the allowed width.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class DataBarStackedLayout extends BaseRenderer
{
    /**
     * These are the multipliers for the three returned widths, in order. Under autosize, their sum
     * of 13 divides the allowed width.
     */
    private float firstRatio = 5;
    private float secondRatio = 1;
    private float thirdRatio = 7;

    public DataBarStackedLayout(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter)
    {
        super(s, data, text, captionThickness, textLayouter);
    }

    public DataBarStackedLayout(com.aspose.barcode.generation.BarcodeSettings init, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter, com.aspose.barcode.generation.EncodeTypeInfo symbology)
    {
        super(init, data, text, captionThickness, textLayouter, symbology);
    }

    @Override
    protected int[] splitWidths(int unitWidth, int allowedWidth, AutoSizeMode localAutoSize)
    {
        int guardWidth = unitWidth;
        int outerGuard;
        int centerSeparator;
        int innerGuard;

        outerGuard = (int)MathHelper.roundHalfEven(guardWidth * firstRatio);
        centerSeparator = (int)MathHelper.roundHalfEven(guardWidth * secondRatio);
        innerGuard = (int)MathHelper.roundHalfEven(guardWidth * thirdRatio);

        if (localAutoSize != AutoSizeMode.NONE)
        {
            float units = firstRatio + thirdRatio + secondRatio;
            // With allowed width 100 this gives floor(100/13) = 7, so the parts are 35, 7 and 49,
            // which total 91.
            int unitWidthImproved = (int)MathHelper.floor(allowedWidth / (units));
            outerGuard = (int)MathHelper.roundHalfEven(unitWidthImproved * firstRatio);
            centerSeparator = (int)MathHelper.roundHalfEven(unitWidthImproved * secondRatio);
            innerGuard = (int)MathHelper.roundHalfEven(unitWidthImproved * thirdRatio);

            if (outerGuard + innerGuard + centerSeparator < allowedWidth)
            {
                // Continuing that example, the missing 9 pixels go to the middle part, giving 35,
                // 16 and 49.
                centerSeparator += allowedWidth - (outerGuard + innerGuard + centerSeparator);
            }
        }

        return new int[] { outerGuard, centerSeparator, innerGuard };
    }
}
