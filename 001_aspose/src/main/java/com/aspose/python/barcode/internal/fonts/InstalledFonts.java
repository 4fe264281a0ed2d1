/*
 * Loads every family that AWT reports as available into a font map once, when the class is first
 * initialised, and returns that same map on every call.
 */
package com.aspose.python.barcode.internal.fonts;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.Map;

public final class InstalledFonts {

    private static Map<String, Font[]> installedFonts = null;

    static {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] names = ge.getAvailableFontFamilyNames(Locale.ROOT);
        installedFonts = FontHelper.loadFontMap(names);
    }

    public static Map<String, Font[]> getFontMap() {
        return installedFonts;
    }
}
