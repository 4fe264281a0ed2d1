/*
 * Computes one size per whitespace-separated word of data for grouped rows. Index 0 and every
 * fourth index after it get a wide size w, and all other indices get one box. Auto-size modes
 * recompute w from the available width, NEAREST enforces a minimum of 34 boxes, and INTERPOLATION
 * spreads any leftover one unit at a time from index 0.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class GroupedBarRenderer extends BaseRenderer
{
    public GroupedBarRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter)
    {
       super(settings, data, text, specialText, textLayouter);
    }
    
    public GroupedBarRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter, EncodeTypeInfo info)
    {
       super(settings, data, text, specialText, textLayouter, info);
    }
    
    protected int[] splitWidths(int boxes, int width, AutoSizeMode autoSize)
    {
        final int mw = boxes;
        // The row count is the number of whitespace-separated words in data.
        int lines = StringHelper.splitWhitespace(data).length;
        // Without auto-size, the wide row is the box count times the padding aspect ratio, rounded
        // half-even.
        int w = (int)MathHelper.roundHalfEven(boxes * settings.getPadding().getAspectRatio());
        
        if (autoSize != AutoSizeMode.NONE)
        {
            // spaces counts the wide rows (indices 0, 4, 8 and so on) and groups the narrow ones;
            // for example 9 words, width 300 and 10 boxes give 3 wide and 6 narrow rows and w =
            // (300 - 60) / 3 = 80.
            int spaces = 1 + (lines - 1) / 4;
            int groups = (lines - spaces);
            w = (width - groups * mw) / spaces;

            if(autoSize == AutoSizeMode.NEAREST)
            {
                // NEAREST raises w to at least 34 boxes, for example 340 when boxes is 10.
                int pref = mw * 34;
                w = w < pref ? pref : w;
            }
        }

        int[] widths = new int[lines];

        widths[0] = w;

        // Every fourth row after the first is wide; the others are one box wide.
        // A last group may be incomplete when the word count is not 1 plus a multiple of 4.
        for (int i = 1; i < lines; i++)
        {
            widths[i] = (i % 4 == 0) ? w : mw;
        }
        
        if (autoSize == AutoSizeMode.INTERPOLATION)
        {
            int sum = 0;
            for (int i = 0; i < lines; i++)
            {
                sum += widths[i];
            }
            
            // A negative or zero remainder adds nothing; otherwise, with 9 rows and a remainder of
            // 2, rows 0 and 1 each grow by one.
            int rest = width - sum;
            
            for (int i = 0; rest > 0; i++, rest--)
            {
                widths[i % lines]++;
            }
        }

        return widths;
    }
}
