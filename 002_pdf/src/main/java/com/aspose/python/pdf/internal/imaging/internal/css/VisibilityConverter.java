/*
 * Converts visibility keywords to and from Visibility values. format switches on the value's
 * integer code, while tryParse switches on the keyword's index in its own table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.Visibility;

class VisibilityConverter extends EnumConverter<Visibility> {
    /**
     * The names here are alphabetical, the reverse of format's order, so "collapse" is index 0 for
     * parsing but is printed for code 2.
     */
    private static final NameTable keywords = new NameTable("collapse", "hidden", "visible");

    @Override
    public String format(Visibility value) {
        // Codes outside 0 to 2 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "collapse";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, Visibility[] output) {
        // No match means tryParse returns false and writes nothing to output.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = Visibility.COLLAPSE;
                return true;
            case 1:
                output[0] = Visibility.HIDDEN;
                return true;
            case 2:
                output[0] = Visibility.VISIBLE;
                return true;
            default:
                return false;
        }
    }
}
