/*
 * Converts between five CSS keyword strings and FontFileLoader values. format picks the keyword
 * from the value's integer code. tryParse finds the normalized input's position in a fixed keyword
 * table and writes the matching constant into a one-slot output array.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontFileLoader;

class ElevationConverter extends EnumConverter<FontFileLoader> {
    /**
     * tryParse switches on the position in this table, so reordering the names changes which
     * constant each keyword yields.
     */
    private static final NameTable keywords = new NameTable("below", "level", "above", "higher", "lower");

    @Override
    public String format(FontFileLoader value) {
        // Codes 0 to 4 map to keywords and any other code throws ArgumentException; a null value
        // fails at getValue.
        switch (value.getValue()) {
            case 0:
                return "below";
            case 1:
                return "level";
            case 2:
                return "above";
            case 3:
                return "higher";
            case 4:
                return "lower";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, FontFileLoader[] output) {
        // An unknown keyword reaches default, returns false and leaves output[0] as it was.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = FontFileLoader.BELOW;
                return true;
            case 1:
                output[0] = FontFileLoader.LEVEL;
                return true;
            case 2:
                output[0] = FontFileLoader.ABOVE;
                return true;
            case 3:
                output[0] = FontFileLoader.HIGHER;
                return true;
            case 4:
                output[0] = FontFileLoader.LOWER;
                return true;
            default:
                return false;
        }
    }
}
