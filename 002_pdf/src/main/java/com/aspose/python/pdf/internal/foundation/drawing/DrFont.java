package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.GlyphMetrics;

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

    /** The font's family name (the full name when the program gives no family). */
    public String getFamilyName() {
        String family = font.getDefinition().getFamily();
        return family != null ? family : font.getFontName();
    }

    public boolean isBold() {
        return font.getStyles().contains(FontStyle.Bold);
    }

    public boolean isItalic() {
        return font.getStyles().contains(FontStyle.Italic);
    }

    /** The font program's file: its definition, whose data source gives the bytes. */
    public FontDefinition getFontFile() {
        return font.getDefinition();
    }

    /** The height above the baseline at the font's size. */
    public float getAscent() {
        return (float) font.getAscent(size);
    }

    /** The depth below the baseline at the font's size, as a positive length. */
    public float getDescent() {
        return (float) Math.abs(font.getDescent(size));
    }

    /** The metrics of the character's glyph, its advance width at the font's size. */
    public GlyphMetrics getGlyphMetrics(int codePoint) {
        GlyphMetrics metrics = new GlyphMetrics();
        metrics.setAdvanceWidth(font.measure(new String(Character.toChars(codePoint)), size));
        return metrics;
    }

    /** Fonts are equal when they are the same program at the same size. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DrFont && ((DrFont) obj).font == font && ((DrFont) obj).size == size;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(font) * 31 + Float.floatToIntBits(size);
    }

    /** The advance of the character at the font's size. */
    public float getCharWidth(char c) {
        return (float) font.measure(String.valueOf(c), size);
    }
}
