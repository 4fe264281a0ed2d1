package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.LicenseVerifier;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * Whether a font must be replaced for a PDF/A file, where every font is embedded: its program
 * cannot be loaded, or its licence (the embedding rights of its OS/2 table) forbids embedding.
 */
public final class FontCheck {
    private final boolean replacementRequired;

    private FontCheck(boolean replacementRequired) {
        this.replacementRequired = replacementRequired;
    }

    public static FontCheck ofFont(FontBase font) {
        return new FontCheck(font.loadFontProgram() == null || !LicenseVerifier.of(font).isValid());
    }

    public static FontCheck ofDefinition(FontDefinition2 definition) {
        return new FontCheck(definition == null || !LicenseVerifier.isValid(definition));
    }

    public boolean isReplacementRequired() {
        return replacementRequired;
    }
}
