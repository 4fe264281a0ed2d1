/*
 * Converts Interlace values to keyword text and back. format switches on the numeric value, and
 * tryParse lower-cases the input, looks it up in the shared static keyword table and maps the
 * found position to a constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class InterlaceConverter extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.formats.Interlace> {
    private static final String PROGRESSIVE = "progressive";
    private static final String INTERLACE = "interlace";
    /**
     * Table order is the reverse of the numeric values. "interlace" is index 0 here, but
     * format maps 0 to "progressive", so tryParse's labels are not value numbers.
     */
    private static final KeywordTable keywords = new KeywordTable("interlace", "progressive");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.formats.Interlace value) {
        // Any numeric value other than 0 or 1 throws ArgumentException instead of producing text.
        switch (value.getValue()) {
            case 0:
                return "progressive";
            case 1:
                return "interlace";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.formats.Interlace[] output) {
        // Only a match writes output[0], so the caller's array needs at least one slot, and on
        // false the slot keeps its old content. For example, "INTERLACE" lower-cases to
        // "interlace", which is at position 0 and gives Interlace.INTERLACE.
        switch (InterlaceConverter.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.formats.Interlace.INTERLACE;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.formats.Interlace.PROGRESSIVE;
                return true;
            default:
                return false;
        }
    }
}
