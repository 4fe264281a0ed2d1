/*
 * Converts the keywords window, tab and none to OpenMode constants and back. It uses one static
 * table for parsing and a switch on the value's number for formatting, and both list the keywords
 * in the same order, 0 to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.OpenMode;

/**
 * Converts keywords to and from {@link OpenMode} values; text output switches on the value's index.
 */
class OpenModeConverter extends EnumConverter<OpenMode> {

    private static final KeywordTable keywords = new KeywordTable(
        "window",
        "tab",
        "none"
    );

    @Override
    public String format(OpenMode value)
    {
        switch (value.getValue())
        {

            case 0:
                return "window";

            case 1:
                return "tab";

            case 2:
                return "none";
        }

        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, OpenMode[] result)
    {
        // The text is lowercased before lookup, so "TAB" finds position 1 and sets OpenMode.TAB;
        // result[0] is written only on a match, so a zero-length array throws
        // ArrayIndexOutOfBoundsException only when the keyword is known.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = OpenMode.WINDOW;
                return true;

            case 1:
                result[0] = OpenMode.TAB;
                return true;

            case 2:
                result[0] =  OpenMode.NONE;
                return true;

            default:
                return false;
        }
    }
}
