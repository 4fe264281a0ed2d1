/*
 * Converts dominant-baseline values between the enum and their twelve keywords in both directions.
 * format switches on the enum's integer value and returns the keyword for it. tryParse normalizes
 * the text, finds its position in the keyword table and maps that position to a constant. Table
 * positions and format's integers follow the same order, 0 for "auto" through 11 for
 * "text-before-edge". Adding a value therefore means changing the table and both switches
 * together.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.DominantBaseline2;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class DominantBaselineConverter2 extends EnumConverter<DominantBaseline2>
{
    /**
     * tryParse switches on each keyword's position in this table; for example "central" is found
     * at index 8 and becomes CENTRAL, and format returns "central" for the integer 8.
     */
    private static final KeywordTable keywords = new KeywordTable("auto", "use-script", "no-change", "reset-size", "alphabetic", "hanging", "ideographic", "mathematical",
            "central", "middle", "text-after-edge", "text-before-edge");

    @Override
    public String format(DominantBaseline2 value)
    {
        // Only integers 0..11 have a keyword; any other integer throws ArgumentException, and a
        // null value fails on getValue.
        switch (value.getValue())
        {
            case 0:
                return "auto";
            case 1:
                return "use-script";
            case 2:
                return "no-change";
            case 3:
                return "reset-size";
            case 4:
                return "alphabetic";
            case 5:
                return "hanging";
            case 6:
                return "ideographic";
            case 7:
                return "mathematical";
            case 8:
                return "central";
            case 9:
                return "middle";
            case 10:
                return "text-after-edge";
            case 11:
                return "text-before-edge";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, DominantBaseline2[] result)
    {
        // The caller supplies a one-slot array that receives the result; when the text is not in
        // the table, the method returns false and does not touch result[0].
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = DominantBaseline2.AUTO;
                return true;
            case 1:
                result[0] = DominantBaseline2.USE_SCRIPT;
                return true;
            case 2:
                result[0] = DominantBaseline2.NO_CHANGE;
                return true;
            case 3:
                result[0] = DominantBaseline2.RESET_SIZE;
                return true;
            case 4:
                result[0] = DominantBaseline2.ALPHABETIC;
                return true;
            case 5:
                result[0] = DominantBaseline2.HANGING;
                return true;
            case 6:
                result[0] = DominantBaseline2.IDEOGRAPHIC;
                return true;
            case 7:
                result[0] = DominantBaseline2.MATHEMATICAL;
                return true;
            case 8:
                result[0] = DominantBaseline2.CENTRAL;
                return true;
            case 9:
                result[0] = DominantBaseline2.MIDDLE;
                return true;
            case 10:
                result[0] = DominantBaseline2.TEXT_AFTER_EDGE;
                return true;
            case 11:
                result[0] = DominantBaseline2.TEXT_BEFORE_EDGE;
                return true;
            default:
                return false;
        }
    }
}
