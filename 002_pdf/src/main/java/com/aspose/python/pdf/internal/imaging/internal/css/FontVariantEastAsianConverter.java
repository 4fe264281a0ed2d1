/*
 * Converts FontVariantEastAsian values to their font-variant-east-asian keywords and parses those
 * keywords back without regard to case. format chooses the keyword from the value's numeric code.
 * tryParse chooses the constant from the keyword's index in the table and writes it to result[0].
 * Both numberings list the same ten keywords in the same order, from normal through the four jis
 * entries to ruby.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantEastAsian;

/**
 Represents {@code font-variant-east-asian} converter.
 */
class FontVariantEastAsianConverter extends EnumConverter<FontVariantEastAsian> {

    /**
     * Ten entries at indices 0 to 9. The digits in the jis entries are part of the keyword, so
     * "JIS04" matches only after it is lowercased to "jis04".
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "jis78", "jis83", "jis90", "jis04",
            "simplified", "traditional", "full-width", "proportional-width", "ruby");

    @Override
    public String format(FontVariantEastAsian value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "jis78";
            case 2:
                return "jis83";
            case 3:
                return "jis90";
            case 4:
                return "jis04";
            case 5:
                return "simplified";
            case 6:
                return "traditional";
            case 7:
                return "full-width";
            case 8:
                return "proportional-width";
            case 9:
                return "ruby";
            default:
                // Codes outside 0 to 9 throw ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantEastAsian[] result) {
        // For example, "Full-Width" lowercases to index 7, sets FULL_WIDTH and returns true.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantEastAsian.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantEastAsian.JIS78;
                return true;
            case 2:
                result[0] = FontVariantEastAsian.JIS83;
                return true;
            case 3:
                result[0] = FontVariantEastAsian.JIS90;
                return true;
            case 4:
                result[0] = FontVariantEastAsian.JIS04;
                return true;
            case 5:
                result[0] = FontVariantEastAsian.SIMPLIFIED;
                return true;
            case 6:
                result[0] = FontVariantEastAsian.TRADITIONAL;
                return true;
            case 7:
                result[0] = FontVariantEastAsian.FULL_WIDTH;
                return true;
            case 8:
                result[0] = FontVariantEastAsian.PROPORTIONAL_WIDTH;
                return true;
            case 9:
                result[0] = FontVariantEastAsian.RUBY;
                return true;
        }

        // No match returns false and leaves result[0] unchanged.
        return false;
    }
}
