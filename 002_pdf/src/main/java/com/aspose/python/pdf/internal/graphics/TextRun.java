package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * A run of text a page renderer shows (renderer.BaseRenderer.renderText): the font, the text and its
 * glyphs, and whether it is written horizontally (each glyph then advances the pen along x by its
 * width and spacing; otherwise along y by its height).
 */
public interface TextRun {
    FontDefinition2 getFont();

    String getText();

    GlyphList getGlyphs();

    boolean isHorizontal();

    /** The run's flag bits: 4 leaves the .notdef glyph undrawn. */
    int getFlags();

    /** The glyphs of a run, in order. */
    interface GlyphList {
        Iterable<GlyphItem> getItems();
    }
}
