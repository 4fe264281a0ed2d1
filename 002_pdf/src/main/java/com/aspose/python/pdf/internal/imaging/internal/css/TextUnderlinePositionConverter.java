/*
 * Converts TextUnderlinePosition values to and from keywords. format maps 0 to over, 1 to under, 2
 * to right and 3 to left. tryParse lowercases the input and switches on its position in the table,
 * where left comes before right, so the last two positions are the reverse of their values.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextUnderlinePosition;

class TextUnderlinePositionConverter extends EnumConverter<TextUnderlinePosition> {

    /**
     * Trailing numbers are format's values: "left" is position 2 but value 3, and "right" is
     * position 3 but value 2.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "over",     // 0
        "under",    // 1
        "left",     // 3
        "right"     // 2
    );

    @Override
    public String format(TextUnderlinePosition value) {
        switch (value.getValue()) {
            case 0:
                return "over";
            case 1:
                return "under";
            case 2:
                return "right";
            case 3:
                return "left";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextUnderlinePosition[] result) {
        // e.g. "Right" → "right" → position 3 → RIGHT. Unknown text returns false and leaves
        // result[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextUnderlinePosition.OVER;
                return true;
            case 1:
                result[0] = TextUnderlinePosition.UNDER;
                return true;
            case 2:
                result[0] = TextUnderlinePosition.LEFT;
                return true;
            case 3:
                result[0] = TextUnderlinePosition.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
