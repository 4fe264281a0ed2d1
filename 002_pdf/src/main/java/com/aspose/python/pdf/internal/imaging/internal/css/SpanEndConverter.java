package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpanEnd;

/**
 * Converts keywords to and from {@link SpanEnd} values; text output switches on the value's index.
 */
class SpanEndConverter extends EnumConverter<SpanEnd> {

    /**
     * Five keywords at positions 0 to 4 select NONE through ALLOW_END in tryParse; format emits
     * them in the same order by value number.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "none",
        "first",
        "last",
        "force-end",
        "allow-end"
    );

    @Override
    public String format(SpanEnd value)
    {
        switch (value.getValue())
        {
            case 0:
                return "none";

            case 1:
                return "first";

            case 2:
                return "last";

            case 3:
                return "force-end";

            case 4:
                return "allow-end";
        }

        // Value numbers outside 0 to 4 throw instead of returning text.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, SpanEnd[] result)
    {
        // Lowercasing first lets "Force-End" match; unknown text returns false and result[0] keeps
        // its prior content.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = SpanEnd.NONE;
                return true;

            case 1:
                result[0] =  SpanEnd.FIRST;
                return true;

            case 2:
                result[0] =  SpanEnd.LAST;
                return true;

            case 3:
                result[0] =  SpanEnd.FORCE_END;
                return true;

            case 4:
                result[0] =  SpanEnd.ALLOW_END;
                return true;

            default:
                return false;
        }
    }
}
