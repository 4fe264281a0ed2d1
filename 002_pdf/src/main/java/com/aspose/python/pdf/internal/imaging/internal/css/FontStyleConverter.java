/*
 * Converts FontStyle2 values to the keywords normal, italic and oblique and parses them back,
 * ignoring case.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontStyle2;

/**
 Represents {@code font-style} converter.
 */
class FontStyleConverter extends EnumConverter<FontStyle2> {

    /**
     * Alphabetical order puts italic at index 0 and normal at 1. This is the reverse of format,
     * where normal is code 0 and italic is code 1.
     */
    private static final KeywordTable keywords = new KeywordTable("italic", "normal", "oblique");

    @Override
    public String format(FontStyle2 value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "italic";
            case 2:
                return "oblique";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FontStyle2[] result) {
        // Each case assigns by name, so "Italic" lowercases to index 0 and gives
        // FontStyle2.ITALIC. Other text returns false.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FontStyle2.ITALIC;
                return true;
            case 1:
                result[0] = FontStyle2.NORMAL;
                return true;
            case 2:
                result[0] = FontStyle2.OBLIQUE;
                return true;
        }

        return false;
    }
}
