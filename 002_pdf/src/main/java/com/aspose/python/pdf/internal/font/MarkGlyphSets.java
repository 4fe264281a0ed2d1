package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/** The GDEF mark glyph sets: coverage tables of mark glyphs that lookups may filter by. */
class MarkGlyphSets extends CodeRange
{
    private Coverage[] sets = new Coverage[0];

    /** tableOffset: where GDEF starts; offset: the mark glyph sets' offset in it. */
    MarkGlyphSets(int tableOffset, int offset)
    {
        super((long) tableOffset + offset);
    }

    @Override
    void read(FontDataReader reader)
    {
        reader.seek(offset);
        reader.readUInt16(); // format 1
        int count = reader.readUInt16();
        long[] offsets = new long[count];
        for (int i = 0; i < count; i++)
        {
            offsets[i] = reader.readUInt32() & 0xFFFFFFFFL;
        }
        sets = new Coverage[count];
        for (int i = 0; i < count; i++)
        {
            sets[i] = CodeRange.read(new Coverage(offset + offsets[i]), reader);
        }
    }

    /** Whether the set of that index holds the glyph. */
    boolean contains(int setIndex, GlyphCode glyph)
    {
        return setIndex >= 0 && setIndex < sets.length && sets[setIndex].getCoverageIndex(glyph) >= 0;
    }
}
