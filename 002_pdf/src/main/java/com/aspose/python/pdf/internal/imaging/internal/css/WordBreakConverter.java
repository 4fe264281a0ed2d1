/*
 * Converts the word-break keywords normal, break-all and keep-all to and from WordBreak values.
 * format switches on the value's integer code, and tryParse switches on the normalized keyword's
 * position in a three-name table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.WordBreak;

class WordBreakConverter extends EnumConverter<WordBreak> {
    private static final NameTable keywords = new NameTable("normal", "break-all", "keep-all");

    @Override
    public String format(WordBreak value) {
        // Codes other than 0, 1 and 2 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "break-all";
            case 2:
                return "keep-all";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, WordBreak[] output) {
        // A match writes the constant into output[0] and returns true; any other keyword returns
        // false and writes nothing.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = WordBreak.NORMAL;
                return true;
            case 1:
                output[0] = WordBreak.BREAK_ALL;
                return true;
            case 2:
                output[0] = WordBreak.KEEP_ALL;
                return true;
            default:
                return false;
        }
    }
}
