/*
 * Converts the overflow-wrap keywords normal and break-word to and from OverflowWrap values.
 * format switches on the value's integer code. tryParse looks up the normalized keyword's index in
 * a two-entry table and stores the matching constant in output[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.OverflowWrap;

class OverflowWrapConverter extends EnumConverter<OverflowWrap> {
    private static final NameTable keywords = new NameTable("normal", "break-word");

    @Override
    public String format(OverflowWrap value) {
        // Codes other than 0 and 1 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "break-word";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, OverflowWrap[] output) {
        // An unmatched keyword returns false without writing to output.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = OverflowWrap.NORMAL;
                return true;
            case 1:
                output[0] = OverflowWrap.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }
}
