/*
 * Converts the white-space keywords normal, pre, nowrap, pre-wrap and pre-line to and from
 * WhiteSpace values. format maps the value's integer code to a keyword. tryParse maps the
 * normalized keyword's table index to a constant written into the caller's single-slot array.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.WhiteSpace;

class WhiteSpaceConverter extends EnumConverter<WhiteSpace> {
    private static final NameTable keywords = new NameTable("normal", "pre", "nowrap", "pre-wrap", "pre-line");

    @Override
    public String format(WhiteSpace value) {
        // Codes outside 0 to 4 throw ArgumentException; a null value fails at getValue.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "pre";
            case 2:
                return "nowrap";
            case 3:
                return "pre-wrap";
            case 4:
                return "pre-line";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, WhiteSpace[] output) {
        // For example, "pre-wrap" is index 3 and yields PRE_WRAP; unmatched input returns false
        // without touching output.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = WhiteSpace.NORMAL;
                return true;
            case 1:
                output[0] = WhiteSpace.PRE;
                return true;
            case 2:
                output[0] = WhiteSpace.NOWRAP;
                return true;
            case 3:
                output[0] = WhiteSpace.PRE_WRAP;
                return true;
            case 4:
                output[0] = WhiteSpace.PRE_LINE;
                return true;
            default:
                return false;
        }
    }
}
