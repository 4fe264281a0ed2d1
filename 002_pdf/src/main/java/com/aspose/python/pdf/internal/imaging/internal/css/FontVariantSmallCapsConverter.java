/*
 * Converts FontVariantSmallCaps values to the keywords normal and small-caps and parses them back,
 * ignoring case.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantSmallCaps;

/**
 Represents {@code font-variant-small-caps} converter.
 */
class FontVariantSmallCapsConverter extends EnumConverter<FontVariantSmallCaps> {

    /**
     * Two entries whose indices match the codes in format: 0 is normal and 1 is small-caps.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "small-caps");

    @Override
    public String format(FontVariantSmallCaps value) {
        // Any code other than 0 or 1 throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantSmallCaps[] result) {
        // "Small-Caps" lowercases to index 1 and sets SMALL_CAPS. Anything else returns false and
        // leaves result[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantSmallCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantSmallCaps.SMALL_CAPS;
                return true;
        }

        return false;
    }
}
