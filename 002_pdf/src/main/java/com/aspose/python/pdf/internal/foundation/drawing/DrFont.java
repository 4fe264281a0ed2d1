package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * The font of a scene-graph text element: a font program at a size.
 */
public class DrFont {
    private final FontDefinition2 font;
    private final float size;

    public DrFont(FontDefinition2 font, float size) {
        this.font = font;
        this.size = size;
    }

    public FontDefinition2 getFont() {
        return font;
    }

    public float getSize() {
        return size;
    }

    /** The font program's metrics (units per em, widths, ascent, descent). */
    public FontDefinition2 getMetrics() {
        return font.getMetrics();
    }

    /** The advance of the character at the font's size. */
    public float getCharWidth(char c) {
        return (float) font.measure(String.valueOf(c), size);
    }
}
