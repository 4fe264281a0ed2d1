/*
 * Computes a per-font scale factor and converts a size with it. computeScale starts from a default
 * factor and, unless the family is in the special-width list, replaces it with units-per-em
 * divided by either the largest advance overhang of a set of capital letters or the vertical stem
 * width. It then multiplies the factor by the size, after shrinking the size by 0.9 for a listed
 * set of families. toFontUnits divides the size by that product.
 */
package com.aspose.python.pdf.internal.imaging.internal.fonts3;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;

public final class FontScaler {
    /** Converts from PostScript unit space to TrueType unit space. */
    public static float toFontUnits(FontDescriptor descriptor, double size) {
        // Since computeScale returns scale * size, the size cancels out: the result is 1/scale, or
        // 1/(0.9 * scale) for the descaled families. A size of 0 gives 0.0/0.0, which is NaN.
        return (float) (size / computeScale(descriptor, size));
    }

    /** Computes scaling from PostScript unit space to TrueType unit space. */
    public static float computeScale(FontDescriptor descriptor, double size) {
        double scale = 1.38504159450531;
        String[] fontsWithOpticalDescale = new String[] {"isocp", "isocp2", "isocp3", "isocpeur", "geniso"};
        String[] symbolFonts = new String[] {"Symath", "Symap", "Symeteo"};
        String[] specialWidthFonts = new String[] {"Cordia New"};

        // The font is built at size 1.0f, and only its descriptor is read below.
        Font2 font = new Font2(1.0f, 0, descriptor);

        // Families in the special-width list skip both branches and keep the default factor.
        if (SystemArray.indexOfElement(specialWidthFonts, descriptor.getFamilyName()) < 0) {

            short capHeight = font.getDescriptor().getMaxAdvanceOverhang("AHLMN");

            // Example: with 2048 units per em and a capHeight of 1434, scale is about 1.428.
            // Symbol families skip this branch even when capHeight is positive.
            if (capHeight > 0 && SystemArray.indexOfElement(symbolFonts, descriptor.getFamilyName()) < 0) {
                scale = 1.0 * font.getDescriptor().getUnitsPerEm() / capHeight;
            } else if (font.getDescriptor().getStemV() != 0) {
                scale = (double) font.getDescriptor().getUnitsPerEm() / font.getDescriptor().getStemV();
            }
        }

        // Only this lookup lowercases the family name, so it is case-insensitive. The symbol and
        // special-width lookups compare the name exactly.
        if (SystemArray.indexOfElement(fontsWithOpticalDescale,
                StringHelper.toLower(descriptor.getFamilyName())) >= 0) {
            size *= 0.9f;
        }

        return (float) (scale * size);
    }

    private FontScaler() {
    }
}
