/*
 * Provides the keyword form of TextEmphasisStyle values for formatting and parsing. format turns
 * numeric values 0 to 7 into one of eight keywords and throws for others. tryParse lowercases the
 * input, looks up its position in the alphabetically sorted table and stores the constant found
 * there in result[0]. The table is alphabetical while the values follow none, filled, open, dot,
 * circle, double-circle, triangle, sesame, so the two switches number the same constant
 * differently.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextEmphasisStyle;

class TextEmphasisStyleConverter extends EnumConverter<TextEmphasisStyle> {

    /**
     * Trailing numbers are the values format uses. tryParse reads positions, so "none" is position
     * 4 but value 0.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "circle",          // 4
        "dot",             // 3
        "double-circle",   // 5
        "filled",          // 1
        "none",            // 0
        "open",            // 2
        "sesame",          // 7
        "triangle"         // 6
    );

    @Override
    public String format(TextEmphasisStyle value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "filled";
            case 2:
                return "open";
            case 3:
                return "dot";
            case 4:
                return "circle";
            case 5:
                return "double-circle";
            case 6:
                return "triangle";
            case 7:
                return "sesame";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextEmphasisStyle[] result) {
        // Example: "Double-Circle" → "double-circle" → position 2 → DOUBLE_CIRCLE, formatted from
        // value 5. "sesame" sits at position 6 and "triangle" at 7, the reverse of their values 7
        // and 6.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextEmphasisStyle.CIRCLE;
                return true;
            case 1:
                result[0] = TextEmphasisStyle.DOT;
                return true;
            case 2:
                result[0] = TextEmphasisStyle.DOUBLE_CIRCLE;
                return true;
            case 3:
                result[0] = TextEmphasisStyle.FILLED;
                return true;
            case 4:
                result[0] = TextEmphasisStyle.NONE;
                return true;
            case 5:
                result[0] = TextEmphasisStyle.OPEN;
                return true;
            case 6:
                result[0] = TextEmphasisStyle.SESAME;
                return true;
            case 7:
                result[0] = TextEmphasisStyle.TRIANGLE;
                return true;
            default:
                return false;
        }
    }
}
