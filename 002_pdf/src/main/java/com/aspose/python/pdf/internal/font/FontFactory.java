package com.aspose.python.pdf.internal.font;

/**
 * The base of the font programs that are parsed into tables or built in memory (TrueTypeFont):
 * a FontDefinition2 whose definition is the data it was read from, with the names, glyphs and
 * format conversion that the subclasses supply.
 */
public abstract class FontFactory extends FontDefinition2
{
    private com.aspose.python.pdf.internal.encoding.FontEncoding encoding;

    protected FontFactory()
    {
    }

    /** The font program of a definition, read by the reader of its format (TrueTypeFont, CffFontProgram, Type1Font). */
    public static FontFactory createFont(FontDefinition definition)
    {
        return FontFactoryLocator.getFactory(definition.getFormat()).create(definition);
    }

    /** The font program of font data of that format. */
    public static FontFactory load(FontFormat format, FontByteSource source)
    {
        return createFont(FontDefinition.of(source, format));
    }

    /** How character codes select the font's glyphs; null until one is set. */
    public com.aspose.python.pdf.internal.encoding.FontEncoding getEncoding()
    {
        return encoding;
    }

    public void setEncoding(com.aspose.python.pdf.internal.encoding.FontEncoding value)
    {
        encoding = value;
    }

    /** The data the font was read from; null for a font built in memory. */
    public abstract FontDefinition getSourceData();

    @Override
    public FontDefinition getDefinition()
    {
        return getSourceData();
    }

    public abstract String getPostScriptName();

    public abstract void setPostScriptName(String value);

    public abstract String getStyleName();

    public abstract void setStyleName(String value);

    public abstract String getFamilyName();

    public abstract void setFamilyName(String value);

    public abstract int getGlyphCount();

    /** The font's names (the family name in each language it gives it). */
    public abstract FontNameTable getNameTable();

    abstract void setNameTable(FontNameTable value);

    /** The names a user has set for the font. */
    public abstract FontNameTable getUserNameTable();

    abstract void setUserNameTable(FontNameTable value);

    /** How the font numbers its glyphs. */
    public abstract IndexType getIndexType();

    /** The codes of all the font's glyphs. */
    public abstract GlyphCode[] getGlyphCodes();

    /** The glyph of a code (an index or a name); null where the font has none. */
    public abstract GlyphMetrics getGlyph(GlyphCode code);

    /** The whole glyph: outline, box and metrics. */
    @Override
    public GlyphMetrics getGlyphMetrics(GlyphCode glyph)
    {
        return getGlyph(glyph);
    }

    /** The font converted to another program format. */
    public abstract FontFactory convert(FontFormat format);

    /** The font program that writes this font. */
    abstract FontDefinition2 createProgram();

    /** The font's tables. */
    public abstract FontTables getTables();

    public abstract GlyphSourceProvider getGlyphSource();

    /** The caret slope's rise and run (hhea), in font units. */
    public abstract double getCaretSlopeRise();

    public abstract double getCaretSlopeRun();

    /** The italic angle in degrees and the underline position in font units (post). */
    public abstract double getItalicAngle();

    public abstract double getUnderlinePosition();

    /**
     * The glyphs of the text's characters, one a character (code point), through the font's
     * character map; unmapped characters give the missing glyph.
     */
    public GlyphCode[] getGlyphsByName(String text)
    {
        GlyphCode[] codes = new GlyphCode[text.codePointCount(0, text.length())];
        GlyphTable glyphs = getGlyphTable();
        for (int i = 0, n = 0; i < text.length(); n++)
        {
            int code = text.codePointAt(i);
            i += Character.charCount(code);
            codes[n] = glyphs.getGlyph(code);
        }
        return codes;
    }
}
