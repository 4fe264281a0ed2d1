/*
 * Maps TextSpacingTrim values onto five keywords and back. format switches on the numeric value
 * and throws ArgumentException for anything outside 0 to 4. tryParse lowercases the text, finds
 * its position in the keyword table and stores the matching constant in result[0]. When nothing
 * matches, it returns false and leaves the array untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextSpacingTrim;

class TextSpacingTrimConverter extends EnumConverter<TextSpacingTrim> {

    /**
     * Positions match values, from none at 0 through edges at 4, so tryParse's labels and format's
     * labels coincide. Keep this order when editing.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "none",         // 0
        "objects",      // 1
        "spaces",       // 2
        "ink",          // 3
        "edges"         // 4
    );

    @Override
    public String format(TextSpacingTrim value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "objects";
            case 2:
                return "spaces";
            case 3:
                return "ink";
            case 4:
                return "edges";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextSpacingTrim[] result) {
        // Example: "Ink" → "ink" → position 3 → INK. The caller must pass an array with at least
        // one slot.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextSpacingTrim.NONE;
                return true;
            case 1:
                result[0] = TextSpacingTrim.OBJECTS;
                return true;
            case 2:
                result[0] = TextSpacingTrim.SPACES;
                return true;
            case 3:
                result[0] = TextSpacingTrim.INK;
                return true;
            case 4:
                result[0] = TextSpacingTrim.EDGES;
                return true;
            default:
                return false;
        }
    }
}
