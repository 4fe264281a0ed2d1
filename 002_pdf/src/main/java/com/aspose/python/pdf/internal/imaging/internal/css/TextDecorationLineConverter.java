/*
 * Converts TextDecorationLine values to and from single keywords. format accepts only the values
 * 0, 1, 2, 4 and 8, one keyword each. tryParse lowercases the text and maps the keyword's table
 * positions 0 to 4 to constants, so positions and values diverge from line-through onward.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextDecorationLine;

class TextDecorationLineConverter extends EnumConverter<TextDecorationLine> {

    /**
     * Trailing numbers are format's values. Positions run 0 to 4, so "blink" is position 4 but
     * value 8.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "none",            // 0
        "underline",       // 1
        "overline",        // 2
        "line-through",    // 4
        "blink"            // 8
    );

    @Override
    public String format(TextDecorationLine value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "underline";
            case 2:
                return "overline";
            case 4:
                return "line-through";
            case 8:
                return "blink";
            default:
                // Any value not in the list, such as 3 or 5, has no keyword here and throws
                // ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextDecorationLine[] result) {
        // Position 3 is "line-through" and 4 is "blink". These labels are positions, not the 4 and
        // 8 that format uses.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextDecorationLine.NONE;
                return true;
            case 1:
                result[0] = TextDecorationLine.UNDERLINE;
                return true;
            case 2:
                result[0] = TextDecorationLine.OVERLINE;
                return true;
            case 3:
                result[0] = TextDecorationLine.LINE_THROUGH;
                return true;
            case 4:
                result[0] = TextDecorationLine.BLINK;
                return true;
            default:
                return false;
        }
    }
}
