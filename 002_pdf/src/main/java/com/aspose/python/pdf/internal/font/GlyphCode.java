package com.aspose.python.pdf.internal.font;

/**
 * Addresses one glyph of a font, either by its index (GlyphIndex) or by its name (GlyphName).
 * Two codes are equal when they are of the same kind and address the same glyph.
 */
public abstract class GlyphCode {
    /** The code as a glyph index; null for a glyph addressed by name. */
    public GlyphIndex getIndex() {
        return null;
    }

    public static boolean areEqual(GlyphCode first, GlyphCode second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.equals(second);
    }

    public static boolean areNotEqual(GlyphCode first, GlyphCode second) {
        return !areEqual(first, second);
    }
}
