/*
 * Memoizes a font family per type: 0 picks a fixed serif face, 1 a fixed sans face, and any other
 * value a fixed monospace face.
 */
package com.aspose.python.barcode.internal.fontfamilies;

import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.graphics.FontFamily;

import java.util.HashMap;

public class DefaultFamilies {
    private static HashMap<Integer, FontFamily> cache = new HashMap<Integer, FontFamily>(3);

    public static FontFamily get(int familyType) {
        // Whatever tryCreateFont returns, null included, is stored. Types 2 and 7 yield the same
        // face but get separate entries.
        if (!cache.containsKey(familyType)) {
            cache.put(familyType, create(familyType));
        }
        return cache.get(familyType);
    }

    private static FontFamily create(int familyType) {
        switch (familyType) {
            case 0:
                return FontUtils.tryCreateFont("Times New Roman");
            case 1:
                return FontUtils.tryCreateFont("Microsoft Sans Serif");
            default:
                return FontUtils.tryCreateFont("Courier New");
        }
    }
}
