package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.font.GlyphBounds;
import com.aspose.python.pdf.internal.font.GlyphCode;

/**
 * One glyph of a text run: its code in the run's font, its metrics (x, y offsets of the glyph origin;
 * width and height the horizontal and vertical advance), the extra spacing after it (character and
 * word spacing) and the index of its character in the run's text.
 */
public interface GlyphItem {
    GlyphCode getCode();

    GlyphBounds getMetrics();

    double getSpacing();

    int getIndex();
}
