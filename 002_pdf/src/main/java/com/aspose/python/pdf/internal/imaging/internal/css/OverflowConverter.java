/*
 * Converts overflow values between the enum and their keyword text. format maps the enum's integer
 * to a keyword, and tryParse maps the normalized text's position in the keyword table to a
 * constant. The two switches use different numberings, so each must be edited against its own
 * order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.Overflow;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class OverflowConverter extends EnumConverter<Overflow>
{
    // Keywords are listed alphabetically, so their indices differ from the value order.
    private static final KeywordTable keywords = new KeywordTable("auto", "hidden", "scroll", "visible");

    /**
     * Uses integer order 0 "visible", 1 "hidden", 2 "scroll", 3 "auto"; any other integer throws
     * ArgumentException.
     */
    @Override
    public String format(Overflow value)
    {
        switch (value.getValue())
        {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "scroll";
            case 3:
                return "auto";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, Overflow[] result)
    {
        // Switches on alphabetical table position; for example "visible" is found at index 3 and
        // becomes VISIBLE, although format produces "visible" from 0. A miss returns false and
        // leaves result[0] unchanged.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = Overflow.AUTO;
                return true;
            case 1:
                result[0] = Overflow.HIDDEN;
                return true;
            case 2:
                result[0] = Overflow.SCROLL;
                return true;
            case 3:
                result[0] = Overflow.VISIBLE;
                return true;
            default:
                return false;
        }
    }
}
