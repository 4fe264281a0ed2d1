/*
 * Turns FontStretch values into font-stretch keywords and parses those keywords back. format reads
 * the value's numeric code. tryParse lowercases the text, finds its index in the keyword table and
 * stores the matching constant in the caller's array. The table lists normal first and then the
 * widths from narrowest to widest, in the same order as the codes in format.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontStretch;

/**
 Represents {@code font-stretch} converter.
 */
class FontStretchConverter extends EnumConverter<FontStretch> {

    /**
     * Nine entries at indices 0 to 8, and tryParse has one case for each. A new entry therefore
     * needs both a new case there and a new code in format.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "ultra-condensed", "extra-condensed",
            "condensed", "semi-condensed", "semi-expanded", "expanded", "extra-expanded", "ultra-expanded");

    @Override
    public String format(FontStretch value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "ultra-condensed";
            case 2:
                return "extra-condensed";
            case 3:
                return "condensed";
            case 4:
                return "semi-condensed";
            case 5:
                return "semi-expanded";
            case 6:
                return "expanded";
            case 7:
                return "extra-expanded";
            case 8:
                return "ultra-expanded";
            // Codes above 8 or below 0 throw ArgumentException.
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontStretch[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontStretch.NORMAL;
                return true;
            case 1:
                result[0] = FontStretch.ULTRA_CONDENSED;
                return true;
            case 2:
                result[0] = FontStretch.EXTRA_CONDENSED;
                return true;
            case 3:
                result[0] = FontStretch.CONDENSED;
                return true;
            case 4:
                result[0] = FontStretch.SEMI_CONDENSED;
                return true;
            case 5:
                result[0] = FontStretch.SEMI_EXPANDED;
                return true;
            case 6:
                result[0] = FontStretch.EXPANDED;
                return true;
            case 7:
                result[0] = FontStretch.EXTRA_EXPANDED;
                return true;
            case 8:
                result[0] = FontStretch.ULTRA_EXPANDED;
                return true;
        }

        // Reached when the lowercased keyword has no case, such as "wider"; result[0] keeps its
        // previous value.
        return false;
    }
}
