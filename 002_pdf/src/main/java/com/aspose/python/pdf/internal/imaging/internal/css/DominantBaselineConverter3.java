/*
 * Converts DominantBaseline3 values to and from their lowercase keyword text. format maps the
 * numeric value from getValue to a keyword. tryParse lowercases the input, looks it up in the
 * shared static keyword table and writes the matching constant into the first slot of the caller's
 * array. Here the table order and the numeric values coincide, so keyword positions 0 to 5 equal
 * values 0 to 5.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.DominantBaseline3;

class DominantBaselineConverter3 extends EnumConverter<DominantBaseline3> {

    /**
     * Shared lookup table. tryParse reads indexOf's result as the entry's position, so this order
     * must stay in step with tryParse's case labels.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "before-edge",          // 0
        "text-before-edge",     // 1
        "central",              // 2
        "middle",               // 3
        "hanging",              // 4
        "mathematical"          // 5
    );

    @Override
    public String format(DominantBaseline3 value) {
        switch (value.getValue()) {
            case 0:
                return "before-edge";
            case 1:
                return "text-before-edge";
            case 2:
                return "central";
            case 3:
                return "middle";
            case 4:
                return "hanging";
            case 5:
                return "mathematical";
            default:
                // Any value outside 0 to 5 has no keyword and throws. A null value fails earlier
                // with NullPointerException at getValue.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, DominantBaseline3[] result) {
        // Lowercasing first makes the match case-insensitive, e.g. "Central" becomes "central",
        // position 2, CENTRAL. An unknown word hits default and returns false with result[0]
        // untouched.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = DominantBaseline3.BEFORE_EDGE;
                return true;
            case 1:
                result[0] = DominantBaseline3.TEXT_BEFORE_EDGE;
                return true;
            case 2:
                result[0] = DominantBaseline3.CENTRAL;
                return true;
            case 3:
                result[0] = DominantBaseline3.MIDDLE;
                return true;
            case 4:
                result[0] = DominantBaseline3.HANGING;
                return true;
            case 5:
                result[0] = DominantBaseline3.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }
}
