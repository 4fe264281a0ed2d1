/*
 * Converts object-fit values between the enum and their keyword text. format maps the enum's
 * integer to a keyword, and tryParse finds the normalized text's position in the keyword table and
 * maps it to a constant. Table positions and format's integers follow the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.ObjectFit;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class ObjectFitConverter extends EnumConverter<ObjectFit>
{
    /**
     * tryParse relies on these positions; for example "none" is found at index 3 and becomes NONE,
     * and format returns "none" for 3.
     */
    private static final KeywordTable keywords = new KeywordTable("fill", "contain", "cover", "none", "scale-down");

    @Override
    public String format(ObjectFit value)
    {
        // Integers outside 0..4 throw ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "fill";
            case 1:
                return "contain";
            case 2:
                return "cover";
            case 3:
                return "none";
            case 4:
                return "scale-down";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, ObjectFit[] result)
    {
        // Only result[0] is set, and an unknown keyword returns false without touching it.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = ObjectFit.FILL;
                return true;
            case 1:
                result[0] = ObjectFit.CONTAIN;
                return true;
            case 2:
                result[0] = ObjectFit.COVER;
                return true;
            case 3:
                result[0] = ObjectFit.NONE;
                return true;
            case 4:
                result[0] = ObjectFit.SCALE_DOWN;
                return true;
            default:
                return false;
        }
    }
}
