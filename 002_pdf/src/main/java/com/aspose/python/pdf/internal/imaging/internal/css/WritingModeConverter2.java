/*
 * Converts WritingMode2 values to and from keyword text. format switches on the numeric value to
 * return one of six fixed names. tryParse lower-cases the input, finds its position in the static
 * keyword table and switches on that position to pick the constant. Both switches list the
 * keywords in the same order as the table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class WritingModeConverter2 extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2> {
    /**
     * Keyword positions are the case labels in tryParse, so reordering or inserting entries
     * changes which value each keyword parses to.
     */
    private static final KeywordTable keywords = new KeywordTable("mixed", "upright", "sideways-right", "sideways-left", "sideways", "use-glyph-orientation");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2 value) {
        // Numbers 0 to 5 each return one keyword, and anything else throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "mixed";
            case 1:
                return "upright";
            case 2:
                return "sideways-right";
            case 3:
                return "sideways-left";
            case 4:
                return "sideways";
            case 5:
                return "use-glyph-orientation";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2[] output) {
        // Lower-casing lets "Sideways-Left" match position 3, which yields SIDEWAYS_LEFT.
        // "sideways", "sideways-right" and "sideways-left" each hold their own position, so each
        // parses to its own constant. Only a match writes output[0] and returns true. Otherwise
        // the method returns false and the array keeps its old content.
        switch (WritingModeConverter2.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.MIXED;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.UPRIGHT;
                return true;
            case 2:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.SIDEWAYS_RIGHT;
                return true;
            case 3:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.SIDEWAYS_LEFT;
                return true;
            case 4:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.SIDEWAYS;
                return true;
            case 5:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WritingMode2.USE_GLYPH_ORIENTATION;
                return true;
            default:
                return false;
        }
    }
}
