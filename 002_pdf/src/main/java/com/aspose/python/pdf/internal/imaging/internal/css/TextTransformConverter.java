/*
 * Converts TextTransform values to CSS-style keywords and back. format picks text by numeric
 * value. tryParse lower-cases the input, finds its position in the static keyword table and maps
 * that position to a constant. The two directions number things separately, so the table order
 * need not follow the values.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class TextTransformConverter extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform> {
    /**
     * tryParse's case labels are positions in this table, so "lowercase" at index 1 yields
     * LOWERCASE and "uppercase" at index 3 yields UPPERCASE.
     */
    private static final KeywordTable keywords = new KeywordTable("capitalize", "lowercase", "none", "uppercase", "full-width");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform value) {
        // The text for values 0 to 3 is capitalized, while "full-width" is all lower-case.
        // tryParse lower-cases its input before the lookup, so capitalized text still reaches the
        // lower-case table entries. Values outside 0 to 4 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "Capitalize";
            case 1:
                return "Uppercase";
            case 2:
                return "Lowercase";
            case 3:
                return "None";
            case 4:
                return "full-width";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform[] output) {
        // Only positions 0 to 4 set output[0] and return true, and an unknown keyword returns
        // false without touching the array. For example, "Full-Width" becomes "full-width", which
        // is at position 4 and gives FULL_WIDTH.
        switch (TextTransformConverter.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform.CAPITALIZE;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform.LOWERCASE;
                return true;
            case 2:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform.NONE;
                return true;
            case 3:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform.UPPERCASE;
                return true;
            case 4:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TextTransform.FULL_WIDTH;
                return true;
            default:
                return false;
        }
    }
}
