/*
 * Converts UnderlinePosition values to keywords and back. format returns a fixed keyword for each
 * numeric value. tryParse lower-cases the input, looks it up in the static keyword table and turns
 * the matched position into a constant through its own switch. Adding a keyword means updating the
 * table and both switches, and keeping their positions aligned.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class UnderlinePositionConverter extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition> {
    /**
     * tryParse's case labels are indexes into this table, so its order matters. Here those
     * indexes match the numbers format switches on.
     */
    private static final KeywordTable keywords = new KeywordTable("auto", "alphabetic", "below", "left", "right");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition value) {
        // Values 0 to 4 map to the five keywords, and any other value throws ArgumentException
        // instead of returning text.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "alphabetic";
            case 2:
                return "below";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition[] output) {
        // For example, "Below" becomes "below", which is at position 2 and gives BELOW. output[0]
        // is set only on a match, so on false the caller's slot is unchanged. The array needs at
        // least one element.
        switch (UnderlinePositionConverter.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition.AUTO;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition.ALPHABETIC;
                return true;
            case 2:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition.BELOW;
                return true;
            case 3:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition.LEFT;
                return true;
            case 4:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.UnderlinePosition.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
