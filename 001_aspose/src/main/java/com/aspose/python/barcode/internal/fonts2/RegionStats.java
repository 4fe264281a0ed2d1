package com.aspose.python.barcode.internal.fonts2;

import com.aspose.python.barcode.internal.graphics.FontFamily;

import java.util.HashMap;

/**
 * Families commonly installed with the operating systems and office suites, by family type (0
 * serif, 1 sans serif, other monospace): the first one present is used. Results are cached per
 * type, including null when none is present.
 */
final class RegionStats {
    private static final String[][] NAMES = {
            {"Times New Roman", "Liberation Serif", "Tinos", "DejaVu Serif", "Nimbus Roman", "Noto Serif"},
            {"Arial", "Liberation Sans", "Arimo", "DejaVu Sans", "Nimbus Sans", "Noto Sans"},
            {"Courier New", "Liberation Mono", "Cousine", "DejaVu Sans Mono", "Nimbus Mono PS", "Noto Sans Mono"}
    };
    private static final HashMap<Integer, FontFamily> cache = new HashMap<Integer, FontFamily>(3);

    private RegionStats() {
    }

    static synchronized FontFamily getFamily(int type) {
        int row = type == 0 || type == 1 ? type : 2;
        if (!cache.containsKey(row)) {
            FontFamily family = null;
            for (String name : NAMES[row]) {
                family = FontUtils.tryCreateFont(name);
                // FontFamily falls back to another family for an unknown name; only the asked one counts.
                if (family != null && family.getFamilyName().equalsIgnoreCase(name)) break;
                family = null;
            }
            cache.put(row, family);
        }
        return cache.get(row);
    }
}
