package com.aspose.python.pdf.internal.font;

import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumSet;

/**
 * A font program registered for a PDF font dictionary (cidfont.FontProgramRegistry.store) in place
 * of the program the font loads: the bytes its writer gives are what the font embeds. Names and
 * metrics are those of the program it was made from (getBaseDefinition).
 */
public abstract class OpenTypeProgram extends FontDefinition2
{
    private final FontDefinition2 baseDefinition;

    protected OpenTypeProgram(FontDefinition2 baseDefinition)
    {
        this.baseDefinition = baseDefinition;
    }

    /** The program this one was made from. */
    public FontDefinition2 getBaseDefinition()
    {
        return baseDefinition;
    }

    /** Writes the font file of the program. */
    public abstract Writer getWriter();

    /** Writes a font program's file. */
    public interface Writer
    {
        void write(OutputStream stream) throws IOException;
    }

    @Override
    public FontDefinition getDefinition()
    {
        return baseDefinition.getDefinition();
    }

    @Override
    public FontFormat getFormat()
    {
        return baseDefinition.getFormat();
    }

    @Override
    public String getFontName()
    {
        return baseDefinition.getFontName();
    }

    @Override
    public String getInternalName()
    {
        return baseDefinition.getInternalName();
    }

    @Override
    public EnumSet<FontStyle> getStyles()
    {
        return baseDefinition.getStyles();
    }

    @Override
    public double measure(String text, double fontSize)
    {
        return baseDefinition.measure(text, fontSize);
    }

    @Override
    public GlyphTable getGlyphTable()
    {
        return baseDefinition.getGlyphTable();
    }

    @Override
    public int advanceOf(GlyphCode glyph)
    {
        return baseDefinition.advanceOf(glyph);
    }

    @Override
    public int getUnitsPerEm()
    {
        return baseDefinition.getUnitsPerEm();
    }

    @Override
    public double getKerning(GlyphCode left, GlyphCode right)
    {
        return baseDefinition.getKerning(left, right);
    }

    @Override
    public double getAscent(double fontSize)
    {
        return baseDefinition.getAscent(fontSize);
    }

    @Override
    public double getDescent(double fontSize)
    {
        return baseDefinition.getDescent(fontSize);
    }
}
