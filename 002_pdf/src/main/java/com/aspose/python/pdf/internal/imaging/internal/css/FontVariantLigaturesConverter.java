/*
 * Converts FontVariantLigatures values to and from font-variant-ligatures keywords. format maps
 * the value's numeric code to a keyword and throws for unknown codes. tryParse lowercases its
 * input, finds the keyword's index in the table and stores the matching constant in result[0]. The
 * table and the codes share one order: normal and none come first, then each ligature keyword
 * followed by its no- form.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantLigatures;

/**
 Represents {@code font-variant-ligatures} converter.
 */
class FontVariantLigaturesConverter extends EnumConverter<FontVariantLigatures> {

    /**
     * Ten entries. Each positive keyword sits at an even index from 2, and its no- form sits at
     * the next odd index; for example, contextual is at 8 and no-contextual at 9.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "none", "common-ligatures",
            "no-common-ligatures", "discretionary-ligatures", "no-discretionary-ligatures", "historical-ligatures",
            "no-historical-ligatures", "contextual", "no-contextual");

    @Override
    public String format(FontVariantLigatures value) {
        // The same pairing holds for the codes, so code 5 gives no-discretionary-ligatures.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "none";
            case 2:
                return "common-ligatures";
            case 3:
                return "no-common-ligatures";
            case 4:
                return "discretionary-ligatures";
            case 5:
                return "no-discretionary-ligatures";
            case 6:
                return "historical-ligatures";
            case 7:
                return "no-historical-ligatures";
            case 8:
                return "contextual";
            case 9:
                return "no-contextual";
            default:
                // Codes outside 0 to 9 throw ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantLigatures[] result) {
        // "None" lowercases to index 1 and gives NONE.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantLigatures.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantLigatures.NONE;
                return true;
            case 2:
                result[0] = FontVariantLigatures.COMMON_LIGATURES;
                return true;
            case 3:
                result[0] = FontVariantLigatures.NO_COMMON_LIGATURES;
                return true;
            case 4:
                result[0] = FontVariantLigatures.DISCRETIONARY_LIGATURES;
                return true;
            case 5:
                result[0] = FontVariantLigatures.NO_DISCRETIONARY_LIGATURES;
                return true;
            case 6:
                result[0] = FontVariantLigatures.HISTORICAL_LIGATURES;
                return true;
            case 7:
                result[0] = FontVariantLigatures.NO_HISTORICAL_LIGATURES;
                return true;
            case 8:
                result[0] = FontVariantLigatures.CONTEXTUAL;
                return true;
            case 9:
                result[0] = FontVariantLigatures.NO_CONTEXTUAL;
                return true;
        }

        // Any other index returns false without writing result[0].
        return false;
    }
}
