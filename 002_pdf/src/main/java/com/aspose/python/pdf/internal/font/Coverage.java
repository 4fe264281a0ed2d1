package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/**
 * An OpenType coverage table: the glyphs a subtable applies to, each with its coverage index
 * (format 1: a glyph list, format 2: glyph ranges with the index of their first glyph).
 */
class Coverage extends GlyphMapSubtableBase
{
    Coverage(long offset)
    {
        super(offset, "Coverage");
        setReadTask(new ParseOperation()
        {
            @Override
            public void parse(FontDataReader reader)
            {
                int glyphCount = reader.readUInt16();
                for (int i = 0; i < glyphCount; i++)
                {
                    putGlyph(new GlyphIndex(reader.readUInt16()), i);
                }
            }
        });
        setOtherReadTask(new ReadOperation()
        {
            @Override
            public void read(FontDataReader reader)
            {
                int rangeCount = reader.readUInt16();
                for (int i = 0; i < rangeCount; i++)
                {
                    int start = reader.readUInt16();
                    int end = reader.readUInt16();
                    int index = reader.readUInt16();
                    for (int glyph = start; glyph <= end; glyph++)
                    {
                        putGlyph(new GlyphIndex(glyph), index + glyph - start);
                    }
                }
            }
        });
    }

    @Override
    protected String getTableName()
    {
        return "Coverage";
    }

    /** The glyph's coverage index; -1 for a glyph not covered. */
    int getCoverageIndex(GlyphCode glyph)
    {
        return getGlyphValue(glyph);
    }
}
