/*
 * Converts flex alignment values between the enum and their keyword text. format maps the enum's
 * integer to a keyword, and tryParse finds the normalized text's position in the keyword table and
 * maps it to a constant. The keyword at each table position is the one format returns for that
 * integer.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.FlexAlign;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

public class FlexAlignConverter extends EnumConverter<FlexAlign>
{
    /**
     * Index order matters: "space-between" is at 3 and parses to SPACE_BETWEEN, and format returns
     * "space-between" for 3.
     */
    private static final KeywordTable keywords = new KeywordTable("flex-start", "flex-end", "center", "space-between", "space-around", "stretch");

    @Override
    public String format(FlexAlign value)
    {
        // Integers outside 0..5 throw ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "space-between";
            case 4:
                return "space-around";
            case 5:
                return "stretch";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, FlexAlign[] result)
    {
        // Fills only result[0]; an unknown keyword returns false and leaves that slot unchanged.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = FlexAlign.FLEX_START;
                return true;
            case 1:
                result[0] = FlexAlign.FLEX_END;
                return true;
            case 2:
                result[0] = FlexAlign.CENTER;
                return true;
            case 3:
                result[0] = FlexAlign.SPACE_BETWEEN;
                return true;
            case 4:
                result[0] = FlexAlign.SPACE_AROUND;
                return true;
            case 5:
                result[0] = FlexAlign.STRETCH;
                return true;
            default:
                return false;
        }
    }
}
