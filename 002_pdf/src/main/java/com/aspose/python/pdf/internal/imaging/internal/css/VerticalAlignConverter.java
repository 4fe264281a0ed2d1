/*
 * Converts eight vertical-align keywords to and from VerticalAlign values. The two directions use
 * different orders. format switches on the value's integer code, while tryParse switches on the
 * keyword's index in the table below, so the two case lists need not line up.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.VerticalAlign;

class VerticalAlignConverter extends EnumConverter<VerticalAlign> {
    /**
     * Index order here governs parsing: "middle" is at index 1 and parses to VerticalAlign.MIDDLE,
     * even though format prints "middle" for code 5.
     */
    private static final NameTable keywords = new NameTable("baseline", "middle", "sub", "super", "text-top", "text-bottom", "top", "bottom");

    @Override
    public String format(VerticalAlign value) {
        // Codes 0 to 7 are accepted; anything else throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "baseline";
            case 1:
                return "sub";
            case 2:
                return "super";
            case 3:
                return "top";
            case 4:
                return "text-top";
            case 5:
                return "middle";
            case 6:
                return "bottom";
            case 7:
                return "text-bottom";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, VerticalAlign[] output) {
        // Each case number is a table index, not an enum code; for example, "top" is index 6 and
        // yields TOP. Unmatched input returns false with output unchanged.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = VerticalAlign.BASELINE;
                return true;
            case 1:
                output[0] = VerticalAlign.MIDDLE;
                return true;
            case 2:
                output[0] = VerticalAlign.SUB;
                return true;
            case 3:
                output[0] = VerticalAlign.SUPER;
                return true;
            case 4:
                output[0] = VerticalAlign.TEXT_TOP;
                return true;
            case 5:
                output[0] = VerticalAlign.TEXT_BOTTOM;
                return true;
            case 6:
                output[0] = VerticalAlign.TOP;
                return true;
            case 7:
                output[0] = VerticalAlign.BOTTOM;
                return true;
            default:
                return false;
        }
    }
}
