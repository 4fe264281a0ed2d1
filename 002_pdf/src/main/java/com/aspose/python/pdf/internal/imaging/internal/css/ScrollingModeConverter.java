/*
 * Converts scrolling mode values between the enum and their four keywords. format maps integers
 * 0..3 to keywords, and tryParse maps the normalized text's position in the keyword table back to
 * a constant. Both follow the table's order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.ScrollingMode;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class ScrollingModeConverter extends EnumConverter<ScrollingMode>
{
    /**
     * The order here sets the parse mapping; for example "move" sits at index 2 and becomes MOVE,
     * and format returns "move" for 2.
     */
    private static final KeywordTable keywords = new KeywordTable("scrollbar", "panner", "move", "marquee");

    @Override
    public String format(ScrollingMode value)
    {
        // Integers outside 0..3 throw ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "scrollbar";
            case 1:
                return "panner";
            case 2:
                return "move";
            case 3:
                return "marquee";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, ScrollingMode[] result)
    {
        // Only result[0] is set; an unknown keyword returns false and leaves it as passed in.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = ScrollingMode.SCROLLBAR;
                return true;
            case 1:
                result[0] = ScrollingMode.PANNER;
                return true;
            case 2:
                result[0] = ScrollingMode.MOVE;
                return true;
            case 3:
                result[0] = ScrollingMode.MARQUEE;
                return true;
            default:
                return false;
        }
    }
}
