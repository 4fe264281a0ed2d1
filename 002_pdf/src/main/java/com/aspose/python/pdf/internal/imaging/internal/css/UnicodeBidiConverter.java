/*
 * Translates the unicode-bidi keywords normal, embed and bidi-override into UnicodeBidi constants
 * and back. format switches on the constant's integer code, and tryParse switches on the keyword's
 * position in a three-name table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.UnicodeBidi;

class UnicodeBidiConverter extends EnumConverter<UnicodeBidi> {
    private static final NameTable keywords = new NameTable("normal", "embed", "bidi-override");

    @Override
    public String format(UnicodeBidi value) {
        // Only codes 0, 1 and 2 have keywords; any other code throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "embed";
            case 2:
                return "bidi-override";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String cssValue, UnicodeBidi[] output) {
        // On a match the constant goes into output[0] and true is returned; otherwise output is
        // left as it was passed in.
        switch (keywords.indexOf(StringHelper.normalizeKeyword(cssValue))) {
            case 0:
                output[0] = UnicodeBidi.NORMAL;
                return true;
            case 1:
                output[0] = UnicodeBidi.EMBED;
                return true;
            case 2:
                output[0] = UnicodeBidi.BIDI_OVERRIDE;
                return true;
            default:
                return false;
        }
    }
}
