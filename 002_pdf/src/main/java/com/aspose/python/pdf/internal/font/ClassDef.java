package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/**
 * An OpenType class definition table: the class of each glyph it lists (format 1: a run of
 * glyphs from a start glyph, format 2: glyph ranges); other glyphs are of class 0.
 */
class ClassDef extends GlyphMapSubtableBase
{
    /** tableOffset: where the holding table starts; offset: the class definition's offset in it. */
    ClassDef(int tableOffset, int offset)
    {
        super((long) tableOffset + offset, "ClassDef");
        setReadTask(new ParseOperation()
        {
            @Override
            public void parse(FontDataReader reader)
            {
                int startGlyph = reader.readUInt16();
                int glyphCount = reader.readUInt16();
                for (int i = 0; i < glyphCount; i++)
                {
                    putGlyph(new GlyphIndex(startGlyph + i), reader.readUInt16());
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
                    int glyphClass = reader.readUInt16();
                    for (int glyph = start; glyph <= end; glyph++)
                    {
                        putGlyph(new GlyphIndex(glyph), glyphClass);
                    }
                }
            }
        });
    }

    @Override
    protected String getTableName()
    {
        return "ClassDef";
    }

    /** The glyph's class; 0 for a glyph the table does not list. */
    int getGlyphClass(GlyphCode glyph)
    {
        int value = getGlyphValue(glyph);
        return value < 0 ? 0 : value;
    }
}
