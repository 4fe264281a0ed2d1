/*
 * Two-way conversion between TextAlignLast constants and their seven keywords. format maps values
 * 0 to 6 in the order auto, start, end, left, right, center, justify and throws on other values.
 * tryParse lowercases its input, finds the keyword's position in the alphabetical table, stores
 * the matching constant in result[0] and returns whether a match was found. The caller must pass
 * an array of length at least one.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextAlignLast;

class TextAlignLastConverter extends EnumConverter<TextAlignLast> {

    /**
     * Alphabetical; the trailing numbers give each keyword's value in format, e.g. "start" is last
     * at position 6 but has value 1.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",		// 0
        "center",	// 5
        "end",		// 2
        "justify",	// 6
        "left",		// 3
        "right",	// 4
        "start"		// 1
    );

    @Override
    public String format(TextAlignLast value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "center";
            case 6:
                return "justify";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextAlignLast[] result) {
        // Case labels are table positions: "Justify" → "justify" → position 3 → JUSTIFY, which
        // format writes from value 6.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextAlignLast.AUTO;
                return true;
            case 1:
                result[0] = TextAlignLast.CENTER;
                return true;
            case 2:
                result[0] = TextAlignLast.END;
                return true;
            case 3:
                result[0] = TextAlignLast.JUSTIFY;
                return true;
            case 4:
                result[0] = TextAlignLast.LEFT;
                return true;
            case 5:
                result[0] = TextAlignLast.RIGHT;
                return true;
            case 6:
                result[0] = TextAlignLast.START;
                return true;
            default:
                return false;
        }
    }
}
