/*
 * Maps the seven speed keywords, five absolute levels from x-slow to x-fast followed by the
 * relative faster and slower, to SpeedLevel constants and back. tryParse resolves lowercased text
 * through its position in the static table, and format resolves the value's number, 0 to 6,
 * through its own switch. Both follow the table's order, so inserting a keyword shifts every later
 * case label in both switches.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpeedLevel;

/**
 * Converts keywords to and from {@link SpeedLevel} values; text output switches on the value's index.
 */
class SpeedConverter extends EnumConverter<SpeedLevel> {

    private static final KeywordTable keywords = new KeywordTable(
        "x-slow",
        "slow",
        "medium",
        "fast",
        "x-fast",
        "faster",
        "slower"
    );

    @Override
    public String format(SpeedLevel value)
    {
        switch (value.getValue())
        {
            case 0:
                return "x-slow";

            case 1:
                return "slow";

            case 2:
                return "medium";

            case 3:
                return "fast";

            case 4:
                return "x-fast";

            case 5:
                return "faster";

            case 6:
                return "slower";
        }

        // Any value number outside 0 to 6 throws instead of producing a keyword.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, SpeedLevel[] result)
    {
        // For example "X-Fast" lowers to "x-fast" at position 4, giving SpeedLevel.X_FAST; text
        // not in the table returns false with result[0] untouched.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = SpeedLevel.X_SLOW;
                return true;

            case 1:
                result[0]= SpeedLevel.SLOW;
                return true;

            case 2:
                result[0]= SpeedLevel.MEDIUM;
                return true;

            case 3:
                result[0]= SpeedLevel.FAST;
                return true;

            case 4:
                result[0]= SpeedLevel.X_FAST;
                return true;

            case 5:
                result[0]= SpeedLevel.FASTER;
                return true;

            case 6:
                result[0]= SpeedLevel.SLOWER;
                return true;

            default:
                return false;
        }
    }
}
