/*
 * Converts marquee behavior values between the enum and the keywords "scroll", "slide" and
 * "alternate". format maps integers 0..2 to them, and tryParse maps table positions 0..2 back to
 * constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.MarqueeBehavior;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class MarqueeBehaviorConverter extends EnumConverter<MarqueeBehavior>
{
    /**
     * Each keyword's position here is the case number tryParse uses, so this order must match both
     * switches.
     */
    private static final KeywordTable keywords = new KeywordTable("scroll", "slide", "alternate");

    @Override
    public String format(MarqueeBehavior value)
    {
        switch (value.getValue())
        {
            case 0:
                return "scroll";
            case 1:
                return "slide";
            case 2:
                return "alternate";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, MarqueeBehavior[] result)
    {
        // An unknown keyword returns false and leaves result[0] untouched; the array needs at
        // least one slot.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = MarqueeBehavior.SCROLL;
                return true;
            case 1:
                result[0] = MarqueeBehavior.SLIDE;
                return true;
            case 2:
                result[0] = MarqueeBehavior.ALTERNATE;
                return true;
            default:
                return false;
        }
    }
}
