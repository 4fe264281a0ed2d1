/*
 * Converts the direction keywords ltr and rtl to TextDirection constants and back: tryParse looks
 * up the lowercased text in the static two-entry table, and format switches on the value's number,
 * 0 or 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.TextDirection;

/**
 * Converts keywords to and from {@link TextDirection} values; text output switches on the value's index.
 */
class TextDirectionConverter extends EnumConverter<TextDirection> {

    private static final KeywordTable keywords = new KeywordTable(
        "ltr",
        "rtl"
    );

    @Override
    public String format(TextDirection value)
    {
        switch (value.getValue())
        {
            case 0:
                return "ltr";

            case 1:
                return "rtl";
        }

        // Any other value number throws; a null value fails earlier, at getValue.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, TextDirection[] result)
    {
        // So "RTL" lowers to "rtl" at position 1 and sets result[0] to TextDirection.RTL.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0]= TextDirection.LTR;
                return true;

            case 1:
                result[0]= TextDirection.RTL;
                return true;

            default:
                return false;
        }
    }
}
