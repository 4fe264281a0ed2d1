package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.foundation.drawing.DrFont;

/**
 * Whether the glyph outlines of a text element's font can be had: the renderer draws text as
 * outlines (for a text clipping path) only in such a font.
 */
final class FontChecker {
    private FontChecker() {
    }

    /** Whether the font has a font program whose glyphs are read (a face). */
    static boolean isValid(DrFont font) {
        return font.getFont() != null && font.getFont().getDefinition() != null
                && font.getFont().getDefinition().getFace() != null;
    }
}
