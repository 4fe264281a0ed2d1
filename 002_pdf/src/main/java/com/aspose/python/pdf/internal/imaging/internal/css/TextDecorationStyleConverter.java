/*
 * Translates TextDecorationStyle values into keyword text and parses keywords back. format
 * switches on the numeric value (0 dotted, 1 dashed, 2 solid, 3 double, 4 wavy). tryParse
 * lowercases the text, switches on its index in the alphabetically sorted table and writes the
 * constant to result[0] only on a match.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextDecorationStyle;

class TextDecorationStyleConverter extends EnumConverter<TextDecorationStyle> {

    /**
     * Alphabetical order swaps the first two entries against their values: "dashed" is position 0
     * but value 1, and "dotted" is position 1 but value 0.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "dashed", // 1
        "dotted", // 0
        "double", // 3
        "solid",  // 2
        "wavy"    // 4
    );

    @Override
    public String format(TextDecorationStyle value) {
        switch (value.getValue()) {
            case 0:
                return "dotted";
            case 1:
                return "dashed";
            case 2:
                return "solid";
            case 3:
                return "double";
            case 4:
                return "wavy";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextDecorationStyle[] result) {
        // Example: "Solid" → "solid" → position 3 → SOLID, which format writes from value 2.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextDecorationStyle.DASHED;
                return true;
            case 1:
                result[0] = TextDecorationStyle.DOTTED;
                return true;
            case 2:
                result[0] = TextDecorationStyle.DOUBLE;
                return true;
            case 3:
                result[0] = TextDecorationStyle.SOLID;
                return true;
            case 4:
                result[0] = TextDecorationStyle.WAVY;
                return true;
            default:
                return false;
        }
    }
}
