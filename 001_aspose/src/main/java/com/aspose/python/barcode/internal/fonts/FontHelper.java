/*
 * Builds and queries maps from font family names to four AWT fonts, one for each style from plain
 * to bold italic. loadFontMap fills a case-insensitive TreeMap from newFontMap, calling loadStyles
 * for each name. createFontFamilies turns the keys of such a map into FontFamily objects bound to
 * a ShapeSource, and it logs and skips any key whose constructor throws. resolveFamily maps a
 * requested family to the family AWT actually provides. It keeps a shared cache, locked during
 * each lookup, that holds only names differing from both the request and the JVM default family.
 */
package com.aspose.python.barcode.internal.fonts;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.text.ShapeSource;
import com.aspose.python.barcode.internal.graphics.FontFamily;

import java.awt.Font;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class FontHelper {
    /**
     * Shared by every caller of resolveFamily; each read and write of it happens inside the block
     * synchronized on this map.
     */
    private final static HashMap<String, String> fontNameCache = new HashMap<String, String>();

    /**
     * Family AWT reports for a font created with an empty name; resolveFamily compares against it
     * to spot a lookup that fell back to the default.
     */
    private static final String defaultFamily = new java.awt.Font("", Font.PLAIN, 1).getFamily(Locale.ROOT);

    public static FontFamily[] createFontFamilies(Map<String, java.awt.Font[]> fm, ShapeSource ff)
    {
        final GenericList2<FontFamily> families = new GenericList2<FontFamily>();
        // Keys are copied into an array so the loop can index them in the map's own iteration
        // order.
        String[] arr = fm.keySet().toArray(new String[fm.size()]);
        for (int i = 0; i < fm.size(); i++) {
            // A failure for one key drops only that family; the remaining keys are still turned
            // into families.
            try {
                families.add(new FontFamily(arr[i],ff));
            } catch (RuntimeException e) {
                Diagnostics.logMessage("Unable to crate FontFamily for :" + arr[i] + EnvironmentHelper.newLine + e.getMessage());
                //something was wrong with font
            }
        }
        // The result can be shorter than the key set when some constructors threw, and it is empty
        // for an empty map.
        return families.toArray(new FontFamily[0]);
    }

    /**
     * Loads the font with names from given array
     * @param fontNames font names
     */
    public static Map<String, java.awt.Font[]> loadFontMap(String[] fontNames) {
        // Because the comparator ignores case, names that differ only in case collapse into one
        // entry, and the last one loaded wins.
        final TreeMap<String, java.awt.Font[]> map = FontHelper.newFontMap();
        for (final String name : fontNames) {
            map.put(name, FontHelper.loadStyles(name));
        }
        return map;
    }

    /**
     * @return map with case-insensitive font names
     */
    public static TreeMap<String, java.awt.Font[]> newFontMap() {
        // A lookup such as get("arial") then finds a key stored as "Arial", using the comparer's
        // current-culture rules.
        return new TreeMap<String, java.awt.Font[]>(StringComparer.getCurrentCultureIgnoreCase());
    }

    /**
     * Loads an array of fonts for different styles
     * @param fontName the font name
     */
    static java.awt.Font[] loadStyles(String fontName) {
        // Slots 0 to 3 are indexed by the AWT style value: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC
        // 3.
        java.awt.Font[] set = new java.awt.Font[4];
        for (int style = Font.PLAIN; style <= (Font.BOLD | Font.ITALIC); style++) {
            set[style] = new java.awt.Font(fontName, style, 1);
        }
        // Takes the first style whose font really resolved to the requested family, compared
        // case-sensitively using Locale.ROOT names.
        java.awt.Font front = null;
        for (int style = Font.PLAIN; style <= (Font.BOLD | Font.ITALIC); style++) {
            if (fontName.equals(set[style].getFamily(Locale.ROOT))) {
                front = set[style];
                break;
            }
        }
        // If no style matched, AWT substituted another family for every style, and the array is
        // returned as created.
        if (front == null) {
            return set;
        }
        // Styles that resolved to a different family are replaced by the matching font derived
        // with that style, so all four slots share the requested family; for example, if only
        // PLAIN matched, slots 1 to 3 become front.deriveFont(1), (2) and (3).
        for (int style = Font.PLAIN; style <= (Font.BOLD | Font.ITALIC); style++) {
            if (!fontName.equals(set[style].getFamily(Locale.ROOT))) {
                set[style] = front.deriveFont(style);
            }
        }
        return set;
    }

    private static String styledName(String name, int style) {
        StringBuilder builder = new StringBuilder(name);
        builder.append(styleSuffix(style));
        return builder.toString();
    }
    private static String styleSuffix(int style) {
        // Masking keeps only the bold and italic bits, so a style of 5 is treated like BOLD (5 & 3
        // = 1) and gets " Bold".
        switch (style & (Font.BOLD | Font.ITALIC)) {
            case Font.BOLD:
                return " Bold";
            case Font.ITALIC:
                return " Italic";
            case (Font.BOLD | Font.ITALIC):
                return " Bold Italic";
            case Font.PLAIN:
            default:
                return StringHelper.empty;
        }
    }

/**
 * Finds a name of an installed font
 * for an unmapped font name
 * @param family name of the font to find
 * @return mapped font name
 */
public static String resolveFamily(String family) {
    // Lookup, resolution and insert run as one step for concurrent callers.
    synchronized (fontNameCache) {
        String resolved = fontNameCache.get(family);
        if (resolved == null) {
            resolved = new java.awt.Font(family, Font.PLAIN, 1).getFamily(Locale.ROOT);
        }
        // Identity results and fallbacks to the default family are returned as the request and
        // never cached, so they are resolved again on every call; for example, an unknown name
        // that AWT maps to the default family comes back unchanged.
        if (resolved.equals(family) || resolved.equals(defaultFamily)) return family;
        fontNameCache.put(family, resolved);
        return resolved;
    }
}
}
