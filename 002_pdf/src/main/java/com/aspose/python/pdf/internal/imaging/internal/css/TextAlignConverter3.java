/*
 * Converts TextAlign values between numeric form and keywords. format switches on getValue (0
 * left, 1 right, 2 center, 3 justify) and throws for anything else. tryParse lowercases the text
 * and switches on its position in the alphabetical keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextAlign;

class TextAlignConverter3 extends EnumConverter<TextAlign> {

    /**
     * Order is alphabetical, so position and value differ: "left" sits at position 2 but is
     * formatted from value 0, and "center" is position 0 but value 2.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "center",   // 2
        "justify",  // 3
        "left",     // 0
        "right"     // 1
    );

    @Override
    public String format(TextAlign value) {
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "center";
            case 3:
                return "justify";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextAlign[] result) {
        // For "LEFT": lowercased to "left", position 2, result[0] = LEFT, returns true. No match
        // returns false without writing result.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextAlign.CENTER;
                return true;
            case 1:
                result[0] = TextAlign.JUSTIFY;
                return true;
            case 2:
                result[0] = TextAlign.LEFT;
                return true;
            case 3:
                result[0] = TextAlign.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
