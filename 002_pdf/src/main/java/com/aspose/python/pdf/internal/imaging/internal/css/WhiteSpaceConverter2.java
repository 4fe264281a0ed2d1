/*
 * Converts WhiteSpace values to keywords and back. format names each of three numeric values, and
 * tryParse lower-cases the input, finds it in the static keyword table and maps its position to a
 * constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class WhiteSpaceConverter2 extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace> {
    /**
     * Table order fixes the tryParse case numbers: "collapse" is 0 and "preserve-breaks" is 2.
     */
    private static final KeywordTable keywords = new KeywordTable("collapse", "preserve", "preserve-breaks");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace value) {
        // Numbers outside 0 to 2 throw ArgumentException, so only those three values can be
        // formatted.
        switch (value.getValue()) {
            case 0:
                return "collapse";
            case 1:
                return "preserve";
            case 2:
                return "preserve-breaks";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace[] output) {
        // "Preserve" lower-cases to "preserve", which is at position 1 and gives PRESERVE, while
        // "Preserve-Breaks" is at position 2 and gives PRESERVE_BREAKS. A miss returns false and
        // leaves output[0] untouched, so callers must check the result before reading it.
        switch (WhiteSpaceConverter2.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace.COLLAPSE;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace.PRESERVE;
                return true;
            case 2:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.WhiteSpace.PRESERVE_BREAKS;
                return true;
            default:
                return false;
        }
    }
}
