/*
 * Converts TransformStyle values to the keywords "flat" and "preserve-3d" and back. format
 * switches on the numeric value, and tryParse lower-cases the input before looking it up in the
 * static keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class TransformStyleConverter extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.TransformStyle> {
    /**
     * Index 0 is "flat" and index 1 is "preserve-3d"; tryParse relies on these positions.
     */
    private static final KeywordTable keywords = new KeywordTable("flat", "preserve-3d");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.TransformStyle value) {
        // Only 0 and 1 have text, and any other number throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "flat";
            case 1:
                return "preserve-3d";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.TransformStyle[] output) {
        // "Preserve-3D" lower-cases to "preserve-3d", which is at position 1 and gives
        // PRESERVE_3D. An unmatched keyword returns false and writes nothing to output.
        switch (TransformStyleConverter.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TransformStyle.FLAT;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TransformStyle.PRESERVE_3D;
                return true;
            default:
                return false;
        }
    }
}
