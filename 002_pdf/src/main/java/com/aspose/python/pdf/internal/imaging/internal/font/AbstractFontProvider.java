package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;

/**
 * Base for font lookups. Subclasses return null when nothing matches, and findFont chains those
 * nulls into fallbacks.
 */
public abstract class AbstractFontProvider {
    /**
     * Tries the requested family, then the fallback family if it is non-empty, then the default
     * face for the style, then any face. It throws InvalidOperationException only when all of them
     * return null.
     */
    public final FontInfo findFont(String familyName, int styleFlags, String fallback) {
        FontInfo face = this.findFaceByName(familyName, styleFlags);
        if (face == null && StringChecks.hasValue(fallback)) {
            face = this.findFaceByName(fallback, styleFlags);
        }
        if (face == null) {
            face = this.findFaceByStyle(styleFlags);
        }
        if (face == null) {
            face = this.findAnyFace();
        }
        if (face == null) {
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");
        }

        return face;
    }

    /**
     * Finds the face by name.
     *
     * @param familyName The family name.
     * @param styleFlags The style flags.
     * @return The font face.
     */
    public abstract FontInfo findFaceByName(String familyName, int styleFlags);

    /**
     * Finds the family by name.
     *
     * @param familyName The family name.
     * @return The font family.
     */
    public abstract FontFamily findFamily(String familyName);

    /**
     * Finds the default face by style.
     *
     * @param styleFlags The style flags.
     * @return The font face.
     */
    public abstract FontInfo findFaceByStyle(int styleFlags);
    
    /**
     * Finds any available face.
     *
     * @return The font face.
     */
    public abstract FontInfo findAnyFace();
}
