/*
 * Converts five text-align keywords to and from Azimuth values. format picks the keyword by the
 * value's integer code. tryParse normalizes the input, finds its index in the keyword table,
 * writes the Azimuth constant at that position into the caller's one-element array, and returns
 * whether a match was found.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.Azimuth;

class TextAlignConverter extends EnumConverter<Azimuth> {
    /**
     * tryParse depends on this order: for example, "right" sits at index 2 and so yields
     * Azimuth.RIGHT.
     */
    private static final NameTable keywords = new NameTable("left", "center", "right", "leftwards", "rightwards");

    @Override
    public String format(Azimuth value) {
        // Codes outside 0 to 4 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "center";
            case 2:
                return "right";
            case 3:
                return "leftwards";
            case 4:
                return "rightwards";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, Azimuth[] output) {
        // Default covers any unmatched keyword and leaves output untouched.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = Azimuth.LEFT;
                return true;
            case 1:
                output[0] = Azimuth.CENTER;
                return true;
            case 2:
                output[0] = Azimuth.RIGHT;
                return true;
            case 3:
                output[0] = Azimuth.LEFTWARDS;
                return true;
            case 4:
                output[0] = Azimuth.RIGHTWARDS;
                return true;
            default:
                return false;
        }
    }
}
