/*
 * Picks a FontFamily for a numeric font style by walking a chain of family sources and keeping the
 * first non-null result. On Windows, and on platform ids other than 4, 6 and 7, createFont uses
 * the primary chain. Id 4 uses the tertiary chain, and ids 6 and 7 use the secondary chain. Every
 * chain ends in createSystemFont, which can still give null.
 */
package com.aspose.python.barcode.internal.fonts2;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.fontfamilies.DefaultFamilies;
import com.aspose.python.barcode.internal.fontfamilies.FallbackFamilies;
import com.aspose.python.barcode.internal.fontfamilies.GenericFontFamilies;
import com.aspose.python.barcode.internal.graphics.FontFamily;

public class FontFactory {
    public static FontFamily createFont(int fontStyle) {
        Object font = null;
        FontFamily family;
        // isWindows is checked first, so the platform id tests below only matter off Windows.
        if (EnvironmentHelper.isWindows) family = createFromPrimarySource(fontStyle);
        else if (EnvironmentHelper.getOperatingSystem().getPlatformId() == 4)
            family = createFromTertiarySource(fontStyle);
        else {
            family = EnvironmentHelper.getOperatingSystem().getPlatformId() != 6 && EnvironmentHelper.getOperatingSystem().getPlatformId() !=
                    7 ? createFromPrimarySource(fontStyle) : createFromSecondarySource(fontStyle);
        }

        return family;
    }

    private static FontFamily createFromPrimarySource(int type) {
        FontFamily family = DefaultFamilies.get(type);
        if (family == null)
            family = RegionStats.getFamily(type);
        if (family == null)
            family = FallbackFamilies.get(type);
        if (family == null)
            family = createSystemFont(type);
        return family;
    }

    /**
     * Same order as the primary chain but without DefaultFamilies, so RegionStats is asked first.
     */
    private static FontFamily createFromSecondarySource(int type) {
        FontFamily family = RegionStats.getFamily(type);
        if (family == null)
            family = FallbackFamilies.get(type);
        if (family == null)
            family = createSystemFont(type);
        return family;
    }

    private static FontFamily createFromTertiarySource(int type) {
        // Starts from the generic family table, then falls through to the sources the other chains
        // share.
        FontFamily family = GenericFontFamilies.getGenericFamily(type);
        if (family == null)
            family = RegionStats.getFamily(type);
        if (family == null)
            family = FallbackFamilies.get(type);
        if (family == null)
            family = createSystemFont(type);
        return family;
    }

    private static FontFamily createSystemFont(int type) {
        String name;
        // Style 0 maps to Serif and 1 to SansSerif; any other value, including a negative one,
        // maps to Monospaced.
        switch (type) {
            case 0:
                name = "Serif";
                break;
            case 1:
                name = "SansSerif";
                break;
            default:
                name = "Monospaced";
        }
        // tryCreateFont returns null when building the family throws, so createFont can return
        // null.
        return FontUtils.tryCreateFont(name);
    }
}
