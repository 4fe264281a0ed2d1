/*
 * Base for font substitution rules: it holds the font definition chosen as the substitute and maps
 * characters, leaving each one unchanged unless a subclass overrides the mapping.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.font.FontDefinition;

//region class FontSubstitution
public class FontSubstitution {
    /**
     * Also read and written through TextProcessingHelper.
     */
    private FontDefinition substitutionFontDefinition;

    public FontDefinition getSubstitutionFontDefinition() {
        return substitutionFontDefinition;
    }

    public void setSubstitutionFontDefinition(FontDefinition value) {
        substitutionFontDefinition = value;
    }

    /**
     * Identity mapping; SimpleFontSubstitution overrides it with a table lookup.
     */
    public char getSubstitutedUnicode(char unicode) {
        return unicode;
    }
}
//endregion
