package com.aspose.python.pdf.internal.font5;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements methods which can be used to construct the {@code Font}
 * objects instances.
 */
public class FontFactory {
    /**
     * Private constructor, because the class has only static methods and is not meant to be
     * instantiated.
     */
    private FontFactory() {
    }

    /**
     * Creates the new {@link Font} object using the specified parameters.
     *
     * @param name  Font name.
     * @param size  Font size.
     * @param style Font style.
     * @return Font object.
     */
    public static Font createFont(String name, float size, int style) {
        // A negative size takes the int-size constructor, so the fraction is truncated toward
        // zero; for example, -2.7 becomes -2.
        if (size < 0) {
            return new Font(name, style, (int) size);
        } else {
            // A zero or positive size keeps its fraction through TextAttribute.SIZE; for example,
            // 10.5 stays 10.5 instead of 10.
            Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
            attributes.put(TextAttribute.FAMILY, name);
            attributes.put(TextAttribute.SIZE, size);

            // Style is matched by exact value, not by bit test. BOLD + ITALIC equals BOLD | ITALIC
            // because the bits do not overlap. PLAIN or any other value adds neither weight nor
            // posture.
            if (style == Font.BOLD || style == Font.BOLD + Font.ITALIC) {
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            }

            if (style == Font.ITALIC || style == Font.BOLD + Font.ITALIC) {
                attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
            }

            return new Font(attributes);
        }
    }

    /**
     * Fallback order is the requested family, then "Times New Roman", then the first family
     * listed. It throws only when all three give null.
     */
    private static String resolveFontName(String targetName) {
        String actualName = FontFamilies.getFamily(targetName);
        if (actualName == null) {
            actualName = FontFamilies.getFamily("Times New Roman");
        }

        if (actualName == null) {
            actualName = FontFamilies.getFirstFamily();
        }

        if (actualName == null) {
            throw new IllegalArgumentException("No fonts are installed on the system.");
        }

        return actualName;
    }

    /**
     * Throws when the family is not found; otherwise returns fontStyle unchanged, so the call can
     * sit inline as a check.
     */
    private static int requireFontInstalled(String fontFamily, int fontStyle) {
        if (null == FontFamilies.getFamily(fontFamily)) {
            throw new IllegalArgumentException("No fonts are installed on the system.");
        }
        return fontStyle;
    }
}
