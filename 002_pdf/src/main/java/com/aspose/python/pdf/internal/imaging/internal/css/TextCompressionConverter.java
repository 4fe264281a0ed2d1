/*
 * Converts TextCompression values to and from keyword text. format is keyed on the numeric value,
 * and tryParse is keyed on the keyword's position in the shared table after lowercasing. Table
 * positions equal the values here, so "use-glyphs" is 2 on both sides.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextCompression;

class TextCompressionConverter extends EnumConverter<TextCompression> {

    /**
     * Position order matches the values. tryParse's case labels rely on this, so inserting an
     * entry means renumbering that switch.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",         // 0
        "compress",     // 1
        "use-glyphs",   // 2
        "no-compress"   // 3
    );

    @Override
    public String format(TextCompression value) {
        // Case order does not matter to a switch: value 3 yields "no-compress" and 2 yields
        // "use-glyphs" although they appear swapped. Unknown values throw.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "compress";
            case 3:
                return "no-compress";
            case 2:
                return "use-glyphs";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextCompression[] result) {
        // e.g. "No-Compress" → "no-compress" → position 3 → NO_COMPRESS. Anything else returns
        // false, leaving result[0] as it was.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextCompression.AUTO;
                return true;
            case 1:
                result[0] = TextCompression.COMPRESS;
                return true;
            case 2:
                result[0] = TextCompression.USE_GLYPHS;
                return true;
            case 3:
                result[0] = TextCompression.NO_COMPRESS;
                return true;
            default:
                return false;
        }
    }
}
