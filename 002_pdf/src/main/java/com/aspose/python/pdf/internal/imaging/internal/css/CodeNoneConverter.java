/*
 * Converts between the keywords "code" and "none" and CodeMode constants: tryParse looks up the
 * lowercased text in the static two-entry table, and format chooses the keyword from the value's
 * number, 0 or 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.CodeMode;

/**
 * Converts keywords to and from {@link CodeMode} values; text output switches on the value's index.
 */
class CodeNoneConverter extends EnumConverter<CodeMode> {

    private static final KeywordTable keywords = new KeywordTable(
        "code",
        "none"
    );

    @Override
    public String format(CodeMode value)
    {
        switch (value.getValue())
        {
            case 0:
                return "code";

            case 1:
                return "none";
        }

        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, CodeMode[] result)
    {
        // Only positions 0 and 1 produce a result; any other index from the table goes to default,
        // returns false and leaves result[0] as the caller set it.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = CodeMode.CODE;
                return true;

            case 1:
                result[0]= CodeMode.NONE;
                return true;

            default:
                return false;
        }
    }
}
