/*
 * Parses the keywords none, manual and auto into SelectionMode constants and formats those
 * constants back. tryParse matches on table position and format on value number, both in the order
 * none, manual, auto.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SelectionMode;

/**
 * Converts keywords to and from {@link SelectionMode} values; text output switches on the value's index.
 */
class SelectionModeConverter extends EnumConverter<SelectionMode> {

    private static final KeywordTable keywords = new KeywordTable(
        "none",
        "manual",
        "auto"
    );

    @Override
    public String format(SelectionMode value)
    {
        switch (value.getValue())
        {
            case 0:
                return "none";

            case 1:
                return "manual";

            case 2:
                return "auto";
        }

        // Value numbers other than 0, 1 and 2 end here with an ArgumentException naming the
        // parameter.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, SelectionMode[] result)
    {
        // Matching is case-insensitive: "Manual" is lowered to "manual", found at position 1 and
        // mapped to SelectionMode.MANUAL, while unknown text returns false.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = SelectionMode.NONE;
                return true;

            case 1:
                result[0] =  SelectionMode.MANUAL;
                return true;

            case 2:
                result[0] =  SelectionMode.AUTO;
                return true;

            default:
                return false;
        }
    }
}
