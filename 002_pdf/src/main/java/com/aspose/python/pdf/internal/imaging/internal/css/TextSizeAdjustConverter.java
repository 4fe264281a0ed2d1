/*
 * Converts TextSizeAdjust values to and from keyword text. format maps 0 to 3 onto auto,
 * font-size, text-size and max-size and throws otherwise. tryParse lowercases its input and uses
 * the keyword's position in the table, which follows the same order, to pick the constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextSizeAdjust;

class TextSizeAdjustConverter extends EnumConverter<TextSizeAdjust> {

    /**
     * Position equals value here, and tryParse's case labels depend on this.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",         // 0
        "font-size",    // 1
        "text-size",    // 2
        "max-size"      // 3
    );

    @Override
    public String format(TextSizeAdjust value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "font-size";
            case 2:
                return "text-size";
            case 3:
                return "max-size";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextSizeAdjust[] result) {
        // e.g. "MAX-SIZE" → "max-size" → position 3 → MAX_SIZE. Unmatched text returns false
        // without touching result[0].
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextSizeAdjust.AUTO;
                return true;
            case 1:
                result[0] = TextSizeAdjust.FONT_SIZE;
                return true;
            case 2:
                result[0] = TextSizeAdjust.TEXT_SIZE;
                return true;
            case 3:
                result[0] = TextSizeAdjust.MAX_SIZE;
                return true;
            default:
                return false;
        }
    }
}
