/*
 * Maps FontVariantCaps values to font-variant-caps keywords and back. Formatting switches on the
 * numeric code and rejects unknown codes with ArgumentException. Parsing lowercases the keyword,
 * finds its index in the keyword table and fills result[0], returning whether a match was found.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantCaps;

/**
 Represents {@code font-variant-caps} converter.
 */
class FontVariantCapsConverter extends EnumConverter<FontVariantCaps> {

    /**
     * Seven entries in the same order as the codes in format, so index 4 and code 4 both mean
     * all-petite-caps.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "small-caps", "all-small-caps",
            "petite-caps", "all-petite-caps", "titling-caps", "unicase");

    @Override
    public String format(FontVariantCaps value) {
        // Code 6 gives unicase; nothing falls through because every case returns.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            case 2:
                return "all-small-caps";
            case 3:
                return "petite-caps";
            case 4:
                return "all-petite-caps";
            case 5:
                return "titling-caps";
            case 6:
                return "unicase";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantCaps[] result) {
        // "ALL-SMALL-CAPS" lowercases to index 2 and yields ALL_SMALL_CAPS. A caller's array of
        // length zero would throw ArrayIndexOutOfBoundsException on any match.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantCaps.SMALL_CAPS;
                return true;
            case 2:
                result[0] = FontVariantCaps.ALL_SMALL_CAPS;
                return true;
            case 3:
                result[0] = FontVariantCaps.PETITE_CAPS;
                return true;
            case 4:
                result[0] = FontVariantCaps.ALL_PETITE_CAPS;
                return true;
            case 5:
                result[0] = FontVariantCaps.TITLING_CAPS;
                return true;
            case 6:
                result[0] = FontVariantCaps.UNICASE;
                return true;
        }

        // Any other index ends here, leaving result[0] as it was.
        return false;
    }
}
