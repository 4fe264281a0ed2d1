/*
 * Converts the six volume keywords, from silent through x-loud, to and from Volume values. format
 * selects the keyword from the value's integer code. tryParse finds the normalized input's index
 * in a keyword table listed in the same order and stores the constant at that position in
 * output[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.Volume;

class VolumeConverter extends EnumConverter<Volume> {
    private static final NameTable keywords = new NameTable("silent", "x-soft", "soft", "medium", "loud", "x-loud");

    @Override
    public String format(Volume value) {
        // Only codes 0 to 5 are handled; any other code throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "silent";
            case 1:
                return "x-soft";
            case 2:
                return "soft";
            case 3:
                return "medium";
            case 4:
                return "loud";
            case 5:
                return "x-loud";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, Volume[] output) {
        // For instance, "loud" is index 4 and gives Volume.LOUD; a keyword not in the table
        // returns false and leaves output alone.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = Volume.SILENT;
                return true;
            case 1:
                output[0] = Volume.X_SOFT;
                return true;
            case 2:
                output[0] = Volume.SOFT;
                return true;
            case 3:
                output[0] = Volume.MEDIUM;
                return true;
            case 4:
                output[0] = Volume.LOUD;
                return true;
            case 5:
                output[0] = Volume.X_LOUD;
                return true;
            default:
                return false;
        }
    }
}
