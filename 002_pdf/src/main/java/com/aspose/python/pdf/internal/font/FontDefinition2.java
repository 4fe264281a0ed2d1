package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.GlyphEntry;

import java.util.EnumSet;

/**
 * A loaded font program: what the API's Font wraps (getIFont) and what
 * PdfObjectFactory.loadCachedFont hands back (callers also name it IFont, FontProgram, FontFactory). Names and metrics come from the font's
 * definition; widths and vertical metrics are read from TrueType and OpenType data.
 */
public class FontDefinition2
{
    private final FontDefinition definition;

    public FontDefinition2(FontDefinition definition)
    {
        this.definition = definition;
    }

    /** For a font program that a subclass builds or parses; it supplies the definition. */
    protected FontDefinition2()
    {
        this(null);
    }

    /**
     * The font program of a font definition.
     */
    public static FontDefinition2 createFont(FontDefinition definition)
    {
        return new FontDefinition2(definition);
    }

    public FontDefinition getDefinition()
    {
        return definition;
    }

    public FontDefinition getFontDefinition()
    {
        return getDefinition();
    }

    public FontFormat getFormat()
    {
        return getDefinition().getFormat();
    }

    public String getFontName()
    {
        return getDefinition().getFontName();
    }

    /**
     * The PostScript name where the font has one, else the font name.
     */
    public String getInternalName()
    {
        FontFace face = getDefinition().getFace();
        String name = face != null ? face.getPostScriptName() : null;
        return name != null && !name.isEmpty() ? name : getDefinition().getFontName();
    }

    public String getBaseFontName()
    {
        return getInternalName();
    }

    /**
     * Bold and italic as the font's style name (or, without one, its name) tells them.
     */
    public EnumSet<FontStyle> getStyles()
    {
        FontFace face = getDefinition().getFace();
        return getStyles(face != null && face.getStyle() != null ? face.getStyle() : String.valueOf(getDefinition().getFontName()));
    }

    /** Bold and italic as a style name tells them; Regular when it tells neither. */
    protected static EnumSet<FontStyle> getStyles(String style)
    {
        style = style == null ? "" : style.toLowerCase();
        EnumSet<FontStyle> styles = EnumSet.noneOf(FontStyle.class);
        if (style.contains("bold") || style.contains("black") || style.contains("heavy"))
        {
            styles.add(FontStyle.Bold);
        }
        if (style.contains("italic") || style.contains("oblique"))
        {
            styles.add(FontStyle.Italic);
        }
        if (styles.isEmpty())
        {
            styles.add(FontStyle.Regular);
        }
        return styles;
    }

    /** The font's metrics (widths, ascent, descent); callers name them both ways. */
    public FontDefinition2 getWidths()
    {
        return this;
    }

    public FontDefinition2 getMetrics()
    {
        return this;
    }

    /** Callers' name for the same metrics when they read pair kerning (getFontDescriptor().getKerning). */
    public FontDefinition2 getFontDescriptor()
    {
        return this;
    }

    /**
     * The pair kerning of two glyphs in font units, added to the first one's advance. A program
     * without pair adjustments has none: 0. TrueTypeFont reads its 'kern' table.
     */
    public double getKerning(GlyphCode left, GlyphCode right)
    {
        return 0;
    }

    /**
     * Width of the text at the font size: the advance widths of its characters' glyphs (the
     * missing glyph's for unmapped ones), in text space units.
     */
    public double measure(String text, double fontSize)
    {
        FontFace face = requireFace();
        double units = 0;
        for (int i = 0; i < text.length(); )
        {
            int code = text.codePointAt(i);
            i += Character.charCount(code);
            GlyphEntry glyph = face.getCharMap() != null ? face.getCharMap().getGlyph(code) : null;
            if (glyph != null)
            {
                units += glyph.getAdvanceWidth();
            }
        }
        return units * fontSize / face.getUnitsPerEm();
    }

    /**
     * The glyphs of the font's character map. A view of its own, since a parsed font program
     * (TrueTypeFont) has getGlyph(long) and getGlyphStore() of another meaning: glyph data by
     * glyph index.
     */
    public GlyphTable getGlyphTable()
    {
        return new GlyphTable();
    }

    /** Looks glyphs up by character code. */
    public class GlyphTable
    {
        /**
         * The glyph that the character code maps to; .notdef for an unmapped one.
         */
        public GlyphCode getGlyph(long code)
        {
            return new GlyphIndex(requireFace().getCharMap().getGlyph((int) code).getIndex());
        }
    }

    /**
     * The metrics of a glyph addressed by index: its advance width and the font's em. The
     * character map holds no outlines, so the outline and box are empty here; a parsed program
     * (FontFactory) gives the whole glyph. Null for a glyph addressed by name.
     */
    public GlyphMetrics getGlyphMetrics(GlyphCode glyph)
    {
        if (glyph == null || glyph.getIndex() == null)
        {
            return null;
        }
        GlyphMetrics metrics = new GlyphMetrics();
        metrics.setAdvanceWidth(advanceOf(glyph));
        metrics.setUnitsPerEm(getUnitsPerEm());
        return metrics;
    }

    /** The box of a glyph's outline, in font units; null for a glyph the font does not have. */
    public GlyphBounds getGlyphBounds(GlyphCode glyph)
    {
        GlyphMetrics metrics = getGlyphMetrics(glyph);
        return metrics != null ? metrics.getBounds() : null;
    }

    /** Advance width of a glyph, in font units. */
    public int advanceOf(GlyphCode glyph)
    {
        return requireFace().getCharMap().getAdvanceWidth((int) ((GlyphIndex) glyph).getValue());
    }

    public int getUnitsPerEm()
    {
        return requireFace().getUnitsPerEm();
    }

    public double measureString(String text, double fontSize)
    {
        return measure(text, fontSize);
    }

    public double getAscent(double fontSize)
    {
        FontFace face = requireFace();
        return face.getAscent() * fontSize / face.getUnitsPerEm();
    }

    /** Below the baseline, so negative for most fonts. */
    public double getDescent(double fontSize)
    {
        FontFace face = requireFace();
        return -face.getDescent() * fontSize / face.getUnitsPerEm();
    }

    private FontFace requireFace()
    {
        FontFace face = getDefinition().getFace();
        if (face == null)
        {
            throw new IllegalStateException("No metrics are read from a " + getDefinition().getFormat() + " font program");
        }
        return face;
    }
}
