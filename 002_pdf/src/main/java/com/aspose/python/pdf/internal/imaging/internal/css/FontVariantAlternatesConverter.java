/*
 * Converts FontVariantAlternates values to and from their CSS keywords. format turns the value's
 * numeric code into a keyword and throws for codes it does not know. tryParse lowercases the
 * input, looks up its index in the keyword table and writes the matching constant to result[0].
 * The table order and the format codes run the same way, from normal at 0 to annotation at 7.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontVariantAlternates;

/**
 Represents {@code font-variant-alternates} converter.
 */
class FontVariantAlternatesConverter extends EnumConverter<FontVariantAlternates> {

    /**
     * Eight entries at indices 0 to 7, each with its own case in tryParse.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "stylistic", "historical-forms", "styleset",
            "character-variant", "swash", "ornaments", "annotation");

    @Override
    public String format(FontVariantAlternates value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "stylistic";
            case 2:
                return "historical-forms";
            case 3:
                return "styleset";
            case 4:
                return "character-variant";
            case 5:
                return "swash";
            case 6:
                return "ornaments";
            case 7:
                return "annotation";
            default:
                // Any code outside 0 to 7 throws ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontVariantAlternates[] result) {
        // For example, "Swash" becomes "swash" at index 5 and sets SWASH in result[0].
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontVariantAlternates.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantAlternates.STYLISTIC;
                return true;
            case 2:
                result[0] = FontVariantAlternates.HISTORICAL_FORMS;
                return true;
            case 3:
                result[0] = FontVariantAlternates.STYLESET;
                return true;
            case 4:
                result[0] = FontVariantAlternates.CHARACTER_VARIANT;
                return true;
            case 5:
                result[0] = FontVariantAlternates.SWASH;
                return true;
            case 6:
                result[0] = FontVariantAlternates.ORNAMENTS;
                return true;
            case 7:
                result[0] = FontVariantAlternates.ANNOTATION;
                return true;
        }

        // Unmatched keywords leave result[0] unchanged.
        return false;
    }
}
