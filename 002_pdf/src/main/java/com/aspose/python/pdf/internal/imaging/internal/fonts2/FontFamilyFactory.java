package com.aspose.python.pdf.internal.imaging.internal.fonts2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;

/**
 * The generic font families (GenericFontFamilies: 0 monospace, 1 sans-serif, 2 serif), as the
 * Java logical families every runtime has.
 */
public final class FontFamilyFactory {
    private FontFamilyFactory() {
    }

    public static FontFamily create(int genericFontFamily) {
        switch (genericFontFamily) {
            case 0:
                return new FontFamily("Monospaced");
            case 1:
                return new FontFamily("SansSerif");
            default:
                return new FontFamily("Serif");
        }
    }
}
