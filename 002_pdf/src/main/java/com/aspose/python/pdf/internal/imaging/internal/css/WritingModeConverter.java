/*
 * Converts WritingMode values to and from their three keywords. format maps 0, 1 and 2 to
 * horizontal-tb, vertical-rl and vertical-lr and throws ArgumentException otherwise. tryParse
 * lowercases the input and maps the keyword's table position, which follows the same order, to the
 * matching constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode;

class WritingModeConverter extends EnumConverter<WritingMode> {

    /**
     * Position equals value for each entry, and tryParse's case labels rely on this.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "horizontal-tb", // 0
        "vertical-rl",   // 1
        "vertical-lr"    // 2
    );

    @Override
    public String format(WritingMode value) {
        switch (value.getValue()) {
            case 0:
                return "horizontal-tb";
            case 1:
                return "vertical-rl";
            case 2:
                return "vertical-lr";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, WritingMode[] result) {
        // e.g. "Vertical-LR" → "vertical-lr" → position 2 → VERTICAL_LR. No match returns false
        // with result[0] unchanged, and result must have at least one slot.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = WritingMode.HORIZONTAL_TB;
                return true;
            case 1:
                result[0] = WritingMode.VERTICAL_RL;
                return true;
            case 2:
                result[0] = WritingMode.VERTICAL_LR;
                return true;
            default:
                return false;
        }
    }
}
