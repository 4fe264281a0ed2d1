package com.aspose.python.pdf.internal.imaging.internal.fonts2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The next name to try for a font family that is not installed: the usual substitutes of the
 * common Windows and PostScript families and of the CSS generic names, ending at a Java logical
 * family; any other name resolves to itself (nothing more to try).
 */
public final class FontNameResolver {
    private static final Map<String, String> substitutes = new HashMap<String, String>();

    static {
        String[][] table = {
            {"Arial", "Helvetica"}, {"Helvetica", "SansSerif"}, {"Arial Unicode MS", "SansSerif"},
            {"Verdana", "SansSerif"}, {"Tahoma", "SansSerif"}, {"Segoe UI", "SansSerif"}, {"Calibri", "SansSerif"},
            {"Microsoft Sans Serif", "SansSerif"}, {"sans-serif", "SansSerif"}, {"sans serif", "SansSerif"},
            {"Times New Roman", "Times"}, {"Times", "Serif"}, {"Georgia", "Serif"}, {"Cambria", "Serif"},
            {"serif", "Serif"},
            {"Courier New", "Courier"}, {"Courier", "Monospaced"}, {"Consolas", "Monospaced"},
            {"Lucida Console", "Monospaced"}, {"monospace", "Monospaced"},
        };
        for (String[] pair : table) {
            substitutes.put(pair[0].toLowerCase(Locale.ROOT), pair[1]);
        }
    }

    private FontNameResolver() {
    }

    public static String resolve(String familyName) {
        String substitute = substitutes.get(familyName.toLowerCase(Locale.ROOT));
        return substitute != null ? substitute : familyName;
    }
}
