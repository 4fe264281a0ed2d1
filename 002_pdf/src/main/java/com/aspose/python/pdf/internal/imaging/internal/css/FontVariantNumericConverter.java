/*
 * Converts FontVariantNumeric values to font-variant-numeric keywords and parses those keywords
 * back, ignoring case. format works from the value's numeric code and rejects unknown codes.
 * tryParse works from the keyword's position in the table, puts the constant in result[0] and
 * reports success through its return value. The table and format use the same order, with normal
 * first and slashed-zero last at 8.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantNumeric;

/**
 Represents {@code font-variant-numeric} converter.
 */
class FontVariantNumericConverter extends EnumConverter<FontVariantNumeric> {

    /**
     * Nine entries at indices 0 to 8, with each figure keyword next to its alternative: lining
     * before oldstyle, proportional before tabular, and diagonal before stacked fractions.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "lining-nums", "oldstyle-nums",
            "proportional-nums", "tabular-nums", "diagonal-fractions", "stacked-fractions", "ordinal", "slashed-zero");

    @Override
    public String format(FontVariantNumeric value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "lining-nums";
            case 2:
                return "oldstyle-nums";
            case 3:
                return "proportional-nums";
            case 4:
                return "tabular-nums";
            case 5:
                return "diagonal-fractions";
            case 6:
                return "stacked-fractions";
            case 7:
                return "ordinal";
            case 8:
                return "slashed-zero";
            default:
                // Codes outside 0 to 8 throw ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantNumeric[] result) {
        // "Slashed-Zero" lowercases to index 8 and sets SLASHED_ZERO in result[0].
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantNumeric.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantNumeric.LINING_NUMS;
                return true;
            case 2:
                result[0] = FontVariantNumeric.OLDSTYLE_NUMS;
                return true;
            case 3:
                result[0] = FontVariantNumeric.PROPORTIONAL_NUMS;
                return true;
            case 4:
                result[0] = FontVariantNumeric.TABULAR_NUMS;
                return true;
            case 5:
                result[0] = FontVariantNumeric.DIAGONAL_FRACTIONS;
                return true;
            case 6:
                result[0] = FontVariantNumeric.STACKED_FRACTIONS;
                return true;
            case 7:
                result[0] = FontVariantNumeric.ORDINAL;
                return true;
            case 8:
                result[0] = FontVariantNumeric.SLASHED_ZERO;
                return true;
        }

        // Unknown keywords leave result[0] as it was.
        return false;
    }
}
